package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

/**
 * Stands in for Fabric, which starts the Crashlytics kit. It only logs which kits it was given.
 */
public class Fabric {
    public static void with(Context context, Object... kits) {
        for (Object kit : kits) {
            Log.i("Fabric", "with: " + kit.getClass().getSimpleName());
        }
    }
}
