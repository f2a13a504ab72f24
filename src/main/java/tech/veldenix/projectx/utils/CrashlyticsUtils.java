package tech.veldenix.projectx.utils;

import com.crashlytics.android.Crashlytics;

public class CrashlyticsUtils {

    /**
     * Tags crash reports with the stored user, as UserProfileUtils.updateUserID does when the id
     * changes, so reports from later launches carry it too.
     */
    public static void updateCrashlytics() {
        String userID = SharedPrefUtils.getStringFromSharedPref("USERPREF_USER_ID", "USER_NOT_LOGGED_IN");
        Crashlytics.setUserIdentifier(userID);
        Crashlytics.setString("userID", userID);
        Crashlytics.setUserName(userID);
    }
}
