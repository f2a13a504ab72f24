package com.facebook.appevents;

import android.app.Application;
import android.util.Log;

/**
 * Stands in for the Facebook SDK's app-event logger, used for ad attribution. It only logs.
 */
public class AppEventsLogger {
    public static void activateApp(Application application) {
        Log.i("AppEventsLogger", "activateApp");
    }
}
