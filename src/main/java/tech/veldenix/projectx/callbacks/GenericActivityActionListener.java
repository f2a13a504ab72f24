package tech.veldenix.projectx.callbacks;

/**
 * Marks the screen that hosts a fragment opened by name, so the fragment can be handed its host.
 */
public interface GenericActivityActionListener {
}
