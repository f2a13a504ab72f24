package tech.veldenix.projectx.utils;

import android.util.Log;

import tech.veldenix.projectx.BuildConfig;

public class LoggingUtils {

    /**
     * Writes to logcat only in debug builds, so release builds print none of these lines.
     */
    public static void logInDebugMode(String tag, String message) {
        if (BuildConfig.DEBUG) {
            Log.d(tag, message);
        }
    }
}
