package tech.veldenix.projectx.eventBus;

public class UpdateStringsEventBus {
    /**
     * The message is static, so each new event overwrites it for every reader.
     */
    private static String message;

    public static String getMessage() {
        return message;
    }

    public UpdateStringsEventBus(String message) {
        UpdateStringsEventBus.message = message;
    }
}
