/*
 * Opens TrimActivity for a video, passing the video's Uri as the intent's data rather than as an
 * extra.
 */
package tech.veldenix.projectx.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import tech.veldenix.projectx.activities.TrimActivity;

public class TrimActivityUtils {

    public static void startTrimActivity(Uri videoUri, Activity activity) {
        Intent intent = new Intent(activity, TrimActivity.class);
        intent.setData(videoUri);
        activity.startActivity(intent);
    }
}
