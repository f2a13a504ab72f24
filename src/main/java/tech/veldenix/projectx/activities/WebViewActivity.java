package tech.veldenix.projectx.activities;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.iid.FirebaseInstanceId;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.HttpUrl;

import org.json.JSONObject;

import tech.veldenix.projectx.R;
import tech.veldenix.projectx.app.GlobalApplication;
import tech.veldenix.projectx.eventBus.MultiImagesChosenEventBus;
import tech.veldenix.projectx.eventBus.VideoInfoReceivedEventBus;
import tech.veldenix.projectx.eventBus.VideoSaveRequestedEventBus;
import tech.veldenix.projectx.eventBus.VideoTrimmedEventBus;
import tech.veldenix.projectx.eventBus.WebViewLoadedEventBus;
import tech.veldenix.projectx.imagepicker.PickerBuilder;
import tech.veldenix.projectx.modelviews.CustomWebView;
import tech.veldenix.projectx.utils.BaseNotificationUtils;
import tech.veldenix.projectx.utils.EventBusUtils;
import tech.veldenix.projectx.utils.NotificationTypesUtils;
import tech.veldenix.projectx.utils.OkHTTPRequestBodyUtils;
import tech.veldenix.projectx.utils.OkHTTPUtils;
import tech.veldenix.projectx.utils.RemoteConfigUtils;
import tech.veldenix.projectx.utils.StartActivityUtils;
import tech.veldenix.projectx.utils.WebViewUtils;

/**
 * Hosts the web editor. The page is set up in creator mode once it has loaded, either with the
 * video JSON of a remix or with a number of slides on the default background. Photos picked here
 * become new slides, and a video from the trimming step becomes the first slide's background.
 * Done asks the page for its video JSON and sends it to the backend to be made into a video.
 */
public class WebViewActivity extends BaseActivity implements CustomWebView.WebViewInterface {

    private CustomWebView customWebView;
    private JSONObject remixVideoJSON;
    private int numSlides;
    private boolean creatorModeInitialized;
    private final List<Uri> chosenImages = new ArrayList<>();
    private final List<Double> slideDurations = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        numSlides = getIntent().getIntExtra("initialNumSlides", 0);
        if (getIntent().hasExtra("videoJSONString")) {
            try {
                remixVideoJSON = new JSONObject(getIntent().getStringExtra("videoJSONString"));
            } catch (Exception e) {
                Crashlytics.logException(e);
            }
        }
        customWebView = findViewById(R.id.web_view_activity_custom_web_view);
        customWebView.setWebViewInterface(this);
        customWebView.initWebViewClient();
        customWebView.getSettings().setJavaScriptEnabled(true);
        customWebView.getSettings().setDefaultTextEncodingName("utf-8");
        customWebView.loadUrl(Uri.fromFile(WebViewUtils.getWebIndexFile()).toString());
    }

    @Override
    public void clickedOnUnclickableWebView() {
        // The page takes its own taps; nothing here needs to answer one.
    }

    public void onEventMainThread(WebViewLoadedEventBus event) {
        EventBus.getDefault().removeStickyEvent(WebViewLoadedEventBus.class);
        // The page reports every finished load, reloads included, and is set up only once.
        if (creatorModeInitialized) {
            return;
        }
        creatorModeInitialized = true;
        // The page measures in CSS pixels, which are density-independent pixels.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        customWebView.initializeCreatorModeWeb(metrics.heightPixels / metrics.density, metrics.widthPixels / metrics.density, remixVideoJSON);
        for (int i = 0; i < numSlides; i++) {
            customWebView.insertSlideAndShowWeb(i, RemoteConfigUtils.getRemoteConfigString("REMOTECONFIG_DEFAULT_BG"), false);
        }
        useTrimmedVideo();
    }

    /**
     * The trimming step posts its video before this screen starts, so it waits as a sticky event
     * until the page has its slides.
     */
    private void useTrimmedVideo() {
        if (EventBus.getDefault().removeStickyEvent(VideoTrimmedEventBus.class) == null) {
            return;
        }
        try {
            JSONObject trimmedVideo = new JSONObject(EventBusUtils.getPayloadFromEventBusMessage(VideoTrimmedEventBus.getMessage()));
            customWebView.updateBackgroundWeb(0, trimmedVideo.getString("videoURI"), true);
            slideDurations.add((trimmedVideo.getLong("endMillis") - trimmedVideo.getLong("startMillis")) / 1000.0);
            customWebView.setSlideDurationsWeb(slideDurations);
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    public void addPhotosClicked(View view) {
        new PickerBuilder(this, 0, true)
                .setOnImageReceivedListener(new PickerBuilder.onImageReceivedListener() {
                    @Override
                    public void onImageReceived(Uri imageUri) {
                        chosenImages.add(imageUri);
                    }
                })
                // A name per pick, so a later pick does not overwrite the pictures of earlier slides.
                .setImageName("slide_" + System.currentTimeMillis())
                .setImageFolderName("slides")
                .setCropScreenColor(Color.GRAY)
                .start();
    }

    /**
     * Sent once the last picked photo is cropped; each becomes a slide after the existing ones.
     */
    public void onEventMainThread(MultiImagesChosenEventBus event) {
        EventBus.getDefault().removeStickyEvent(MultiImagesChosenEventBus.class);
        for (Uri imageUri : chosenImages) {
            customWebView.insertSlideAndShowWeb(numSlides, imageUri.toString(), false);
            numSlides++;
        }
        chosenImages.clear();
    }

    public void doneClicked(View view) {
        customWebView.updateAndGetVideoJSONWeb(slideDurations, null, false);
    }

    public void onEventMainThread(VideoInfoReceivedEventBus event) {
        EventBus.getDefault().removeStickyEvent(VideoInfoReceivedEventBus.class);
        String message = VideoInfoReceivedEventBus.getMessage();
        if (EventBusUtils.getStatusFromEventBusMessage(message).equals("EVENTBUS_SUCCESS")) {
            sendVideoSaveRequest(EventBusUtils.getPayloadFromEventBusMessage(message));
        }
    }

    private void sendVideoSaveRequest(String videoJSON) {
        String url = new HttpUrl.Builder()
                .scheme(RemoteConfigUtils.getRemoteConfigConnectionScheme())
                .host(RemoteConfigUtils.getRemoteConfigHostURL())
                .port(RemoteConfigUtils.getRemoteConfigHostPort())
                .addPathSegment("video")
                .addPathSegment("saveVideo")
                .build().toString();
        // The token lets the backend send the "video processed" push to this phone.
        FormBody formBody = OkHTTPRequestBodyUtils.createFormBodyBuilder()
                .add("videoJSON", videoJSON)
                .add("fcmToken", FirebaseInstanceId.getInstance().getToken())
                .build();
        OkHTTPUtils.trySendingHTTPRequest(url, formBody, 0, "TYPE_VIDEO_SAVE_REQUESTED", this, false, null);
    }

    /**
     * On success the user is told in a notification and in the tabs' banner that the video is
     * being made, and is taken back to the tabs.
     */
    public void onEventMainThread(VideoSaveRequestedEventBus event) {
        EventBus.getDefault().removeStickyEvent(VideoSaveRequestedEventBus.class);
        if (!EventBusUtils.getStatusFromEventBusMessage(VideoSaveRequestedEventBus.getMessage()).equals("EVENTBUS_SUCCESS")) {
            return;
        }
        BaseNotificationUtils.createNotification(GlobalApplication.getContextOfApplication(),
                NotificationTypesUtils.getVideoCreationStartedNotificationDetails(this));
        EventBusUtils.sendEventBusMessage("TYPE_IN_APP_NOTIFICATION_SHOW_VIDEO_PROGRESS", "EVENTBUS_SUCCESS", "");
        StartActivityUtils.sendToNewActivitySingleTopClearTop(this, TabbedActivity.class);
    }
}
