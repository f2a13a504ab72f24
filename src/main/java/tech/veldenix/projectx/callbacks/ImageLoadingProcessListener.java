package tech.veldenix.projectx.callbacks;

/**
 * Told when a coach mark's gif has loaded, so the mark can be placed once it has its size.
 */
public interface ImageLoadingProcessListener {
    void gifLoaded();
}
