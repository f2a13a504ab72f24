/*
 * The main tabbed home screen: it first sends users who have not chosen a language, or whose user
 * record is not yet created on the server, to onboarding and finishes. Otherwise it inflates the
 * layout, builds the bottom navigation from FeedTypeInfo.getMenuItems(), and shows the feed
 * fragments in a view pager whose page follows the selected tab. Each tab switch moves the pager,
 * posts the visible feed id on the event bus, logs the click to CleverTap, and moves screen-time
 * tracking. Both the tab switch and the lifecycle callbacks read the shared `fragment` field.
 * Sticky EventBus events drive an in-app banner that goes from a video-creation progress state to
 * a tappable done state, and a Handler timeout can hide it. Branch deep links are read in onCreate
 * and onStart, and a fragment deep-link extra selects a tab once.
 */
package tech.veldenix.projectx.activities;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.clevertap.android.sdk.CleverTapAPI;
import com.crashlytics.android.Crashlytics;

import de.greenrobot.event.EventBus;

import io.intercom.android.sdk.Intercom;

import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

import tech.veldenix.projectx.BuildConfig;
import tech.veldenix.projectx.R;
import tech.veldenix.projectx.adapters.TabsPagerAdapter;
import tech.veldenix.projectx.app.GlobalApplication;
import tech.veldenix.projectx.callbacks.BranchInitListener;
import tech.veldenix.projectx.constants.CoachMarkConstants;
import tech.veldenix.projectx.constants.Constants;
import tech.veldenix.projectx.customviews.CoachMarkView;
import tech.veldenix.projectx.eventBus.InAppNotificationVideoDoneEventBus;
import tech.veldenix.projectx.eventBus.ShowInAppNotificationVideoProgressEventBus;
import tech.veldenix.projectx.eventBus.UserFollowUnfollowForVideoEventBus;
import tech.veldenix.projectx.fragments.ProfileRecommendationsFragment;
import tech.veldenix.projectx.models.TipTopThumbnail;
import tech.veldenix.projectx.modelviews.CustomWebView;
import tech.veldenix.projectx.repositories.ContactsRepository;
import tech.veldenix.projectx.utils.APKInstallUtils;
import tech.veldenix.projectx.utils.AnalyticsUtils;
import tech.veldenix.projectx.utils.BaseNotificationUtils;
import tech.veldenix.projectx.utils.BranchIOUtils;
import tech.veldenix.projectx.utils.BranchLinkUtils;
import tech.veldenix.projectx.utils.CleverTapUtils;
import tech.veldenix.projectx.utils.CoachMarkUtils;
import tech.veldenix.projectx.utils.CrashlyticsUtils;
import tech.veldenix.projectx.utils.EventBusUtils;
import tech.veldenix.projectx.utils.FeedTypeInfo;
import tech.veldenix.projectx.utils.FeedUtils;
import tech.veldenix.projectx.utils.GetInfoInBackgroundUtils;
import tech.veldenix.projectx.utils.InstalledAppUtils;
import tech.veldenix.projectx.utils.IntentCreationForVideoDoneUtils;
import tech.veldenix.projectx.utils.IntercomUtils;
import tech.veldenix.projectx.utils.LoggingUtils;
import tech.veldenix.projectx.utils.MetricUtils;
import tech.veldenix.projectx.utils.NotificationTypesUtils;
import tech.veldenix.projectx.utils.PermissionsUtils;
import tech.veldenix.projectx.utils.PhoneInfoUtils;
import tech.veldenix.projectx.utils.RemoteConfigUtils;
import tech.veldenix.projectx.utils.ScreenTimeTrackerUtil;
import tech.veldenix.projectx.utils.SharedPrefUtils;
import tech.veldenix.projectx.utils.StartActivityUtils;
import tech.veldenix.projectx.utils.SurveyUtils;
import tech.veldenix.projectx.utils.UIUtils;
import tech.veldenix.projectx.utils.UXCamUtils;
import tech.veldenix.projectx.utils.WebViewUtils;
import tech.veldenix.projectx.utils.WorkerUtils;
import tech.veldenix.projectx.viewPagers.NonSwipeableViewPager;
import tech.veldenix.projectx.whatsappstickercode.WAStickerMainActivity;

public class TabbedActivity extends BaseActivity implements BranchInitListener, BottomNavigationView.OnNavigationItemSelectedListener {


    /**
     * Armed by the first back press and cleared by a Runnable 2000 ms later; a second press while
     * it is true closes the task's activities.
     */
    private boolean doubleBackToExitPressedOnce;
    /**
     * Created with the activity, so it posts to the looper of the thread that constructs it. It
     * schedules the banner-hiding runnable after Constants.TIMEOUT_LIMIT, and the done-event
     * handler cancels it.
     */
    private Handler timeoutCheckForInAppNotificationVideoProgress = new Handler();
    /**
     * Assigned in initVariables, so it stays null when onCreate leaves early because stayHere
     * returned false.
     */
    private Runnable timeoutCheckForInAppNotificationVideoProgressRunnable;
    /**
     * The in-app banner views below are looked up in initVariables after setContentView, and only
     * the banner helper methods use them.
     */
    private ProgressBar inAppNotificationLoadingProgressCircularBar;
    private ImageView inAppNotificationLoadingProgressCtaIcon;
    private TextView inAppNotificationLoadingProgressTextView;
    private ImageView inAppNotificationLoadingProgressThumbnail;
    private ConstraintLayout inAppNotificationLoadingProgressContainer;

    /**
     * These values are used as MenuItem ids in addMenuItems and matched in
     * onNavigationItemSelected. All items are added with order Menu.NONE, so the bar shows them in
     * the order of the JSON array, not in id order.
     */
    public static final int MENU_ITEM_HOME = 1;
    public static final int MENU_ITEM_WASTICKER = 5;
    public static final int MENU_ITEM_EXPLORE = 2;
    public static final int MENU_ITEM_CREATE = 3;
    public static final int MENU_ITEM_PROFILE = 4;
    private BottomNavigationView bottomNavigation;
    private CoachMarkView coachMarkView;
    /**
     * Menu key of the tab currently shown in the pager, e.g. "bottom_menu_feed". It is null until
     * the first tab is selected. The Create and sticker tabs leave it unchanged, and the tracking
     * helpers map it to a screen name.
     */
    private String fragment;
    private Menu menu;
    private NonSwipeableViewPager viewPager;
    /**
     * Stays false until stayHere has run in onCreate; while false, onStart and startBranch skip
     * all deep-link routing.
     */
    private boolean canStayHere = false;
    private FrameLayout recommendationsContainer;
    /**
     * Set when the tab deep link from the launch intent has been applied in initUI.
     */
    private boolean hasExecutedFragmentDeepLink = false;

    /**
     * Runs on a background thread from InitialSetupAsyncTaskOne, so none of these calls may touch
     * views.
     */
    private static void initSetups() {
        CrashlyticsUtils.updateCrashlytics();
        InstalledAppUtils.sendLocalAppNamesToCT();
        WorkerUtils.createWorkRequest();
        checkForFirstInstalledVersionCode();
        GetInfoInBackgroundUtils.initServerCalls();
        PhoneInfoUtils.updateBatterOptimizationIgnoreInfo();
        PhoneInfoUtils.updateNumCores();
        PhoneInfoUtils.updateCPUFrequenecy();
        IntercomUtils.setLauncher();
        FeedTypeInfo.fillFragmentMapping();
    }

    /**
     * The WebView is built inside a Runnable posted to the main looper, because this method is
     * called from a background task and a WebView must be created on the main thread. It loads the
     * local index file as a file URI with JavaScript enabled and is not attached to any layout.
     * Failures to locate or load the file are only logged in debug mode.
     */
    @SuppressLint("WrongViewCast")
    public static void initWebUI() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                CustomWebView webView = new CustomWebView(GlobalApplication.getContextOfApplication());
                webView.setWebChromeClient(new WebChromeClient());
                webView.setWebViewClient(new WebViewClient());
                webView.getSettings().setJavaScriptEnabled(true);
                webView.getSettings().setDefaultTextEncodingName("utf-8");
                try {
                    webView.loadUrl(Uri.fromFile(WebViewUtils.getWebIndexFile()).toString());
                } catch (Exception e) {
                    LoggingUtils.logInDebugMode("CHETAN_EXCEPTION", e.getMessage());
                }
            }
        });
    }

    /**
     * Stores the build's version code only while the saved value is still the -1 default. For
     * example, a user who installed build 40 and later updated to 45 keeps 40.
     */
    private static void checkForFirstInstalledVersionCode() {
        if (SharedPrefUtils.getIntFromSharedPref("USERPREF_FIRST_VERSION_CODE", -1) == -1)
            SharedPrefUtils.updateIntToSharedPref("USERPREF_FIRST_VERSION_CODE", BuildConfig.VERSION_CODE);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initEarlySetups runs before stayHere, so UXCam and Branch start even for users who are
        // redirected to onboarding. When stayHere returns false, nothing after it runs, not even
        // setContentView.
        super.onCreate(savedInstanceState);
        initEarlySetups();
        canStayHere = stayHere();
        if (canStayHere) {
            setContentView(R.layout.activity_tabbed);
            LoggingUtils.logInDebugMode(TabbedActivity.class.getSimpleName(), "tabbed activity onCreate");
            initVariables();
            initUI();
            initPermissions();
            // With AsyncTask's default serial executor, task two starts only after task one has
            // finished.
            new InitialSetupAsyncTaskOne().execute();
            new InitialSetupAsyncTaskTwo().execute();
        }
    }

    /**
     * Refreshes the stored location and contact permission state first. If anything is still
     * pending, it asks again for the whole required list, not only the missing entries, and the
     * answer arrives in onRequestPermissionsResult.
     */
    private void initPermissions() {
        PermissionsUtils.updateUserLocationPermissionData(this);
        PermissionsUtils.updateUserContactReadPermissionData(this);
        List<String> permissionList = PermissionsUtils.getRequiredPermissionsForTabbedActivity();
        List<String> pendingPermissions = PermissionsUtils.getPendingPermissions(permissionList);
        if (pendingPermissions.size() != 0) {
            PermissionsUtils.requestPendingPermissions(this, permissionList);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();


    }

    /**
     * Passing a non-null listener makes startBranch give this activity to readDeepLinkData as the
     * callback; by this point canStayHere reflects the onboarding check.
     */
    @Override
    public void onStart() {
        super.onStart();
        LoggingUtils.logInDebugMode("BranchTest", "onstartcalled");
        if (canStayHere) {
            LoggingUtils.logInDebugMode("BranchTest", "start branch with listener");
            startBranch(new BranchInitListener() {
                @Override
                public void startActivitiesAccordingToDeepLink() {
                    BranchLinkUtils.setBranchIntentsAccordingToDeepLink(TabbedActivity.this);

                }
            });

        }

    }

    /**
     * Branch is initialised only while BranchIOUtils reports it unchecked. Referring params that
     * are already cached are routed at once; otherwise the link is read with this activity as
     * callback, or with none when the listener is null. When this is called from initEarlySetups,
     * canStayHere still holds its default false, so only the initialisation step runs.
     */
    private void startBranch(BranchInitListener branchInitListener) {
        if (!BranchIOUtils.isBranchChecked()) {
            BranchIOUtils.initBranch(this);
        }
        if (canStayHere) {
            if (BranchLinkUtils.getDeepLinkReferringParams() != null) {
                startActivitiesAccordingToDeepLink();
            } else {
                BranchLinkUtils.readDeepLinkData(this, branchInitListener == null ? null : this);

            }
        }
    }

    private void initEarlySetups() {
        UXCamUtils.initUXCam(this);
        startBranch(null);

    }

    /**
     * The checks run in order: a missing language preference (the "UNKNOWN" default) opens
     * LanguageActivity, then a false server-user flag opens DetailsActivity. Either branch
     * finishes this activity and returns false, so a fresh install sees the language screen before
     * the details screen.
     */
    private boolean stayHere() {
        String chosenLanguage = SharedPrefUtils.getStringFromSharedPref("USERPREF_LANGUAGE", "UNKNOWN");
        LoggingUtils.logInDebugMode("BranchTest", "Stay here called");
        if (chosenLanguage.equals("UNKNOWN")) {
            StartActivityUtils.sendToNewActivity(this, LanguageActivity.class);
            LoggingUtils.logInDebugMode("BranchTest", "LANGUAGE UNKNOWN");
            finish();
            return false;
        }
        if (!SharedPrefUtils.getBooleanFromSharedPref("USERPREF_USER_CREATED_IN_SERVER", false)) {
            StartActivityUtils.sendToNewActivity(this, DetailsActivity.class);
            LoggingUtils.logInDebugMode("BranchTest", "USER UNKNOWN");
            finish();
            return false;
        }
        return true;
    }


    /**
     * The request code and grant arrays are ignored and the pending sets are recomputed instead.
     * When every location permission is granted, the location is pushed to CleverTap. When every
     * contact permission is granted, a contact sync starts, and this happens on each permission
     * result that finds them granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[], @NonNull int[] grantResults) {
        if (PermissionsUtils.getPendingPermissions(PermissionsUtils.getRequiredPermissionsForLocation()).size() == 0) {
            PermissionsUtils.updateUserLocationPermissionData(this);
            CleverTapUtils.updateLocation();
        }
        if (PermissionsUtils.getPendingPermissions(PermissionsUtils.getRequiredPermissionsForContactSync()).size() == 0) {
            PermissionsUtils.updateUserContactReadPermissionData(this);
            new ContactSyncAsyncTask().execute();
        }
    }

    /**
     * Inner (non-static) task that runs the contacts repository's background sync off the main
     * thread.
     */
    class ContactSyncAsyncTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            LoggingUtils.logInDebugMode("contactSyncer", "contact sync in back through async tabbed");
            ContactsRepository.getInstance().executeBackgroundSyncRoutine();
            return null;
        }
    }

    /**
     * Only replaces the stored intent, so code that calls getIntent afterwards sees the newest
     * one. initUI does not run again, so the tab deep-link extra of a new intent is not applied
     * here.
     */
    @Override
    public void onNewIntent(Intent intent) {
        setIntent(intent);
    }

    /**
     * Static so the background setup holds no reference to the activity; both calls it makes are
     * static.
     */
    static class InitialSetupAsyncTaskOne extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            initSetups();
            initWebUI();
            return null;
        }
    }

    /**
     * Inner class that uses TabbedActivity.this from the background thread to report intent extras
     * and the installer, and to create the "mainApp" notification channel at maximum importance.
     */
    class InitialSetupAsyncTaskTwo extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            CleverTapUtils.updateIntentExtrasToCT(TabbedActivity.this);
            APKInstallUtils.updateInstallerToServer(TabbedActivity.this);
            CleverTapAPI.createNotificationChannel(TabbedActivity.this, "mainApp", "Notifications", "Your Videos", NotificationManager.IMPORTANCE_MAX, true);
            return null;
        }
    }

    /**
     * Hides the thumbnail and call-to-action icon left from an earlier done state before the
     * progress state is shown.
     */
    private void setupUIelementsForVideoLoadingProgress() {
        makeElementsDisappearForProgressNotification();
        incorporateElementsForInAppProgressNotification();
    }

    /**
     * A non-empty URL loads through Glide into a 64 dp slot, with a random-colour placeholder and
     * default_color shown on a null model or an error. A null or empty URL shrinks the slot to 1
     * pixel and makes it invisible.
     */
    private void setThumbnailFromUrl(String thumbnailUrl, ImageView thumbnailImageView) {
        if (thumbnailUrl != null && thumbnailUrl.length() > 0) {
            Glide.with(this)
                    .load(thumbnailUrl)
                    .apply(new RequestOptions().placeholder(UIUtils.getRandomColor()).fallback(R.drawable.default_color).error(R.drawable.default_color))
                    .into(thumbnailImageView);
            thumbnailImageView.getLayoutParams().width = MetricUtils.convertDpToPixel(64f);
            thumbnailImageView.setVisibility(View.VISIBLE);
        } else {
            thumbnailImageView.getLayoutParams().width = 1;
            thumbnailImageView.setVisibility(View.INVISIBLE);
        }
    }

    private void removeInAppNotifiationContainerFromView() {
        inAppNotificationLoadingProgressContainer.setVisibility(View.GONE);
    }

    /**
     * The touch listener installed for the progress state returns true, which would keep clicks
     * from ever firing, so it is removed first. A tap plays the clip, hides the banner, dismisses
     * the system notification and sets notificationVideoSeen, which onResume also checks.
     */
    private void setClickListenerToPlayClip(final Intent intentExtras) {
        inAppNotificationLoadingProgressContainer.setOnTouchListener(null);
        inAppNotificationLoadingProgressContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startActivity(intentExtras);
                removeInAppNotifiationContainerFromView();
                BaseNotificationUtils.dismissNotification(getApplicationContext());
                NotificationTypesUtils.notificationVideoSeen = true;
            }
        });
    }

    /**
     * Returning true consumes every touch, so the banner cannot be tapped while the video is still
     * being created.
     */
    private void incorporateElementsForInAppProgressNotification() {
        inAppNotificationLoadingProgressContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        inAppNotificationLoadingProgressTextView.setText(getString(R.string.tabbed_activity_in_app_notification_creating));
        inAppNotificationLoadingProgressTextView.setVisibility(View.VISIBLE);
        inAppNotificationLoadingProgressCircularBar.setVisibility(View.VISIBLE);
        inAppNotificationLoadingProgressContainer.setVisibility(View.VISIBLE);
    }

    private void makeElementsDisappearForProgressNotification() {
        inAppNotificationLoadingProgressThumbnail.setVisibility(View.GONE);
        inAppNotificationLoadingProgressCtaIcon.setVisibility(View.GONE);
    }

    /**
     * Shows the done message and call-to-action icon; the thumbnail is set separately in
     * setThumbnailFromUrl.
     */
    private void incorporateElementsForInAppNotificationVideoDone(String textToDisplay) {
        inAppNotificationLoadingProgressTextView.setText(textToDisplay);
        inAppNotificationLoadingProgressTextView.setVisibility(View.VISIBLE);
        inAppNotificationLoadingProgressCtaIcon.setVisibility(View.VISIBLE);
        inAppNotificationLoadingProgressContainer.setVisibility(View.VISIBLE);
    }

    private void makeElementsOfLoadingInProgressDisappear() {
        inAppNotificationLoadingProgressCircularBar.setVisibility(View.GONE);
    }

    /**
     * The payload needs string keys "intentBundle" and "inAppMsg", and the built intent needs a
     * TipTopThumbnail extra. A missing key, a missing extra or a wrong type throws, and the
     * exception is sent to Crashlytics, leaving the banner as it was. The thumbnail and click
     * listener are set before the banner is made visible in its done state.
     */
    private void setupUIelementsForLoadingDoneNotification(JSONObject bundle) {
        try {
            String intentBundle = bundle.getString("intentBundle");
            String inAppMsg = bundle.getString("inAppMsg");
            Intent intentExtras = IntentCreationForVideoDoneUtils.createIntentToPlayClip(getApplicationContext(), intentBundle);
            setThumbnailFromUrl(((TipTopThumbnail) intentExtras.getSerializableExtra("tipTopThumbnail")).getThumbnailUrl(), inAppNotificationLoadingProgressThumbnail);
            setClickListenerToPlayClip(intentExtras);
            incorporateElementsForInAppNotificationVideoDone(inAppMsg);
            makeElementsOfLoadingInProgressDisappear();
        } catch (Exception e) {
            Crashlytics.logException(e);
        }

    }

    /**
     * The sticky event is removed first so it is not delivered again. The message comes from a
     * static getter on the event class, not from the event argument. On success the progress
     * banner is shown and its hide timeout is scheduled; any other status leaves the banner
     * untouched.
     */
    public void onEventMainThread(ShowInAppNotificationVideoProgressEventBus eventBus) {
        EventBus.getDefault().removeStickyEvent(ShowInAppNotificationVideoProgressEventBus.class);
        String message = ShowInAppNotificationVideoProgressEventBus.getMessage();
        String status = EventBusUtils.getStatusFromEventBusMessage(message);
        if (status.equals("EVENTBUS_SUCCESS")) {
            setupUIelementsForVideoLoadingProgress();
            timeoutCheckForInAppNotificationVideoProgress.postDelayed(timeoutCheckForInAppNotificationVideoProgressRunnable, Constants.TIMEOUT_LIMIT);
        }

    }

    /**
     * On success the payload is parsed as JSON for the done state; a parse error goes to
     * Crashlytics. Any other status hides the banner.
     */
    public void onEventMainThread(InAppNotificationVideoDoneEventBus eventBus) {
        EventBus.getDefault().removeStickyEvent(InAppNotificationVideoDoneEventBus.class);
        String message = InAppNotificationVideoDoneEventBus.getMessage();
        String status = EventBusUtils.getStatusFromEventBusMessage(message);
        String payload = EventBusUtils.getPayloadFromEventBusMessage(message);
        if (status.equals("EVENTBUS_SUCCESS")) {
            // The progress state's timeout must not hide the finished video's banner.
            timeoutCheckForInAppNotificationVideoProgress.removeCallbacks(timeoutCheckForInAppNotificationVideoProgressRunnable);
            try {
                JSONObject bundle = new JSONObject(payload);
                setupUIelementsForLoadingDoneNotification(bundle);
            } catch (Exception e) {
                Crashlytics.logException(e);
            }
        } else {
            removeInAppNotifiationContainerFromView();
        }

    }

    /**
     * After this, programmatic selections through setSelectedItemId also reach
     * onNavigationItemSelected.
     */
    private void onClickMenuItem() {
        bottomNavigation.setOnNavigationItemSelectedListener(this);
    }

    /**
     * Must run after setContentView because it looks up views. The coach-mark trigger count is
     * updated before the display check. When the coach mark qualifies, it is evaluated after that
     * coach mark's configured wait time, on a Handler bound to the main thread.
     */
    private void initVariables() {
        doubleBackToExitPressedOnce = false;
        timeoutCheckForInAppNotificationVideoProgressRunnable = new Runnable() {
            @Override
            public void run() {
                removeInAppNotifiationContainerFromView();
            }
        };
        inAppNotificationLoadingProgressCircularBar = findViewById(R.id.inAppNotification_loading_progress_circular_bar);
        inAppNotificationLoadingProgressCtaIcon = findViewById(R.id.inAppNotification_loading_progress_cta_icon);
        inAppNotificationLoadingProgressTextView = findViewById(R.id.inAppNotification_loading_progress_textview);
        inAppNotificationLoadingProgressThumbnail = findViewById(R.id.inAppNotification_loading_progress_thumbnail);
        inAppNotificationLoadingProgressContainer = findViewById(R.id.inAppNotification_loading_progress_container);
        recommendationsContainer= findViewById(R.id.tabbed_activity_recommendations_container);
        coachMarkView=findViewById(R.id.coachMarkView);
        CoachMarkUtils.getInstance().updateCoachMarkTrackingTriggerInt(CoachMarkConstants.TABBED_ACTIVITY_RECOMMENDATIONS_COACHMARK_ID);
        if(CoachMarkUtils.getInstance().shouldCoachmarkDisplay(CoachMarkConstants.TABBED_ACTIVITY_RECOMMENDATIONS_COACHMARK_ID)) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    evaluateAndShowRecommendationsCoachmarkIfRequired();
                }
            },  CoachMarkUtils.getInstance().getWaitTimeForCoachmarkByIdSafely(CoachMarkConstants.TABBED_ACTIVITY_RECOMMENDATIONS_COACHMARK_ID).intValue());
        }
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }





    /**
     * Shows the coach mark view and brings it to the front before checking anything. It is
     * anchored below the recommendations container only on the home tab, while that container is
     * visible and CoachMarkUtils reports it can be displayed. getSelectedItem returns 0 when no
     * item is checked, which never equals MENU_ITEM_HOME.
     */
    public void evaluateAndShowRecommendationsCoachmarkIfRequired(){
        LoggingUtils.logInDebugMode("coachmark","coachmark check called");
        coachMarkView.bringToFront();
        coachMarkView.setVisibility(View.VISIBLE);
        // The coachmark is only placed on the home tab while the recommendations strip is visible.
        if (getSelectedItem(bottomNavigation) == MENU_ITEM_HOME) {
            if(recommendationsContainer.getVisibility()==View.VISIBLE){

                if(CoachMarkUtils.getInstance().isCoachMarkSafeToDisplay(CoachMarkUtils.BOTTOM,recommendationsContainer,  coachMarkView,CoachMarkConstants.TABBED_ACTIVITY_RECOMMENDATIONS_COACHMARK_ID)){
                    LoggingUtils.logInDebugMode("coachmark","coachmark check called add coachmark attempt");
                    CoachMarkUtils.getInstance().addCoachMarkForGivenScreen(CoachMarkUtils.BOTTOM,recommendationsContainer, coachMarkView, CoachMarkConstants.TABBED_ACTIVITY_RECOMMENDATIONS_COACHMARK_ID);
                    coachMarkView.bringToFront();
                    coachMarkView.setTextSize(14);
                    coachMarkView.setVisibility(View.VISIBLE);
                }
            }
            else {
                LoggingUtils.logInDebugMode("coachmark","coachmark not eligible");

            }
        }
    }
    /**
     * The view pager is set up before the menu because selecting Home moves the pager, and the
     * recommendations fragment is added only outside that one app flavour.
     */
    private void initUI() {
        setupViewPager();
        // The recommendations strip is left out of the chulbul app build
        if(!BuildConfig.FLAVOR.equals("chulbulApp")){
            setupRecommendationsFragment();
        }
        bottomNavigation = findViewById(R.id.navigation);
        bottomNavigation.setItemIconSize(UIUtils.dpToPx(24));
        addMenuItems();
        onClickMenuItem();
        // Home is selected on start so that the pager position, the visible-fragment event and
        // screen tracking all agree from the first frame. A tab list without it has no Home.
        MenuItem homeItem = menu.findItem(MENU_ITEM_HOME);
        if (homeItem != null) {
            onNavigationItemSelected(homeItem);
        }
        // This runs after the Home selection, so the deep-linked tab replaces it.
        // setSelectedItemId goes through the listener installed by onClickMenuItem, so the pager,
        // visible-feed event, analytics and tracking steps all run for it. The extra's name itself
        // comes from remote config.
        if(!hasExecutedFragmentDeepLink & getIntent().hasExtra(RemoteConfigUtils.getRemoteConfigString("REMOTECONFIG_BRANCH_DEEP_LINK_FRAGMENT_PARAM_NAME"))) {
            // On a cold start the background setup has not filled the map yet.
            FeedTypeInfo.fillFragmentMapping();
            String fragmentToOpen=FeedTypeInfo.getFragmentMenuValueFromHashMap(getIntent().getStringExtra(RemoteConfigUtils.getRemoteConfigString("REMOTECONFIG_BRANCH_DEEP_LINK_FRAGMENT_PARAM_NAME")));
            LoggingUtils.logInDebugMode("TTT",fragmentToOpen);
            hasExecutedFragmentDeepLink=true;
            bottomNavigation.setSelectedItemId(FeedUtils.getBottomNavigationNumberByMenu(fragmentToOpen));
        }
    }


    /**
     * replace swaps out any fragment already in the container; commit is asynchronous, so the
     * fragment attaches after this method returns.
     */
    private void setupRecommendationsFragment() {
        Fragment recommendationsFragment= ProfileRecommendationsFragment.newInstance(null);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.tabbed_activity_recommendations_container,recommendationsFragment);
        fragmentTransaction.commit();
    }

    /**
     * Menu keys come from the JSON array in display order. Unknown keys match no case and add
     * nothing, and a bad element is logged while the loop carries on. The length test depends only
     * on the array, so a one-entry array adds that item and then hides the bar.
     */
    private void addMenuItems() {
        menu = bottomNavigation.getMenu();
        JSONArray menuItemsForBottomNavigationArray = FeedTypeInfo.getMenuItems();
        for (int i = 0; i < menuItemsForBottomNavigationArray.length(); i++) {

            try {
                switch (menuItemsForBottomNavigationArray.getString(i)) {
                    case "bottom_menu_feed":
                        MenuItem item = menu.add(Menu.NONE, MENU_ITEM_HOME, Menu.NONE, getString(R.string.bottom_menu_feed));
                        item.setIcon(R.drawable.bottom_menu_home);
                        break;
                    case "bottom_menu_explore":
                        item = menu.add(Menu.NONE, MENU_ITEM_EXPLORE, Menu.NONE, getString(R.string.bottom_menu_explore));
                        item.setIcon(R.drawable.bottom_menu_explore);
                        break;
                    case "bottom_menu_myvideos":
                        item = menu.add(Menu.NONE, MENU_ITEM_PROFILE, Menu.NONE, getString(R.string.bottom_menu_myvideos));
                        item.setIcon(R.drawable.bottom_menu_profile);
                        break;
                    case "bottom_menu_create":
                        item = menu.add(Menu.NONE, MENU_ITEM_CREATE, Menu.NONE, getString(R.string.bottom_menu_create));
                        item.setIcon(R.drawable.bottom_menu_create);
                        break;
                    case "bottom_menu_wasticker2":
                        item = menu.add(Menu.NONE, MENU_ITEM_WASTICKER, Menu.NONE, getString(R.string.bottom_menu_wasticker2));
                        item.setIcon(R.drawable.ic_sticker);
                        break;

                }

            } catch (Exception e) {
                Crashlytics.logException(e);

            }
            if (menuItemsForBottomNavigationArray.length() < 2)
                bottomNavigation.setVisibility(View.GONE);


        }


    }

    /**
     * The offscreen limit of feed count minus one keeps every feed page alive; for example, 3
     * feeds give a limit of 2. Position 0 is made current and announced as visible before the
     * adapter is attached.
     */
    private void setupViewPager() {

        viewPager = findViewById(R.id.viewpager);
        FragmentManager fragmentManager = getSupportFragmentManager();
        TabsPagerAdapter adapter = new TabsPagerAdapter(fragmentManager);
        LoggingUtils.logInDebugMode("CHETAN_REFRESH","numFeeds: " + FeedTypeInfo.getNumFragmentFeeds());
        viewPager.setOffscreenPageLimit(FeedTypeInfo.getNumFragmentFeeds() - 1);
        viewPager.setCurrentItem(0);
        updateVisibleFragment(0);
        viewPager.setAdapter(adapter);
    }

    /**
     * Maps a pager position to its feed type and subtype, builds the feed id and broadcasts it as
     * TYPE_VISIBLE_FRAGMENT. Any failure in the lookup is sent to Crashlytics instead of crashing.
     */
    private void updateVisibleFragment(int position) {
        try {
            LoggingUtils.logInDebugMode("CHETAN_URL", position+"");
            String feedType = FeedTypeInfo.getFragmentFeedTypeFromPosition(position);
            String feedSubType = FeedTypeInfo.getFragmentFeedSubTypeFromPosition(position);
            String visibleFeedId = FeedUtils.getFeedID(feedType, feedSubType);
            LoggingUtils.logInDebugMode("CHETAN_URL",  "feedType : " +feedType);
            LoggingUtils.logInDebugMode("CHETAN_URL",  "feedSubType : " +feedSubType);
            LoggingUtils.logInDebugMode("CHETAN_URL", visibleFeedId);
            EventBusUtils.sendEventBusMessage("TYPE_VISIBLE_FRAGMENT", "EVENTBUS_SUCCESS", visibleFeedId);
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * nextInt(i) already returns a value from 0 to i - 1, so the modulo leaves it unchanged. i
     * must be positive, or nextInt throws IllegalArgumentException.
     */
    private int getRandomIndex(int i) {
        Random rand = new Random();
        int index = rand.nextInt(i) % i;

        return index;
    }

    @Override
    public void onResume() {
        // Coach mark and recommendations visibility is set again from the checked tab, because the
        // screen may have changed while another activity was on top.
        super.onResume();
        if(getSelectedItem(bottomNavigation)==MENU_ITEM_HOME) {
            coachMarkView.setVisibility(View.VISIBLE);
            recommendationsContainer.setVisibility(View.VISIBLE);
        } else
        {
            coachMarkView.setVisibility(View.GONE);
            recommendationsContainer.setVisibility(View.GONE);
        }
        AnalyticsUtils.startScreenMillis();
        SurveyUtils.checkForSurveys(this);
        // Clears the banner and the flag once the clip behind it has been played.
        if (NotificationTypesUtils.notificationVideoSeen) {
            removeInAppNotifiationContainerFromView();
            NotificationTypesUtils.notificationVideoSeen = false;
        }
        // Resumes screen-time tracking for the tab saved in `fragment`, which also restarts
        // tracking after leaving through the Create or sticker tab.
        startTrackingCurrentScreen();

        IntercomUtils.setLauncherVisibility(Intercom.Visibility.VISIBLE);
        IntercomUtils.updateUserAttributes();

    }

    @Override
    public void onPause() {
        // Undoes onResume's steps: it adds the screen time so far, hides the Intercom launcher and
        // stops screen tracking.
        super.onPause();
        AnalyticsUtils.addAnalyticsMillisForScreenTillNow(Constants.NUM_ACTIVITY_TABBED);
        IntercomUtils.setLauncherVisibility(Intercom.Visibility.GONE);
        stopTrackingCurrentScreen();


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * The first press shows a toast and arms the flag for 2000 ms. A second press inside that
     * window calls finishAffinity, which finishes this activity and those below it with the same
     * affinity.
     */
    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            finishAffinity();
            return;
        }

        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(GlobalApplication.getContextOfApplication(), R.string.mainactivity_back_message, Toast.LENGTH_LONG).show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);


    }

    /**
     * The creation event is logged with the feed type of the current pager page, and a logging
     * failure does not stop WebViewActivity from opening with the remote-config slide count.
     */
    public void writeSomethingClicked() {
        try {
            CleverTapUtils.creationInitiated(null, FeedTypeInfo.getFragmentFeedTypeFromPosition(viewPager.getCurrentItem()), null, null, this, "tabbedActivity","");
        }catch(Exception ex){
            Crashlytics.logException(ex);
        }

        int numSlides=RemoteConfigUtils.getRemoteConfigInt("REMOTECONFIG_DEFAULT_NUM_SLIDES");
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("initialNumSlides", numSlides);
        startActivity(intent);

    }

    /**
     * Called by Branch link reading when this activity is the callback, and directly by
     * startBranch when referring params are already cached.
     */
    @Override
    public void startActivitiesAccordingToDeepLink() {
        BranchLinkUtils.setBranchIntentsAccordingToDeepLink(this);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Tracking of the old screen stops before `fragment` changes, so the elapsed time is
        // charged to the tab being left.
        int selectedMenuPos = item.getItemId();
        coachMarkView.setVisibility(View.INVISIBLE);
        stopTrackingCurrentScreen();
        // Home, Explore, My videos and the default case move the pager, announce the visible feed
        // and log the click. Create and sticker open another activity and return false, so the bar
        // does not mark them selected and `fragment` keeps its old value. An unknown id falls back
        // to the feed tab, but the coach mark stays invisible.
        switch (selectedMenuPos) {
            case MENU_ITEM_HOME:
                coachMarkView.setVisibility(View.VISIBLE);
                fragment = "bottom_menu_feed";
                recommendationsContainer.setVisibility(View.VISIBLE);
                int pos = FeedTypeInfo.getFragmentPositionFromMenuItem("bottom_menu_feed");
                viewPager.setCurrentItem(pos);
                updateVisibleFragment(pos);
                CleverTapUtils.bottomNavigationClicked(pos, "feed", this);
                break;
            case MENU_ITEM_EXPLORE:
                recommendationsContainer.setVisibility(View.GONE);
                fragment = "bottom_menu_explore";
                pos = FeedTypeInfo.getFragmentPositionFromMenuItem("bottom_menu_explore");
                viewPager.setCurrentItem(pos);
                updateVisibleFragment(pos);
                CleverTapUtils.bottomNavigationClicked(pos, "explore",  this);
                break;
            case MENU_ITEM_CREATE:
                writeSomethingClicked();
                return false;
            case MENU_ITEM_PROFILE:
                recommendationsContainer.setVisibility(View.GONE);
                fragment = "bottom_menu_myvideos";
                pos = FeedTypeInfo.getFragmentPositionFromMenuItem("bottom_menu_myvideos");

                viewPager.setCurrentItem(pos);
                updateVisibleFragment(pos);
                CleverTapUtils.bottomNavigationClicked(pos, "myvideos", this);

                break;
            case MENU_ITEM_WASTICKER:
                recommendationsContainer.setVisibility(View.GONE);
                StartActivityUtils.sendToNewActivity(this,WAStickerMainActivity.class);
                CleverTapUtils.bottomNavigationClicked(null, "WASticker", this);
                return false;
            default:
                fragment = "bottom_menu_feed";
                recommendationsContainer.setVisibility(View.VISIBLE);
                pos = FeedTypeInfo.getFragmentPositionFromMenuItem("bottom_menu_feed");
                viewPager.setCurrentItem(pos);
                updateVisibleFragment(pos);
                CleverTapUtils.bottomNavigationClicked(pos, "feed", this);


                break;
        }
        startTrackingCurrentScreen();
        return true;
    }

    /**
     * Does nothing until a tab has set `fragment`.
     */
    private void stopTrackingCurrentScreen() {
        if(fragment!=null && !fragment.isEmpty()) {
            ScreenTimeTrackerUtil.getInstance().stopTrackingScreen(getScreenNameFromSelectedFragment(fragment));
        }
    }

    private void startTrackingCurrentScreen() {
        if(fragment!=null && !fragment.isEmpty()) {
            ScreenTimeTrackerUtil.getInstance().setCurrentScreenName(getScreenNameFromSelectedFragment(fragment));
        }
    }

    /**
     * Returns the id of the first checked menu item, or 0 when none is checked.
     */
    private int getSelectedItem(BottomNavigationView navigationView) {
        Menu menu = navigationView.getMenu();
        for (int i = 0; i < navigationView.getMenu().size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.isChecked())
                return item.getItemId();
        }
        return 0;
    }


    public void onEventMainThread(UserFollowUnfollowForVideoEventBus userFollowUnfollowForVideoEventBus) {
        // The sticky follow/unfollow event is only removed, so it is not delivered again.
        EventBus.getDefault().removeStickyEvent(UserFollowUnfollowForVideoEventBus.class);


    }

    /**
     * Maps the three pager tab keys to analytics screen names; null and any other key give
     * "UNKNOWN".
     */
    private String getScreenNameFromSelectedFragment(String selectedFragment) {
        String screenName = "UNKNOWN";
        if (selectedFragment != null) {
            switch (selectedFragment) {
                case "bottom_menu_feed":
                    screenName = "MainFeed";
                    break;
                case "bottom_menu_explore":
                    screenName = "ExploreFeed";
                    break;
                case "bottom_menu_myvideos":
                    screenName = "SelfProfilePage";

            }
        }
        return screenName;
    }

}
