package tech.veldenix.projectx.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import tech.veldenix.projectx.R;
import tech.veldenix.projectx.utils.RemoteConfigUtils;

/**
 * The start of creation: a video from photos in the editor, or from a picked video. The picked
 * video comes back as request 1, which BaseActivity's result handling hands to the trimming step.
 */
public class IntroActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
    }

    public void photosClicked(View view) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("initialNumSlides", RemoteConfigUtils.getRemoteConfigInt("REMOTECONFIG_DEFAULT_NUM_SLIDES"));
        startActivity(intent);
    }

    public void videoClicked(View view) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("video/*");
        startActivityForResult(intent, 1);
    }
}
