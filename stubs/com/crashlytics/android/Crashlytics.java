package com.crashlytics.android;

import android.util.Log;

import com.crashlytics.android.core.CrashlyticsCore;

/**
 * Stands in for Crashlytics, the crash-reporting service. Nothing is sent anywhere: each call
 * writes what it was given to the log.
 */
public class Crashlytics {
    private static final String TAG = "Crashlytics";

    public static void logException(Throwable throwable) {
        Log.w(TAG, "logException", throwable);
    }

    public static void log(String message) {
        Log.i(TAG, "log: " + message);
    }

    public static void setUserName(String name) {
        Log.i(TAG, "setUserName: " + name);
    }

    public static void setUserIdentifier(String identifier) {
        Log.i(TAG, "setUserIdentifier: " + identifier);
    }

    public static void setString(String key, String value) {
        Log.i(TAG, "setString: " + key + "=" + value);
    }

    public static class Builder {
        public Builder core(CrashlyticsCore core) {
            return this;
        }

        public Crashlytics build() {
            return new Crashlytics();
        }
    }
}
