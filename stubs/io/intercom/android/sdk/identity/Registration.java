package io.intercom.android.sdk.identity;

/**
 * Stands in for Intercom's registration of a known user with the support chat.
 */
public class Registration {
    private String userId;

    public static Registration create() {
        return new Registration();
    }

    public Registration withUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getUserId() {
        return userId;
    }
}
