package tech.veldenix.projectx.utils;

import android.app.Activity;
import android.content.Intent;

/**
 * The app-wide activity-result handling that BaseActivity runs for every screen. The results it
 * knows, such as a video picked for trimming, are routed by ActivityIntentUtils.
 */
public class OnActivityResultUtils {

    public static void handleOnActivityResult(int requestCode, int resultCode, Intent data, Activity activity) {
        ActivityIntentUtils.handleOnActivityResult(requestCode, resultCode, data, activity);
    }
}
