/*
 * Constructing an instance stores its message in a static field shared by all, so getMessage
 * returns the latest.
 */
package tech.veldenix.projectx.eventBus;

public class UpdateContactsFromBackgroundEventBus {

    private static String message;

    public UpdateContactsFromBackgroundEventBus(String message){
        UpdateContactsFromBackgroundEventBus.message = message;
    }

    public static String getMessage() {
        return message;
    }
}
