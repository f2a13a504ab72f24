package tech.veldenix.projectx.eventBus;

public class WebViewLoadedEventBus {
    /**
     * The message is static, so each new event overwrites it for every reader.
     */
    private static String message;

    public static String getMessage() {
        return message;
    }

    public WebViewLoadedEventBus(String message) {
        WebViewLoadedEventBus.message = message;
    }
}
