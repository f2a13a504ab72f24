package tech.veldenix.projectx.eventBus;

public class UserFollowedEventBus {
    /**
     * The message is static, so each new event overwrites it for every reader.
     */
    private static String message;

    public static String getMessage() {
        return message;
    }

    public UserFollowedEventBus(String message) {
        UserFollowedEventBus.message = message;
    }
}
