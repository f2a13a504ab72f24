package tech.veldenix.projectx.eventBus;

public class LanguageChangedEventBus {
    /**
     * The message is static, so each new event overwrites it for every reader.
     */
    private static String message;

    public static String getMessage() {
        return message;
    }

    public LanguageChangedEventBus(String message) {
        LanguageChangedEventBus.message = message;
    }
}
