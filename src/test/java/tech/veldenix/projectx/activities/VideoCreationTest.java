/*
 * Drives the video editor with Robolectric. Each test builds the screen that launches the editor:
 * the tabs, a remix intent, the image picker or the start screen. It then takes the intent that
 * screen started and builds the next activity from it. loadPage reports the page load by hand, so
 * the editor's after-load script can be read from the shadow web view. Every test runs against the
 * backend that setUp starts and signs into and that tearDown stops, so results that depend on
 * network replies are awaited with waitFor.
 */
package tech.veldenix.projectx.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tech.veldenix.projectx.TestSupport.waitFor;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.view.View;

import com.yalantis.ucrop.UCrop;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.util.DataSource;

import tech.veldenix.projectx.R;
import tech.veldenix.projectx.TestSupport;
import tech.veldenix.projectx.backend.BackendStandIn;
import tech.veldenix.projectx.modelviews.CustomWebView;
import tech.veldenix.projectx.utils.NotificationTypesUtils;
import tech.veldenix.projectx.utils.WebViewUtils;

/**
 * Making a video: the editor host started from the Create tab, a remix or the start screen, and
 * the trimming step. JavaScript does not run here, so the page's answers are given through the
 * web view's own callbacks.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoCreationTest {

    @Before
    public void setUp() throws Exception {
        // The backend is started before signIn is called, and both happen before every test.
        TestSupport.startBackend();
        TestSupport.signIn();
    }

    @After
    public void tearDown() {
        // Stopping here after each test lets the next setUp start the backend again.
        BackendStandIn.stop();
    }

    @Test
    public void theCreateTabOpensTheEditorAndDoneSendsTheVideoToBeMade() throws Exception {
        // setup() runs create, start, resume and visible, so the bottom navigation is laid out and
        // can react to a selection.
        ActivityController<TabbedActivity> tabsController = Robolectric.buildActivity(TabbedActivity.class).setup();
        TabbedActivity tabs = tabsController.get();
        ((BottomNavigationView) tabs.findViewById(R.id.navigation)).setSelectedItemId(TabbedActivity.MENU_ITEM_CREATE);
        // Pausing the tabs matches them going to the background while the editor is on top; the
        // resume near the end replays the return.
        tabsController.pause();
        // The editor is built from the intent the tabs actually sent, so it sees the extras the
        // Create tab sets.
        WebViewActivity editor = Robolectric.buildActivity(WebViewActivity.class, shadowOf(tabs).getNextStartedActivity()).setup().get();
        ShadowWebView page = loadPage(editor);
        // getLastEvaluatedJavascript holds only the most recent script, so this checks the script
        // that runs last after the page-load callback.
        assertTrue(page.getLastEvaluatedJavascript().startsWith("insertSlideAndShow(2,"));

        // Done asks the page for its video JSON; the reply goes to the callback the shadow
        // recorded.
        editor.findViewById(R.id.web_view_activity_done_button).performClick();
        assertTrue(page.getLastEvaluatedJavascript().startsWith("getVideoJSON("));
        // evaluateJavascript hands back a JSON-encoded string, so the reply is a quoted, escaped
        // literal whose content is {"slides":[]}.
        page.getLastEvaluatedJavascriptCallback().onReceiveValue("\"{\\\"slides\\\":[]}\"");
        final NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // The video is sent off the main thread, so the test polls until exactly one notification
        // has been posted.
        waitFor(() -> shadowOf(notifications).getAllNotifications().size() == 1);
        assertEquals(TabbedActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        // The test clears this static flag before resuming, so the tabs' resume sees the video as
        // not yet seen.
        NotificationTypesUtils.notificationVideoSeen = false;
        tabsController.resume();
        assertEquals(View.VISIBLE, tabs.findViewById(R.id.inAppNotification_loading_progress_circular_bar).getVisibility());
    }

    @Test
    public void aRemixStartsCreatorModeWithItsVideoJSON() {
        // A remix carries the source video's JSON in the videoJSONString extra.
        Intent remix = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("videoJSONString", "{\"slides\":[1]}");
        ShadowWebView page = loadPage(Robolectric.buildActivity(WebViewActivity.class, remix).setup().get());
        // The pattern escapes the parentheses and the opening bracket, and requires the JSON
        // unchanged as the last argument; the message argument prints the actual script if the
        // match fails.
        assertTrue(page.getLastEvaluatedJavascript(), page.getLastEvaluatedJavascript().matches("initializeCreatorMode\\(.*,\\{\"slides\":\\[1]}\\)"));
    }

    @Test
    public void pickedPhotosBecomeSlidesOnceTheLastIsCropped() {
        // Granting READ_EXTERNAL_STORAGE up front keeps the picking flow from stopping at a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // One initial slide, so the picked photos come after it.
        WebViewActivity editor = Robolectric.buildActivity(WebViewActivity.class, new Intent().putExtra("initialNumSlides", 1)).setup().get();
        ShadowWebView page = loadPage(editor);
        // The click handler is called directly with no view; the picker intent it starts is read
        // on the next line.
        editor.addPhotosClicked(null);
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, shadowOf(editor).getNextStartedActivity()).setup().get();
        // A ClipData with two URIs models a multi-select in the gallery, which the picker
        // requested first.
        ClipData photos = ClipData.newRawUri("photos", Uri.parse("content://media/picked/1"));
        photos.addItem(new ClipData.Item(Uri.parse("content://media/picked/2")));
        Intent picked = new Intent();
        picked.setClipData(photos);
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
        // Each picked photo gets its own crop request, so two picks give two requests. Each is
        // answered with the output URI the picker itself asked for, which is how UCrop returns its
        // result.
        for (int i = 0; i < 2; i++) {
            Intent crop = shadowOf(picker).getNextStartedActivityForResult().intent;
            shadowOf(picker).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, (Uri) crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI)));
        }
        assertTrue(picker.isFinishing());
        // Idling the main looper delivers the queued results to the editor before its script is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // The default slide is 0; the two photos follow it as slides 1 and 2.
        assertTrue(page.getLastEvaluatedJavascript().matches("insertSlideAndShow\\(2,'file:.*/slides/slide_\\d+_1\\.jpg',false\\)"));
    }

    @Test
    public void theStartScreenLeadsToTheEditorAndToPickingAVideo() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        // The photos button opens the editor with three initial slides.
        intro.findViewById(R.id.intro_activity_photos_button).performClick();
        Intent editor = shadowOf(intro).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(3, editor.getIntExtra("initialNumSlides", 0));
        // The video button instead asks the system for any video type with request code 1, the
        // code the next test passes to onActivityResult.
        intro.findViewById(R.id.intro_activity_video_button).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(intro).getNextStartedActivityForResult();
        assertEquals(1, pick.requestCode);
        assertEquals("video/*", pick.intent.getType());
    }

    @Test
    public void aPickedVideoIsHandedOnWithItsRangeAndBecomesTheFirstSlide() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        Uri video = Uri.parse("content://media/external/video/media/7");
        // Registers a duration of 4000 ms for this URI with the shadow retriever, so reading the
        // video's length yields 4000.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(RuntimeEnvironment.getApplication(), video),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "4000");
        // Calling onActivityResult directly with request code 1 plays the part of the gallery
        // returning the chosen video.
        intro.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(video));
        // Every screen routes a picked video to trimming through BaseActivity.
        Intent trim = shadowOf(intro).getNextStartedActivity();
        assertEquals(TrimActivity.class.getName(), trim.getComponent().getClassName());
        assertEquals(video, trim.getData());
        // create() alone is enough for the trim screen to start the editor, whose intent is taken
        // next.
        TrimActivity trimActivity = Robolectric.buildActivity(TrimActivity.class, trim).create().get();
        WebViewActivity editor = Robolectric.buildActivity(WebViewActivity.class, shadowOf(trimActivity).getNextStartedActivity()).setup().get();
        // The 4000 ms read from the metadata becomes 4.0 seconds, the only slide duration:
        // setSlideDurations([4.0]).
        assertEquals("setSlideDurations([4.0])", loadPage(editor).getLastEvaluatedJavascript());
    }

    /**
     * The bundle's page does not load here; its finished load is reported as the web view would.
     */
    private static ShadowWebView loadPage(WebViewActivity editor) {
        CustomWebView webView = editor.findViewById(R.id.web_view_activity_custom_web_view);
        ShadowWebView page = shadowOf(webView);
        // The shadow only records the URL, so this checks that the editor loaded the bundle's
        // local index file.
        assertEquals(Uri.fromFile(WebViewUtils.getWebIndexFile()).toString(), page.getLastLoadedUrl());
        // onPageFinished is called on the activity's own WebViewClient, so its after-load script
        // is what the tests then read.
        page.getWebViewClient().onPageFinished(webView, page.getLastLoadedUrl());
        return page;
    }
}
