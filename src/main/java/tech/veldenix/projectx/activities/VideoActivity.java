package tech.veldenix.projectx.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.crashlytics.android.Crashlytics;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

import tech.veldenix.projectx.R;
import tech.veldenix.projectx.adapters.VideoActionOptionsAdapter;
import tech.veldenix.projectx.app.GlobalApplication;
import tech.veldenix.projectx.callbacks.VideoPersonalOptionsListener;
import tech.veldenix.projectx.constants.CoachMarkConstants;
import tech.veldenix.projectx.constants.Constants;
import tech.veldenix.projectx.customviews.CircularImageView;
import tech.veldenix.projectx.customviews.CoachMarkView;
import tech.veldenix.projectx.dialogs.RemixShareReceiveDialog;
import tech.veldenix.projectx.eventBus.CreateCommentVideoEventBus;
import tech.veldenix.projectx.eventBus.CreateVideoWithPresetEventBus;
import tech.veldenix.projectx.eventBus.GetPostCommentsEventBus;
import tech.veldenix.projectx.eventBus.GetPostEngagementEventBus;
import tech.veldenix.projectx.eventBus.GetPostShareLinkEventBus;
import tech.veldenix.projectx.eventBus.GetPresetInfoEventBus;
import tech.veldenix.projectx.eventBus.GetVideoJSONFromServerEventBus;
import tech.veldenix.projectx.eventBus.RegisterPostEngagementEventBus;
import tech.veldenix.projectx.eventBus.UserFollowUnfollowForVideoEventBus;
import tech.veldenix.projectx.eventBus.VideoFetchedFromPostIDEventBus;
import tech.veldenix.projectx.eventBus.VideoSavedEventBus;
import tech.veldenix.projectx.eventBus.WaitForLogoAttachedToVideoEventBus;
import tech.veldenix.projectx.fragments.CommentListDialogFragment;
import tech.veldenix.projectx.fragments.PresetFormFragment;
import tech.veldenix.projectx.fragments.ShareBottomFragment;
import tech.veldenix.projectx.fragments.ShareVideoRemixBottomSheetFragment;
import tech.veldenix.projectx.fragments.VideoDescriptionOptionsFragment;
import tech.veldenix.projectx.fragments.VideoPersonalOptionsFragment;
import tech.veldenix.projectx.fragments.VideoPrivacyOptionsFragment;
import tech.veldenix.projectx.models.Comment;
import tech.veldenix.projectx.models.PostInfoWrapper;
import tech.veldenix.projectx.models.PresetForm;
import tech.veldenix.projectx.models.ProgressDialogWithHandler;
import tech.veldenix.projectx.models.ShareOptionUIItem;
import tech.veldenix.projectx.models.TipTopThumbnail;
import tech.veldenix.projectx.models.UserInfo;
import tech.veldenix.projectx.models.VideoEndOption;
import tech.veldenix.projectx.modelviews.CustomVideoView;
import tech.veldenix.projectx.utils.AnalyticsUtils;
import tech.veldenix.projectx.utils.AnimationsUtils;
import tech.veldenix.projectx.utils.BaseNotificationUtils;
import tech.veldenix.projectx.utils.CleverTapUtils;
import tech.veldenix.projectx.utils.CoachMarkUtils;
import tech.veldenix.projectx.utils.EventBusUtils;
import tech.veldenix.projectx.utils.FileUtils;
import tech.veldenix.projectx.utils.FollowUnfollowUtils;
import tech.veldenix.projectx.utils.GetInfoInBackgroundUtils;
import tech.veldenix.projectx.utils.GraphInfoUtils;
import tech.veldenix.projectx.utils.InstalledAppUtils;
import tech.veldenix.projectx.utils.JSONUtils;
import tech.veldenix.projectx.utils.LanguageUtils;
import tech.veldenix.projectx.utils.LoggingUtils;
import tech.veldenix.projectx.utils.NotificationTypesUtils;
import tech.veldenix.projectx.utils.OkHTTPRequestBodyUtils;
import tech.veldenix.projectx.utils.OkHTTPUtils;
import tech.veldenix.projectx.utils.PermissionsUtils;
import tech.veldenix.projectx.utils.PostCommentsUtils;
import tech.veldenix.projectx.utils.PresetFormUtils;
import tech.veldenix.projectx.utils.ProgressBarUtils;
import tech.veldenix.projectx.utils.RemoteConfigUtils;
import tech.veldenix.projectx.utils.SaveUtils;
import tech.veldenix.projectx.utils.SavedJSONUtils;
import tech.veldenix.projectx.utils.ScreenTimeTrackerUtil;
import tech.veldenix.projectx.utils.ShareUtils;
import tech.veldenix.projectx.utils.SharedPrefUtils;
import tech.veldenix.projectx.utils.StartActivityUtils;
import tech.veldenix.projectx.utils.viewutils.ImageLoadingUtils;

import tyrantgit.explosionfield.ExplosionField;

/**
 * Implements the callbacks of the comment list dialog, the end-of-video option adapter, the
 * personal option sheets and the remix-share receive dialog, so each of those components reports
 * back into this activity rather than holding its own copy of the post state.
 */
public class VideoActivity extends BaseActivity implements CommentListDialogFragment.CommentFragmentListener,
                                                           VideoActionOptionsAdapter.VideoActionListener,
                                                           VideoPersonalOptionsListener,
                                                           RemixShareReceiveDialog.DialogClicksListener {
    /**
     * Request codes handed to the share helpers; onActivityResult uses them to tell a video or
     * link share, recorded as shareSuccess, from an APK share, recorded as shareApkSuccess.
     */
    private static final int REQUEST_WHATSAPP_SHARE = 2;
    private static final int REQUEST_WHATSAPP_SHARE_APK = 3;
    CustomVideoView customVideoView;
    ImageView videoImageView;
    /**
     * The post being shown. It is null only while a deep-linked post is still being fetched or
     * when the intent carried none, in which case the screen closes. Counts and the public share
     * URL are updated on this object in place as server replies arrive.
     */
    TipTopThumbnail tipTopThumbnail;
    /**
     * Position passed by the launching list, or null when the intent has no position extra; it is
     * forwarded unchanged into the analytics properties.
     */
    Integer thumbnailPosition;
    /**
     * Feed type and source extras from the intent, both forwarded into analytics; a source of
     * shareRemixNotification also keeps the footer hidden after preparation.
     */
    private String feedTypeArgument;
    private String source;
    ImageView presetButton;
    ImageView backButton;
    /**
     * Parsed from the preset JSON the server returns; stays null for non-preset videos and until
     * that reply arrives, and openEditTextForm refuses to open without it.
     */
    @Nullable PresetForm presetForm;
    /**
     * Selects what the preset button and the automatic form opening do: comment, editText,
     * photoChallenge or remix. It comes from remote-config defaults for non-preset videos and from
     * the preset form otherwise.
     */
    @Nullable String presetType;
    RecyclerView videoEndOptionsRecyclerView;
    VideoActionOptionsAdapter videoActionOptionsAdapter;
    /**
     * Options for the end-of-video overlay. initAdapters hands this list to the adapter, so
     * updateDefaultVideoEndVariables must replace it before then, which the order inside
     * setUpVideoActivity ensures. Gson can leave it null, which onCompletion checks.
     */
    ArrayList<VideoEndOption> videoEndOptionArrayList = new ArrayList<>();
    Button replayButtonOverlay;
    ConstraintLayout videoActivityOverlay;
    @Nullable String videoEndPresetType;
    /**
     * Raw JSON of the preset form as last received; PresetFormUtils merges the user's answers into
     * it before a creation request is sent.
     */
    String presetFormJSONString;


    /**
     * Names of the bottom bar options in display order; the layout offers five slots, filled by
     * updateVideoOptionsUI.
     */
    JSONArray videoOptionList;
    /**
     * Image for the preset button; a null or empty value hides the button.
     */
    @Nullable String presetVideoOptionURL;
    /**
     * Playback position in milliseconds, saved on pause and whenever analytics properties are
     * built; a value above 0 is restored after the next preparation, otherwise playback starts at
     * 1 ms.
     */
    int mCurrentPosition;
    /**
     * Video length in milliseconds, read from the player on preparation and used for the
     * completed-watch figure.
     */
    private int totalVideoLength;
    /**
     * Both set when the player prepares; trackVideoTime is cleared again on every resume.
     */
    boolean videoStarted;
    boolean trackVideoTime;
    /**
     * Once true, analytics report the full video length as watched time instead of the current
     * position.
     */
    private boolean isVideoComplete;
    /**
     * Gate for registerEngagement, which drops every type but view until this is true, and for
     * choosing the after-preparation analytics properties.
     */
    private boolean isVideoPrepared;
    /**
     * Null until the first preparation; it is filled once so later re-preparations after a resume
     * do not overwrite the first measurement.
     */
    Long secondsToPrepareVideo;
    CircularImageView followCreatorPic;
    TextView followCreatorNameTextView;
    TextView videoDescriptionTextView;
    /**
     * One-shot flag set by executeOverlayClick; the next registerEngagement call clears it and
     * adds clickSource to that event.
     */
    private boolean isOverlayClick = false;
    Button followMorphingButton;
    ImageButton unFollowMorphingButton;
    /**
     * Attached to the window and used for the burst animation when the follow button turns into
     * the followed state.
     */
    ExplosionField explosionField;
    LinearLayout followContainer;
    PresetFormFragment presetFormFragment;
    /**
     * Null until the comment dialog is first opened; autoOpenPresetForm uses a non-null value to
     * avoid opening the comments a second time.
     */
    private CommentListDialogFragment commentListDialogFragment;
    VideoPersonalOptionsFragment videoPersonalOptionsFragment;
    /**
     * Shown only for the viewer's own video when no creator name is available.
     */
    @Nullable ImageView personalOptionsImageView;
    LinearLayout bottomOptionsContainer;


    /**
     * Makes the coach mark scheduling in checkForCoachMarkEligibility run on the first preparation
     * only.
     */
    private boolean hasCoachmarkCheckExecutedOnce = false;
    private CoachMarkView coachMarkViewPreset;
    private CoachMarkView coachMarkViewProfile;
    /**
     * Holds the delayed preset coach mark check so it runs on the main thread after the wait time
     * from CoachMarkUtils.
     */
    private Handler videoActivityCoachmarkHandler;
    /**
     * Holds the delayed automatic opening of the preset form; onPause removes its pending
     * callbacks.
     */
    private Handler presetFormOpenWaitHandler = null;
    /**
     * Dialog that shows a sharer's message when the thumbnail carries one; accepting it switches
     * later remixes to the remixShared source.
     */
    RemixShareReceiveDialog remixShareReceiveDialog;


    //helper variable
    boolean sharedOnce;
    /**
     * Once-only flags: each lets its share, save or remix engagement be recorded a single time per
     * screen while the action itself may repeat; remixOnce also blocks a second remix launch and
     * is cleared on every resume.
     */
    private boolean sharedAPKOnce;
    boolean sharedStatusOnce;
    boolean sharedWithFileOnce;
    boolean sharedWithNameOnce;
    boolean savedOnce;
    boolean remixOnce;
    boolean askedOnce;
    /**
     * Makes fullWatched be recorded on the first completion only, even when the video is replayed.
     */
    boolean isWatchedOnce;
    /**
     * Progress dialog shown while the file to share is downloaded; it cancels itself after 9000 ms
     * unless the VideoSavedEventBus handler closes it first.
     */
    ProgressDialogWithHandler shareDialog;
    ProgressDialogWithHandler apkShareDialog;
    /**
     * Progress dialog shown while the player prepares; closed on preparation, on player error and
     * in onDestroy, or after 12000 ms.
     */
    ProgressDialogWithHandler onPrepareDialog;
    /**
     * Null until comments are first fetched, which is how commentButtonClicked decides between
     * fetching and opening; confirmed comment engagements are added to it locally.
     */
    private List<Comment> comments;

    //permissions related variables
    int timesPermissionsAsked;
    /**
     * Name of the pending storage-dependent action, such as shareFile, download, apkShare,
     * shareStatus or shareLink. It routes permission results, the share-URL completion and
     * saved-file events, and is sent as shareType; it starts as NONE.
     */
    String permissionAskedFor;
    /**
     * Progress dialog kept open for up to 20000 ms while the public share URL is polled.
     */
    ProgressDialogWithHandler progressBarPublicShareUrl;
    /**
     * Holds the delayed share icon highlight so onPause can cancel it.
     */
    private Handler shareIconHighlightHandler;

    /**
     * Passed to the remix web view; it changes from selfInitiated to remixShared when the sharer's
     * dialog is accepted.
     */
    private String webViewInitiationSource = "selfInitiated";
    /**
     * Computed once in initVariables from the remote-config tag list; enables video creation from
     * a new top-level comment.
     */
    private boolean isEligibleForCommentVideo;

    /**
     * True when the intent carries a post ID under the remote-config parameter name; setup then
     * waits for the post lookup.
     */
    private boolean isDeepLinkDataPresent;
    /**
     * Deep-linked post ID, sent in getPostInfoFromServer.
     */
    @Nullable String postID;

    /**
     * Bottom bar views are bound by updateVideoOptionsUI only for options named in
     * videoOptionList; the others stay null, which is why every listener setup and
     * updateEngagementUI checks them first.
     */
    ImageView shareButton;
    ImageView likeButton;
    ImageView downloadButton;
    ImageView commentButton;
    @Nullable ImageView apkShareButton;
    @Nullable ImageView whatsappStatusButton;
    ImageView shareWithFileButton;
    ImageView shareWithNameButton;
    @Nullable ImageView inAppShareImageView;

    @Nullable TextView shareTextView;
    TextView likeTextView;
    TextView downloadTextView;
    TextView commentTextView;
    @Nullable TextView apkShareTextView;
    @Nullable TextView whatsappStatusTextView;
    TextView shareWithFileTextView;
    TextView shareWithNameTextView;
    @Nullable TextView inAppShareTextView;

    /**
     * Copies the event name and the parent-row and engagementInfo fields of eventData into a new
     * object handed to OkHTTPUtils as extra request info. Missing keys are skipped and the epoch
     * is stored as text, so 1500 becomes "1500". A JSON error is logged and the partly filled
     * object is still returned, never null.
     */
    private static JSONObject createExtraInfoJSONForOKHTTP(@Nullable String eventName, @Nullable JSONObject eventData) {
        JSONObject extraNotificationInfo = new JSONObject();
        try {
            if(eventName != null) {
                extraNotificationInfo.put("eventName", eventName);
            }
            if((eventData != null) && (eventData.has("parentRowUserID"))) {
                extraNotificationInfo.put("parentRowUserID", eventData.getString("parentRowUserID"));
            }
            if((eventData != null) && (eventData.has("parentRowCreationTimeEpoch"))) {
                extraNotificationInfo.put("parentRowCreationTimeEpoch", "" + eventData.getLong("parentRowCreationTimeEpoch"));
            }
            if((eventData != null) && (eventData.has("engagementInfo"))) {
                extraNotificationInfo.put("engagementInfo", "" + eventData.getString("engagementInfo"));
            }
        }
        catch (Exception e) {
            Crashlytics.logException(e);
        }
        return extraNotificationInfo;
    }

    /**
     * Returns true only when the thumbnail's internal tag appears in the JSON array held in remote
     * config. An unparsable config or a null thumbnail throws inside the try, is logged, and
     * yields false.
     */
    private static boolean isEligibleForCommentToVideoCreation(TipTopThumbnail tipTopThumbnail) {
        try {
            JSONArray commentToVideoWhitelist = new JSONArray(RemoteConfigUtils.getRemoteConfigString("REMOTECONFIG_COMMENT_TO_VIDEO_TAG"));
            if(JSONUtils.isPresentInJSONArray(commentToVideoWhitelist, tipTopThumbnail.getInternalTag())) {
                return true;
            }
            else {
                return false;
            }
        }
        catch (Exception e) {
            Crashlytics.logException(e);
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before anything else because both setup paths look up its views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        checkDeepLinkDataIfPresent();
        // With deep-link data setup is deferred until the post arrives; onResume sends the lookup
        // and the VideoFetchedFromPostIDEventBus handler finishes setup.
        if(!isDeepLinkDataPresent) {
            setUpVideoActivity();
        }
    }

    /**
     * Runs from onCreate for a normal launch or from the deep-link handler once the post arrives.
     * Order matters: initVariables fills the option lists and preset fields that initUI and
     * initAdapters read, and initServeCalls needs the thumbnail's post ID.
     */
    private void setUpVideoActivity() {
        initVariables();
        // Without a thumbnail initVariables has already closed the screen, so nothing is set up.
        if(tipTopThumbnail == null) {
            return;
        }
        initUI();
        initAdapters();
        initServeCalls();
    }

    /**
     * Lays the end-of-video options out in centred rows with a flexbox manager, so any number of
     * options wraps across lines instead of scrolling.
     */
    private void initAdapters() {
        videoActionOptionsAdapter = new VideoActionOptionsAdapter(videoEndOptionArrayList, this);
        videoEndOptionsRecyclerView.setAdapter(videoActionOptionsAdapter);
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(videoEndOptionsRecyclerView.getContext());
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setJustifyContent(JustifyContent.CENTER);
        videoEndOptionsRecyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Engagement counts are requested for every post; preset info only for preset videos.
     */
    private void initServeCalls() {
        sendRequestToServerToGetEngagementMetrics();
        sendRequestToServerToGetPresetInfo();
    }

    private void sendRequestToServerToGetPresetInfo() {
        try {
            // Non-preset videos already received remote-config defaults in initVariables, so no
            // preset request is sent for them.
            if(!tipTopThumbnail.isPresetVideo()) {
                return;
            }
            boolean sendToCT = true;
            // Scheme, host and port come from remote config at call time; only the path segments
            // are fixed here, giving video/getPresetJSON.
            String getPresetInfoURL = new HttpUrl.Builder()
                    .scheme(RemoteConfigUtils.getRemoteConfigConnectionScheme())
                    .host(RemoteConfigUtils.getRemoteConfigHostURL())
                    .port(RemoteConfigUtils.getRemoteConfigHostPort())
                    .addPathSegment("video")
                    .addPathSegment("getPresetJSON")
                    .build()
                    .toString();
            // The server identifies the preset by both the post ID and the preset ID of the
            // thumbnail.
            RequestBody formBody = OkHTTPRequestBodyUtils.createFormBodyBuilder()
                    .add("postID", tipTopThumbnail.getPostID())
                    .add("presetID", tipTopThumbnail.getPresetID())
                    .build();
            OkHTTPUtils.trySendingHTTPRequest(getPresetInfoURL, formBody, 0,
                    "TYPE_GET_POST_PRESET_INFO", this, sendToCT, null);
        }
        catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * One step of polling for the post's public share URL. wakeUpSequenceNumber counts the calls:
     * runAfterGettingPublicShareUrl starts at 0 and each later call sends the server's
     * lastCallSequenceNumber plus 1.
     */
    private void sendRequestToServerToGetAndVerifyPublicShareUrl(int wakeUpSequenceNumber) {
        try {
            boolean sendToCT = true;
            String getShareLinkURL = new HttpUrl.Builder()
                    .scheme(RemoteConfigUtils.getRemoteConfigConnectionScheme())
                    .host(RemoteConfigUtils.getRemoteConfigHostURL())
                    .port(RemoteConfigUtils.getRemoteConfigHostPort())
                    .addPathSegment("post")
                    .addPathSegment("getShareURL")
                    .build()
                    .toString();
            // eventData carries analytics properties without a prefix; building them also
            // refreshes mCurrentPosition from the player.
            RequestBody formBody = OkHTTPRequestBodyUtils.createFormBodyBuilder()
                    .add("postID", tipTopThumbnail.getPostID())
                    .add("callSequenceNumber", String.valueOf(wakeUpSequenceNumber))
                    .add("eventData", getConsumerEngagementProperties(null, "").toString())
                    .build();
            OkHTTPUtils.trySendingHTTPRequest(getShareLinkURL, formBody, 0,
                    "TYPE_WAIT_FOR_LOGO_DONE", this, sendToCT, null);
        }
        catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Runs after the coach mark delay. The coach mark view is brought forward and made visible
     * first; it is attached to the preset button, to its left, only when a preset type is known,
     * the button is visible and CoachMarkUtils reports the placement as displayable for this coach
     * mark ID.
     */
    public void evaluateAndShowPresetCoachmarkIfRequired() {
        LoggingUtils.logInDebugMode("coachmark", "coachmark check called");

        View attachedView = findViewById(R.id.videoactivity_preset_button);
        coachMarkViewPreset.bringToFront();
        coachMarkViewPreset.setVisibility(View.VISIBLE);

        if(presetType != null) {
            if(attachedView.getVisibility() == View.VISIBLE) {
                LoggingUtils.logInDebugMode("coachmark", "coachmark check called preset not null");
                LoggingUtils.logInDebugMode("coachmark", "coachmark check called eligible");

                if (CoachMarkUtils.getInstance().isCoachMarkSafeToDisplay(
                        CoachMarkUtils.LEFT, attachedView,
                        coachMarkViewPreset, CoachMarkConstants.VIDEO_ACTIVITY_PRESET_COACHMARK_ID)) {
                    LoggingUtils.logInDebugMode("coachmark", "coachmark check called add coachmark attempt");

                    CoachMarkUtils.getInstance().addCoachMarkForGivenScreen(CoachMarkUtils.LEFT,
                            attachedView, coachMarkViewPreset, CoachMarkConstants.VIDEO_ACTIVITY_PRESET_COACHMARK_ID);
                    coachMarkViewPreset.bringToFront();
                    coachMarkViewPreset.setTextSize(14);
                    coachMarkViewPreset.setVisibility(View.VISIBLE);
                }
            } else {
                LoggingUtils.logInDebugMode("coachmark", "coachmark not eligible");
            }
        }
    }

    /**
     * Profile counterpart of the preset check: the coach mark is anchored to the left of the
     * creator picture, on the same conditions of a known preset type, a visible picture and
     * CoachMarkUtils allowing the display; invalidate forces a redraw after the text size change.
     */
    public void evaluateAndShowProfileCoachmarkIfRequired() {
        LoggingUtils.logInDebugMode("coachmark", "coachmark check called");

        LoggingUtils.logInDebugMode("olp", "creator x : " + followCreatorPic.getX());
        LoggingUtils.logInDebugMode("olp", "creator y : " + followCreatorPic.getY());

        coachMarkViewProfile.bringToFront();
        coachMarkViewProfile.setVisibility(View.VISIBLE);

        if(presetType != null) {
            if(followCreatorPic.getVisibility() == View.VISIBLE) {
                LoggingUtils.logInDebugMode("coachmark", "coachmark check called preset not null");
                LoggingUtils.logInDebugMode("coachmark", "coachmark check called eligible");

                if (CoachMarkUtils.getInstance().isCoachMarkSafeToDisplay(
                        CoachMarkUtils.LEFT, followCreatorPic,
                        coachMarkViewProfile, CoachMarkConstants.VIDEO_ACTIVITY_PROFILE_COACHMARK_ID)) {
                    LoggingUtils.logInDebugMode("coachmark", "coachmark check called add coachmark attempt");

                    CoachMarkUtils.getInstance().addCoachMarkForGivenScreen(CoachMarkUtils.LEFT,
                            followCreatorPic, coachMarkViewProfile, CoachMarkConstants.VIDEO_ACTIVITY_PROFILE_COACHMARK_ID);
                    coachMarkViewProfile.bringToFront();
                    coachMarkViewProfile.setVisibility(View.VISIBLE);
                    coachMarkViewProfile.setTextSize(14);
                    coachMarkViewProfile.invalidate();
                }
            } else {
                LoggingUtils.logInDebugMode("coachmark", "coachmark not eligible");
            }
        }
    }

    /**
     * Takes a View so it can serve as a click handler. It marks the preset coach mark's action as
     * done and sends a click event only while that coach mark is showing, then dispatches on
     * presetType: comment opens comments, editText opens the form, and photoChallenge and remix
     * both start a remix.
     */
    public void presetButtonClicked(View v) {
        AnimationsUtils.bounceAnimation(presetButton, this);
        CoachMarkUtils.getInstance().updateCoachMarkTrackingActionDone(CoachMarkConstants.VIDEO_ACTIVITY_PRESET_COACHMARK_ID);
        if(coachMarkViewPreset != null && coachMarkViewPreset.getVisibility() == View.VISIBLE) {
            CoachMarkUtils.getInstance().sendCoachMarkClevertapEvent("click",
                    CoachMarkConstants.VIDEO_ACTIVITY_PRESET_COACHMARK_ID);
        }
        // Like every type except view, this event is dropped while the video is not yet prepared.
        registerEngagement("presetButtonClicked", null);
        switch(presetType) {
            case "comment":
                commentButtonClicked();
                break;
            case "editText":
                openEditTextForm();
                break;
            case "photoChallenge":
                remixClicked();
                break;
            case "remix":
                remixClicked();
                break;
        }
    }

    /**
     * Share-as-file from its own bottom bar slot, through the same permission path as the
     * chooser's file option.
     */
    private void sharedWithFileButtonClicked() {
        AnimationsUtils.bounceAnimation(shareWithFileButton, this);
        onShareFile();
    }

    /**
     * Share-as-link from its own slot; no permission step is involved.
     */
    private void sharedWithNameButtonClicked() {
        AnimationsUtils.bounceAnimation(shareWithNameButton, this);
        onShareLink();
    }

    /**
     * Status sharing needs the public share URL. If the thumbnail lacks it, the URL is fetched
     * first and finishFetchingPublicShareUrl resumes this path.
     */
    private void postPermissionWhatsappStatusShare() {
        if(tipTopThumbnail.ifExistsPublicShareUrl()) {
            postPermissionWhatsappStatusShareExecute();
        }
        else {
            runAfterGettingPublicShareUrl();
        }
    }

    /**
     * Records shareStatus once per screen with the current permissionAskedFor as shareType, then
     * downloads the public share file on a background thread, passing false where a save passes
     * true. The progress dialog cancels itself after 9000 ms; the VideoSavedEventBus handler
     * closes it earlier for shareStatus.
     */
    private void postPermissionWhatsappStatusShareExecute() {
        if(!sharedStatusOnce) {
            JSONObject eventData = new JSONObject();
            try {
                eventData.put("shareType", permissionAskedFor);
            }
            catch (Exception e) {
                Crashlytics.logException(e);
            }
            registerEngagement("shareStatus", eventData);
            sharedStatusOnce = true;
        }
        // The download runs off the main thread so the progress dialog can show and the UI keeps
        // responding while the file is fetched.
        Thread t = new Thread(new Runnable() {
            public void run() {
                SaveUtils.downUsingManager(tipTopThumbnail.getPublicShareURL(), false);
            }
        });
        t.start();
        int millisToCancel = 9000;
        shareDialog = ProgressBarUtils.startProgressDialog(getString(R.string.video_activity_getting_share_video), this,
                                                           millisToCancel);
    }

    /**
     * permissionAskedFor is set before asking so onRequestPermissionsResult can resume this path.
     * When all storage permissions are already granted the share continues at once; otherwise the
     * ask is logged and the flow continues from the permission callback.
     */
    private void whatsappStatusButtonClicked() {
        AnimationsUtils.bounceAnimation(whatsappStatusButton, this);
        permissionAskedFor = "shareStatus";
        List<String> permissionsToBeAsked = PermissionsUtils.getRequiredPermissionsForExternalStorage();
        PermissionsUtils.requestPendingPermissions(this, permissionsToBeAsked);
        // Checked right after the request: if a prompt was shown, the permissions are still
        // pending here and the user's answer arrives later in onRequestPermissionsResult.
        List<String> stillPendingPermissions = PermissionsUtils.getPendingPermissions(permissionsToBeAsked);
        if (stillPendingPermissions.size() == 0) {
            postPermissionWhatsappStatusShare();
        } else {
            CleverTapUtils.permission("asked",
                    "externalStorage",
                    permissionAskedFor);
        }
    }

    /**
     * Fetches the post's comments; commentButtonClicked calls this only while comments is still
     * null.
     */
    private void sendRequestToServerToGetComments() {
        try {
            boolean sendToCT = true;
            String getCommentsURL = new HttpUrl.Builder()
                    .scheme(RemoteConfigUtils.getRemoteConfigConnectionScheme())
                    .host(RemoteConfigUtils.getRemoteConfigHostURL())
                    .port(RemoteConfigUtils.getRemoteConfigHostPort())
                    .addPathSegment("post")
                    .addPathSegment("getComments")
                    .build()
                    .toString();
            RequestBody formBody = OkHTTPRequestBodyUtils.createFormBodyBuilder()
                    .add("postID", tipTopThumbnail.getPostID())
                    .build();
            OkHTTPUtils.trySendingHTTPRequest(getCommentsURL, formBody, 0,
                    "TYPE_GET_POST_COMMENTS", this, sendToCT, null);
        }
        catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Fetches like, share, save, comment and view counts for the post, applied through
     * setEngagementMetrics.
     */
    private void sendRequestToServerToGetEngagementMetrics() {
        try {
            boolean sendToCT = true;
            String getEngagementMetricsURL = new HttpUrl.Builder()
                    .scheme(RemoteConfigUtils.getRemoteConfigConnectionScheme())
                    .host(RemoteConfigUtils.getRemoteConfigHostURL())
                    .port(RemoteConfigUtils.getRemoteConfigHostPort())
                    .addPathSegment("post")
                    .addPathSegment("getEngagementMetrics")
                    .build()
                    .toString();
            RequestBody formBody = OkHTTPRequestBodyUtils.createFormBodyBuilder()
                    .add("postID", tipTopThumbnail.getPostID())
                    .build();
            OkHTTPUtils.trySendingHTTPRequest(getEngagementMetricsURL, formBody, 0,
                    "TYPE_GET_POST_ENGAGEMENT", this, sendToCT, null);
        }
        catch (Exception e) {
            Crashlytics.logException(e);
        }
    }


    /**
     * Reads the launch extras and resets per-screen state. Without a position extra it sets
     * NotificationTypesUtils.notificationVideoSeen. Without a thumbnail errorOccured closes the
     * screen, yet the rest of this method still runs with a null thumbnail, which the later null
     * checks allow for. The view engagement is registered here, before preparation, which
     * registerEngagement explicitly permits.
     */
    private void initVariables() {
        secondsToPrepareVideo = null;
        askedOnce = false;
        thumbnailPosition = null;
        if(getIntent().hasExtra("position")) {
            // The default 0 is never used because hasExtra was checked first.
            thumbnailPosition = getIntent().getIntExtra("position", 0);
        }
        else {
            NotificationTypesUtils.notificationVideoSeen = true;
        }
        feedTypeArgument = getIntent().getStringExtra("feedType");
        source = getIntent().getStringExtra("source");
        if(getIntent().hasExtra("tipTopThumbnail")) {
            tipTopThumbnail = (TipTopThumbnail) getIntent().getSerializableExtra("tipTopThumbnail");
            // Shows the sharer's message dialog when the thumbnail carries one.
            checkIfShouldShowSharingMessage();
        }
        if(tipTopThumbnail == null) {
            Crashlytics.logException(new Exception("null Tip Top Thumbnail"));
            errorOccured("null Tip Top Thumbnail");
        }
        else {
            registerEngagement("view", null);
        }
        // With a null thumbnail this evaluates to false, since the resulting exception is caught
        // inside the check.
        isEligibleForCommentVideo = isEligibleForCommentToVideoCreation(tipTopThumbnail);

        // Non-preset videos take bottom options, preset type, button image and end options from
        // remote config now; preset videos get their options later from the preset reply.
        if(tipTopThumbnail != null && !tipTopThumbnail.isPresetVideo()) {
            updatePresetVariablesWithDefault();
            updateDefaultVideoEndVariables();
        }
        // Permission and once-only state start fresh here; sharedStatusOnce, sharedWithFileOnce,
        // sharedWithNameOnce and isWatchedOnce are left at their field defaults.
        timesPermissionsAsked = 0;
        permissionAskedFor = "NONE";
        savedOnce = false;
        remixOnce = false;
        sharedOnce = false;
        sharedAPKOnce = false;
        videoStarted = false;
        isVideoComplete = false;
        isVideoPrepared = false;
        this.comments = null;
    }

    /**
     * The intent extra's key is itself read from remote config, so the parameter name is resolved
     * at runtime. A non-null value makes the screen wait for the post lookup instead of setting up
     * from intent extras.
     */
    private void checkDeepLinkDataIfPresent() {
        postID = getIntent().getStringExtra(RemoteConfigUtils.getRemoteConfigString("REMOTECONFIG_DEEP_LINK_POST_ID_PARAM_NAME"));
        LoggingUtils.logInDebugMode("VIDEOSHIT", "POST ID : " + postID);
        if(postID != null) {
            isDeepLinkDataPresent = true;
        }
    }

    /**
     * Completes the deep-link path. The sticky event is removed first so it is not delivered
     * again. On success the payload is parsed with Gson into a PostInfoWrapper, its thumbnail
     * becomes the current one, setup runs, and the player is started here because onStart already
     * ran while the thumbnail was null and skipped it.
     */
    public void onEventMainThread(VideoFetchedFromPostIDEventBus event) {
        LoggingUtils.logInDebugMode("VIDEOSHIT", "message is received");
        EventBus.getDefault().removeStickyEvent(VideoFetchedFromPostIDEventBus.class);
        if(VideoFetchedFromPostIDEventBus.getMessage() != null) {
            LoggingUtils.logInDebugMode("VIDEOSHIT", "message : " + VideoFetchedFromPostIDEventBus.getMessage());
            LoggingUtils.logInDebugMode("VIDEOSHIT", "status : " + EventBusUtils.getStatusFromEventBusMessage(VideoFetchedFromPostIDEventBus.getMessage()));
            LoggingUtils.logInDebugMode("VIDEOSHIT", "payload : " + EventBusUtils.getPayloadFromEventBusMessage(VideoFetchedFromPostIDEventBus.getMessage()));
            // On any other status nothing is set up; the thumbnail stays null, so the next
            // onResume sends the lookup again.
            if (EventBusUtils.getStatusFromEventBusMessage(VideoFetchedFromPostIDEventBus.getMessage()).equals("EVENTBUS_SUCCESS")) {
                PostInfoWrapper postInfoWrapper = JSONUtils.getGson()
                                                           .fromJson(EventBusUtils.getPayloadFromEventBusMessage(VideoFetchedFromPostIDEventBus.getMessage()), PostInfoWrapper.class);
                tipTopThumbnail = postInfoWrapper.getTipTopThumbnail();
                LoggingUtils.logInDebugMode("WRAPPERSHIT", JSONUtils.getGson().toJson(tipTopThumbnail));
                setUpVideoActivity();
                tryInitializingPlayer();
            }
        }
    }

    /**
     * Shows the preset form sheet for editText presets, passing the form as Gson JSON with the
     * thumbnail. An answered form is merged into the stored preset JSON, with PresetFormUtils also
     * updating shared preferences, and a preset video creation request follows; a music-choice
     * click only records an event. A null presetForm is logged and nothing opens.
     */
    public void openEditTextForm() {
        try {
            if(presetForm == null) {
                Crashlytics.logException(new Exception("presetForm is null"));
                return;
            }
            presetFormFragment = PresetFormFragment.newInstance(JSONUtils.getGson().toJson(presetForm), tipTopThumbnail);
            presetFormFragment.setPresetFormListener(new PresetFormFragment.PresetFormListener() {
                @Override
                public void presetFormAnswered(PresetForm presetForm) {
                    // VideoActivity.this.presetFormJSONString is the stored form JSON; the local
                    // of the same name holds the merged result that goes into the request.
                    String presetFormJSONString = PresetFormUtils.updateJSONStringAndSharedPrefFromPresetForm(presetForm, VideoActivity.this.presetFormJSONString);
                    sendVideoCreationRequestWithPresetJSONString(presetFormJSONString, presetForm);
                }

                @Override
                public void chooseMusicClickedPresetForm() {
                    registerEngagement("chooseMusicClicked", null);
                }
            });
            presetFormFragment.show(getSupportFragmentManager(), "presetFormFragment");
        }
        catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Sends a multipart form with the post ID, the merged preset JSON, the device's FCM token and
     * analytics properties whose keys get the source_ prefix. Any exception while building or
     * sending is logged and no request goes out.
     */
    private void sendVideoCreationRequestWithPresetJSONString(String presetFormJSONString, PresetForm presetForm) {
        try {
            MultipartBody.Builder builder = OkHTTPRequestBodyUtils.createMultiPartBodyBuilder()
                                                                  .setType(MultipartBody.FORM)
                                                                  .addFormDataPart("postID", tipTopThumbnail.getPostID())
                                                                  .addFormDataPart("presetJSON", presetFormJSONString)
                                                                  .addFormDataPart("fcmToken", FirebaseInstanceId.getInstance().getToken())
                                                                  .addFormDataPart("eventData", getConsumerEngagementProperties(null, "source_").toString());
            // Local files referenced by the form answers are added as extra parts of the same
            // request.
            FileUtils.addFilesToBuilder(builder, PresetFormUtils.getLocalFiles(presetForm));
            RequestBody multipartRequestBody = builder.build();


            String presetVideoCreationURL = new HttpUrl.Builder()
                    .scheme(RemoteConfigUtils.getRemoteConfigConnectionScheme())
                    .host(RemoteConfigUtils.getRemoteConfigHostURL())
                    .port(RemoteConfigUtils.getRemoteConfigHostPort())
                    .addPathSegment("video")
                    .addPathSegment("createPresetVideo")
                    .build()
                    .toString();

            OkHTTPUtils.trySendingHTTPRequest(presetVideoCreationURL, multipartRequestBody, 0,
                                              "TYPE_CREATE_PRESET_VIDEO", this, true, null);
        }
        catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Binds views, wires listeners and lays out the player. Footer controls start hidden and are
     * shown in updateUIOnPrepare, so creator and options appear only once the video is ready; the
     * window is switched to full screen.
     */
    private void initUI() {
        presetButton = (ImageView) findViewById(R.id.videoactivity_preset_button);
        videoImageView = (ImageView) findViewById(R.id.videoImageView);
        videoEndOptionsRecyclerView = (RecyclerView) findViewById(R.id.video_end_overlay_rv);
        replayButtonOverlay = (Button) findViewById(R.id.video_end_overlay_replay_btn);
        followCreatorPic = (CircularImageView) findViewById(R.id.videoactivity_follow_creator_pic);
        followCreatorNameTextView = (TextView) findViewById(R.id.videoactivity_follow_creator_name);
        videoActivityOverlay = (ConstraintLayout) findViewById(R.id.video_activity_overlay_root);
        personalOptionsImageView = (ImageView) findViewById(R.id.video_activity_personal_options);
        videoDescriptionTextView = (TextView) findViewById(R.id.video_activity_description);
        followMorphingButton = (Button) findViewById(R.id.video_activity_follow_btn);
        unFollowMorphingButton = (ImageButton) findViewById(R.id.video_activity_unfollow_btn);
        followContainer = (LinearLayout) findViewById(R.id.video_activity_follow_container);
        bottomOptionsContainer = (LinearLayout) findViewById(R.id.videoactivity_options_table);
        coachMarkViewPreset = (CoachMarkView) findViewById (R.id.coachmarkView);
        coachMarkViewProfile = (CoachMarkView) findViewById (R.id.coachmarkView2);
        explosionField = ExplosionField.attach2Window(this);

        // When the system bars become visible playback is stopped; when they hide again and
        // nothing is playing the player is rebuilt through initializePlayer, which seeks to
        // mCurrentPosition when it is above 0.
        videoActivityOverlay.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                if(visibility == View.VISIBLE) {
                    releasePlayer();
                }
                else {
                    if(!customVideoView.isPlaying()) {
                        initializePlayer();
                    }
                }
            }
        });
        // Replay fades the end overlay out, which also re-enables the footer, then restarts from
        // the beginning.
        replayButtonOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fadeTransitionOverlayVisible(videoActivityOverlay, false);
                replayVideo();
            }
        });
        // Runs before customVideoView is bound; it only touches footer views and the thumbnail,
        // which setUpVideoActivity guarantees is present.
        updateFollowCreatorUI();
        customVideoView = (CustomVideoView) findViewById(R.id.videoplayer);
        // A new screen always starts from the beginning; onPause overwrites this with the real
        // position.
        mCurrentPosition = 0;
        bringFooterControllersToFront();
        setFooterControllersVisibility(false);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                             WindowManager.LayoutParams.FLAG_FULLSCREEN);
        backButton = (ImageView) findViewById(R.id.videoactivity_button_back);
        // A high elevation keeps the back button drawn above the player.
        ViewCompat.setElevation(backButton, 100);
        followCreatorPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCreatorProfile();
            }
        });
        followCreatorNameTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCreatorProfile();
            }
        });

        if(tipTopThumbnail != null) {
            // Preset videos wait for the preset reply before drawing options; non-preset ones
            // apply the remote-config defaults now.
            if (!tipTopThumbnail.isPresetVideo()) {
                updatePresetOptionUI();
                updateVideoOptionsUI();
            }
            if (tipTopThumbnail.getDescription() != null) {
                videoDescriptionTextView.setText(tipTopThumbnail.getDescription());
            }
            else {
                videoDescriptionTextView.setVisibility(View.GONE);
            }

            // Videos not generated by the app are laid out full width with wrap-content height and
            // pinned below the back button instead of using the layout's default constraints.
            if (!tipTopThumbnail.isAppGeneratedVideo()) {
                customVideoView.setLayoutParams(new ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_PARENT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT));
                // Cloning the current constraints first keeps every other view's constraints
                // intact when the set is applied back.
                ConstraintSet set = new ConstraintSet();
                set.clone((ConstraintLayout) findViewById(R.id.videoactivity_constraintlayout));
                set.connect(R.id.videoplayer, ConstraintSet.TOP, R.id.videoactivity_button_back, ConstraintSet.BOTTOM,
                        0);
                set.applyTo((ConstraintLayout) findViewById(R.id.videoactivity_constraintlayout));
            }
        }
    }

    /**
     * Creator picture, name and bottom options follow isVisible. The follow container's value is
     * computed the opposite way round but ends up the same, so all four views share one state.
     */
    private void setFooterControllersVisibility(boolean isVisible) {
        int code = View.GONE;
        if(isVisible) {
            code = View.VISIBLE;
        }
        followCreatorPic.setVisibility(code);
        followCreatorNameTextView.setVisibility(code);
        bottomOptionsContainer.setVisibility(code);
        code = View.VISIBLE;
        if(!isVisible) {
            code = View.GONE;
        }
        followContainer.setVisibility(code);
    }

    /**
     * Brings the footer views in front of the player so they are drawn and touchable over the
     * video.
     */
    private void bringFooterControllersToFront() {
        followCreatorPic.bringToFront();
        followCreatorNameTextView.bringToFront();
        personalOptionsImageView.bringToFront();
        bottomOptionsContainer.bringToFront();
        followContainer.bringToFront();
    }

    /**
     * Used while the end overlay is showing so the footer does not react, and re-enabled when the
     * overlay fades out.
     */
    private void setFooterControllersEnabled(boolean isEnabled) {
        followCreatorPic.setEnabled(isEnabled);
        followCreatorNameTextView.setEnabled(isEnabled);
        personalOptionsImageView.setEnabled(isEnabled);
        bottomOptionsContainer.setEnabled(isEnabled);
        followContainer.setEnabled(isEnabled);
    }

    /**
     * Opens GenericActivity on the creator's profile. The fragment to show is named through a
     * parameter key read from remote config, SINGLE_TOP reuses an instance already on top of the
     * stack, and the profile coach mark counts as done. A profile click is then logged with the
     * viewer's stored user ID, empty when none is stored.
     */
    private void openCreatorProfile() {
        Bundle data = new Bundle();
        data.putString("feedType", "otherProfileFromVideo");
        data.putString("targetUserID", tipTopThumbnail.getCreatorUserID());
        String fragmentParamValueName = RemoteConfigUtils.getRemoteConfigString("REMOTECONFIG_BRANCH_DEEP_LINK_FRAGMENT_PARAM_NAME");
        data.putString(fragmentParamValueName, "ProfileFragment");
        CoachMarkUtils.getInstance().updateCoachMarkTrackingActionDone(CoachMarkConstants.VIDEO_ACTIVITY_PROFILE_COACHMARK_ID);
        Intent intent = new Intent(VideoActivity.this, GenericActivity.class);
        intent.putExtras(data);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);

        CleverTapUtils.profileClicked(SharedPrefUtils.getStringFromSharedPref("USERPREF_USER_ID", ""),
                tipTopThumbnail.getCreatorUserID(), "sourceVideoActivity");
    }

    /**
     * Decides the creator area. With a non-empty user name the name and picture show and the
     * personal options icon hides; without one the creator views and both follow buttons hide and
     * the personal options icon shows only for the viewer's own video. A non-empty picture URL
     * then loads the image, shows the picture, hides personal options again and switches to the
     * followed state when the creator is already followed.
     */
    private void updateFollowCreatorUI() {
        refreshFollowButton();

        String profileImageURL = tipTopThumbnail.getCreatorProfilePicURL();
        String creatorUserName = tipTopThumbnail.getCreatorUserName();
        if(creatorUserName != null && creatorUserName.length() > 0) {
            followCreatorNameTextView.setText(creatorUserName);
            followCreatorNameTextView.setVisibility(View.VISIBLE);
            followCreatorPic.setVisibility(View.VISIBLE);
            personalOptionsImageView.setVisibility(View.GONE);
        } else {
            followCreatorNameTextView.setVisibility(View.GONE);
            followCreatorPic.setVisibility(View.GONE);
            followMorphingButton.setVisibility(View.GONE);
            unFollowMorphingButton.setVisibility(View.GONE);

            if(tipTopThumbnail.isMyVideo()) {
                personalOptionsImageView.setVisibility(View.VISIBLE);
            } else {
                personalOptionsImageView.setVisibility(View.GONE);
            }
        }

        if (profileImageURL!=null && profileImageURL.length()>0) {
            // default_color is shown both when the load fails and when the model is null.
            RequestOptions requestOptions = new RequestOptions()
                    .fallback(R.drawable.default_color)
                    .error(R.drawable.default_color);
            ImageLoadingUtils.setImageInImageViewWithRequestOptions(followCreatorPic, profileImageURL, requestOptions);
            followCreatorPic.setVisibility(View.VISIBLE);

            if(getIfCurrentUserIsFollowed()) {
                // false draws the followed state without the burst animation.
                setFollowButtonDisabled(false);
            }
            personalOptionsImageView.setVisibility(View.GONE);
        }
    }

    @Override
    public void executeOverlayClick(String action) {
        isOverlayClick = true;
        switch (action) {
            case "comment":
                commentButtonClicked();
                break;
            case "like":
                // The liked state is redrawn first; the like count itself only changes after the
                // server confirms.
                updateLikedUI();
                likeButtonClicked();
                break;
            case "share":
                shareButtonClicked();
                break;
            case "shareStatus":
                whatsappStatusButtonClicked();
                break;
            case "inAppShare":
                shareRemixClick();
                break;
            case "shareWithName":
                sharedWithNameButtonClicked();
                break;
            case "shareWithFile":
                sharedWithFileButtonClicked();
                break;
            case "save":
                downloadButtonClicked();
                break;
            case "apkShare":
                apkShareClicked();
                break;
            default:
                break;
        }

    }

    /**
     * Maps each name in videoOptionList to a layout slot by position: entry i uses the views named
     * videoactivity_options_(i+1), with its icon and text, looked up by resource name at runtime.
     * Known names bind fields, set the icon and attach listeners; an unknown name leaves its slot
     * visible but unbound. A null list or a sixth entry, for which no view exists, throws and is
     * logged, skipping updateEngagementUI.
     */
    private void updateVideoOptionsUI() {
        try {
            for (int i = 0; i < videoOptionList.length(); i++) {
                int id = i+1;
                // getIdentifier resolves the view ID from its name, e.g. index 2 gives
                // videoactivity_options_3.
                int videoActivityOptionResId = getResources().getIdentifier("videoactivity_options_" + id, "id", getPackageName());
                int videoActivityOptionIconId = getResources().getIdentifier("videoactivity_options_icon_" + id, "id", getPackageName());
                int videoActivityOptionTextId = getResources().getIdentifier("videoactivity_options_text_" + id, "id", getPackageName());
                findViewById(videoActivityOptionResId).setVisibility(View.VISIBLE);
                switch (videoOptionList.getString(i)) {
                    case "like":
                        likeButton = (ImageView) findViewById(videoActivityOptionIconId);
                        likeTextView = (TextView) findViewById(videoActivityOptionTextId);
                        updateLikedUI();
                        likeClickListener();
                        break;
                    case "save":
                        downloadButton = (ImageView) findViewById(videoActivityOptionIconId);
                        downloadTextView = (TextView) findViewById(videoActivityOptionTextId);
                        downloadButton.setImageResource(R.drawable.download_icon);
                        saveClickListener();
                        break;
                    case "share":
                        shareButton = (ImageView) findViewById(videoActivityOptionIconId);
                        shareTextView = (TextView) findViewById(videoActivityOptionTextId);
                        shareButton.setImageResource(R.drawable.icon_whatsapp_white);
                        shareClickListener();
                        break;
                    case "shareStatus":
                        whatsappStatusButton = (ImageView) findViewById(videoActivityOptionIconId);
                        whatsappStatusTextView = (TextView) findViewById(videoActivityOptionTextId);
                        whatsappStatusButton.setImageResource(R.drawable.whatsapp_status);
                        WhatsappStatusClickListener();
                        break;
                    case "shareWithName":
                        shareWithNameButton = (ImageView) findViewById(videoActivityOptionIconId);
                        shareWithNameTextView = (TextView) findViewById(videoActivityOptionTextId);
                        shareWithNameButton.setImageResource(R.drawable.share_with_name);
                        shareWithNameClickListener();
                        break;
                    case "shareWithFile":
                        shareWithFileButton = (ImageView) findViewById(videoActivityOptionIconId);
                        shareWithFileTextView = (TextView) findViewById(videoActivityOptionTextId);
                        shareWithFileButton.setImageResource(R.drawable.icon_whatsapp_white);
                        shareWithFileClickListener();
                        break;
                    case "comment":
                        commentButton = (ImageView) findViewById(videoActivityOptionIconId);
                        commentTextView = (TextView) findViewById(videoActivityOptionTextId);
                        commentButton.setImageResource(R.drawable.comment_icon);
                        commentClickListener();
                        break;
                    case "apkShare":
                        apkShareButton = (ImageView) findViewById(videoActivityOptionIconId);
                        apkShareTextView = (TextView) findViewById(videoActivityOptionTextId);
                        apkShareButton.setImageResource(R.drawable.android_share_white);
                        apkShareClickListener();
                        break;
                    case "inAppShare":
                        inAppShareImageView = (ImageView) findViewById(videoActivityOptionIconId);
                        inAppShareTextView = (TextView) findViewById(videoActivityOptionTextId);
                        inAppShareImageView.setImageResource(R.drawable.send_icon_white);
                        inAppShareClickListener();
                        break;
                }
            }
            // Hides the slots after the list, e.g. a three-entry list shows slots 1 to 3 and hides
            // 4 and 5.
            for(int i = videoOptionList.length(); i < 5; i++) {
                int id = i+1;
                int videoActivityOptionResId = getResources().getIdentifier("videoactivity_options_" + id, "id", getPackageName());
                findViewById(videoActivityOptionResId).setVisibility(View.GONE);
            }
            // Fills the freshly bound labels with the current counts.
            updateEngagementUI();
        }
        catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Both the icon and its label open the in-app share sheet; each is checked because it is bound
     * only when inAppShare is in the option list.
     */
    private void inAppShareClickListener() {
        if (inAppShareTextView != null) {
            inAppShareTextView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    shareRemixClick();
                }
            });
        }
        if (inAppShareImageView != null) {
            inAppShareImageView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    shareRemixClick();
                }
            });
        }
    }

    /**
     * Reads the default bottom options, preset type and per-language preset button image from one
     * remote-config JSON object. The image is keyed by the user's three-letter language code; a
     * missing key throws after the list and type were already stored, leaving presetVideoOptionURL
     * null so the button stays hidden.
     */
    private void updatePresetVariablesWithDefault() {
        try {
            JSONObject defaultPresetInfo = new JSONObject(RemoteConfigUtils.getRemoteConfigString("V202_REMOTECONFIG_DEFAULT_VIDEO_OPTIONS_LIST"));
            videoOptionList = defaultPresetInfo.getJSONArray("bottomVideoOptionList");
            presetType = defaultPresetInfo.getString("presetType");
            JSONObject presetVideoOptionURLObject = defaultPresetInfo.getJSONObject("presetVideoOptionURL");
            presetVideoOptionURL = presetVideoOptionURLObject.getString(LanguageUtils.getThreeLetterUserLanguageCode());
        }
        catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Reads the default end-of-video options from remote config. The option list is taken as text
     * and parsed again by Gson into VideoEndOption objects. Any failure leaves the list as it was,
     * empty by default, so completion replays the video instead of showing the overlay.
     */
    private void updateDefaultVideoEndVariables() {
        try {
            JSONObject defaultPresetInfo = new JSONObject(RemoteConfigUtils.getRemoteConfigString("REMOTE_CONFIG_DEFAULT_VIDEO_END_OPTIONS_LIST"));
            LoggingUtils.logInDebugMode("ANUBHAVTAG", defaultPresetInfo.toString());
            videoEndPresetType = defaultPresetInfo.getString("presetType");
            LoggingUtils.logInDebugMode("ANUBHAVTAG", videoEndPresetType + " is PRESET");
            String jsonString = defaultPresetInfo.getString("videoEndOptionList");
            videoEndOptionArrayList = getVideoEndOptionArrayListFromJson(jsonString);
            LoggingUtils.logInDebugMode("ANUBHAVTAG", videoEndOptionArrayList.size() + " is size of options list");
        }
        catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * The anonymous TypeToken keeps the generic element type so Gson builds VideoEndOption objects
     * rather than maps; Gson returns null for empty input.
     */
    public ArrayList<VideoEndOption> getVideoEndOptionArrayListFromJson(String jsonString) {
        Type listType = new TypeToken<List<VideoEndOption>>(){}.getType();
        ArrayList<VideoEndOption> videoEndOptionList = JSONUtils.getGson().fromJson(jsonString, listType);
        return videoEndOptionList;
    }

    /**
     * Icon and label both open comments; each is checked because only options present in
     * videoOptionList are bound.
     */
    private void commentClickListener () {
        if(commentButton != null) {
            commentButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    commentButtonClicked();
                }
            });
        }
        if(commentTextView != null) {
            commentTextView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    commentButtonClicked();
                }
            });
        }
    }

    /**
     * Icon and label both start the APK share; bound only when apkShare is listed.
     */
    private void apkShareClickListener () {
        if(apkShareButton != null) {
            apkShareButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    apkShareClicked();
                }
            });
        }
        if(apkShareTextView != null) {
            apkShareTextView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    apkShareClicked();
                }
            });
        }
    }

    /**
     * Icon and label both start a save; bound only when save is listed.
     */
    private void saveClickListener() {
        if(downloadButton != null) {
            downloadButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    downloadButtonClicked();
                }
            });
        }
        if(downloadTextView != null) {
            downloadTextView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    downloadButtonClicked();
                }
            });
        }
    }

    /**
     * Icon and label both open the file-or-link chooser; bound only when share is listed.
     */
    private void shareClickListener() {
        if(shareButton != null) {
            shareButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    shareButtonClicked();
                }
            });
        }
        if(shareTextView != null) {
            shareTextView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    shareButtonClicked();
                }
            });
        }
    }

    /**
     * Icon and label both start the status share; bound only when shareStatus is listed.
     */
    private void WhatsappStatusClickListener() {
        if(whatsappStatusButton != null) {
            whatsappStatusButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    whatsappStatusButtonClicked();
                }
            });
        }
        if(whatsappStatusTextView != null) {
            whatsappStatusTextView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    whatsappStatusButtonClicked();
                }
            });
        }
    }

    /**
     * Icon and label both share the link message; bound only when shareWithName is listed.
     */
    private void shareWithNameClickListener() {
        if(shareWithNameButton != null) {
            shareWithNameButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    sharedWithNameButtonClicked();
                }
            });
        }
        if(shareWithNameTextView != null) {
            shareWithNameTextView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    sharedWithNameButtonClicked();
                }
            });
        }
    }

    /**
     * Icon and label both share the file; bound only when shareWithFile is listed.
     */
    private void shareWithFileClickListener() {
        if(shareWithFileButton != null) {
            shareWithFileButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    sharedWithFileButtonClicked();
                }
            });
        }
        if(shareWithFileTextView != null) {
            shareWithFileTextView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    sharedWithFileButtonClicked();
                }
            });
        }
    }

    /**
     * Icon and label both send a like; updateLikedUI turns their clicks off once the post is in
     * the liked list.
     */
    private void likeClickListener() {
        if(likeButton != null) {
            likeButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    likeButtonClicked();
                }
            });
        }
        if(likeTextView != null) {
            likeTextView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    likeButtonClicked();
                }
            });
        }
    }

    /**
     * Builds playback for the current thumbnail: points the view at the public URL, shows the
     * thumbnail image and a 12000 ms progress dialog, then registers listeners. Preparation hides
     * the image, shows the footer, seeks and starts; completion fades in the end overlay or
     * replays; player errors close the screen. It is called from onStart, the deep-link handler
     * and the system-UI listener, so the listeners are attached again each time.
     */
    private void initializePlayer() {
        LoggingUtils.logInDebugMode("VIDEOSHIT", "initPlayerCalled & url : " + tipTopThumbnail.getPublicUrl());
        // On a rebuild the end overlay may still be showing from an earlier completion, so it is
        // hidden before playback restarts.
        videoActivityOverlay.bringToFront();
        if(videoActivityOverlay.getVisibility() == View.VISIBLE) {
            videoActivityOverlay.setVisibility(View.GONE);
        }
        Uri videoUri = Uri.parse(tipTopThumbnail.getPublicUrl());
        customVideoView.setVideoURI(videoUri);
        onPrepareDialog = ProgressBarUtils.startProgressDialog(null, VideoActivity.this,
                12000);
        Glide.with(this)
             .load(tipTopThumbnail.getThumbnailUrl())
             .into(videoImageView);
        videoImageView.setVisibility(View.VISIBLE);
        customVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                try {
                    // isVideoPrepared is set before the prepare engagement below, otherwise
                    // registerEngagement would drop it.
                    videoImageView.setVisibility(View.GONE);
                    isVideoPrepared = true;
                    updateUIOnPrepare();
                    ProgressBarUtils.cancelProgressDialogWithHandler(onPrepareDialog);
                    totalVideoLength = customVideoView.getDuration();
                    // Resumes at the position stored by onPause; a fresh start seeks to 1 ms.
                    if(mCurrentPosition > 0) {
                        customVideoView.seekTo(mCurrentPosition);
                    }
                    else {
                        customVideoView.seekTo(1);
                    }
                    videoStarted = true;
                    trackVideoTime = true;
                    // Looping stays off so completion fires and the end overlay can appear.
                    mp.setLooping(false);
                    mp.start();
                    // Computed once per screen as screen time so far divided by 1000 with integer
                    // division, e.g. 2750 ms gives 2 seconds, and the prepare event is recorded at
                    // the same moment.
                    if(secondsToPrepareVideo == null) {
                        secondsToPrepareVideo = AnalyticsUtils.getMillisForScreenTillNow(Constants.NUM_ACTIVITY_VIDEO) / 1000;
                        registerEngagement("prepare", null);
                    }
                    // Schedules the share icon highlight 8000 ms after each preparation.
                    startShareIconHighlightHandler();
                    checkForCoachMarkEligibility();
                } catch (Exception e) {
                    Crashlytics.logException(e);
                    e.printStackTrace();
                }
            }
        });

        customVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // From here on analytics report the full length as watched time.
                isVideoComplete = true;
                if(!isWatchedOnce) {
                    isWatchedOnce = true;
                    registerEngagement("fullWatched", null);
                }
                LoggingUtils.logInDebugMode("ANUBHAVTAG", "videoComplete");
                // A non-empty end option list fades in the overlay and hides both coach mark
                // views; a null or empty list replays immediately.
                if(videoEndOptionArrayList != null) {
                    if (!videoEndOptionArrayList.isEmpty()) {
                        fadeTransitionOverlayVisible(videoActivityOverlay, true);
                        coachMarkViewPreset.setVisibility(View.INVISIBLE);
                        coachMarkViewProfile.setVisibility(View.INVISIBLE);
                    } else {
                        replayVideo();
                    }
                }
                else {
                    replayVideo();
                }
            }
        });

        // Any player error closes the preparation dialog, is reported, and leaves the screen
        // through errorOccured.
        customVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                ProgressBarUtils.cancelProgressDialogWithHandler(onPrepareDialog);
                Crashlytics.logException(new Exception("customVideoView.setOnErrorListener: " + what + " | " + extra));
                errorOccured("customVideoView.setOnErrorListener: " + what + " | " + extra);
                return false;
            }
        });

        // Preparation exceptions raised by CustomVideoView also close the screen.
        customVideoView.setErrorListener(new CustomVideoView.ErrorListener() {
            @Override
            public void onPrepareError(Exception exception) {
                Crashlytics.logException(exception);
                errorOccured("onPrepareError: " + exception.getMessage());
            }
        });
    }

    /**
     * Runs on every preparation but acts only the first time. At most one coach mark is scheduled
     * per screen: the preset one when it is due, otherwise the profile one.
     */
    private void checkForCoachMarkEligibility() {
        //Coachmark code starts here
        if(!hasCoachmarkCheckExecutedOnce) {
            if(CoachMarkUtils.getInstance().shouldCoachmarkDisplay(CoachMarkConstants.VIDEO_ACTIVITY_PRESET_COACHMARK_ID)) {
                checkPresetCoachMarkEligibility();
            }
            else if(CoachMarkUtils.getInstance().shouldCoachmarkDisplay(CoachMarkConstants.VIDEO_ACTIVITY_PROFILE_COACHMARK_ID)) {
                checkProfileCoachMarkEligibility();
            }
        }
        hasCoachmarkCheckExecutedOnce = true;
        //Coachmark code ends here
    }

    /**
     * The trigger is counted before the wait starts; the check itself runs after the delay
     * CoachMarkUtils gives for this coach mark ID.
     */
    private void checkPresetCoachMarkEligibility() {
        CoachMarkUtils.getInstance().updateCoachMarkTrackingTriggerInt(CoachMarkConstants.VIDEO_ACTIVITY_PRESET_COACHMARK_ID);
        videoActivityCoachmarkHandler = new Handler();
        videoActivityCoachmarkHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                evaluateAndShowPresetCoachmarkIfRequired();
            }
        }, CoachMarkUtils.getInstance().getWaitTimeForCoachmarkByIdSafely(CoachMarkConstants.VIDEO_ACTIVITY_PRESET_COACHMARK_ID));
    }

    /**
     * Scheduled only when the creator picture is visible at the moment of preparation; the delay
     * comes from CoachMarkUtils for the profile coach mark ID.
     */
    private void checkProfileCoachMarkEligibility() {
        if(followCreatorPic.getVisibility() == View.VISIBLE) {
            CoachMarkUtils.getInstance().updateCoachMarkTrackingTriggerInt(CoachMarkConstants.VIDEO_ACTIVITY_PROFILE_COACHMARK_ID);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    evaluateAndShowProfileCoachmarkIfRequired();
                }
            }, CoachMarkUtils.getInstance().getWaitTimeForCoachmarkByIdSafely(CoachMarkConstants.VIDEO_ACTIVITY_PROFILE_COACHMARK_ID));
        }
    }

    /**
     * Fades the end overlay in or out over 1000 ms. Fading in hides the overlay at the start and
     * shows it at the end, fading out does the reverse; the listeners change videoActivityOverlay,
     * which is the view every caller passes. Footer controls are disabled when the overlay comes
     * in and enabled again when it goes.
     */
    private void fadeTransitionOverlayVisible(View view, boolean isVisible) {
        if(view != null) {
            AlphaAnimation fadeAnimation;
            if(isVisible) {
                fadeAnimation = new AlphaAnimation(0.0f, 1.0f);
                fadeAnimation.setDuration(1000);
                fadeAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        videoActivityOverlay.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        videoActivityOverlay.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                setFooterControllersEnabled(false);
            }
            else {
                fadeAnimation = new AlphaAnimation(1.0f, 0.0f);
                fadeAnimation.setDuration(1000);
                fadeAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        videoActivityOverlay.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        videoActivityOverlay.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                setFooterControllersEnabled(true);
            }
            view.startAnimation(fadeAnimation);
        }
    }

    /**
     * Restarts from 1 ms and shows the coach mark views that completion hid; the replay is
     * recorded first.
     */
    private void replayVideo() {
        registerEngagement("videoReplay", null);
        coachMarkViewPreset.setVisibility(View.VISIBLE);
        coachMarkViewProfile.setVisibility(View.VISIBLE);
        customVideoView.seekTo(1);
        customVideoView.start();
    }

    /**
     * 8000 ms after preparation, bounces whichever share icons are bound and swaps in the large
     * icon. A new handler is created on each preparation, and onPause removes its pending
     * callback.
     */
    private void startShareIconHighlightHandler() {
        shareIconHighlightHandler = new Handler();
        shareIconHighlightHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(shareWithFileButton != null) {
                    AnimationsUtils.bounceAnimation(shareWithFileButton, VideoActivity.this);
                    shareWithFileButton.setImageResource(R.drawable.whatsapp_large);
                }
                if(shareButton != null) {
                    AnimationsUtils.bounceAnimation(shareButton, VideoActivity.this);
                    shareButton.setImageResource(R.drawable.whatsapp_large);
                }
            }
        }, 8000);
    }

    /**
     * Reports the message with the thumbnail, which may be null, and leaves through the base class
     * back behaviour, so no tab screen is opened even when this activity is the task root.
     */
    private void errorOccured(String message) {
        LoggingUtils.logInDebugMode("CHETAN_VIDEO_ERROR", message);
        CleverTapUtils.videoActivityError(message, this, tipTopThumbnail, "");
        super.onBackPressed();
    }

    /**
     * Used for the engagement types that go only to analytics; the properties are built the same
     * way as for server events.
     */
    private void registerEngagementToClevertap(String eventName, JSONObject eventData, String prefix) {
        LoggingUtils.logInDebugMode("CHETAN_CONSUMER_", eventName);
        CleverTapUtils.consumerEngagement(eventName, getConsumerEngagementProperties(eventData, prefix));
    }

    /**
     * Builds the analytics properties for an event. It first refreshes mCurrentPosition from the
     * player when it is above 0, so each call also updates the stored resume point. After
     * preparation it adds watched time, screen time, preparation time and length in whole seconds,
     * e.g. a position of 7450 ms gives 7; before preparation only context fields are sent.
     * eventData is merged in last.
     */
    private JSONObject getConsumerEngagementProperties(JSONObject eventData, String prefix) {
        if(customVideoView != null && customVideoView.getCurrentPosition() > 0) {
            mCurrentPosition = customVideoView.getCurrentPosition();
        }
        JSONObject properties;
        if(isVideoPrepared) {
            // Watched time is the full length once the video has completed, otherwise the current
            // position.
            properties = CleverTapUtils.getConsumerEngagementAfterVideoPrepared(
                    this, tipTopThumbnail, (isVideoComplete ? totalVideoLength : mCurrentPosition)/1000,
                    AnalyticsUtils.getMillisForScreenTillNow(Constants.NUM_ACTIVITY_VIDEO)/1000,
                    secondsToPrepareVideo, feedTypeArgument, totalVideoLength/1000,
                    thumbnailPosition, this.source, prefix);
        }
        else {
            properties = CleverTapUtils.getConsumerEngagementBeforeVideoPrepared(
                    this, tipTopThumbnail, feedTypeArgument, thumbnailPosition, this.source, prefix);
        }

        CleverTapUtils.updatePropertiesWithExtraInfo(properties, eventData);

        LoggingUtils.logInDebugMode("CHETAN_CONSUMER_", properties.toString());
        return properties;
    }

    /**
     * A video opened from a shareRemixNotification keeps the footer hidden; any other source,
     * including null, shows it.
     */
    private void updateUIOnPrepare() {
        if("shareRemixNotification".equals(source)) {
            setFooterControllersVisibility(false);
        }
        else {
            setFooterControllersVisibility(true);
        }
        customVideoView.setVisibility(View.VISIBLE);
    }

    /**
     * Stops playback without saving the position; onPause, which always runs before onStop, has
     * already stored it.
     */
    private void releasePlayer() {
        if(customVideoView != null) {
            customVideoView.stopPlayback();
        }
    }

    /**
     * trackVideoTime and remixOnce are reset on every resume. A deep-linked post is requested
     * until it has arrived; after that onStart rebuilds the player as for any other video.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Starts counting screen time; onPause adds the elapsed stretch for this screen.
        AnalyticsUtils.startScreenMillis();
        trackVideoTime = false;
        remixOnce = false;

        // Each resume before the deep-linked post arrives sends another lookup.
        if(isDeepLinkDataPresent && tipTopThumbnail == null) {
            getPostInfoFromServer();
        }
        // the UI is not set up yet while a deep-linked post is still being fetched
        if(followCreatorPic != null && followCreatorPic.getVisibility() == View.VISIBLE) {
            refreshFollowButton();
        }
        ScreenTimeTrackerUtil.getInstance().setCurrentScreenName(VideoActivity.class.getSimpleName());
    }

    /**
     * Draws the follow state from the local followed list; the explosion field is attached again
     * before the followed state is shown without animation.
     */
    private void refreshFollowButton() {
        if(getIfCurrentUserIsFollowed()) {
            explosionField = ExplosionField.attach2Window(this);
            setFollowButtonDisabled(false);
        }
        else {
            setFollowButtonEnabled();
        }
    }

    /**
     * Looks up the deep-linked post by its ID; analytics sending is turned off for this request.
     */
    private void getPostInfoFromServer() {
        String getPostURL = new HttpUrl.Builder()
                .scheme(RemoteConfigUtils.getRemoteConfigConnectionScheme())
                .host(RemoteConfigUtils.getRemoteConfigHostURL())
                .port(RemoteConfigUtils.getRemoteConfigHostPort())
                .addPathSegment("post")
                .addPathSegment("getPostInfo")
                .build()
                .toString();
        RequestBody formBody = OkHTTPRequestBodyUtils.createFormBodyBuilder()
                .add("postID", postID)
                .build();
        boolean sendToCT = false;
        OkHTTPUtils.trySendingHTTPRequest(getPostURL, formBody, 1,
                "TYPE_GET_VIDEO_FROM_ID", this, sendToCT, null);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Playback is released whenever the screen is no longer visible, so onStart always
        // rebuilds the player.
        releasePlayer();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Skipped only while a deep-linked post is still pending; the deep-link handler starts the
        // player itself once the post arrives.
        if(!isDeepLinkDataPresent || tipTopThumbnail != null) {
            tryInitializingPlayer();
        }
    }

    /**
     * Any exception while setting up the player is reported and closes the screen.
     */
    private void tryInitializingPlayer() {
        try {
            initializePlayer();
        }
        catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
            errorOccured(e.getMessage());
        }

    }

    @Override
    public void onPause() {
        // Saves the position for the next preparation, adds this stretch to screen time, and
        // cancels the share highlight and the delayed preset form so they do not fire while away.
        // All of it is skipped once customVideoView is null, which onDestroy sets.
        super.onPause();
        LoggingUtils.logInDebugMode("VIDEOSHIT", "pnPause called");
        if(customVideoView != null) {
            mCurrentPosition = customVideoView.getCurrentPosition();
            AnalyticsUtils.addAnalyticsMillisForScreenTillNow(Constants.NUM_ACTIVITY_VIDEO);
            if (shareIconHighlightHandler != null) {
                shareIconHighlightHandler.removeCallbacksAndMessages(null);
            }
            if (presetFormOpenWaitHandler != null) {
                presetFormOpenWaitHandler.removeCallbacksAndMessages(null);
            }
        }
        ScreenTimeTrackerUtil.getInstance().stopTrackingScreen(VideoActivity.class.getSimpleName());
    }

    /**
     * Endpoint for every server-side engagement; built anew on each call from the current
     * remote-config values.
     */
    private String getURLForSendingEventToServer() {
        return new HttpUrl.Builder()
                .scheme(RemoteConfigUtils.getRemoteConfigConnectionScheme())
                .host(RemoteConfigUtils.getRemoteConfigHostURL())
                .port(RemoteConfigUtils.getRemoteConfigHostPort())
                .addPathSegment("post")
                .addPathSegment("registerUserEnagegement")
                .build()
                .toString();
    }

    /**
     * Sharing a file needs the public share URL; without it the URL is fetched first and
     * finishFetchingPublicShareUrl resumes the file share.
     */
    private void postPermissionShareFile() {
        if(tipTopThumbnail.ifExistsPublicShareUrl()) {
            postPermissionShareFileExecute();
        }
        else {
            runAfterGettingPublicShareUrl();
        }
    }

    /**
     * Records share once per screen with the current shareType, then downloads the public share
     * file in the background with false as the second argument; the VideoSavedEventBus handler
     * closes the 9000 ms dialog for shareFile.
     */
    private void postPermissionShareFileExecute() {
        if(!sharedWithFileOnce) {
            JSONObject eventData = new JSONObject();
            try {
                eventData.put("shareType", permissionAskedFor);
            }
            catch (Exception e) {
                Crashlytics.logException(e);
            }
            registerEngagement("share", eventData);
            sharedWithFileOnce = true;
        }
        Thread t = new Thread(new Runnable() {
            public void run() {
                SaveUtils.downUsingManager(tipTopThumbnail.getPublicShareURL(), false);
            }
        });
        t.start();
        int millisToCancel = 9000;
        shareDialog = ProgressBarUtils.startProgressDialog(getString(R.string.video_activity_getting_share_video), this,
                millisToCancel);
    }

    /**
     * Starts the URL wait sequence at 0. The dialog stays until finishFetchingPublicShareUrl closes
     * it.
     */
    private void runAfterGettingPublicShareUrl() {
        // The 20000 ms dialog covers the whole polling loop; finishFetchingPublicShareUrl closes
        // it earlier.
        int millisToCancel = 20000;
        progressBarPublicShareUrl = ProgressBarUtils.startProgressDialog(
                getString(R.string.video_activity_getting_share_video), this, millisToCancel);
        sendRequestToServerToGetAndVerifyPublicShareUrl(0);
    }

    /**
     * Lists the installed sharing apps. With more than one, a bottom sheet lets the user pick and
     * the choice goes to shareAPK; with exactly one it is used directly; with none only the click
     * event is recorded. The sheet is not shown while the activity is finishing.
     */
    private void postPermissionAPKShare() {
        registerEngagement("shareApkButtonClicked", null);
        JSONArray sharingApps = InstalledAppUtils.getSharingApps();
        if(sharingApps.length() > 1) {
            if (!isFinishing()) {
                try {
                    ShareBottomFragment shareBottomFragment = ShareBottomFragment.newInstance(sharingApps.toString());
                    shareBottomFragment.show(getSupportFragmentManager(), "Share Bottom Sheet");
                    shareBottomFragment.setShareAPKListener(new ShareBottomFragment.ShareAPKListener() {
                        @Override
                        public void shareAPKVia(String appName) {
                            shareAPK(appName, tipTopThumbnail.isMyVideo());
                        }
                    });
                } catch (Exception e) {
                    Crashlytics.logException(e);
                }
            }
        } else if(sharingApps.length() == 1) {

            try {
                shareAPK(sharingApps.getString(0), tipTopThumbnail.isMyVideo());
            } catch (Exception e) {
                Crashlytics.logException(e);
            }
        }
    }

    /**
     * Shares the APK file whose path is stored in shared preferences; an empty stored path does
     * nothing and records nothing. The message depends on whether this is the viewer's own video,
     * and REQUEST_WHATSAPP_SHARE_APK lets onActivityResult record shareApkSuccess.
     */
    private void shareAPK(String currentAPKType, boolean isMyVideo) {
        String fileLocation = SharedPrefUtils.getStringFromSharedPref("USERPREF_LATEST_APK_FILE_LOCAL_LOCATION", "");
        if(fileLocation.length() > 0) {
            File fileToBeShared = new File(fileLocation);
            ShareUtils.shareFile(fileToBeShared, VideoActivity.this,
                    ShareUtils.createShareWhatsappMessage(null, isMyVideo),
                    currentAPKType, REQUEST_WHATSAPP_SHARE_APK);
            registerEngagement("shareApk", null);
        }
    }

    /**
     * Shows a two-item chooser for sharing as a file or as a link. The chosen item is matched back
     * by its label text, so the two strings must differ for the right path to run.
     */
    private void createShareOptionsUI() {
        final String SHARE_FILE = getString(R.string.video_activity_share_file);
        final String SHARE_LINK = getString(R.string.video_activity_share_link);
        final ShareOptionUIItem[] items = new ShareOptionUIItem[] {
                new ShareOptionUIItem (SHARE_FILE, R.drawable.share_file),
                new ShareOptionUIItem (SHARE_LINK, R.drawable.share_link)
        };
        final ArrayAdapter<ShareOptionUIItem> adapter = new ArrayAdapter<ShareOptionUIItem>(
                this,
                android.R.layout.select_dialog_item,
                android.R.id.text1,
                items){
            // Draws each item with its icon scaled to 15 dp on the left of the label.
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);

                TextView tv = (TextView) v.findViewById(android.R.id.text1);
                // Converts dp to pixels with rounding, e.g. at density 2.0, 15 dp gives 15 * 2 +
                // 0.5 = 30.5, truncated to 30 px.
                float scale = getResources().getDisplayMetrics().density;
                int dpWidthInPx  = (int) (15 * scale + 0.5f);
                int dpHeightInPx = (int) (15 * scale + 0.5f);
                Bitmap bitmapOrg = ((BitmapDrawable)getResources().getDrawable(items[position].icon)).getBitmap();
                Bitmap bitmapResized = Bitmap.createScaledBitmap(bitmapOrg, dpWidthInPx, dpHeightInPx, true);
                tv.setCompoundDrawablesWithIntrinsicBounds(
                        new BitmapDrawable(getResources(), bitmapResized),
                        null, null, null);

                // 30 dp of space between icon and label, 60 px at density 2.0.
                tv.setCompoundDrawablePadding(
                        (int) (30 * scale + 0.5f));

                return v;
            }
        };

        new AlertDialog.Builder(this)
                .setTitle("")
                .setAdapter( adapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick( DialogInterface dialog, int item ) {
                        String str = adapter.getItem(item).text;
                        if(str.equals(SHARE_FILE)) {
                            onShareFile();
                        } else if(str.equals(SHARE_LINK)) {
                            onShareLink();
                        }
                        // The dialog is cancelled after either choice, and also for a label that
                        // matches neither.
                        dialog.cancel();
                    }

                }).show();
    }

    /**
     * A link needs no storage permission, so the request goes out directly; shareLink becomes the
     * shareType reported with the share.
     */
    private void onShareLink() {
        permissionAskedFor = "shareLink";
        sendRequestToServerToGetShareingLinkMessage();
    }

    /**
     * Asks the server for the text message to share, which GetPostShareLinkEventBus delivers to
     * shareLinkWithPayload.
     */
    private void sendRequestToServerToGetShareingLinkMessage() {
        try {
            boolean sendToCT = true;
            String getShareLinkUrl = new HttpUrl.Builder()
                    .scheme(RemoteConfigUtils.getRemoteConfigConnectionScheme())
                    .host(RemoteConfigUtils.getRemoteConfigHostURL())
                    .port(RemoteConfigUtils.getRemoteConfigHostPort())
                    .addPathSegment("post")
                    .addPathSegment("getShareLink")
                    .build()
                    .toString();
            RequestBody formBody = OkHTTPRequestBodyUtils.createFormBodyBuilder()
                    .add("postID", tipTopThumbnail.getPostID())
                    .build();
            OkHTTPUtils.trySendingHTTPRequest(getShareLinkUrl, formBody, 0,
                    "TYPE_GET_POST_SHARE_LINK_MESSAGE", this, sendToCT, null);
        }
        catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Same permission pattern as the status share, with shareFile as the pending action.
     */
    private void onShareFile() {
        permissionAskedFor = "shareFile";
        List<String> permissionsToBeAsked = PermissionsUtils.getRequiredPermissionsForExternalStorage();
        PermissionsUtils.requestPendingPermissions(this, permissionsToBeAsked);
        List<String> stillPendingPermissions = PermissionsUtils.getPendingPermissions(permissionsToBeAsked);
        if (stillPendingPermissions.size() == 0) {
            postPermissionShareFile();
        } else {
            CleverTapUtils.permission("asked",
                    "externalStorage",
                    permissionAskedFor);
        }
    }

    /**
     * The chooser opens before the event is recorded, and the event is dropped if the video is not
     * prepared yet.
     */
    public void shareButtonClicked() {
        createShareOptionsUI();
        registerEngagement("shareButtonClicked", null);
        AnimationsUtils.bounceAnimation(shareButton, this);
    }

    /**
     * Same permission pattern, with download as the pending action.
     */
    public void downloadButtonClicked() {
        AnimationsUtils.bounceAnimation(downloadButton, this);
        permissionAskedFor = "download";
        List<String> permissionsToBeAsked = PermissionsUtils.getRequiredPermissionsForExternalStorage();
        PermissionsUtils.requestPendingPermissions(this, permissionsToBeAsked);
        List<String> stillPendingPermissions = PermissionsUtils.getPendingPermissions(permissionsToBeAsked);
        if (stillPendingPermissions.size() == 0) {
            postPermissionDownload();
        } else {
            CleverTapUtils.permission("asked",
                    "externalStorage",
                    permissionAskedFor);
        }
    }

    /**
     * A save also needs the public share URL; without it the URL is fetched first and
     * finishFetchingPublicShareUrl resumes the save.
     */
    private void postPermissionDownload() {
        if(tipTopThumbnail.ifExistsPublicShareUrl()) {
            postPermissionDownloadExecute();
        }
        else {
            runAfterGettingPublicShareUrl();
        }
    }

    /**
     * Only the first save per screen records the event and starts the download; later taps do
     * nothing. It passes true as the second argument where the share paths pass false.
     */
    private void postPermissionDownloadExecute() {
        if(!savedOnce) {
            registerEngagement("save", null);
            savedOnce = true;
            Thread t = new Thread(new Runnable() {
                public void run() {
                    try {
                        SaveUtils.downUsingManager(tipTopThumbnail.getPublicShareURL(), true);
                    } catch (Exception e) {
                        Crashlytics.logException(e);
                    }
                }

            });
            t.start();
        }
    }

    /**
     * Only RESULT_OK results are counted: a video or link share records shareSuccess with the
     * pending shareType, an APK share records shareApkSuccess. The base class call comes last so
     * its own handling still runs.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        LoggingUtils.logInDebugMode("CHETAN_AC_RESULT", resultCode + "---");
        if(resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_WHATSAPP_SHARE:
                    JSONObject eventData = new JSONObject();
                    try {
                        eventData.put("shareType", permissionAskedFor);
                    }
                    catch (Exception e) {
                        Crashlytics.logException(e);
                    }
                    registerEngagement("shareSuccess", eventData);
                    break;
                case REQUEST_WHATSAPP_SHARE_APK:
                    registerEngagement("shareApkSuccess", null);
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Rechecks the storage permissions instead of reading grantResults. When all are granted it
     * logs success, refreshes the APK file in the background and resumes the action named by
     * permissionAskedFor. Otherwise it shows a toast and asks again, until the call count passes
     * 4: the fifth result in this screen opens the settings page instead.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        timesPermissionsAsked++;
        List<String> permissionsToBeAsked = PermissionsUtils.getRequiredPermissionsForExternalStorage();
        List<String> stillPendingPermissions = PermissionsUtils.getPendingPermissions(permissionsToBeAsked);
        if (stillPendingPermissions.size() == 0){
            CleverTapUtils.permission("success",
                    "externalStorage",
                    permissionAskedFor);
            GetInfoInBackgroundUtils.updateAPKFile();
            // A pending shareLink or NONE matches no branch, so nothing resumes.
            if(permissionAskedFor.equals("shareFile")) {
                postPermissionShareFile();
            }
            else if(permissionAskedFor.equals("download")) {
                postPermissionDownload();
            }
            else if(permissionAskedFor.equals("apkShare")) {
                postPermissionAPKShare();
            }
            else if(permissionAskedFor.equals("shareStatus")) {
                postPermissionWhatsappStatusShare();
            }
        } else { //Permission declined
            Toast.makeText(this, getResources().getString(R.string.permissionutils_required_message),
                    Toast.LENGTH_LONG).show();
            if(timesPermissionsAsked > 4) {
                StartActivityUtils.openPhoneSettingsPage(this);
            }
            else {
                PermissionsUtils.requestPendingPermissions(this, stillPendingPermissions);
            }
        }
    }

    @Override
    public void onDestroy() {
        // done is recorded before anything is torn down, while the player and thumbnail still
        // exist for its analytics properties.
        registerEngagement("done", null);
        // Cancels the preparation dialog so it does not outlive the screen.
        ProgressBarUtils.cancelProgressDialogWithHandler(onPrepareDialog);
        super.onDestroy();
        // A null view makes a later onPause skip its player work.
        customVideoView = null;
        if(tipTopThumbnail != null) {
            updateSavedSetForView();
        }
    }

    /**
     * Adds the post to the saved set of seen videos unless it is the viewer's own or its
     * lower-cased internal tag contains any whitelist entry, e.g. tag Festival_2 becomes
     * festival_2 and contains an entry festival. Entries are compared as written, so they match
     * only when stored in lower case. A config parse error is logged and the post is still marked
     * seen.
     */
    private void updateSavedSetForView() {
        if(tipTopThumbnail.isMyVideo()) {
            return;
        }
        try {
            String internalTag;
            JSONArray seenVideoWhitelist = new JSONArray(RemoteConfigUtils.getRemoteConfigString("REMOTECONFIG_VIDEO_REMOVE_WHITELIST_TAG"));
            for (int i = 0; i < seenVideoWhitelist.length(); i++) {
                String jsonValue = seenVideoWhitelist.getString(i);
                internalTag = tipTopThumbnail.getInternalTag();
                if (internalTag != null && internalTag.length() > 0) {
                    internalTag = internalTag.toLowerCase();
                }
                if (internalTag != null && internalTag.length() > 0) {
                    if (internalTag.contains(jsonValue)) {
                        return;
                    }
                }
            }
        }
        catch (Exception e) {
            Crashlytics.logException(e);
        }
        SavedJSONUtils.updateSavedSet("SAVED_LISTS_SEEN_VIDEOS", tipTopThumbnail.getPostID());
    }

    /**
     * Receives the local path of a downloaded file and acts by permissionAskedFor. The two
     * file-share types send it through shareFileToWhatsappWithBranchLink and close shareDialog;
     * the three package names share it directly with that package and close apkShareDialog;
     * download shows a toast through the application context. Any other value ignores the file.
     */
    public void onEventMainThread(VideoSavedEventBus event) {
        EventBus.getDefault().removeStickyEvent(VideoSavedEventBus.class);
        String fileToBeSharedPath = EventBusUtils.getPayloadFromEventBusMessage(VideoSavedEventBus.getMessage());
        LoggingUtils.logInDebugMode("CHETAN_VIDEO_SAVE", fileToBeSharedPath);

        switch(permissionAskedFor) {
            case "shareFile":
                ShareUtils.shareFileToWhatsappWithBranchLink(fileToBeSharedPath,
                                                             VideoActivity.this,
                                                             "whatsapp",
                                                             "unpaidVideoSharing",
                                                             tipTopThumbnail.getPostID(),
                                                             REQUEST_WHATSAPP_SHARE,
                                                             tipTopThumbnail.isMyVideo());
                ProgressBarUtils.cancelProgressDialogWithHandler(shareDialog);

                break;
            case "shareStatus":
                ShareUtils.shareFileToWhatsappWithBranchLink(fileToBeSharedPath,
                                                             VideoActivity.this,
                                                             "whatsapp",
                                                             "unpaidVideoSharing",
                                                             tipTopThumbnail.getPostID(),
                                                             REQUEST_WHATSAPP_SHARE,
                                                             tipTopThumbnail.isMyVideo());
                ProgressBarUtils.cancelProgressDialogWithHandler(shareDialog);
                break;
            case "com.whatsapp":
                ShareUtils.shareFile(new File(fileToBeSharedPath), VideoActivity.this,
                        ShareUtils.createShareWhatsappMessage(null, tipTopThumbnail.isMyVideo()),
                        "com.whatsapp", REQUEST_WHATSAPP_SHARE_APK);
                ProgressBarUtils.cancelProgressDialogWithHandler(apkShareDialog);
                break;
            case "cn.xender":
                ShareUtils.shareFile(new File(fileToBeSharedPath), VideoActivity.this,
                        ShareUtils.createShareWhatsappMessage(null, tipTopThumbnail.isMyVideo()),
                        "cn.xender", REQUEST_WHATSAPP_SHARE_APK);
                ProgressBarUtils.cancelProgressDialogWithHandler(apkShareDialog);
                break;
            case "com.lenovo.anyshare.gps":
                ShareUtils.shareFile(new File(fileToBeSharedPath), VideoActivity.this,
                        ShareUtils.createShareWhatsappMessage(null, tipTopThumbnail.isMyVideo()),
                        "com.lenovo.anyshare.gps", REQUEST_WHATSAPP_SHARE_APK);
                ProgressBarUtils.cancelProgressDialogWithHandler(apkShareDialog);
                break;
            case "download":
                Context context = GlobalApplication.getContextOfApplication();
                Toast.makeText(context, R.string.main_activity_save_done, Toast.LENGTH_LONG).show();
                break;
        }
    }

    /**
     * Applies a confirmed engagement locally. The event name comes from the payload: like goes to
     * updateLikeMetricsAndUI, save and share add one to their counts, and comment adds one to the
     * count, inserts the new comment and refreshes the open comment dialog. The on-screen counts
     * are redrawn after every success; a failure changes nothing.
     */
    public void onEventMainThread(RegisterPostEngagementEventBus event) {
        EventBus.getDefault().removeStickyEvent(RegisterPostEngagementEventBus.class);
        LoggingUtils.logInDebugMode("CHETAN_REGISTER", RegisterPostEngagementEventBus.getMessage());
        String message = RegisterPostEngagementEventBus.getMessage();
        if(!EventBusUtils.getStatusFromEventBusMessage(message).equals("EVENTBUS_SUCCESS")) {
            return;
        }
        String payload = EventBusUtils.getPayloadFromEventBusMessage(message);
        String eventName = JSONUtils.getValueFromJSON("eventName", payload);
        switch(eventName) {
            case "like":
                updateLikeMetricsAndUI(payload, eventName);
                break;
            case "save":
                tipTopThumbnail.setSaveCount(tipTopThumbnail.getSaveCount() + 1);
                break;
            case "share":
                tipTopThumbnail.setShareCount(tipTopThumbnail.getShareCount() + 1);
                break;
            case "comment":
                tipTopThumbnail.setCommentCount(tipTopThumbnail.getCommentCount() + 1);
                updateComments(payload);

                // Comment events come from the comment dialog, so the fragment has been created by
                // the time one is confirmed.
                commentListDialogFragment.updateUI(eventName);
                break;
        }
        updateEngagementUI();
    }

    /**
     * A failed status still calls finishFetchingPublicShareUrl. The dialog is closed and the pending
     * download or share runs with whatever public share URL the thumbnail holds.
     */
    public void onEventMainThread(WaitForLogoAttachedToVideoEventBus event) {
        EventBus.getDefault().removeStickyEvent(WaitForLogoAttachedToVideoEventBus.class);
        String payload;
        String message = WaitForLogoAttachedToVideoEventBus.getMessage();
        if(!EventBusUtils.getStatusFromEventBusMessage(message).equals("EVENTBUS_SUCCESS")) {
            finishFetchingPublicShareUrl();
            return;
        }
        payload = EventBusUtils.getPayloadFromEventBusMessage(message);
        checkJSONvaluesForPublicShareUrl(payload);
    }

    /**
     * Three outcomes: a publicShareURL ends the wait with a URL, a waitTimeMillis means poll again
     * later, and anything else ends the wait without one.
     */
    private void checkJSONvaluesForPublicShareUrl(String payload) {
        if(JSONUtils.isKeyPresentInJSONString("publicShareURL", payload)) {
            fetchAndUpdatePublicShareUrlfromJSON(payload);
        }
        else if(JSONUtils.isKeyPresentInJSONString("waitTimeMillis", payload)) {
            executeWaitTimerAndRequestServerAgain(payload);
        }
        else {
            finishFetchingPublicShareUrl();
        }
    }

    /**
     * Schedules the next poll after the server's delay with the next sequence number, e.g.
     * lastCallSequenceNumber 2 and waitTimeMillis 3000 send call 3 three seconds later. The loop
     * continues until a reply carries a URL or no wait time.
     */
    private void executeWaitTimerAndRequestServerAgain(String payload) {
        Integer waitTimeMillis = Integer.valueOf(JSONUtils.getValueFromJSON("waitTimeMillis", payload));
        final Integer callSequenceNumber = Integer.valueOf(JSONUtils.getValueFromJSON("lastCallSequenceNumber", payload));
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run() {
                sendRequestToServerToGetAndVerifyPublicShareUrl(callSequenceNumber + 1);
            }
        }, waitTimeMillis);
    }

    /**
     * The URL is stored on the thumbnail first, so the resumed action and later actions find it
     * through ifExistsPublicShareUrl.
     */
    private void fetchAndUpdatePublicShareUrlfromJSON(String payload) {
        String publicShareUrl = JSONUtils.getValueFromJSON("publicShareURL", payload);
        tipTopThumbnail.setPublicShareURL(publicShareUrl);
        finishFetchingPublicShareUrl();
    }

    /**
     * Closes the polling dialog and resumes the pending action; apkShare, shareLink and any other
     * value only close the dialog.
     */
    private void finishFetchingPublicShareUrl() {
        ProgressBarUtils.cancelProgressDialogWithHandler(progressBarPublicShareUrl);
        if(permissionAskedFor.equals("download")) {
            postPermissionDownloadExecute();
        }
        else if(permissionAskedFor.equals("shareStatus")) {
            postPermissionWhatsappStatusShareExecute();
        }
        else if(permissionAskedFor.equals("shareFile")) {
            postPermissionShareFileExecute();
        }
    }

    /**
     * When getImpactedComment finds no comment, the like counts for the post: its ID joins the
     * saved liked set and its count rises. Otherwise the comment's ID is saved, its like count
     * rises and the comment dialog is refreshed.
     */
    private void updateLikeMetricsAndUI(String payload, String eventName) {
        Comment likedComment = PostCommentsUtils.getImpactedComment(comments, payload);
        if(likedComment == null) {
            SavedJSONUtils.updateSavedSet("SAVED_LISTS_LIKED_IDS", tipTopThumbnail.getPostID());
            tipTopThumbnail.setLikeCount(tipTopThumbnail.getLikeCount() + 1);
        }
        else {
            SavedJSONUtils.updateSavedSet("SAVED_LISTS_LIKED_IDS", likedComment.getID());
            likedComment.setNumLikes(likedComment.getNumLikes() + 1);

            commentListDialogFragment.updateUI(eventName);
        }
    }

    /**
     * Builds the viewer's comment from commentText inside the engagementInfo string and from
     * engagementTimeEpoch, then appends it to the top-level list or to the replies of its parent
     * comment. If comments is null or parsing fails, the exception is logged and nothing is added.
     */
    private void updateComments(String payload) {
        try {
            JSONObject payloadJSON = new JSONObject(payload);
            Comment newMyComment = PostCommentsUtils.createMyCommentFromText(JSONUtils.getValueFromJSON(
                                                                             "commentText",
                                                                             payloadJSON.getString("engagementInfo")),
                                                                             payloadJSON.getLong("engagementTimeEpoch"));
            Comment parentComment = PostCommentsUtils.getImpactedComment(comments,
                                                                         payload);
            if(parentComment == null) {
                comments.add(newMyComment);
            }
            else {
                parentComment.getReplies().add(newMyComment);
            }
        }
        catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * The preset reply carries the form as a presetJSON string; a failed status leaves the screen
     * without preset options.
     */
    public void onEventMainThread(GetPresetInfoEventBus event) {
        EventBus.getDefault().removeStickyEvent(GetPresetInfoEventBus.class);
        try {
            String presetFormJSON;

            String message = GetPresetInfoEventBus.getMessage();
            if (!EventBusUtils.getStatusFromEventBusMessage(message).equals("EVENTBUS_SUCCESS")) {
                return;
            }
            String payload = EventBusUtils.getPayloadFromEventBusMessage(message);
            JSONObject payloadJSON = new JSONObject(payload);
            presetFormJSON = payloadJSON.getString("presetJSON");

            updatePresetFormAndUI(presetFormJSON);
        }
        catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Order matters: the form is parsed before the tag and option fields are copied from it, and
     * the UI is redrawn only after those fields change.
     */
    private void updatePresetFormAndUI(String presetFormJSON) {
        this.presetFormJSONString = presetFormJSON;
        presetForm = PresetFormUtils.convertJSONStringToPresetForm(this.presetFormJSONString);
        updateVideoPresetTag();
        updateVideoAndPresetOptionVariables();
        updatePresetOptionUI();
        updateVideoOptionsUI();
    }

    /**
     * Replaces the remote-config defaults, or the null values of a preset video, with the form's
     * own options.
     */
    private void updateVideoAndPresetOptionVariables() {
        this.videoOptionList = presetForm.getBottomVideoOptionList();
        this.presetType = presetForm.getPresetType();
        this.presetVideoOptionURL = presetForm.getPresetVideoOptionURL();
    }

    private void updateVideoPresetTag() {
        // The preset's tag is stored on the thumbnail, so it travels with later remixes and
        // analytics that read the thumbnail.
        tipTopThumbnail.setPresetInternalTag(presetForm.getPresetTag());
    }

    /**
     * Shows the preset button with the image from presetVideoOptionURL, or hides it when that is
     * null or empty. With a preset form it then opens the form automatically, after
     * formOpenWaitSeconds when given, e.g. 3 becomes 3000 ms, or at once. Non-preset videos have
     * no form, so nothing opens.
     */
    private void updatePresetOptionUI() {

        LoggingUtils.logInDebugMode("CHETAN_PRESET", "updatePresetOptionUI");
        if(presetVideoOptionURL != null && presetVideoOptionURL.length() > 0) {
            LoggingUtils.logInDebugMode("CHETAN_PRESET", "presetVideoOptionURL: " + presetVideoOptionURL);
            presetButton.setVisibility(View.VISIBLE);
            presetButton.invalidate();
            Glide.with(this)
                 .load(presetVideoOptionURL)
                 .into(presetButton);
            // Keeps the preset button drawn above the player.
            ViewCompat.setElevation(presetButton, 100);
        } else {
            presetButton.setVisibility(View.GONE);
        }
        if(presetForm != null) {
            Integer delaySeconds = presetForm.getFormOpenWaitSeconds();
            if(delaySeconds != null) {
                presetFormOpenWaitHandler = new Handler();
                presetFormOpenWaitHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        autoOpenPresetForm();
                    }
                }, delaySeconds * 1000);
            }
            else {
                autoOpenPresetForm();
            }
        }
    }

    /**
     * Only editText and comment presets open by themselves, and only when their dialog has not yet
     * been created in this screen; other types wait for a button press.
     */
    private void autoOpenPresetForm() {
        if(presetType != null) {
            switch(presetType) {
                case "editText":
                    if(presetFormFragment != null) {
                        break;
                    }
                    openEditTextForm();
                    break;
                case "comment":
                    if(commentListDialogFragment != null) {
                        break;
                    }
                    commentButtonClicked();
                    break;
            }
        }
    }

    /**
     * A failed status is reported and ignored; on success the counts in engagementMetrics are
     * copied to the thumbnail and the labels are redrawn.
     */
    public void onEventMainThread(GetPostEngagementEventBus event) {
        EventBus.getDefault().removeStickyEvent(GetPostEngagementEventBus.class);
        try {
            String message = GetPostEngagementEventBus.getMessage();
            String status = EventBusUtils.getStatusFromEventBusMessage(message);
            if (!status.equals("EVENTBUS_SUCCESS")) {
                Crashlytics.logException(new Exception("GetPostEngagementEventBus status not success: " + status));
                return;
            }
            String payload = EventBusUtils.getPayloadFromEventBusMessage(message);
            JSONObject payloadJSON = new JSONObject(payload);
            setEngagementMetrics(payloadJSON.getJSONObject("engagementMetrics"));

            updateEngagementUI();
        }
        catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * On success the payload goes to shareLinkWithPayload; a failed status shares nothing.
     */
    public void onEventMainThread(GetPostShareLinkEventBus event) {
        EventBus.getDefault().removeStickyEvent(GetPostShareLinkEventBus.class);
        try {
            String message = GetPostShareLinkEventBus.getMessage();
            if (!EventBusUtils.getStatusFromEventBusMessage(message).equals("EVENTBUS_SUCCESS")) {
                return;
            }
            String payload = EventBusUtils.getPayloadFromEventBusMessage(message);
            shareLinkWithPayload(payload);
        }
        catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Records share once per screen with the current shareType, then sends the server's
     * shareMessage as text with REQUEST_WHATSAPP_SHARE so onActivityResult can record a successful
     * share.
     */
    private void shareLinkWithPayload(String payload) {
        if(!sharedWithNameOnce) {
            JSONObject eventProperties = new JSONObject();
            try {
                eventProperties.put("shareType", permissionAskedFor);
            }
            catch (Exception e) {
                Crashlytics.logException(e);
            }
            registerEngagement("share", eventProperties);
            sharedWithNameOnce = true;
        }
        try {
            JSONObject payloadJSON = new JSONObject(payload);
            String shareMessage = payloadJSON.getString("shareMessage");
            LoggingUtils.logInDebugMode("CHETAN_MESSAGE", shareMessage);
            ShareUtils.shareMessageWhatsApp(this, shareMessage, REQUEST_WHATSAPP_SHARE);
        }
        catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Copies each count present in the object; absent keys keep their current values, and a
     * missing likeCount is also reported.
     */
    private void setEngagementMetrics(JSONObject engagementMetricsObject) {
        try {
            if(engagementMetricsObject.has("likeCount")) {
                tipTopThumbnail.setLikeCount(engagementMetricsObject.getInt("likeCount"));
            }
            else {
                Crashlytics.logException(new Exception());
            }

            if(engagementMetricsObject.has("shareCount")) {
                tipTopThumbnail.setShareCount(engagementMetricsObject.getInt("shareCount"));
            }
            if(engagementMetricsObject.has("saveCount")) {
                tipTopThumbnail.setSaveCount(engagementMetricsObject.getInt("saveCount"));
            }
            if(engagementMetricsObject.has("commentCount")) {
                tipTopThumbnail.setCommentCount(engagementMetricsObject.getInt("commentCount"));
            }
            if(engagementMetricsObject.has("viewCount")) {
                tipTopThumbnail.setViewCount(engagementMetricsObject.getInt("viewCount"));
            }
        }
        catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Unlike the other handlers it does not check the status; the payload is parsed as JSON
     * directly and the comment box opens only when parsing succeeds.
     */
    public void onEventMainThread(GetPostCommentsEventBus event) {
        EventBus.getDefault().removeStickyEvent(GetPostCommentsEventBus.class);
        try {
            String payload = EventBusUtils.getPayloadFromEventBusMessage(GetPostCommentsEventBus.getMessage());
            LoggingUtils.logInDebugMode("CHETAN_COMMENTS", payload);
            JSONObject commentsJSON = new JSONObject(payload);
            comments = PostCommentsUtils.getCommentsFromPayload(commentsJSON);
            openCommentsBox();
        }
        catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Redraws each bound label as a bold count above its text. The view count is shown when the
     * thumbnail has one and hidden and reported otherwise. Ends by redrawing the liked state.
     */
    private void updateEngagementUI() {
        try {
            if (likeTextView != null) {
                likeTextView.setText(addNumberToString(R.string.videoactivity_like_button, tipTopThumbnail.getLikeCount()));
            }
            if (shareTextView != null) {
                shareTextView.setText(addNumberToString(R.string.videoactivity_share_button, tipTopThumbnail.getShareCount()));
            }
            if (shareWithFileTextView != null) {
                shareWithFileTextView.setText(addNumberToString(R.string.videoactivity_share_button, tipTopThumbnail.getShareCount()));
            }
            if (downloadTextView != null) {
                downloadTextView.setText(addNumberToString(R.string.videoactivity_save_button, tipTopThumbnail.getSaveCount()));
            }
            if (commentTextView != null) {
                commentTextView.setText(addNumberToString(R.string.videoactivity_comment_button, tipTopThumbnail.getCommentCount()));
            }
            if (apkShareTextView != null) {
                apkShareTextView.setText(GlobalApplication.getContextOfApplication().getString(R.string.videoactivity_apkshare_button));
            }
            if (tipTopThumbnail.getViewCount() != null) {
                ((TextView) findViewById(R.id.videoactivity_viewcount_text)).setText("" + tipTopThumbnail.getViewCount());
                findViewById(R.id.videoactivity_viewcount_text).setVisibility(View.VISIBLE);
                findViewById(R.id.videoactivity_viewcount_image).setVisibility(View.VISIBLE);
            } else {
                Crashlytics.logException(new Exception("view count is null"));
                findViewById(R.id.videoactivity_viewcount_text).setVisibility(View.GONE);
                findViewById(R.id.videoactivity_viewcount_image).setVisibility(View.GONE);
            }
            if (whatsappStatusTextView != null) {
                whatsappStatusTextView.setText(GlobalApplication.getContextOfApplication().getString(R.string.videoactivity_whatsapp_status_button));
            }
            if (shareWithNameTextView != null) {
                shareWithNameTextView.setText(GlobalApplication.getContextOfApplication().getString(R.string.video_activity_share_link));
            }
            if (inAppShareTextView != null) {
                // The leading line break gives this label the same two-line shape as the count
                // labels beside it.
                inAppShareTextView.setText("\n" + GlobalApplication.getContextOfApplication().getResources().getString(R.string.send));
            }
            updateLikedUI();
        }
        catch (Exception e) {
            LoggingUtils.logInDebugMode("CHETAN_ENGAGEMENT", e.getMessage());
            Crashlytics.logException(e);
        }
    }

    /**
     * Builds a bold count on the first line and the label on the second, e.g. 12 with the like
     * string gives <b>12</b><br/> followed by that string.
     */
    private Spanned addNumberToString(int id, int number) {
        return Html.fromHtml(
                "<b>"+ number +"</b><br/>" + getResources().getString(id));
    }


    /**
     * Logs the creation start with screen and preparation seconds, then opens IntroActivity.
     */
    public void editButtonCLicked(View v) {
        CleverTapUtils.creationInitiated(tipTopThumbnail, feedTypeArgument, AnalyticsUtils.getMillisForScreenTillNow(Constants.NUM_ACTIVITY_VIDEO)/1000, secondsToPrepareVideo, this, "videoActivity", "");
        StartActivityUtils.sendToNewActivity(this, IntroActivity.class);
    }

    public void backButtonClicked(View v) {
        onRealBackPressed();
    }

    /**
     * When this activity is the task root, plain back would leave no screen behind, so
     * TabbedActivity is started and this one finished; otherwise back behaves normally.
     */
    private void onRealBackPressed() {

        if(isTaskRoot()) {
            LoggingUtils.logInDebugMode("CHETAN_DESTROY", "taskRootYes");
            StartActivityUtils.sendToNewActivity(this, TabbedActivity.class);
            finish();
        } else {
            LoggingUtils.logInDebugMode("CHETAN_DESTROY", "taskRootNo");
            super.onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        LoggingUtils.logInDebugMode("VIDEOSHIT", "backpressed");
        onRealBackPressed();
    }

    /**
     * Only registers the like; the count and saved liked set change when the server confirms it.
     */
    public void likeButtonClicked() {
        AnimationsUtils.bounceAnimation(likeButton, this);
        registerEngagement("like", null);
    }

    /**
     * A post in the saved liked set shows the filled icon and stops taking clicks on icon and
     * label, so it cannot be liked again from this screen.
     */
    private void updateLikedUI() {
        if(likeButton != null) {
            if (SavedJSONUtils.isPresent("SAVED_LISTS_LIKED_IDS", tipTopThumbnail.getPostID())) {
                likeButton.setClickable(false);
                likeButton.setImageResource(R.drawable.like_icon_filled);
                likeTextView.setClickable(false);
            }
            else {
                likeButton.setClickable(true);
                likeTextView.setClickable(true);
                likeButton.setImageResource(R.drawable.like_icon);
            }
        }
    }

    /**
     * Creates a new dialog on each opening, replacing the stored reference; this activity is its
     * listener and exposes the comment list through getComments.
     */
    public void openCommentsBox() {
        commentListDialogFragment = CommentListDialogFragment.newInstance(tipTopThumbnail.getCreatorUserID());
        commentListDialogFragment.setCommentFragmentListener(this);
        commentListDialogFragment.show(getSupportFragmentManager(), "commentListDialogFragment");
    }

    /**
     * The first opening fetches comments from the server; later openings reuse the cached list,
     * which updateComments keeps current.
     */
    public void commentButtonClicked() {
        registerEngagement("commentButtonClicked", null);
        if(comments == null) {
            sendRequestToServerToGetComments();
        }
        else {
            openCommentsBox();
        }
    }

    /**
     * Routes an engagement by type: view, like, save, share, comment and remix go to the server
     * along with analytics properties, the listed interaction types go only to CleverTapUtils, and
     * any other type is dropped. The overlay flag is consumed before the preparation check, so it
     * is cleared even when the event is then dropped.
     */
    private void registerEngagement(String engagementType, JSONObject eventData) {
        if(isOverlayClick) {
            isOverlayClick = false;
            // Creates eventData when absent so the clickSource flag has somewhere to go.
            if(eventData == null) {
                eventData = new JSONObject();
            }
            try {
                eventData.put("clickSource", true);
            }
            catch (Exception e) {
                Crashlytics.logException(e);
            }
        }
        // only the view event is sent before the video is prepared
        if(!engagementType.equals("view") && !isVideoPrepared) {
            return;
        }
        switch(engagementType) {
            case "view":
            case "like":
            case "save":
            case "share":
            case "comment":
            case "remix":
                registerEngagementToServer(engagementType, eventData, "");
                break;
            case "prepare":
            case "done":
            case "commentButtonClicked":
            case "commentBoxClicked":
            case "shareApk":
            case "shareApkSuccess":
            case "shareSuccess":
            case "shareStatus":
            case "shareApkButtonClicked":
            case "chooseMusicClicked":
            case "shareButtonClicked":
            case "presetButtonClicked":
            case "videoReplay":
            case "presetVideoRequested":
            case "fullWatched":
            case "videoPersonalOptionsClick":
                registerEngagementToClevertap(engagementType, eventData, "");
                break;
        }

    }

    /**
     * Sends engagementType and postID, the analytics properties as eventData, and engagementInfo,
     * parentRowUserID, parentRowCreationTimeEpoch and shareType when present. updateEngagementInfo
     * always supplies engagementInfo, and the same data is handed to OkHTTPUtils as extra info.
     */
    private void registerEngagementToServer(String engagementType, @Nullable JSONObject eventData, String prefix) {
        try {
            LoggingUtils.logInDebugMode("CHETAN_CONSUMER_", engagementType);
            boolean sendToCT = true;
            String registerPostEngagementURL = getURLForSendingEventToServer();

            FormBody.Builder formBodyBuilder = OkHTTPRequestBodyUtils.createFormBodyBuilder()
                    .add("engagementType", engagementType)
                    .add("postID", tipTopThumbnail.getPostID());
            addClevertapInfoToBuilder(formBodyBuilder, eventData, prefix);
            JSONObject extraNotificationInfoJSONObject = updateEngagementInfo(eventData);
            addExtraInfoToBuilder(formBodyBuilder, extraNotificationInfoJSONObject);

            RequestBody formBody = formBodyBuilder.build();
            OkHTTPUtils.trySendingHTTPRequest(registerPostEngagementURL, formBody, 0,
                    "TYPE_REGISTER_POST_ENGAGEMENT", this, sendToCT, createExtraInfoJSONForOKHTTP(engagementType, extraNotificationInfoJSONObject));
        }
        catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * engagementInfo is kept as a JSON string, not a nested object, so an existing value is
     * parsed, extended and written back as text; for a preset video presetID is added. The passed
     * eventData is changed in place, and a new object is created when it is null.
     */
    private JSONObject updateEngagementInfo(JSONObject eventData) {
        try {
            if (eventData == null) {
                eventData = new JSONObject();
            }
            JSONObject engagementInfoJSONObject;
            if (!eventData.has("engagementInfo")) {
                engagementInfoJSONObject = new JSONObject();
            }
            else {
                engagementInfoJSONObject = new JSONObject(eventData.getString("engagementInfo"));
            }

            if(tipTopThumbnail.isPresetVideo()) {
                engagementInfoJSONObject.put("presetID", tipTopThumbnail.getPresetID());
            }

            eventData.put("engagementInfo", engagementInfoJSONObject.toString());
        }
        catch (Exception e) {
            Crashlytics.logException(e);
        }
        return eventData;
    }

    /**
     * Adds only the keys that are present; a JSON error is logged and the fields added so far
     * remain.
     */
    private void addExtraInfoToBuilder(FormBody.Builder formBodyBuilder,
                                       @Nullable JSONObject extraNotificationInfo) {
        if(extraNotificationInfo == null) {
            return;
        }
        try {
            if(extraNotificationInfo.has("engagementInfo")) {
                formBodyBuilder.add("engagementInfo", extraNotificationInfo.getString("engagementInfo"));
            }
            if(extraNotificationInfo.has("parentRowUserID")) {
                formBodyBuilder.add("parentRowUserID", extraNotificationInfo.getString("parentRowUserID"));
            }
            if(extraNotificationInfo.has("parentRowCreationTimeEpoch")) {
                formBodyBuilder.add("parentRowCreationTimeEpoch", "" + extraNotificationInfo.getLong("parentRowCreationTimeEpoch"));
            }
            if(extraNotificationInfo.has("shareType")) {
                formBodyBuilder.add("shareType", "" + extraNotificationInfo.getString("shareType"));
            }
        }
        catch (Exception e) {
            Crashlytics.logException(e);
        }

    }

    /**
     * The analytics properties go into the form as one JSON text field named eventData.
     */
    private void addClevertapInfoToBuilder(FormBody.Builder formBodyBuilder, JSONObject eventData, String prefix) {
        JSONObject clevertapInfo = getConsumerEngagementProperties(eventData, prefix);
        if(clevertapInfo != null) {
            formBodyBuilder.add("eventData", clevertapInfo.toString());
        }
        else {
            Crashlytics.logException(new Exception("null properties"));
        }
    }

    /**
     * Exposes the cached comments to the comment dialog; null until the first fetch.
     */
    @Override
    public List<Comment> getComments() {
        return comments;
    }

    /**
     * Callback from the comment dialog with the positions of the comment concerned: the first
     * index selects a top-level comment, the second one of its replies, and null means none. The
     * engagement is recorded with parent details, then a top-level comment may request a comment
     * video.
     */
    @Override
    public void registerEngagementFromCommentBox(String engagementType,
                                                 String commentJSON,
                                                 Integer firstOrderPosition,
                                                 Integer secondOrderPosition) {
        JSONObject eventExtraInfo = getEventExtraInfoForCommentBoxClicked(firstOrderPosition, secondOrderPosition,
                commentJSON);
        registerEngagement(engagementType, eventExtraInfo);
        checkForCommentToVideo(commentJSON, firstOrderPosition);
    }

    /**
     * Only events without a first order position, on an eligible post, and whose JSON has
     * commentText trigger the video request.
     */
    private void checkForCommentToVideo(String commentJSON, Integer firstOrderPosition) {
        try {
            if (firstOrderPosition == null) {
                if (isEligibleForCommentVideo) {
                    JSONObject commentJSONObject = new JSONObject(commentJSON);
                    String commentText = commentJSONObject.getString("commentText");

                    sendVideoCreationRequestWithMessage(commentText);
                }
            }
        }
        catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Sends the comment text with the post ID and the device's FCM token.
     */
    private void sendVideoCreationRequestWithMessage(String commentText) {
        try {
            String commentVideoCreationURL = new HttpUrl.Builder()
                    .scheme(RemoteConfigUtils.getRemoteConfigConnectionScheme())
                    .host(RemoteConfigUtils.getRemoteConfigHostURL())
                    .port(RemoteConfigUtils.getRemoteConfigHostPort())
                    .addPathSegment("video")
                    .addPathSegment("createCommentVideo")
                    .build()
                    .toString();

            FormBody.Builder formBodyBuilder = OkHTTPRequestBodyUtils.createFormBodyBuilder()
                    .add("postID", tipTopThumbnail.getPostID())
                    .add("commentText", commentText)
                    .add("fcmToken", FirebaseInstanceId.getInstance().getToken());

            RequestBody formBody = formBodyBuilder.build();
            boolean sendToCT = true;
            OkHTTPUtils.trySendingHTTPRequest(commentVideoCreationURL, formBody, 0,
                    "TYPE_CREATE_COMMENT_VIDEO", this, sendToCT, null);
        }
        catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Looks up the comment at the given positions and copies its author ID and creation epoch as
     * parent fields, e.g. positions 2 and null take the third top-level comment. The positions
     * themselves and the event payload, as engagementInfo, are added when not null.
     */
    private JSONObject getEventExtraInfoForCommentBoxClicked(Integer firstOrderPosition,
                                                             Integer secondOrderPosition,
                                                             String logicalEventPayload) {
        Long parentRowCreationTimeEpoch = null;
        String parentRowUserID = null;
        Comment commentImpacted = getCommentImpacted(comments, firstOrderPosition, secondOrderPosition);
        if(commentImpacted != null) {
            parentRowUserID = commentImpacted.getUserID();
        }
        if(commentImpacted != null) {
            parentRowCreationTimeEpoch = commentImpacted.getCreationEpoch();
        }
        JSONObject eventData = new JSONObject();
        try {
            if(firstOrderPosition != null) {
                eventData.put("commentFirstOrderPosition", firstOrderPosition);
            }
            if(secondOrderPosition != null) {
                eventData.put("commentSecondOrderPosition", secondOrderPosition);
            }
            if(parentRowCreationTimeEpoch != null) {
                eventData.put("parentRowCreationTimeEpoch", parentRowCreationTimeEpoch);
            }
            if(parentRowUserID != null) {
                eventData.put("parentRowUserID", parentRowUserID);
            }
            if(logicalEventPayload != null) {
                eventData.put("engagementInfo", logicalEventPayload);
            }
        }
        catch (Exception e) {
            Crashlytics.logException(e);
        }
        return eventData;
    }

    /**
     * No first index means no comment; a first index alone selects a top-level comment; both
     * select a reply, e.g. 1 and 0 give the first reply of the second comment.
     */
    private Comment getCommentImpacted(List<Comment> comments,
                                       Integer firstOrderPosition,
                                       Integer secondOrderPosition) {
        if(firstOrderPosition == null) {
            return null;
        }
        if(secondOrderPosition == null) {
            return comments.get(firstOrderPosition);
        }
        Comment parentComment = comments.get(firstOrderPosition);
        return parentComment.getReplies().get(secondOrderPosition);
    }

    /**
     * Same permission pattern, with apkShare as the pending action.
     */
    public void apkShareClicked() {
        AnimationsUtils.bounceAnimation(apkShareButton, this);
        permissionAskedFor = "apkShare";
        List<String> permissionsToBeAsked = PermissionsUtils.getRequiredPermissionsForExternalStorage();
        PermissionsUtils.requestPendingPermissions(this, permissionsToBeAsked);
        List<String> stillPendingPermissions = PermissionsUtils.getPendingPermissions(permissionsToBeAsked);
        if (stillPendingPermissions.size() == 0) {
            postPermissionAPKShare();
        } else {
            CleverTapUtils.permission("asked",
                    "externalStorage",
                    permissionAskedFor);
        }
    }

    /**
     * A remix first fetches the video's JSON from the server and continues in the
     * GetVideoJSONFromServerEventBus handler.
     */
    public void remixClicked() {
        sendRequestToServerToGetVideoJSON();
    }

    private void sendRequestToServerToGetVideoJSON() {
        try {
            boolean sendToCT = true;
            String getVideoJSONUrl = new HttpUrl.Builder()
                    .scheme(RemoteConfigUtils.getRemoteConfigConnectionScheme())
                    .host(RemoteConfigUtils.getRemoteConfigHostURL())
                    .port(RemoteConfigUtils.getRemoteConfigHostPort())
                    .addPathSegment("video")
                    .addPathSegment("getJSON")
                    .build()
                    .toString();
            RequestBody formBody = OkHTTPRequestBodyUtils.createFormBodyBuilder()
                    .add("postID", tipTopThumbnail.getPostID())
                    .build();
            OkHTTPUtils.trySendingHTTPRequest(getVideoJSONUrl, formBody, 0,
                    "TYPE_GET_VIDEO_JSON_FROM_SERVER", this, sendToCT, null);
        }
        catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * The videoJSON object is passed on as JSON text to start the remix.
     */
    public void onEventMainThread(GetVideoJSONFromServerEventBus event) {
        EventBus.getDefault().removeStickyEvent(GetVideoJSONFromServerEventBus.class);
        try {
            String message = GetVideoJSONFromServerEventBus.getMessage();
            if (!EventBusUtils.getStatusFromEventBusMessage(message).equals("EVENTBUS_SUCCESS")) {
                return;
            }
            String payload = EventBusUtils.getPayloadFromEventBusMessage(message);
            JSONObject payloadJSON = new JSONObject(payload);
            String videoJSON = payloadJSON.getJSONObject("videoJSON").toString();
            startRemixOfVideo(videoJSON);
        }
        catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * On success a notification reports that video creation has started.
     */
    public void onEventMainThread(CreateCommentVideoEventBus event) {
        EventBus.getDefault().removeStickyEvent(CreateCommentVideoEventBus.class);
        try {
            String message = CreateCommentVideoEventBus.getMessage();
            if (!EventBusUtils.getStatusFromEventBusMessage(message).equals("EVENTBUS_SUCCESS")) {
                return;
            }

            BaseNotificationUtils.createNotification(GlobalApplication.getContextOfApplication(),
                                                     NotificationTypesUtils.getVideoCreationStartedNotificationDetails(this));
        }
        catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * On success it notifies that creation started, broadcasts an in-app progress message, records
     * presetVideoRequested, shows a toast and returns to TabbedActivity with the activities above
     * it cleared.
     */
    public void onEventMainThread(CreateVideoWithPresetEventBus event) {
        EventBus.getDefault().removeStickyEvent(CreateVideoWithPresetEventBus.class);
        try {
            String message = CreateVideoWithPresetEventBus.getMessage();
            if (!EventBusUtils.getStatusFromEventBusMessage(message).equals("EVENTBUS_SUCCESS")) {
                return;
            }

            BaseNotificationUtils.createNotification(GlobalApplication.getContextOfApplication(),
                                                     NotificationTypesUtils.getVideoCreationStartedNotificationDetails(this));
            EventBusUtils.sendEventBusMessage("TYPE_IN_APP_NOTIFICATION_SHOW_VIDEO_PROGRESS",
                                              "EVENTBUS_SUCCESS",
                                              "");

            registerEngagement("presetVideoRequested", null);

            Context context = GlobalApplication.getContextOfApplication();
            Toast.makeText(context, R.string.main_activity_video_request_sent, Toast.LENGTH_LONG).show();

            StartActivityUtils.sendToNewActivitySingleTopClearTop(this, TabbedActivity.class);
        }
        catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Opens WebViewActivity with the video JSON, source URL, thumbnail and initiation source,
     * adding the sharer's ID when known. remixOnce blocks a second launch until the next resume
     * clears it.
     */
    private void startRemixOfVideo(String videoJSON) {
        if(!remixOnce) {
            LoggingUtils.logInDebugMode("TTT", tipTopThumbnail.getPublicUrl());
            String postID = tipTopThumbnail.getPostID();
            LoggingUtils.logInDebugMode("VIDEOJSON", postID + " is the post id");
            registerEngagement("remix", null);
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("videoJSONString", videoJSON);
            intent.putExtra("sourceRemixURL", tipTopThumbnail.getPublicUrl());
            intent.putExtra("remixTipTopThumbnail", tipTopThumbnail);
            intent.putExtra("WEB_VIEW_INITIATION_SOURCE", webViewInitiationSource);
            if(tipTopThumbnail.getSharerUserID() != null) {
                intent.putExtra("WEB_VIEW_SHARING_USER_ID", tipTopThumbnail.getSharerUserID());
            }
            startActivity(intent);
            remixOnce = true;
        }
    }

    /**
     * Opens the personal options sheet with this activity as its listener; the privacy and
     * description callbacks below come from it.
     */
    public void onPersonalOptionsClicked(View view) {
        registerEngagement("videoPersonalOptionsClick", null);
        videoPersonalOptionsFragment = new VideoPersonalOptionsFragment();
        videoPersonalOptionsFragment.setListener(this);
        videoPersonalOptionsFragment.show(getSupportFragmentManager(), "main");
    }

    /**
     * Opens the privacy sheet with the post ID and current privacy, defaulting to public; without
     * a thumbnail it leaves through onBackPressed instead.
     */
    @Override
    public void privacyClicked() {
        CleverTapUtils.videoPersonalOptionsClicked("privacy");
        if(tipTopThumbnail != null) {
            Bundle bundle = new Bundle();
            bundle.putString("postID", (tipTopThumbnail != null && tipTopThumbnail.getPostID() != null) ? tipTopThumbnail.getPostID() : "");
            if(tipTopThumbnail.getPrivacyType() != null) {
                bundle.putString("videoPrivacy", tipTopThumbnail.getPrivacyType());

            }
            else {
                bundle.putString("videoPrivacy", "public");
            }
            VideoPrivacyOptionsFragment videoPrivacyOptionsFragment = VideoPrivacyOptionsFragment.newInstance(bundle);
            videoPrivacyOptionsFragment.setListener(this);
            videoPrivacyOptionsFragment.show(getSupportFragmentManager(), "main");
        } else {
            onBackPressed();
        }

    }

    /**
     * Opens the description sheet with the post ID and current description, each an empty string
     * when missing.
     */
    @Override
    public void descriptionClicked() {
        CleverTapUtils.videoPersonalOptionsClicked("description");
        Bundle bundle = new Bundle();
        bundle.putString("postID", (tipTopThumbnail != null && tipTopThumbnail.getPostID() != null) ? tipTopThumbnail.getPostID() : "");
        bundle.putString("videoDescription", (tipTopThumbnail != null && tipTopThumbnail.getDescription() != null) ? tipTopThumbnail.getDescription() : "");

        VideoDescriptionOptionsFragment videoDescriptionOptionsFragment = VideoDescriptionOptionsFragment.newInstance(bundle);
        videoDescriptionOptionsFragment.setListener(this);
        videoDescriptionOptionsFragment.show(getSupportFragmentManager(), "main");
    }

    /**
     * Stores the new description on the thumbnail, shows it even if it was hidden before, and
     * closes the options sheet.
     */
    @Override
    public void updateDescriptionInVideoActivity(String newDescription) {
        tipTopThumbnail.setDescription(newDescription);
        videoDescriptionTextView.setVisibility(View.VISIBLE);
        videoDescriptionTextView.setText(newDescription);
        dismissPersonalOptionsFragment();
    }

    /**
     * Stores the new privacy on the thumbnail and closes the options sheet.
     */
    @Override
    public void updatePrivacyInVideoActivity(String newPrivacy) {
        tipTopThumbnail.setPrivacyType(newPrivacy);
        dismissPersonalOptionsFragment();
    }

    /**
     * Finishes at once and, 1500 ms later, broadcasts a forced refresh so lists no longer show the
     * deleted video.
     */
    @Override
    public void videoDeleted() {
        finish();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBusUtils.sendEventBusMessage("TYPE_FORCE_REFRESH_FRAGMENT", "EVENTBUS_SUCCESS", null);
            }
        }, 1500);
    }

    /**
     * The sheet exists only after the personal options icon was pressed.
     */
    private void dismissPersonalOptionsFragment() {
        if(videoPersonalOptionsFragment != null) {
            videoPersonalOptionsFragment.dismiss();
        }
    }

    /**
     * Sends the follow with the thumbnail's current follow flag; the button changes only when
     * UserFollowUnfollowForVideoEventBus arrives.
     */
    public void onFollowClicked(View v) {
        GraphInfoUtils.getInstance().sendFollowToServer(tipTopThumbnail.getCreatorUserID(),
                                                        "videoActivity",
                                                        tipTopThumbnail.getIsFollowed(),
                                                        VideoActivity.class.getSimpleName());
    }

    /**
     * Shows the followed state with both buttons disabled; the optional burst animates the follow
     * button away first.
     */
    private void setFollowButtonDisabled(boolean doAnimation) {
        if(doAnimation) {
            explosionField.explode(followMorphingButton);
        }
        followMorphingButton.setVisibility(View.GONE);
        unFollowMorphingButton.setVisibility(View.VISIBLE);
        followMorphingButton.setEnabled(false);
        unFollowMorphingButton.setEnabled(false);
        unFollowMorphingButton.bringToFront();
    }

    /**
     * Restores the follow button's scale and alpha to 1, since the burst animation shrinks and
     * fades it, then shows and enables it in front.
     */
    private void setFollowButtonEnabled() {
        unFollowMorphingButton.setEnabled(false);
        unFollowMorphingButton.setVisibility(View.GONE);
        followMorphingButton.setVisibility(View.VISIBLE);
        followMorphingButton.setScaleX(1);
        followMorphingButton.setScaleY(1);
        followMorphingButton.setAlpha(1);
        followMorphingButton.bringToFront();
        followMorphingButton.invalidate();
        followMorphingButton.setEnabled(true);
    }

    /**
     * Adds the creator to FollowUnfollowUtils.userRecommendationsList, which
     * getIfCurrentUserIsFollowed scans, broadcasts TYPE_USER_FOLLOWED and animates into the
     * followed state; the event's status is not read.
     */
    public void onEventMainThread(UserFollowUnfollowForVideoEventBus event) {
        EventBus.getDefault().removeStickyEvent(UserFollowUnfollowForVideoEventBus.class);

        UserInfo followedUser = new UserInfo();
        followedUser.setUserID(tipTopThumbnail.getCreatorUserID());

        FollowUnfollowUtils.userRecommendationsList.add(followedUser);
        EventBusUtils.sendEventBusMessage("TYPE_USER_FOLLOWED", "EVENTBUS_SUCCESS", null);
        setFollowButtonDisabled(true);
    }

    /**
     * Linear scan of the shared followed list by creator ID; false when the thumbnail or creator
     * ID is missing.
     */
    private boolean getIfCurrentUserIsFollowed() {

        if(tipTopThumbnail != null && tipTopThumbnail.getCreatorUserID() != null) {
            for (UserInfo user : FollowUnfollowUtils.userRecommendationsList) {
                LoggingUtils.logInDebugMode("jkllll", "creatoruserid " + tipTopThumbnail.getCreatorUserID() + " user ID " + user.getUserID());
                if (user.getUserID() != null && user.getUserID().equals(tipTopThumbnail.getCreatorUserID())) {
                    return true;
                }
            }
        }

        return false;
    }

    public void shareRemixClickMock(View view) {}

    /**
     * Opens the in-app share sheet for this post's ID.
     */
    public void shareRemixClick() {
        ShareVideoRemixBottomSheetFragment shareVideoRemixBottomSheetFragment = new ShareVideoRemixBottomSheetFragment();
        shareVideoRemixBottomSheetFragment.setPostID(tipTopThumbnail.getPostID());
        shareVideoRemixBottomSheetFragment.show(getSupportFragmentManager(), "main");
    }

    /**
     * Shows the sharer's dialog with the creator picture, title and message whenever the thumbnail
     * carries a message; it can be dismissed by cancelling.
     */
    private void checkIfShouldShowSharingMessage() {
        if(tipTopThumbnail != null && tipTopThumbnail.getMessage() != null) {
            remixShareReceiveDialog = new RemixShareReceiveDialog(
                    VideoActivity.this, tipTopThumbnail.getCreatorProfilePicURL(),
                    tipTopThumbnail.getDialogTitle(),
                    tipTopThumbnail.getMessage(), this);
            remixShareReceiveDialog.setCancelable(true);
            remixShareReceiveDialog.show();
        }
    }

    @Override
    public void onAccepted() {
        webViewInitiationSource = "remixShared";
        if(remixShareReceiveDialog != null) {
            remixShareReceiveDialog.dismiss();
        }
    }
}
