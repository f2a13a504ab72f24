package com.facebook;

import android.content.Context;
import android.util.Log;

/**
 * Stands in for the Facebook SDK, used for ad attribution. There is no service to start, so it
 * only logs.
 */
public class FacebookSdk {
    public static void sdkInitialize(Context context) {
        Log.i("FacebookSdk", "sdkInitialize");
    }
}
