/*
 * The constructor writes a static field shared by every instance; getMessage returns the latest,
 * or null.
 */
package tech.veldenix.projectx.eventBus;

public class UserSessionDataSentEventBus {
    private static String message;

    public UserSessionDataSentEventBus(String message){
        UserSessionDataSentEventBus.message = message;
    }

    public static String getMessage() {
        return message;
    }

}
