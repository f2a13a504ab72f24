package tech.veldenix.projectx.eventBus;

/**
 * Nothing posts this event, so BaseActivity's empty handler for it never runs. It carries no
 * message because no one reads one.
 */
public class DummyEventBus {
}
