package tech.veldenix.projectx.utils;

import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

import tech.veldenix.projectx.activities.VideoActivity;

public class IntentCreationForVideoDoneUtils {

    /**
     * Reads the intent bundle InAppNotificationUtil wrote and opens VideoActivity on that video.
     */
    public static Intent createIntentToPlayClip(Context context, String intentBundle) throws JSONException {
        JSONObject bundle = new JSONObject(intentBundle);
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra("feedType", bundle.optString("feedType"));
        intent.putExtra("source", bundle.optString("source"));
        intent.putExtra("tipTopThumbnail", FeedUtils.decodeIndividualPayload(bundle.getJSONObject("tipTopThumbnail")));
        return intent;
    }
}
