/*
 * Each method except client() only logs, whereas Intercom's SDK sends users to its service and
 * shows a chat launcher.
 */
package io.intercom.android.sdk;

import android.app.Application;
import android.util.Log;

import io.intercom.android.sdk.identity.Registration;

/**
 * Stands in for Intercom, the in-app support chat. There is no chat service here, so the client
 * only logs what it is given.
 */
public class Intercom {
    private static final String TAG = "Intercom";
    private static final Intercom client = new Intercom();

    public enum Visibility {
        VISIBLE, GONE
    }

    public static void initialize(Application application, String apiKey, String appId) {
        Log.i(TAG, "initialize: " + appId);
    }

    public static Intercom client() {
        return client;
    }

    public void registerUnidentifiedUser() {
        Log.i(TAG, "registerUnidentifiedUser");
    }

    public void registerIdentifiedUser(Registration registration) {
        Log.i(TAG, "registerIdentifiedUser: " + registration.getUserId());
    }

    public void setLauncherVisibility(Visibility visibility) {
        Log.i(TAG, "setLauncherVisibility: " + visibility);
    }

    public void setBottomPadding(int bottomPadding) {
        Log.i(TAG, "setBottomPadding: " + bottomPadding);
    }

    public void updateUser(UserAttributes userAttributes) {
        Log.i(TAG, "updateUser: " + userAttributes.getAttributes());
    }
}
