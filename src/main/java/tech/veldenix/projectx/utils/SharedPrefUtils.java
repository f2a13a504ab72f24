package tech.veldenix.projectx.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import tech.veldenix.projectx.app.GlobalApplication;

/**
 * Reads and writes the app's default SharedPreferences through the application context, so it
 * works only after GlobalApplication.onCreate has stored that context. The typed getters throw
 * ClassCastException when a key holds another type, which UserProfileUtils.fixUserAge relies on.
 */
public class SharedPrefUtils {

    private static SharedPreferences getSharedPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(GlobalApplication.getContextOfApplication());
    }

    public static String getStringFromSharedPref(String key, String defaultValue) {
        return getSharedPreferences().getString(key, defaultValue);
    }

    public static void updateStringToSharedPref(String key, String value) {
        getSharedPreferences().edit().putString(key, value).apply();
    }

    public static int getIntFromSharedPref(String key, int defaultValue) {
        return getSharedPreferences().getInt(key, defaultValue);
    }

    public static void updateIntToSharedPref(String key, int value) {
        getSharedPreferences().edit().putInt(key, value).apply();
    }

    public static long getLongFromSharedPref(String key, long defaultValue) {
        return getSharedPreferences().getLong(key, defaultValue);
    }

    public static void updateLongToSharedPref(String key, long value) {
        getSharedPreferences().edit().putLong(key, value).apply();
    }

    public static boolean getBooleanFromSharedPref(String key, boolean defaultValue) {
        return getSharedPreferences().getBoolean(key, defaultValue);
    }

    public static void updateBooleanToSharedPref(String key, boolean value) {
        getSharedPreferences().edit().putBoolean(key, value).apply();
    }

    /**
     * Adds to the stored value, counting an absent key as 0.
     */
    public static void incrementCountLongOfKey(String key, long increment) {
        updateLongToSharedPref(key, getLongFromSharedPref(key, 0L) + increment);
    }
}
