/*
 * Drives the Intercom support SDK from a remote-config JSON object that holds apiKey, appID and
 * isActive. Each getter parses that object again and falls back to an empty string or false on any
 * failure. initializeIntercom registers an anonymous user, and the other methods use
 * Intercom.client(), so they rely on it having run. setLauncher, updateUserAttributes and
 * setLauncherVisibility each return early unless isActive reads true.
 */
package tech.veldenix.projectx.utils;

import android.app.Application;

import com.crashlytics.android.Crashlytics;

import io.intercom.android.sdk.Intercom;
import io.intercom.android.sdk.UserAttributes;
import io.intercom.android.sdk.identity.Registration;

import org.json.JSONObject;

public class IntercomUtils {

    public static String getAPIKey() {
        try {
            JSONObject intercomDetailsJSON = new JSONObject(RemoteConfigUtils.getRemoteConfigString("REMOTECONFIG_INTERCOM_DETAILS"));
            return intercomDetailsJSON.getString("apiKey");
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
        return "";
    }

    public static boolean isActive() {
        try {
            JSONObject intercomDetailsJSON = new JSONObject(RemoteConfigUtils.getRemoteConfigString("REMOTECONFIG_INTERCOM_DETAILS"));
            return intercomDetailsJSON.getBoolean("isActive");
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
        return false;
    }

    public static String getAppID() {
        try {
            JSONObject intercomDetailsJSON = new JSONObject(RemoteConfigUtils.getRemoteConfigString("REMOTECONFIG_INTERCOM_DETAILS"));
            return intercomDetailsJSON.getString("appID");
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
        return "";
    }


    /**
     * Not gated by isActive, so the SDK is initialized even when the feature is off, with empty
     * key and id if the config cannot be read.
     */
    public static void initializeIntercom(Application application) {
        Intercom.initialize(application, getAPIKey(), getAppID());
        Intercom.client().registerUnidentifiedUser();
    }

    /**
     * Shows the launcher, then registers an identified user keyed by the stored user id and sends
     * profile attributes; unset preferences go out as UNKNOWN, and an unset age goes out as -1.
     */
    public static void setLauncher() {
        if (!isActive())
            return;
        Intercom.client().setLauncherVisibility(Intercom.Visibility.VISIBLE);
        Intercom.client().setBottomPadding(130);
        Registration registration = Registration.create().withUserId(SharedPrefUtils.getStringFromSharedPref("USERPREF_USER_ID", "UNKNOWN"));
        Intercom.client().registerIdentifiedUser(registration);
        UserAttributes userAttributes = new UserAttributes.Builder()
                .withName(SharedPrefUtils.getStringFromSharedPref("USERPREF_NAME", "UNKNOWN"))
                .withUserId(SharedPrefUtils.getStringFromSharedPref("USERPREF_USER_ID", "UNKNOWN"))
                .withCustomAttribute("gender", SharedPrefUtils.getStringFromSharedPref("USERPREF_GENDER", "UNKNOWN"))
                .withCustomAttribute("age", SharedPrefUtils.getIntFromSharedPref("USERPREF_AGE_NEW", -1))
                .withCustomAttribute("language", SharedPrefUtils.getStringFromSharedPref("USERPREF_LANGUAGE", "UNKNOWN"))
                .withCustomAttribute("numAppOpens", CleverTapUtils.getTotalNumAppOpens())
                .withCustomAttribute("phone", SharedPrefUtils.getStringFromSharedPref("USERPREF_MOBILE_NUMBER", "UNKNOWN"))
                .build();
        Intercom.client().updateUser(userAttributes);
    }

    /**
     * Sends only usage counts: videos seen from the saved list, videos created from preferences (0
     * when unset), and days since install.
     */
    public static void updateUserAttributes(){
        if (!isActive())
            return;

        int videosSeen = SavedJSONUtils.numElementsInSpecificJSON("SAVED_LISTS_SEEN_VIDEOS");
        int videosCreated = SharedPrefUtils.getIntFromSharedPref("USERPREF_NUM_MY_VIDEOS", 0);

        UserAttributes userAttributes = new UserAttributes.Builder()
                .withCustomAttribute("numVideosSeen", videosSeen)
                .withCustomAttribute("numMyVideos", videosCreated)
                .withCustomAttribute("numDaysSinceInstall", CleverTapUtils.getDaysSinceInstall())
                .build();
        Intercom.client().updateUser(userAttributes);
    }

    public static void setLauncherVisibility(Intercom.Visibility visibility) {
        if (!isActive())
            return;
        Intercom.client().setLauncherVisibility(visibility);
    }
}
