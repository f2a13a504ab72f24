package tech.veldenix.projectx.eventBus;

public class UpdatedVideoInfoEventBus {
    /**
     * The message is static, so each new event overwrites it for every reader.
     */
    private static String message;

    public static String getMessage() {
        return message;
    }

    public UpdatedVideoInfoEventBus(String message) {
        UpdatedVideoInfoEventBus.message = message;
    }
}
