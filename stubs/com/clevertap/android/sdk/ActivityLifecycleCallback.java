package com.clevertap.android.sdk;

import android.app.Application;

/**
 * Stands in for CleverTap's lifecycle hook, which the app registers as it starts. Each
 * registration counts as one visit of the app.
 */
public class ActivityLifecycleCallback {
    public static void register(Application application) {
        CleverTapAPI.getDefaultInstance(application).recordVisit();
    }
}
