package tech.veldenix.projectx.callbacks;

/**
 * Told when the deep-link data is ready, so the screens it names can be started.
 */
public interface BranchInitListener {
    void startActivitiesAccordingToDeepLink();
}
