/*
 * Every test gets its own backend through TestSupport.startBackend before it runs and stops it
 * after. Tests then drive real activities with Robolectric. launch creates an activity and
 * continues its lifecycle only if it did not finish, follow launches the next intent a screen
 * started, and waitFor idles the main looper until an asynchronous reply has shown. Remote config
 * values are changed in place through TestSupport.remoteConfig to steer each case. signIn's shared
 * preferences mark a user already created on the server.
 */
package tech.veldenix.projectx.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tech.veldenix.projectx.TestSupport.remoteConfig;
import static tech.veldenix.projectx.TestSupport.signIn;
import static tech.veldenix.projectx.TestSupport.text;
import static tech.veldenix.projectx.TestSupport.waitFor;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import tech.veldenix.projectx.R;
import tech.veldenix.projectx.TestSupport;
import tech.veldenix.projectx.app.GlobalApplication;
import tech.veldenix.projectx.backend.BackendStandIn;
import tech.veldenix.projectx.fragments.FeedFragment;
import tech.veldenix.projectx.fragments.ProfileFragment;
import tech.veldenix.projectx.models.TipTopThumbnail;
import tech.veldenix.projectx.utils.FeedTypeInfo;
import tech.veldenix.projectx.utils.FeedUtils;
import tech.veldenix.projectx.utils.GetInfoInBackgroundUtils;
import tech.veldenix.projectx.utils.RemoteConfigUtils;
import tech.veldenix.projectx.utils.SharedPrefUtils;
import tech.veldenix.projectx.utils.UIUtils;
import tech.veldenix.projectx.utils.WebViewUtils;

/**
 * The app from its launcher: process start, the first-run forms, the home tabs, deep links and
 * the checks every screen makes, against the backend stand-in on a free loopback port.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * This is the port this test's backend listens on; the background-fetch test builds its
     * expected image URL from it.
     */
    private int port;

    @Before
    public void startBackend() throws Exception {
        // This also resets the event bus and coach-mark singletons and rewrites remote-config
        // hosts to the new port, so it must run before any activity is built.
        port = TestSupport.startBackend();
    }

    @After
    public void stopBackend() {
        // The backend is stopped after each test, so the next test starts one on a fresh free
        // port.
        BackendStandIn.stop();
    }

    /**
     * The README's start command: a fresh install's launcher goes on to the language screen,
     * whose texts are printed and whose screenshot is saved.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void launcherOnAFreshInstallShowsTheLanguageScreen() throws Exception {
        // The test takes whatever activity the manifest marks as launcher, rather than naming one.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        @SuppressWarnings("unchecked")
        Activity launcher = launch((Class<Activity>) Class.forName(launch.getComponent().getClassName()), launch);
        // On a fresh install the launcher finishes in onCreate after starting the next screen, so
        // launch leaves it unstarted.
        assertTrue(launcher.isFinishing());
        LanguageActivity languageActivity = follow(launcher, LanguageActivity.class);
        List<String> texts = shownTexts(languageActivity.getWindow().getDecorView());
        System.out.println("Screen texts: " + texts);
        // texts holds every shown, non-empty TextView text, so both language names must be
        // visible.
        assertTrue(texts.contains("தமிழ்") && texts.contains("हिंदी"));
        View root = languageActivity.getWindow().getDecorView();
        // The bitmap has the decor view's laid-out size; the NATIVE graphics mode is what lets
        // draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // This relative path resolves against the test run's working directory.
        File screenshot = new File("target/app-start.png");
        try (FileOutputStream out = new FileOutputStream(screenshot)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + screenshot.getAbsolutePath());
    }

    @Test
    public void processStartOpensTheDatabaseChannelAndConfig() {
        GlobalApplication app = GlobalApplication.instance;
        assertNotNull(app.getDaoSession());
        // The file must exist on disk, which proves the database was actually opened.
        assertTrue(app.getDatabasePath("greendao_mainApp").exists());
        assertTrue(app.getSystemService(NotificationManager.class).getNotificationChannels().size() > 0);
        // Defaults must already be readable at process start, before any fetch.
        assertEquals("fragment", RemoteConfigUtils.getRemoteConfigString("REMOTECONFIG_BRANCH_DEEP_LINK_FRAGMENT_PARAM_NAME"));
    }

    @Test
    public void firstRunGoesThroughLanguageAndDetailsToTheTabs() throws Exception {
        Activity launcher = launch(TabbedActivity.class, null);
        LanguageActivity languageActivity = follow(launcher, LanguageActivity.class);
        ListView languages = languageActivity.findViewById(R.id.language_activity_list);
        // The first list entry is clicked, and the stored language must then be tamil.
        languages.performItemClick(null, 0, 0);
        assertEquals("tamil", SharedPrefUtils.getStringFromSharedPref("USERPREF_LANGUAGE", ""));

        // The next screen speaks the chosen language.
        DetailsActivity details = follow(languageActivity, DetailsActivity.class);
        assertEquals("உங்கள் பெயர்", ((EditText) details.findViewById(R.id.detailsactivity_name)).getHint().toString());
        // The user id is stored asynchronously, so the form is filled only after it appears.
        waitFor(() -> !SharedPrefUtils.getStringFromSharedPref("USERPREF_USER_ID", "").isEmpty());
        ((EditText) details.findViewById(R.id.detailsactivity_name)).setText("Asha");
        ((EditText) details.findViewById(R.id.detailsactivity_birthdate)).setText("23");
        ((EditText) details.findViewById(R.id.detailsactivity_phone)).setText("9876543210");
        ((RadioButton) details.findViewById(R.id.detailsactivity_miss)).setChecked(true);
        details.findViewById(R.id.detailsactivity_next_button).performClick();
        // Next creates the user on the server, and the flag flips only when the reply arrives.
        waitFor(() -> SharedPrefUtils.getBooleanFromSharedPref("USERPREF_USER_CREATED_IN_SERVER", false));
        // The ten digits typed are stored with the country code, so "9876543210" becomes
        // "+919876543210".
        assertEquals("+919876543210", SharedPrefUtils.getStringFromSharedPref("USERPREF_MOBILE_NUMBER", ""));
        final TabbedActivity tabs = follow(details, TabbedActivity.class);
        // The default tab list has five entries.
        assertEquals(5, ((BottomNavigationView) tabs.findViewById(R.id.navigation)).getMenu().size());
        // The new user's My videos tab has nothing yet.
        ((BottomNavigationView) tabs.findViewById(R.id.navigation)).setSelectedItemId(TabbedActivity.MENU_ITEM_PROFILE);
        // The profile fragment's view and video list load asynchronously, so the test polls for
        // the empty-state group.
        waitFor(() -> {
            for (Fragment fragment : tabs.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof ProfileFragment && fragment.getView().findViewById(R.id.no_video_group).isShown()) {
                    return true;
                }
            }
            return false;
        });
    }

    /**
     * A stored number is shown without its country code, so Next stores it once more unchanged.
     */
    @Test
    public void aStoredPhoneNumberIsNotPrefixedTwice() {
        SharedPrefUtils.updateStringToSharedPref("USERPREF_LANGUAGE", "hindi");
        SharedPrefUtils.updateStringToSharedPref("USERPREF_MOBILE_NUMBER", "+919876543210");
        DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class).setup().get();
        // The stored "+919876543210" is shown without "+91".
        assertEquals("9876543210", ((EditText) details.findViewById(R.id.detailsactivity_phone)).getText().toString());
        details.findViewById(R.id.detailsactivity_next_button).performClick();
        // The number must not come back as "+91+919876543210".
        assertEquals("+919876543210", SharedPrefUtils.getStringFromSharedPref("USERPREF_MOBILE_NUMBER", ""));
    }

    @Test
    public void homeTabsShowTheFeedOpenAVideoAndLeaveOnTheSecondBack() throws Exception {
        signIn();
        final TabbedActivity tabs = Robolectric.buildActivity(TabbedActivity.class).setup().get();
        // The grid is null until the feed fragment has a view, so the check handles that before
        // counting items.
        waitFor(() -> {
            RecyclerView grid = feedGrid(tabs, "feed");
            return grid != null && grid.getAdapter().getItemCount() > 0;
        });
        assertEquals(View.VISIBLE, tabs.findViewById(R.id.tabbed_activity_recommendations_container).getVisibility());
        final RecyclerView strip = tabs.findViewById(R.id.fragment_profile_slider_main_rv);
        // The profile strip fills from a separate reply.
        waitFor(() -> strip.getAdapter().getItemCount() > 0);
        // Once its wait is over and its gif is loaded, the strip's coach mark shows its hint on
        // the screen. The tabs' own mark: the profile tab's layout has one under the same id.
        Field coachMark = TabbedActivity.class.getDeclaredField("coachMarkView");
        coachMark.setAccessible(true);
        // Child 1 of the tabs' coach-mark view is expected to be the hint text.
        final TextView hint = (TextView) ((ViewGroup) coachMark.get(tabs)).getChildAt(1);
        waitFor(() -> {
            // Each round advances the looper clock by 100 ms, so delayed posts such as the mark's
            // wait and the gif load come due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return "Tap here".contentEquals(hint.getText());
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        int[] onScreen = new int[2];
        hint.getLocationOnScreen(onScreen);
        // The hint's bottom edge must lie inside the window; for example, a top of 1800 plus a
        // height of 60 fits a 1920-pixel-high window.
        assertTrue(onScreen[1] + hint.getHeight() <= tabs.getWindow().getDecorView().getHeight());
        final RecyclerView grid = feedGrid(tabs, "feed");
        // Pull to refresh asks again and shows the reply in a new grid adapter.
        final RecyclerView.Adapter<?> loaded = grid.getAdapter();
        // The grid's grandparent is the pull-to-refresh layout.
        SwipeRefreshLayout pull = (SwipeRefreshLayout) grid.getParent().getParent();
        // The listener is read by reflection, as SwipeRefreshLayout has no getter, and onRefresh
        // is called directly instead of simulating a drag.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
        // The adapters are compared by identity, because the refresh sets a new adapter object.
        waitFor(() -> grid.getAdapter() != loaded);
        assertFalse(pull.isRefreshing());
        // The first tile is created and bound by hand, so the click goes through the adapter's own
        // listener without needing a layout pass.
        RecyclerView.ViewHolder tile = grid.getAdapter().createViewHolder(grid, 0);
        grid.getAdapter().bindViewHolder(tile, 0);
        tile.itemView.performClick();
        // getNextStartedActivity only returns the intent; no VideoActivity is started.
        Intent video = shadowOf(tabs).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        assertNotNull(video.getSerializableExtra("tipTopThumbnail"));

        BottomNavigationView navigation = tabs.findViewById(R.id.navigation);
        navigation.setSelectedItemId(TabbedActivity.MENU_ITEM_EXPLORE);
        // Selecting Explore moves the pager to page 1.
        assertEquals(1, ((android.support.v4.view.ViewPager) tabs.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals(View.GONE, tabs.findViewById(R.id.tabbed_activity_recommendations_container).getVisibility());
        // The first back must leave the activity running, and the second must finish it.
        tabs.onBackPressed();
        assertTrue(!tabs.isFinishing());
        tabs.onBackPressed();
        assertTrue(tabs.isFinishing());
    }

    @Test
    public void exploreAndGenericScreensHostTheFeedTheyAreGiven() throws Exception {
        signIn();
        // The fragment extra names the fragment to host, and the feed extras pick the explore
        // feed's popular list.
        Intent generic = new Intent(RuntimeEnvironment.getApplication(), GenericActivity.class)
                .putExtra("fragment", "FeedFragment").putExtra("feedType", "explore").putExtra("feedSubType", "popular");
        GenericActivity genericActivity = launch(GenericActivity.class, generic);
        assertTrue(genericActivity.getSupportFragmentManager().findFragmentById(R.id.mock_activity_container) instanceof FeedFragment);

        // The explore feed starts with a bubble per tag; a tap on the first opens its tag's feed.
        final RecyclerView grid = genericActivity.findViewById(R.id.fragmentRecyclerView);
        // The tag bubbles come from the backend reply.
        waitFor(() -> grid.getAdapter().getItemCount() > 0);
        RecyclerView.ViewHolder tile = grid.getAdapter().createViewHolder(grid, 0);
        grid.getAdapter().bindViewHolder(tile, 0);
        tile.itemView.performClick();
        ExploreActivity exploreActivity = follow(genericActivity, ExploreActivity.class);
        View screen = exploreActivity.getWindow().getDecorView();
        // The tag's title and banner must both be shown on the explore screen.
        assertEquals("Greeting", text(screen, R.id.exploreactivity_title));
        assertTrue(screen.findViewById(R.id.exploreactivity_banner_text).isShown());
        final RecyclerView tagFeed = screen.findViewById(R.id.fragmentRecyclerView);
        // Exactly two posts of the backend's data carry this tag.
        waitFor(() -> tagFeed.getAdapter().getItemCount() == 2);
        // Every stored post of the explore/greeting feed must carry the greeting tag.
        for (TipTopThumbnail post : FeedUtils.getVideoList(FeedUtils.getFeedID("explore", "greeting"))) {
            assertEquals("greeting", post.getInternalTag());
        }
        // A rotation keeps one feed on the screen.
        ExploreActivity rotated = Robolectric.buildActivity(ExploreActivity.class, exploreActivity.getIntent()).setup().recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        int feeds = 0;
        for (Fragment fragment : rotated.getSupportFragmentManager().getFragments()) {
            feeds += fragment instanceof FeedFragment ? 1 : 0;
        }
        assertEquals(1, feeds);
    }

    /**
     * A tab list that has no entry for the user's language leaves the home screen without tabs.
     */
    @Test
    public void tabsWithoutAListForTheLanguageStartWithNone() {
        signIn();
        // "{}" is a JSON object with no language keys. Clearing feedTypeInfoJSON makes the list
        // parse again instead of reusing an earlier test's copy.
        remoteConfig().put("REMOTECONFIG_BOTTOM_NAVIGATION_LIST", "{}");
        FeedTypeInfo.feedTypeInfoJSON = null;
        TabbedActivity tabs = Robolectric.buildActivity(TabbedActivity.class).setup().get();
        assertEquals(0, ((BottomNavigationView) tabs.findViewById(R.id.navigation)).getMenu().size());
    }

    /**
     * A new process has not filled the fragment-to-menu map yet when the tab is read.
     */
    @Test
    public void aColdStartLinkSelectsItsTabOrOpensItsScreen() throws Exception {
        signIn();
        Field fragmentMap = FeedTypeInfo.class.getDeclaredField("fragmentMap");
        fragmentMap.setAccessible(true);
        ((Map<?, ?>) fragmentMap.get(null)).clear();
        Intent toProfileTab = new Intent(RuntimeEnvironment.getApplication(), TabbedActivity.class).putExtra("fragment", "ProfileFragment");
        // The ProfileFragment extra must still resolve to the profile menu item.
        TabbedActivity tabs = Robolectric.buildActivity(TabbedActivity.class, toProfileTab).setup().get();
        assertEquals(TabbedActivity.MENU_ITEM_PROFILE, ((BottomNavigationView) tabs.findViewById(R.id.navigation)).getSelectedItemId());

        // The link's query names the activity and post, and setClass routes it to the home screen,
        // which should forward postID to VideoActivity.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://link.invalid/open?activity=VideoActivity&postID=seed_post_1"));
        link.setClass(RuntimeEnvironment.getApplication(), TabbedActivity.class);
        TabbedActivity linked = Robolectric.buildActivity(TabbedActivity.class, link).setup().get();
        Intent video = shadowOf(linked).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("seed_post_1", video.getStringExtra("postID"));
    }

    @Test
    public void aBlockedVersionGetsTheDialogThatOpensTheStore() {
        // Remote config holds strings, so the flag and version code are put as text.
        remoteConfig().put("force_update_required", "true");
        remoteConfig().put("force_update_min_required_version_code", "208");
        LanguageActivity activity = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs what the button's click posted, including the store intent.
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(activity).getNextStartedActivity();
        // The dialog must open the store URL from remote config as the intent's data.
        assertEquals(Uri.parse(RemoteConfigUtils.getRemoteConfigString("force_update_store_url")), store.getData());
    }

    @Test
    public void aDueSurveyIsAskedOnceOnTheHomeScreen() {
        signIn();
        // minDaysSinceInstall 0 makes the survey due at once, and its texts are keyed "hin", the
        // language signIn chose.
        remoteConfig().put("REMOTECONFIG_CLIENT_SURVEY_LIST_V165",
                "[{\"surveyID\":\"s1\",\"minDaysSinceInstall\":0,\"question\":{\"hin\":\"Like it?\"},\"options\":{\"hin\":[\"Yes\",\"No\"]}}]");
        org.robolectric.android.controller.ActivityController<TabbedActivity> controller = Robolectric.buildActivity(TabbedActivity.class).setup();
        AlertDialog survey = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Like it?", shadowOf(survey).getTitle().toString());
        controller.pause().resume();
        // Pausing and resuming must not build a second dialog, so the latest one is still the same
        // object.
        assertSame(survey, ShadowAlertDialog.getLatestAlertDialog());
    }

    /**
     * The background fetches leave the effects that the app's background image is picked from,
     * the unzipped web bundle's index file and the app file users share.
     */
    @Test
    public void backgroundFetchesStoreEffectsTheWebBundleAndTheAppFile() throws Exception {
        signIn();
        // The storage permissions let the app file be written to external storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.buildActivity(LanguageActivity.class).setup();
        GetInfoInBackgroundUtils.initServerCalls();
        // This is checked as soon as initServerCalls returns, so the web bundle must be in place
        // by then; the other two results are waited for.
        assertTrue(WebViewUtils.getWebIndexFile().exists());
        waitFor(() -> !SharedPrefUtils.getStringFromSharedPref("USERPREF_EFFECTS_STRING", "").isEmpty()
                && !SharedPrefUtils.getStringFromSharedPref("USERPREF_LATEST_APK_FILE_LOCAL_LOCATION", "").isEmpty());
        assertTrue(new File(SharedPrefUtils.getStringFromSharedPref("USERPREF_LATEST_APK_FILE_LOCAL_LOCATION", "")).exists());
        // The expected URL uses this test's port, because startBackend rewrote the remote-config
        // hosts to it.
        assertEquals(Uri.parse("http://127.0.0.1:" + port + "/media/thumb/background_generic.png"), UIUtils.getRandomAppBackgroundImage());
    }

    /**
     * Starts the activity the given one started, as the system would.
     */
    private static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // The next started activity must be the expected class, otherwise the test fails here.
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return launch(expected, next);
    }

    /**
     * As on a phone, an activity that finishes in onCreate is not started or resumed.
     */
    private static <T extends Activity> T launch(Class<T> activityClass, Intent intent) {
        org.robolectric.android.controller.ActivityController<T> controller = Robolectric.buildActivity(activityClass, intent).create();
        if (!controller.get().isFinishing()) {
            // These steps mirror the system's order for a visible activity.
            controller.start().postCreate(null).resume().visible();
        }
        // Idling runs work posted during start-up, so intents and dialogs it causes are there when
        // the caller looks.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /**
     * This returns the grid of the first FeedFragment that has a view and the given feedType
     * argument, or null while none exists.
     */
    private static RecyclerView feedGrid(TabbedActivity tabs, String feedType) {
        for (Fragment fragment : tabs.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FeedFragment && fragment.getView() != null && feedType.equals(fragment.getArguments().getString("feedType"))) {
                return fragment.getView().findViewById(R.id.fragmentRecyclerView);
            }
        }
        return null;
    }

    /**
     * Visits the views depth-first, parents before children, collecting only shown, non-empty
     * texts.
     */
    private static List<String> shownTexts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(shownTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
