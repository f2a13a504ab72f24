package tech.veldenix.projectx.activities;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;

import org.json.JSONObject;

import tech.veldenix.projectx.R;
import tech.veldenix.projectx.utils.EventBusUtils;

/**
 * The trimming step. It offers no trimming of its own and keeps the whole picked video: its range
 * (0 to its length) is posted as TYPE_VIDEO_TRIMMED for the editor, which makes the video the
 * background of its one slide.
 */
public class TrimActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri videoUri = getIntent().getData();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(this, videoUri);
            long durationMillis = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            retriever.release();
            JSONObject trimmedVideo = new JSONObject();
            trimmedVideo.put("videoURI", videoUri.toString());
            trimmedVideo.put("startMillis", 0);
            trimmedVideo.put("endMillis", durationMillis);
            EventBusUtils.sendEventBusMessage("TYPE_VIDEO_TRIMMED", "EVENTBUS_SUCCESS", trimmedVideo.toString());
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("initialNumSlides", 1);
            startActivity(intent);
        } catch (Exception e) {
            Crashlytics.logException(e);
            Toast.makeText(this, R.string.toast_cannot_retrieve_selected_video, Toast.LENGTH_LONG).show();
        }
        finish();
    }
}
