package tech.veldenix.projectx.utils;

import android.app.Activity;

import com.crashlytics.android.Crashlytics;
import com.uxcam.UXCam;

import org.json.JSONArray;

public class UXCamUtils {

    /**
     * Records sessions only of users on the remote-config whitelist (a JSON array of user ids) and
     * of users still within the configured number of days since install.
     */
    public static void initUXCam(Activity activity) {
        try {
            String userID = SharedPrefUtils.getStringFromSharedPref("USERPREF_USER_ID", "USER_NOT_LOGGED_IN");
            JSONArray whitelist = new JSONArray(RemoteConfigUtils.getRemoteConfigString("REMOTECONFIG_UXCAM_WHITELIST"));
            if (JSONUtils.isPresentInJSONArray(whitelist, userID)
                    || CleverTapUtils.getDaysSinceInstall() <= RemoteConfigUtils.getRemoteConfigInt("REMOTECONFIG_UXCAM_MAX_DAYS_SINCE_INSTALL")) {
                UXCam.startWithKey(RemoteConfigUtils.getRemoteConfigString("REMOTECONFIG_UXCAM_ACCOUNT_KEY_NEW"));
                UXCam.setUserIdentity(userID);
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }
}
