package tech.veldenix.projectx.eventBus;

public class ProfileInfoReceivedEventBus {
    /**
     * The message is static, so each new event overwrites it for every reader.
     */
    private static String message;

    public static String getMessage() {
        return message;
    }

    public ProfileInfoReceivedEventBus(String message) {
        ProfileInfoReceivedEventBus.message = message;
    }
}
