package tech.veldenix.projectx.eventBus;

public class InAppNotificationVideoDoneEventBus {
    /**
     * The message is static, so each new event overwrites it for every reader.
     */
    private static String message;

    public static String getMessage() {
        return message;
    }

    public InAppNotificationVideoDoneEventBus(String message) {
        InAppNotificationVideoDoneEventBus.message = message;
    }
}
