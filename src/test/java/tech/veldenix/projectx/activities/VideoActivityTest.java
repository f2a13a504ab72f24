/*
 * Robolectric tests that drive VideoActivity against the backend started for each test. A test
 * either builds a TipTopThumbnail from JSON with post() and opens the screen with it, or opens the
 * screen by postID alone. prepared() then waits for the metrics labels and calls the VideoView's
 * prepared listener by hand, using a shadow MediaPlayer that has been given a 30-second clip.
 * Downloads are completed by finishQueuedDownload, which marks the shadow request successful and
 * sends the completion broadcast. Process-wide state is reset around each test: the
 * followed-creator list, FileProvider's root cache, sticky EventBus events and the activity left
 * open.
 */
package tech.veldenix.projectx.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tech.veldenix.projectx.TestSupport.waitFor;

import android.Manifest;
import android.app.Application;
import android.app.DownloadManager;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import tech.veldenix.projectx.R;
import tech.veldenix.projectx.TestSupport;
import tech.veldenix.projectx.backend.BackendStandIn;
import tech.veldenix.projectx.dialogs.RemixShareReceiveDialog;
import tech.veldenix.projectx.eventBus.ShowInAppNotificationVideoProgressEventBus;
import tech.veldenix.projectx.models.TipTopThumbnail;
import tech.veldenix.projectx.utils.FollowUnfollowUtils;
import tech.veldenix.projectx.utils.JSONUtils;
import tech.veldenix.projectx.utils.SaveUtils;
import tech.veldenix.projectx.utils.SharedPrefUtils;

/**
 * The video screen's jobs against the backend stand-in. MediaPlayer does not prepare here, so the
 * tests drive the player's listeners themselves.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {

    /**
     * The Robolectric application, used for intents, system services, permissions and strings.
     */
    private Application app;
    private int port;
    /**
     * Set by open, openLinked and some tests so that stopBackend can end the lifecycle of the last
     * activity built.
     */
    private ActivityController<VideoActivity> controller;

    @Before
    public void startBackend() throws Exception {
        app = RuntimeEnvironment.getApplication();
        port = TestSupport.startBackend();
        TestSupport.signIn();
        // The followed creators that an earlier test's follow left in the shared list.
        FollowUnfollowUtils.userRecommendationsList.clear();
    }

    @After
    public void stopBackend() throws Exception {
        // FileProvider keeps each authority's roots for the process; each test has new folders.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // sCache is private and static, so reflection opens it before the map is cleared.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // Tests that destroyed their activity themselves are skipped here, so destroy is never
        // called twice.
        if (controller != null && !controller.get().isDestroyed()) {
            controller.pause().stop().destroy();
        }
        // A sticky event left by one test would otherwise satisfy a wait in the next, for example
        // the video-progress event.
        EventBus.getDefault().removeAllStickyEvents();
        BackendStandIn.stop();
    }

    private TipTopThumbnail post(String postID, String creatorUserID, String creatorUserName, String extraJSON) {
        // The JSON is built by concatenation without escaping, so the arguments must not contain
        // quotes. extraJSON is appended after isAppGeneratedVideo and must be empty or start with
        // a comma, as in ",\"presetID\":\"preset_morning\"". A null creatorUserName leaves that
        // field out, and publicURL always points to /media/video/<postID>.mp4 on the local port.
        return JSONUtils.getGson().fromJson("{\"postID\":\"" + postID + "\",\"creatorUserID\":\"" + creatorUserID + "\","
                + (creatorUserName == null ? "" : "\"creatorUserName\":\"" + creatorUserName + "\",")
                + "\"publicURL\":\"http://127.0.0.1:" + port + "/media/video/" + postID + ".mp4\","
                + "\"isAppGeneratedVideo\":true" + extraJSON + "}", TipTopThumbnail.class);
    }

    private VideoActivity open(TipTopThumbnail tipTopThumbnail) {
        // The intent always carries position 0 and feedType feed; a null thumbnail leaves the
        // extra out, which aNullThumbnailClosesTheScreenWithoutCrashing relies on.
        Intent intent = new Intent(app, VideoActivity.class).putExtra("position", 0).putExtra("feedType", "feed");
        if (tipTopThumbnail != null) {
            intent.putExtra("tipTopThumbnail", tipTopThumbnail);
        }
        // setup() runs the activity through create, start, resume and visible.
        controller = Robolectric.buildActivity(VideoActivity.class, intent).setup();
        return controller.get();
    }

    private VideoActivity openPrepared(TipTopThumbnail tipTopThumbnail) throws Exception {
        return prepared(open(tipTopThumbnail));
    }

    /**
     * A seed post as a link to it opens it: the screen fetches the post, with its preset, from
     * the backend.
     */
    private VideoActivity openLinked(String postID) throws Exception {
        controller = Robolectric.buildActivity(VideoActivity.class, new Intent(app, VideoActivity.class).putExtra("postID", postID)).setup();
        return prepared(controller.get());
    }

    private VideoActivity prepared(final VideoActivity activity) throws Exception {
        // The metrics reply fills the option labels; waiting for it keeps later label checks apart.
        waitFor(() -> text(activity, R.id.videoactivity_options_text_1).length() > 0);
        // The listener registered on the VideoView is called with a separate player that really is
        // prepared, standing in for the VideoView's own player, which never prepares here.
        shadowOf(player(activity)).getOnPreparedListener().onPrepared(preparedPlayer());
        return activity;
    }

    private static MediaPlayer preparedPlayer() throws Exception {
        // The media info gives the data source "clip" a 30000 ms duration and no preparation
        // delay, so prepare() succeeds at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("clip"), new ShadowMediaPlayer.MediaInfo(30000, 0));
        MediaPlayer mediaPlayer = new MediaPlayer();
        mediaPlayer.setDataSource("clip");
        mediaPlayer.prepare();
        return mediaPlayer;
    }

    private static VideoView player(VideoActivity activity) {
        return (VideoView) activity.findViewById(R.id.videoplayer);
    }

    private static String text(VideoActivity activity, int id) {
        // The decor view is searched so that views anywhere in the window are found.
        return TestSupport.text(activity.getWindow().getDecorView(), id);
    }

    /**
     * Returns null while no fragment with that tag has been added, which lets callers poll for a
     * sheet to appear.
     */
    private static DialogFragment sheet(VideoActivity activity, String tag) {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * The share URL's wait-and-retry is a delayed task, so the main looper's clock is moved on
     * while waiting.
     */
    private static void waitWithClockUntil(Callable<Boolean> condition) throws Exception {
        waitFor(() -> {
            // Each poll moves the main looper's clock on by 100 ms, so delayed retries get to run
            // between checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.call();
        });
    }

    /**
     * Waits for the one queued download, then reports it finished as DownloadManager would.
     */
    private DownloadManager.Request finishQueuedDownload() throws Exception {
        DownloadManager downloadManager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // Exactly one queued request is expected; a second one would keep the wait going until it
        // times out.
        waitWithClockUntil(() -> shadowOf(downloadManager).getRequestCount() == 1);
        Cursor cursor = downloadManager.query(new DownloadManager.Query());
        cursor.moveToFirst();
        // The download id is read from the query cursor so that the matching shadow request can be
        // fetched.
        long id = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID));
        DownloadManager.Request request = shadowOf(downloadManager).getRequest(id);
        // The success status is set before the broadcast so that the app's own status query finds
        // the download finished.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        return request;
    }

    private void grantStorage() {
        // Both storage permissions are granted together, since saving and sharing files write to
        // and read from shared storage.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    public void aDeepLinkedPostIsFetchedAndItsCountsShown() throws Exception {
        Intent intent = new Intent(app, VideoActivity.class).putExtra("postID", "seed_post_2");
        // Only create runs at first, so the follow button can be checked before the fetched post
        // has arrived.
        controller = Robolectric.buildActivity(VideoActivity.class, intent).create();
        final VideoActivity activity = controller.get();
        // Nobody to follow until the post arrives.
        assertEquals(View.GONE, activity.findViewById(R.id.video_activity_follow_btn).getVisibility());
        controller.start().postCreate(null).resume().visible();
        // The first label starts with 30 once the post and its counts have loaded.
        waitFor(() -> text(activity, R.id.videoactivity_options_text_1).startsWith("30"));
        assertEquals("Ravi Kumar", text(activity, R.id.videoactivity_follow_creator_name));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.video_activity_follow_btn).getVisibility());
        // The player's URI is the fetched post's publicURL on the local backend.
        assertEquals(Uri.parse("http://127.0.0.1:" + port + "/media/video/seed_post_2.mp4").toString(),
                     shadowOf(player(activity)).getVideoURIString());
    }

    @Test
    public void aSharedRemixMessageIsShownAndAccepted() {
        // The body and message fields make the screen show the remix-share dialog on top of the
        // video.
        open(post("seed_post_2", "seed_ravi", "Ravi Kumar", ",\"body\":\"Ravi sent you\",\"message\":\"Remix this!\""));
        RemixShareReceiveDialog dialog = null;
        // The last RemixShareReceiveDialog among the shown dialogs is kept.
        for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof RemixShareReceiveDialog) {
                dialog = (RemixShareReceiveDialog) shown;
            }
        }
        assertEquals("Remix this!", TestSupport.text(dialog.getWindow().getDecorView(), R.id.dialog_remix_share_message));
        dialog.findViewById(R.id.dialog_remix_share_send).performClick();
        // Pressing send dismisses the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void completionShowsTheEndOptionsWhoseLikeIsRegistered() throws Exception {
        final VideoActivity activity = openPrepared(post("seed_post_2", "seed_ravi", "Ravi Kumar", ""));
        // Once prepared, the thumbnail image is hidden so that the video shows.
        assertEquals(View.GONE, activity.findViewById(R.id.videoImageView).getVisibility());
        shadowOf(player(activity)).getOnCompletionListener().onCompletion(preparedPlayer());
        assertNotNull(activity.findViewById(R.id.video_activity_overlay_root).getAnimation());
        RecyclerView options = (RecyclerView) activity.findViewById(R.id.video_end_overlay_rv);
        // The end overlay offers three options, and position 1 is the like.
        assertEquals(3, options.getAdapter().getItemCount());
        RecyclerView.ViewHolder like = options.getAdapter().createViewHolder(options, 0);
        // The holder is created and bound by hand because the list has not been laid out.
        options.getAdapter().bindViewHolder(like, 1);
        like.itemView.performClick();
        // The like counter goes from 30 to 31 once the backend records the like.
        waitFor(() -> text(activity, R.id.videoactivity_options_text_1).startsWith("31"));
        // The like icon stops being clickable, so the same video cannot be liked twice.
        assertFalse(activity.findViewById(R.id.videoactivity_options_icon_1).isClickable());
    }

    @Test
    public void aPlayerErrorClosesTheScreen() throws Exception {
        VideoActivity activity = openPrepared(post("seed_post_2", "seed_ravi", "Ravi Kumar", ""));
        // Error code 1 is MediaPlayer.MEDIA_ERROR_UNKNOWN.
        shadowOf(player(activity)).getOnErrorListener().onError(preparedPlayer(), 1, 0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aNullThumbnailClosesTheScreenWithoutCrashing() {
        assertTrue(open(null).isFinishing());
    }

    @Test
    public void saveWaitsForTheShareURLAndReportsTheFinishedDownload() throws Exception {
        grantStorage();
        VideoActivity activity = openPrepared(post("seed_post_2", "seed_ravi", "Ravi Kumar", ""));
        // Icon 4 saves the video. This post has no publicShareURL, so the screen first has to
        // obtain the share URL from the backend.
        activity.findViewById(R.id.videoactivity_options_icon_4).performClick();
        DownloadManager.Request request = finishQueuedDownload();
        // The download is the _share.mp4 file rather than the plain publicURL.
        assertEquals("http://127.0.0.1:" + port + "/media/video/seed_post_2_share.mp4",
                     shadowOf(request).getUri().toString());
        final String saved = app.getString(R.string.main_activity_save_done);
        waitFor(() -> saved.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aVideoSharedAsAFileGoesToWhatsAppOnceDownloaded() throws Exception {
        grantStorage();
        // On a phone the public Downloads folder lies inside external storage, as the file
        // provider's paths expect; Robolectric keeps the two apart unless told so.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // Giving publicShareURL in the post lets the file share start its download without waiting
        // for the URL.
        VideoActivity activity = openPrepared(post("seed_post_2", "seed_ravi", "Ravi Kumar", ",\"publicShareURL\":\"http://127.0.0.1:" + port + "/media/video/seed_post_2_share.mp4\""));
        activity.findViewById(R.id.videoactivity_options_icon_3).performClick();
        android.support.v7.app.AlertDialog choice = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        ListView options = choice.getListView();
        // getView builds the first item's view through the adapter before item 0, the file share,
        // is chosen.
        assertNotNull(options.getAdapter().getView(0, null, options));
        options.performItemClick(null, 0, 0);
        finishQueuedDownload();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.whatsapp", share.getPackage());
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void aVideoSharedAsALinkSendsTheServersMessageToWhatsApp() throws Exception {
        ComponentName whatsApp = new ComponentName("com.whatsapp", "com.whatsapp.ContactPicker");
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addCategory(Intent.CATEGORY_DEFAULT);
        send.addDataType("text/plain");
        // A WhatsApp activity that accepts text/plain SEND intents is registered, so the link
        // share can resolve WhatsApp.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(whatsApp);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(whatsApp, send);
        final VideoActivity activity = openPrepared(post("seed_post_2", "seed_ravi", "Ravi Kumar", ""));
        activity.findViewById(R.id.videoactivity_options_icon_3).performClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent share = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.whatsapp", share.getPackage());
        // The text comes from the server and joins the post title, the creator's name and a /post/
        // link on the local port.
        assertEquals("Happy Diwali by Ravi Kumar: http://127.0.0.1:" + port + "/post/seed_post_2", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * Options that the post's preset offers (like, status, in-app share, app share): the WhatsApp
     * status share waits for the share URL and the download, and the in-app share opens the
     * contacts sheet.
     */
    @Test
    public void statusAndInAppShareOptionsReachWhatsAppAndTheContactsSheet() throws Exception {
        grantStorage();
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // The fetched post's preset decides the options, so here icon 2 is the WhatsApp status
        // share and icon 3 the in-app share.
        final VideoActivity activity = openLinked("seed_post_2");
        activity.findViewById(R.id.videoactivity_options_icon_2).performClick();
        finishQueuedDownload();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent status = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.whatsapp", status.getPackage());
        assertNotNull(status.getParcelableExtra(Intent.EXTRA_STREAM));
        activity.findViewById(R.id.videoactivity_options_icon_3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The in-app share sheet is added under the tag main, and its list is filled from the
        // contacts.
        final RecyclerView contacts = (RecyclerView) sheet(activity, "main").getView().findViewById(R.id.share_remix_rv);
        waitFor(() -> contacts.getAdapter().getItemCount() > 0);
    }

    @Test
    public void aCommentIsLikedAndRepliedTo() throws Exception {
        final VideoActivity activity = openPrepared(post("seed_post_1", "seed_asha", "Asha Rao", ""));
        // On this post icon 2 opens the comment list sheet.
        activity.findViewById(R.id.videoactivity_options_icon_2).performClick();
        waitFor(() -> sheet(activity, "commentListDialogFragment") != null);
        shadowOf(Looper.getMainLooper()).idle();
        final View box = sheet(activity, "commentListDialogFragment").getDialog().getWindow().getDecorView();
        final ViewGroup comments = (ViewGroup) box.findViewById(R.id.comment_list_container);
        // Ravi's comment, then Asha's reply under it.
        assertEquals("2", TestSupport.text(comments.getChildAt(0), R.id.list_item_comment_like));
        comments.getChildAt(0).findViewById(R.id.list_item_comment_like).performClick();
        // The like count goes from 2 to 3 once the backend records the like.
        waitFor(() -> "3".equals(TestSupport.text(comments.getChildAt(0), R.id.list_item_comment_like)));
        // Tapping reply points the next comment sent at Ravi's comment.
        comments.getChildAt(0).findViewById(R.id.list_item_comment_reply).performClick();
        ((EditText) box.findViewById(R.id.comment_list_et)).setText("You are welcome");
        box.findViewById(R.id.comment_list_send_btn).performClick();
        // Three entries: Ravi's comment, Asha's earlier reply and the new reply, which is last.
        waitFor(() -> comments.getChildCount() == 3);
        assertEquals("You are welcome", TestSupport.text(comments.getChildAt(2), R.id.list_item_comment_text));
    }

    @Test
    public void theAppFileIsSharedThroughTheChosenApp() throws Exception {
        grantStorage();
        // Both packages are installed, so the share sheet can list each of them.
        for (String packageName : new String[]{"com.whatsapp", "cn.xender"}) {
            PackageInfo packageInfo = new PackageInfo();
            packageInfo.packageName = packageName;
            shadowOf(app.getPackageManager()).installPackage(packageInfo);
        }
        File apk = new File(app.getExternalCacheDir(), "ExtractedApk/app.apk");
        apk.getParentFile().mkdirs();
        // An empty APK file is created and its path stored in the preference the share reads. The
        // file must exist, so its folder is made first.
        apk.createNewFile();
        SharedPrefUtils.updateStringToSharedPref("USERPREF_LATEST_APK_FILE_LOCAL_LOCATION", apk.getPath());
        VideoActivity activity = openLinked("seed_post_2");
        activity.findViewById(R.id.videoactivity_options_icon_4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView apps = (ListView) sheet(activity, "Share Bottom Sheet").getDialog().findViewById(R.id.share_bottom_apps_lv);
        // Item 1 of the list is expected to be cn.xender.
        apps.performItemClick(null, 1, 1);
        assertEquals("cn.xender", shadowOf(activity).getNextStartedActivity().getPackage());
    }

    @Test
    public void aCommentOnAWhitelistedPostIsListedAndAsksForACommentVideo() throws Exception {
        // The internalTag field marks the post as greeting, and the test expects a comment on it
        // to bring a notification asking for a comment video.
        final VideoActivity activity = openPrepared(post("seed_post_4", "seed_asha", "Asha Rao", ",\"internalTag\":\"greeting\""));
        activity.findViewById(R.id.videoactivity_options_icon_2).performClick();
        waitFor(() -> sheet(activity, "commentListDialogFragment") != null);
        shadowOf(Looper.getMainLooper()).idle();
        final View box = sheet(activity, "commentListDialogFragment").getDialog().getWindow().getDecorView();
        ((EditText) box.findViewById(R.id.comment_list_et)).setText("Nice one");
        box.findViewById(R.id.comment_list_send_btn).performClick();
        waitFor(() -> box.findViewById(R.id.list_item_comment_text) != null);
        assertEquals("Nice one", TestSupport.text(box, R.id.list_item_comment_text));
        // The comment counter on the screen now starts with 1.
        assertTrue(text(activity, R.id.videoactivity_options_text_2).startsWith("1"));
        final NotificationManager notificationManager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> !shadowOf(notificationManager).getAllNotifications().isEmpty());
    }

    @Test
    public void theAnsweredPresetFormCreatesAVideoAndReturnsToTheTabs() throws Exception {
        // A presetID in the post makes the screen show the preset form sheet.
        final VideoActivity activity = openPrepared(post("seed_post_1", "seed_asha", "Asha Rao", ",\"presetID\":\"preset_morning\""));
        waitFor(() -> sheet(activity, "presetFormFragment") != null);
        shadowOf(Looper.getMainLooper()).idle();
        sheet(activity, "presetFormFragment").getDialog().findViewById(R.id.preset_form_submit_btn).performClick();
        // The sticky video-progress event shows that video creation has started, after which the
        // screen goes to the tabs.
        waitFor(() -> EventBus.getDefault().getStickyEvent(ShowInAppNotificationVideoProgressEventBus.class) != null);
        assertEquals(TabbedActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theRemixPresetOpensTheEditorWithTheVideoJSON() throws Exception {
        final VideoActivity activity = openLinked("seed_post_2");
        activity.findViewById(R.id.videoactivity_preset_button).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), editor.getComponent().getClassName());
        // The editor receives the post's video JSON, which holds its title.
        assertTrue(editor.getStringExtra("videoJSONString").contains("Happy Diwali"));
    }

    @Test
    public void theCreatorsProfileOpensAndTheCreatorIsFollowed() throws Exception {
        final VideoActivity activity = openPrepared(post("seed_post_2", "seed_ravi", "Ravi Kumar", ""));
        activity.findViewById(R.id.videoactivity_follow_creator_pic).performClick();
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals("seed_ravi", profile.getStringExtra("targetUserID"));
        // The coach-mark tracking object is a string in shared preferences; tapping the creator's
        // picture records only the profile mark's action.
        String coachMarks = SharedPrefUtils.getStringFromSharedPref("SHARED_PREF_COACH_MARK_TRACKING_OBJECT", "");
        assertTrue(coachMarks.contains("VideoActivity_profileCOACHMARK_ACTION_DONE"));
        assertFalse(coachMarks.contains("VideoActivity_presetCOACHMARK_ACTION_DONE"));
        activity.findViewById(R.id.video_activity_follow_btn).performClick();
        // The unfollow button shows only once the backend confirms the follow.
        waitFor(() -> activity.findViewById(R.id.video_activity_unfollow_btn).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.video_activity_follow_btn).getVisibility());
    }

    /**
     * The preset mark is due first, its picture level with the button's middle on a dense screen
     * too; once the preset button has been used, the next video shows the profile mark instead.
     */
    @Test
    @Config(qualifiers = "xxhdpi")
    public void aDueCoachMarkIsShownUntilItsActionIsDone() throws Exception {
        final VideoActivity activity = openPrepared(post("seed_post_2", "seed_ravi", "Ravi Kumar", ""));
        waitWithClockUntil(() -> "Tap here".equals(coachMarkText(activity, R.id.coachmarkView)));
        View mark = activity.findViewById(R.id.coachmarkView);
        View button = activity.findViewById(R.id.videoactivity_preset_button);
        // The picture's middle is the mark's top plus half the height of its first child, the
        // picture; it must lie within one pixel of the preset button's vertical centre.
        float pictureMiddle = mark.getY() + ((ViewGroup) mark).getChildAt(0).getHeight() / 2f;
        assertEquals(button.getY() + button.getHeight() / 2f, pictureMiddle, 1f);
        activity.findViewById(R.id.videoactivity_preset_button).performClick();
        // The first screen is closed before the next opens, and controller now points to the new
        // one for stopBackend.
        controller.pause().stop().destroy();
        final VideoActivity next = openPrepared(post("seed_post_2", "seed_ravi", "Ravi Kumar", ""));
        waitWithClockUntil(() -> "Tap here".equals(coachMarkText(next, R.id.coachmarkView2)));
        assertEquals(View.GONE, next.findViewById(R.id.coachmarkView).getVisibility());
    }

    private static String coachMarkText(VideoActivity activity, int id) {
        // Child 1 of a coach mark view is its text, while child 0 is its picture.
        return ((TextView) ((ViewGroup) activity.findViewById(id)).getChildAt(1)).getText().toString();
    }

    @Test
    public void theCreatorEditsTheDescriptionAndDeletesTheVideo() throws Exception {
        // The newest of the user's own videos, tapped in My Videos.
        Intent myVideos = new Intent(app, GenericActivity.class).putExtra("fragment", "ProfileFragment")
                .putExtra("targetUserID", "seed_asha").putExtra("feedType", "myVideos");
        // My Videos for seed_asha lists two videos, and position 0 is the newest.
        GenericActivity profile = Robolectric.buildActivity(GenericActivity.class, myVideos).setup().get();
        final RecyclerView grid = profile.findViewById(R.id.fragmentRecyclerView);
        waitFor(() -> grid.getAdapter().getItemCount() == 2);
        RecyclerView.ViewHolder tile = grid.getAdapter().createViewHolder(grid, 0);
        grid.getAdapter().bindViewHolder(tile, 0);
        tile.itemView.performClick();
        // The intent the profile started is reused, so the video screen gets the same extras as it
        // would after a real tap.
        controller = Robolectric.buildActivity(VideoActivity.class, shadowOf(profile).getNextStartedActivity()).setup();
        final VideoActivity activity = prepared(controller.get());
        // The signed-in user's own video hides the follow button and shows the personal options.
        assertEquals(View.GONE, activity.findViewById(R.id.video_activity_follow_btn).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.video_activity_personal_options).getVisibility());
        activity.findViewById(R.id.video_activity_personal_options).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        sheet(activity, "main").getDialog().findViewById(R.id.video_personal_options_description).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View description = sheet(activity, "main").getDialog().getWindow().getDecorView();
        ((EditText) description.findViewById(R.id.video_description_et)).setText("New words");
        description.findViewById(R.id.video_description_save_btn).performClick();
        waitFor(() -> "New words".equals(text(activity, R.id.video_activity_description)));
        activity.findViewById(R.id.video_activity_personal_options).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        sheet(activity, "main").getDialog().findViewById(R.id.video_personal_options_privacy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View privacy = sheet(activity, "main").getDialog().getWindow().getDecorView();
        ((android.view.ViewGroup) privacy.findViewById(R.id.video_privacy_options_container)).getChildAt(2).performClick();
        waitFor(activity::isFinishing);
    }

    @Test
    public void editOpensTheIntroAndBackFromTheRootOpensTheTabs() throws Exception {
        VideoActivity activity = openPrepared(post("seed_post_2", "seed_ravi", "Ravi Kumar", ""));
        activity.findViewById(R.id.video_end_overlay_edit_btn).performClick();
        assertEquals(IntroActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // With the activity as the task root, back opens the tabs instead of simply leaving the
        // task.
        shadowOf(activity).setIsTaskRoot(true);
        activity.onBackPressed();
        assertEquals(TabbedActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aGenericDownloadGoesToAFileURIInsideAnExistingFolder() {
        File folder = app.getExternalCacheDir();
        // downGenericFile queues a DownloadManager request for the clip into the given folder.
        SaveUtils.downGenericFile("http://127.0.0.1:" + port + "/media/video/seed_post_2.mp4", folder.getPath(), "clip.mp4");
        DownloadManager downloadManager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        Cursor cursor = downloadManager.query(new DownloadManager.Query());
        cursor.moveToFirst();
        Uri destination = shadowOf(shadowOf(downloadManager)
                .getRequest(cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID)))).getDestination();
        assertEquals("file", destination.getScheme());
        File target = new File(destination.getPath());
        assertTrue(target.getParentFile().isDirectory());
        // The target is a file URI inside a folder that already exists, and the file itself does
        // not exist yet because the download has not run.
        assertFalse(target.exists());
    }
}
