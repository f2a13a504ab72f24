package com.uxcam;

import android.util.Log;

/**
 * Stands in for UXCam, the session-recording service. It only logs.
 */
public class UXCam {
    public static void startWithKey(String appKey) {
        Log.i("UXCam", "startWithKey");
    }

    public static void setUserIdentity(String identity) {
        Log.i("UXCam", "setUserIdentity: " + identity);
    }
}
