/*
 * Each construction overwrites one static message, so getMessage returns the latest, or null.
 */
package tech.veldenix.projectx.eventBus;

public class DeleteContactsEventBus {

    private static String message;

    public DeleteContactsEventBus(String message){
        DeleteContactsEventBus.message = message;
    }

    public static String getMessage() {
        return message;
    }
}
