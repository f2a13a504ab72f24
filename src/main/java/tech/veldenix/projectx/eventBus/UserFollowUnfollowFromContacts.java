/*
 * Each new instance overwrites the one static message, so getMessage returns the latest or null.
 */
package tech.veldenix.projectx.eventBus;

public class UserFollowUnfollowFromContacts {

    private static String message;

    public UserFollowUnfollowFromContacts(String message){
        UserFollowUnfollowFromContacts.message = message;
    }

    public static String getMessage() {
        return message;
    }
}
