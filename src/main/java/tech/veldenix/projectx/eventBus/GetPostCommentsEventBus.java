package tech.veldenix.projectx.eventBus;

public class GetPostCommentsEventBus {
    /**
     * The message is static, so each new event overwrites it for every reader.
     */
    private static String message;

    public static String getMessage() {
        return message;
    }

    public GetPostCommentsEventBus(String message) {
        GetPostCommentsEventBus.message = message;
    }
}
