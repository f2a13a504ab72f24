/*
 * Checks the app's notification paths end to end against a backend started and signed in before
 * every test and stopped after it: messaging-service pushes, the push-token upload, the local
 * notification worker, screen-time rows and their upload, and a screen opened from a notification.
 * Each test builds the real service, activity or worker through Robolectric and asserts on the
 * shadow NotificationManager, the views, the started intents, shared preferences, the database
 * rows or the log. Because the messaging service and the uploads finish off the test thread,
 * results are polled with waitFor instead of read at once. Static state left by earlier tests,
 * such as the tracker singleton and the seen flag, is reset before it is relied on.
 */
package tech.veldenix.projectx.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tech.veldenix.projectx.TestSupport.waitFor;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import androidx.work.WorkerParameters;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import tech.veldenix.projectx.R;
import tech.veldenix.projectx.TestSupport;
import tech.veldenix.projectx.activities.IntroActivity;
import tech.veldenix.projectx.activities.TabbedActivity;
import tech.veldenix.projectx.activities.VideoActivity;
import tech.veldenix.projectx.app.GlobalApplication;
import tech.veldenix.projectx.backend.BackendStandIn;
import tech.veldenix.projectx.database.TimeSpentAnalysisDatabaseModel;
import tech.veldenix.projectx.database.TimeSpentAnalysisDatabaseModelDao;
import tech.veldenix.projectx.models.TipTopThumbnail;
import tech.veldenix.projectx.utils.EventBusUtils;
import tech.veldenix.projectx.utils.NotificationTypesUtils;
import tech.veldenix.projectx.utils.ScreenTimeTrackerUtil;
import tech.veldenix.projectx.utils.SharedPrefUtils;
import tech.veldenix.projectx.workers.NotifyWorker;
import tech.veldenix.projectx.workers.TimeSpentSyncWorker;

/**
 * Push messages, the push token, the planned local notification, screen-time upload and the
 * report of an app opened from a notification.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    /**
     * Shadowed by shadowOf in the push and local-notification tests to list what was posted;
     * fetched fresh in every setUp.
     */
    private NotificationManager notifications;
    /**
     * Port of the backend started in setUp, used to build a picture URL the messaging service can
     * download from.
     */
    private int port;

    @Before
    public void setUp() throws Exception {
        // The backend must run before signIn, and its port is kept for URLs built later in the
        // test.
        port = TestSupport.startBackend();
        TestSupport.signIn();
        notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
    }

    @After
    public void tearDown() {
        // Pairs with the start in setUp, so every test's backend is stopped even when its
        // assertions fail.
        BackendStandIn.stop();
    }

    /**
     * A videoProcessed push leads to one system notification that opens VideoActivity, and
     * clicking the tabs' banner starts playback of the same post and removes that notification.
     */
    @Test
    public void aVideoProcessedPushNotifiesAndTheTabsBannerPlaysTheClip() throws Exception {
        Intent push = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("type", "videoProcessed")
                .putExtra("postID", "seed_post_1").putExtra("creatorUserID", "seed_asha");
        // startCommand(0, 1) hands the push intent to onStartCommand with no flags and start id 1,
        // the way the system would deliver it.
        Robolectric.buildService(FCMMessagingService.class, push).create().startCommand(0, 1);
        // The messaging service hands messages on from a background thread.
        waitFor(() -> shadowOf(notifications).getAllNotifications().size() == 1);
        // The wait above guarantees exactly one entry, so index 0 is the push's notification.
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Your video is ready", notification.extras.getString(Notification.EXTRA_TITLE));
        // The shadow exposes the Intent wrapped in the PendingIntent, so the activity it would
        // open can be compared by class name.
        assertEquals(VideoActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        // The static flag may have been set by an earlier test; the banner's visibility check
        // below expects it false.
        NotificationTypesUtils.notificationVideoSeen = false;
        TabbedActivity tabs = Robolectric.buildActivity(TabbedActivity.class).setup().get();
        View banner = tabs.findViewById(R.id.inAppNotification_loading_progress_container);
        assertEquals(View.VISIBLE, banner.getVisibility());
        banner.performClick();
        // The banner click started an activity; this is its Intent, which carries the thumbnail
        // for seed_post_1.
        Intent play = shadowOf(tabs).getNextStartedActivity();
        assertEquals("seed_post_1", ((TipTopThumbnail) play.getSerializableExtra("tipTopThumbnail")).getPostID());
        // Zero left afterwards shows that playing from the banner also clears the system
        // notification.
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
    }

    /**
     * The editor's send shows the progress state; the video-processed push that follows within
     * the minute replaces it with the finished video, which then stays.
     */
    @Test
    public void theFinishedVideosBannerOutlastsTheProgressTimeout() throws Exception {
        final TabbedActivity tabs = Robolectric.buildActivity(TabbedActivity.class).setup().get();
        View banner = tabs.findViewById(R.id.inAppNotification_loading_progress_container);
        EventBusUtils.sendEventBusMessage("TYPE_IN_APP_NOTIFICATION_SHOW_VIDEO_PROGRESS", "EVENTBUS_SUCCESS", "");
        // Runs the posted event-bus delivery so the progress banner is already visible before the
        // push arrives.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
        Intent push = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("type", "videoProcessed")
                .putExtra("postID", "seed_post_1").putExtra("creatorUserID", "seed_asha");
        Robolectric.buildService(FCMMessagingService.class, push).create().startCommand(0, 1);
        // The call-to-action icon showing marks the finished-video state; it is polled because the
        // service updates the banner off the test thread.
        waitFor(() -> tabs.findViewById(R.id.inAppNotification_loading_progress_cta_icon).getVisibility() == View.VISIBLE);
        // 61 seconds moves the main looper one second past a one-minute timeout, so any hide
        // scheduled by the progress state has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void aServerPushWithoutAVideoShowsItsPictureAndOpensTheTabs() throws Exception {
        // isAutoCancel travels as the string "true", and the picture URL points at the local
        // backend so the service can fetch the image during the test.
        Intent push = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("type", "fcmServerNotification")
                .putExtra("title", "New stickers").putExtra("isAutoCancel", "true")
                .putExtra("bigPictureURL", "http://127.0.0.1:" + port + "/media/thumb/stickers.png");
        Robolectric.buildService(FCMMessagingService.class, push).create().startCommand(0, 1);
        waitFor(() -> shadowOf(notifications).getAllNotifications().size() == 1);
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("New stickers", notification.extras.getString(Notification.EXTRA_TITLE));
        // A non-null EXTRA_PICTURE shows the image was downloaded and attached as the big picture.
        assertNotNull(notification.extras.getParcelable(Notification.EXTRA_PICTURE));
        // The auto-cancel bit must be set in flags, taken from the push's isAutoCancel extra.
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        assertEquals(TabbedActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void eachScreenSendsThePushTokenUntilTheBackendConfirms() throws Exception {
        // Clearing the confirmation flag first means the wait can pass only if the screen's setup
        // sends the token and stores the backend's confirmation.
        SharedPrefUtils.updateBooleanToSharedPref("USERPREF_FCM_FORCE_UPDATED_IN_SERVER", false);
        Robolectric.buildActivity(IntroActivity.class).setup();
        waitFor(() -> SharedPrefUtils.getBooleanFromSharedPref("USERPREF_FCM_FORCE_UPDATED_IN_SERVER", false));
    }

    @Test
    public void theDueLocalNotificationIsShownAndTheNextOneIsPlanned() throws Exception {
        long now = System.currentTimeMillis();
        // Two entries: one an hour ahead (now + 3,600,000 ms) and one a second past (now - 1000),
        // with the later one listed first, so the due entry is found by its time, not its place in
        // the list.
        TestSupport.remoteConfig().put("LOCAL_NOTIFICATIONS_DETAIL_LIST",
                "[{\"notificationEpoch\":" + (now + 3600000) + ",\"title\":\"Later\"},{\"notificationEpoch\":" + (now - 1000) + ",\"title\":\"Due\"}]");
        // Emptied so that cleverTapEvents sees only what this worker logs.
        ShadowLog.clear();
        // doWork runs synchronously here, without WorkManager, so its notification and log lines
        // exist when it returns.
        new NotifyWorker(RuntimeEnvironment.getApplication(), workerParameters()).doWork();
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Due", notification.extras.getString(Notification.EXTRA_TITLE));
        // The planned status in the log shows the future entry was scheduled after the due one was
        // shown.
        assertTrue(cleverTapEvents().contains("status=planned"));
    }

    /**
     * One row per screen and session; a long gap starts a new session, whose start uploads the
     * finished one, and the backend's answer deletes the sent rows alone.
     */
    @Test
    public void screenTimeIsKeptPerSessionAndTheFinishedSessionIsUploaded() throws Exception {
        ScreenTimeTrackerUtil tracker = trackerInSession(4);
        // Two visits of at least 30 ms each to one screen; one row afterwards shows visits add up
        // in a single row per screen and session.
        for (int i = 0; i < 2; i++) {
            tracker.setCurrentScreenName("FeedFragment");
            Thread.sleep(30);
            tracker.stopTrackingScreen("FeedFragment");
        }
        final TimeSpentAnalysisDatabaseModelDao dao = GlobalApplication.instance.getDaoSession().getTimeSpentAnalysisDatabaseModelDao();
        List<TimeSpentAnalysisDatabaseModel> rows = storedRows(dao);
        assertEquals(1, rows.size());
        assertEquals(4, rows.get(0).getSession());
        // With two 30 ms sleeps the summed time is at least 60.
        assertTrue(rows.get(0).getTotalTimeSpent() >= 60);

        // A last-active time of 0 makes the gap since the last activity as long as possible, so
        // the next screen opens session 5 instead of continuing session 4.
        SharedPrefUtils.updateLongToSharedPref("SHARED_PREF_APP_SESSION_LAST_ACTIVE_TIME", 0L);
        tracker.setCurrentScreenName("FeedFragment");
        assertEquals(5, SharedPrefUtils.getIntFromSharedPref("SHARED_PREF_APP_SESSION_NUMBER", 0));
        // Session 4's rows go only after the backend answers the upload started by the new
        // session, so this is polled.
        waitFor(() -> dao.queryBuilder().where(TimeSpentAnalysisDatabaseModelDao.Properties.Session.eq(4)).count() == 0);
        rows = storedRows(dao);
        assertEquals(1, rows.size());
        // The one remaining row belongs to session 5, showing that the delete touched only the
        // sent session.
        assertEquals(5, rows.get(0).getSession());
    }

    /**
     * The sync work sends the sessions before the running one, and only with a network.
     */
    @Test
    public void theSyncWorkerUploadsEarlierSessionsOnlyWithNetwork() throws Exception {
        ScreenTimeTrackerUtil tracker = trackerInSession(4);
        tracker.setCurrentScreenName("FeedFragment");
        tracker.stopTrackingScreen("FeedFragment");
        // Raising the session number after the row is written makes session 4 an earlier session
        // eligible for sync.
        SharedPrefUtils.updateIntToSharedPref("SHARED_PREF_APP_SESSION_NUMBER", 5);
        final TimeSpentAnalysisDatabaseModelDao dao = GlobalApplication.instance.getDaoSession().getTimeSpentAnalysisDatabaseModelDao();
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Kept so the real network can be restored for the second run.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network the worker must send nothing, so the row has to survive.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        new TimeSpentSyncWorker(RuntimeEnvironment.getApplication(), workerParameters()).doWork();
        // Time for a reply, had anything been sent.
        Thread.sleep(300);
        // Runs any reply callback that reached the main looper; the single remaining row then
        // proves nothing was deleted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, storedRows(dao).size());
        shadowOf(connectivity).setActiveNetworkInfo(network);
        new TimeSpentSyncWorker(RuntimeEnvironment.getApplication(), workerParameters()).doWork();
        // With the network back, the same row is uploaded and removed once the backend answers.
        waitFor(() -> storedRows(dao).isEmpty());
    }

    @Test
    public void aScreenOpenedFromANotificationReportsIt() {
        // The extra carries the details a video-creation-started notification would hold, so the
        // screen sees itself as opened from a notification.
        Intent opened = new Intent(RuntimeEnvironment.getApplication(), IntroActivity.class)
                .putExtra("notificationInfo", NotificationTypesUtils.getVideoCreationStartedNotificationDetails(RuntimeEnvironment.getApplication()));
        ShadowLog.clear();
        // create alone is enough for the opened event, without going through the rest of the
        // lifecycle.
        Robolectric.buildActivity(IntroActivity.class, opened).create();
        assertTrue(cleverTapEvents().contains("status=opened"));
    }

    /**
     * The tracker is a singleton holding the DAO of an earlier test's application, so a new one
     * is started in the given session.
     */
    private static ScreenTimeTrackerUtil trackerInSession(int session) throws Exception {
        // Both fields are static, so set(null, null) clears them and getInstance below builds a
        // new tracker with the current application's DAO.
        for (String name : new String[]{"screenTimeTrackerUtil", "timeSpentAnalysisModelDao"}) {
            Field field = ScreenTimeTrackerUtil.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        SharedPrefUtils.updateIntToSharedPref("SHARED_PREF_APP_SESSION_NUMBER", session);
        // A last-active time of now keeps getInstance inside the given session instead of treating
        // the start as a long gap.
        SharedPrefUtils.updateLongToSharedPref("SHARED_PREF_APP_SESSION_LAST_ACTIVE_TIME", System.currentTimeMillis());
        return ScreenTimeTrackerUtil.getInstance();
    }

    /**
     * Workers here are built directly rather than by WorkManager, so their parameters come from
     * the declared no-argument constructor, made accessible by reflection.
     */
    private static WorkerParameters workerParameters() throws Exception {
        Constructor<WorkerParameters> parameters = WorkerParameters.class.getDeclaredConstructor();
        parameters.setAccessible(true);
        return parameters.newInstance();
    }

    /** Read again from the table, not from the session's cache of loaded rows. */
    private static List<TimeSpentAnalysisDatabaseModel> storedRows(TimeSpentAnalysisDatabaseModelDao dao) {
        dao.detachAll();
        return dao.loadAll();
    }

    /**
     * Joins every message logged under the tag with a newline after each, so one contains() call
     * searches them all; it returns an empty string when nothing was logged.
     */
    private static String cleverTapEvents() {
        StringBuilder events = new StringBuilder();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("CleverTap");
        for (ShadowLog.LogItem log : logs) {
            events.append(log.msg).append('\n');
        }
        return events.toString();
    }
}
