/*
 * Routes results between components through greenrobot's EventBus: a caller gives a request type,
 * a status and a payload string, sendEventBusMessage wraps status and payload into one JSON string
 * and posts it inside the event class matched to that type. Subscribers unpack the string with
 * getStatusFromEventBusMessage and getPayloadFromEventBusMessage, which read back the two keys
 * createEventBusMessage writes. Every event is posted sticky, so the default bus keeps the latest
 * event of each class and hands it to subscribers that register for sticky events later. Parse
 * failures are reported to Crashlytics and become empty strings instead of exceptions.
 */
package tech.veldenix.projectx.utils;

import com.crashlytics.android.Crashlytics;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

import tech.veldenix.projectx.eventBus.AnimationUpdatedEventBus;
import tech.veldenix.projectx.eventBus.AudioUpdatedEventBus;
import tech.veldenix.projectx.eventBus.CreateCommentVideoEventBus;
import tech.veldenix.projectx.eventBus.CreateUserEventBus;
import tech.veldenix.projectx.eventBus.CreateVideoWithPresetEventBus;
import tech.veldenix.projectx.eventBus.DeleteContactsEventBus;
import tech.veldenix.projectx.eventBus.EffectsGetEventBus;
import tech.veldenix.projectx.eventBus.FCMUpdatedEventBus;
import tech.veldenix.projectx.eventBus.FeedEventBus;
import tech.veldenix.projectx.eventBus.FetchUserProfileEventBus;
import tech.veldenix.projectx.eventBus.ForceRefreshFragmentEventBus;
import tech.veldenix.projectx.eventBus.GetFontFamilyInfoEventBus;
import tech.veldenix.projectx.eventBus.GetPostCommentsEventBus;
import tech.veldenix.projectx.eventBus.GetPostEngagementEventBus;
import tech.veldenix.projectx.eventBus.GetPostShareLinkEventBus;
import tech.veldenix.projectx.eventBus.GetPresetInfoEventBus;
import tech.veldenix.projectx.eventBus.GetUserContactsEventBus;
import tech.veldenix.projectx.eventBus.GetUserFollowersEventBus;
import tech.veldenix.projectx.eventBus.GetUserFollowsEventBus;
import tech.veldenix.projectx.eventBus.GetUserRecommendationsEventBus;
import tech.veldenix.projectx.eventBus.GetVideoJSONFromServerEventBus;
import tech.veldenix.projectx.eventBus.HostFragmentUpdatedEventBus;
import tech.veldenix.projectx.eventBus.InAppNotificationVideoDoneEventBus;
import tech.veldenix.projectx.eventBus.LanguageChangedEventBus;
import tech.veldenix.projectx.eventBus.MultiImagesChosenEventBus;
import tech.veldenix.projectx.eventBus.ProfileInfoReceivedEventBus;
import tech.veldenix.projectx.eventBus.RegisterPostEngagementEventBus;
import tech.veldenix.projectx.eventBus.RemoteConfigFetchedEventBus;
import tech.veldenix.projectx.eventBus.ShowInAppNotificationVideoProgressEventBus;
import tech.veldenix.projectx.eventBus.UpdateContactsEventBus;
import tech.veldenix.projectx.eventBus.UpdateContactsFromBackgroundEventBus;
import tech.veldenix.projectx.eventBus.UpdateStringsEventBus;
import tech.veldenix.projectx.eventBus.UpdateUserEventBus;
import tech.veldenix.projectx.eventBus.UpdatedVideoInfoEventBus;
import tech.veldenix.projectx.eventBus.UserFollowUnfollowForVideoEventBus;
import tech.veldenix.projectx.eventBus.UserFollowUnfollowFromContacts;
import tech.veldenix.projectx.eventBus.UserFollowUnfollowFromProfileEventBus;
import tech.veldenix.projectx.eventBus.UserFollowedEventBus;
import tech.veldenix.projectx.eventBus.UserProfileShareEventBus;
import tech.veldenix.projectx.eventBus.UserSessionDataSentEventBus;
import tech.veldenix.projectx.eventBus.VideoAnimationInfoReceivedEventBus;
import tech.veldenix.projectx.eventBus.VideoFetchedFromPostIDEventBus;
import tech.veldenix.projectx.eventBus.VideoInfoReceivedEventBus;
import tech.veldenix.projectx.eventBus.VideoRemixShareEventBus;
import tech.veldenix.projectx.eventBus.VideoSaveRequestedEventBus;
import tech.veldenix.projectx.eventBus.VideoSavedEventBus;
import tech.veldenix.projectx.eventBus.VideoTrimmedEventBus;
import tech.veldenix.projectx.eventBus.VisibleFragmentEventBus;
import tech.veldenix.projectx.eventBus.WaitForLogoAttachedToVideoEventBus;
import tech.veldenix.projectx.eventBus.WebViewInitializedEventBus;
import tech.veldenix.projectx.eventBus.WebViewLoadedEventBus;

/**
 * All posting goes through EventBus.getDefault(), the process-wide default bus, so publishers and
 * subscribers must both use that instance for events to arrive.
 */
public class EventBusUtils {

    public static void sendEventBusMessage(String requestType, String status, String payload) {
        // Only type and status go into this log line, never the payload, and it is published
        // before the switch, so a type no case matches is still logged.
        XlogUtils.publish("requestType: " + requestType + ", status: " + status);
        // The message is built once before matching, so every event class receives the same
        // two-key string shape, and an unknown type is still encoded before being dropped.
        String eventBusMessage = createEventBusMessage(status, payload);
        // Switching on a String needs requestType non-null; a null throws NullPointerException
        // here, after logging, and this method catches nothing. Matching is exact and
        // case-sensitive, and with no default branch an unknown or misspelled type posts nothing
        // and raises no error.
        switch (requestType) {
            // Each type posts its own event class, so subscribers pick messages by the class they
            // accept, and because sticky storage holds one latest event per class, different types
            // never replace each other's sticky event. Class names do not always echo the type
            // string, so check this table when adding a subscriber.
            case "TYPE_AUDIO_UPDATED":
                EventBus.getDefault().postSticky(new AudioUpdatedEventBus(eventBusMessage));
                break;
            case "TYPE_VIDEO_TRIMMED":
                EventBus.getDefault().postSticky(new VideoTrimmedEventBus(eventBusMessage));
                break;
            case "TYPE_GET_EFFECTS":
                EventBus.getDefault().postSticky(new EffectsGetEventBus(eventBusMessage));
                break;
            case "TYPE_MULTI_IMAGES_CHOSEN":
                EventBus.getDefault().postSticky(new MultiImagesChosenEventBus(eventBusMessage));
                break;
            case "TYPE_CREATE_USER_IN_SERVER":
                EventBus.getDefault().postSticky(new CreateUserEventBus(eventBusMessage));
                break;
            case "TYPE_UPDATE_FCM":
                EventBus.getDefault().postSticky(new FCMUpdatedEventBus(eventBusMessage));
                break;
            // Video info from the JavaScript side arrives as VideoInfoReceivedEventBus, while
            // TYPE_UPDATE_VIDEO_INFO below uses UpdatedVideoInfoEventBus.
            case "TYPE_GET_VIDEO_INFO_FROM_JS":
                EventBus.getDefault().postSticky(new VideoInfoReceivedEventBus(eventBusMessage));
                break;
            case "TYPE_GET_ANIMATION_INFO":
                EventBus.getDefault().postSticky(new VideoAnimationInfoReceivedEventBus(eventBusMessage));
                break;
            case "TYPE_UPDATE_STRINGS":
                EventBus.getDefault().postSticky(new UpdateStringsEventBus(eventBusMessage));
                break;
            case "TYPE_REMOTECONFIG_FETCHED":
                EventBus.getDefault().postSticky(new RemoteConfigFetchedEventBus(eventBusMessage));
                break;
            case "TYPE_WEBVIEW_LOADED":
                EventBus.getDefault().postSticky(new WebViewLoadedEventBus(eventBusMessage));
                break;
            // TYPE_GET_USER_INFO arrives as FetchUserProfileEventBus, separate from
            // TYPE_PROFILE_INFO_RECEIVED, which posts ProfileInfoReceivedEventBus.
            case "TYPE_GET_USER_INFO":
                EventBus.getDefault().postSticky(new FetchUserProfileEventBus(eventBusMessage));
                break;
            case "TYPE_VIDEO_SAVED":
                EventBus.getDefault().postSticky(new VideoSavedEventBus(eventBusMessage));
                break;
            // Being sticky, a save request stays held on the bus after delivery, so a subscriber
            // that later registers for sticky events also receives the last request unless it is
            // removed from the bus first.
            case "TYPE_VIDEO_SAVE_REQUESTED":
                EventBus.getDefault().postSticky(new VideoSaveRequestedEventBus(eventBusMessage));
                break;
            case "TYPE_ANIMATIONS_UPDATED":
                EventBus.getDefault().postSticky(new AnimationUpdatedEventBus(eventBusMessage));
                break;
            case "TYPE_GET_FONT_FAMILY_INFO":
                EventBus.getDefault().postSticky(new GetFontFamilyInfoEventBus(eventBusMessage));
                break;
            case "TYPE_GET_POST_PRESET_INFO":
                EventBus.getDefault().postSticky(new GetPresetInfoEventBus(eventBusMessage));
                break;
            // The animation-initialize type is delivered as WebViewInitializedEventBus, a
            // different class from the WebViewLoadedEventBus used for TYPE_WEBVIEW_LOADED.
            case "TYPE_GET_ANIMATION_INITIALIZE":
                EventBus.getDefault().postSticky(new WebViewInitializedEventBus(eventBusMessage));
                break;
            case "TYPE_CREATE_PRESET_VIDEO":
                EventBus.getDefault().postSticky(new CreateVideoWithPresetEventBus(eventBusMessage));
                break;
            case "TYPE_CREATE_COMMENT_VIDEO":
                EventBus.getDefault().postSticky(new CreateCommentVideoEventBus(eventBusMessage));
                break;
            case "TYPE_VISIBLE_FRAGMENT":
                EventBus.getDefault().postSticky(new VisibleFragmentEventBus(eventBusMessage));
                break;
            case "TYPE_GET_VIDEO_FROM_ID":
                EventBus.getDefault().postSticky(new VideoFetchedFromPostIDEventBus(eventBusMessage));
                break;
            case "TYPE_GET_POST_ENGAGEMENT":
                EventBus.getDefault().postSticky(new GetPostEngagementEventBus(eventBusMessage));
                break;
            case "TYPE_GET_USER_RECOMMENDATION":
                EventBus.getDefault().postSticky(new GetUserRecommendationsEventBus(eventBusMessage));
                break;
            case "TYPE_REGISTER_POST_ENGAGEMENT":
                EventBus.getDefault().postSticky(new RegisterPostEngagementEventBus(eventBusMessage));
                break;
            case "TYPE_GET_FEED":
                EventBus.getDefault().postSticky(new FeedEventBus(eventBusMessage));
                break;
            case "TYPE_UPDATE_USER_IN_SERVER":
                EventBus.getDefault().postSticky(new UpdateUserEventBus(eventBusMessage));
                break;
            case "TYPE_HOST_UPDATED":
                EventBus.getDefault().postSticky(new HostFragmentUpdatedEventBus(eventBusMessage));
                break;
            case "TYPE_GET_POST_SHARE_LINK_MESSAGE":
                EventBus.getDefault().postSticky(new GetPostShareLinkEventBus(eventBusMessage));
                break;
            case "TYPE_VIDEO_REMIX_SHARE":
                EventBus.getDefault().postSticky(new VideoRemixShareEventBus(eventBusMessage));
                break;
            // Profile share links post UserProfileShareEventBus, while post share links use
            // GetPostShareLinkEventBus.
            case "TYPE_GET_PROFILE_SHARE_LINK_MESSAGE":
                EventBus.getDefault().postSticky(new UserProfileShareEventBus(eventBusMessage));
                break;
            case "TYPE_GET_USER_FOLLOWERS":
                EventBus.getDefault().postSticky(new GetUserFollowersEventBus(eventBusMessage));
                break;
            case "TYPE_GET_USER_FOLLOWS":
                EventBus.getDefault().postSticky(new GetUserFollowsEventBus(eventBusMessage));
                break;
            case "TYPE_GET_POST_COMMENTS":
                EventBus.getDefault().postSticky(new GetPostCommentsEventBus(eventBusMessage));
                break;
            case "TYPE_GET_VIDEO_JSON_FROM_SERVER":
                EventBus.getDefault().postSticky(new GetVideoJSONFromServerEventBus(eventBusMessage));
                break;
            case "TYPE_FORCE_REFRESH_FRAGMENT":
                EventBus.getDefault().postSticky(new ForceRefreshFragmentEventBus(eventBusMessage));
                break;
            case "TYPE_FOLLOW_UNFOLLOW_USER_FROM_PROFILE":
                EventBus.getDefault().postSticky(new UserFollowUnfollowFromProfileEventBus(eventBusMessage));
                break;
            case "TYPE_SEND_SESSION_DETAILS":
                EventBus.getDefault().postSticky(new UserSessionDataSentEventBus(eventBusMessage));
                break;
            case "TYPE_PROFILE_INFO_RECEIVED":
                EventBus.getDefault().postSticky(new ProfileInfoReceivedEventBus(eventBusMessage));
                break;
            case "TYPE_FOLLOW_UNFOLLOW_USER_FOR_VIDEO":
                EventBus.getDefault().postSticky(new UserFollowUnfollowForVideoEventBus(eventBusMessage));
                break;
            case "TYPE_GET_USER_CONTACTS":
                EventBus.getDefault().postSticky(new GetUserContactsEventBus(eventBusMessage));
                break;
            // The in-app video notification uses two classes: save completion here and progress
            // display in the next case, so a progress subscriber does not see completion unless it
            // also accepts this class.
            case "TYPE_IN_APP_NOTIFICATION_VIDEO_SAVE_DONE":
                EventBus.getDefault().postSticky(new InAppNotificationVideoDoneEventBus(eventBusMessage));
                break;
            case "TYPE_IN_APP_NOTIFICATION_SHOW_VIDEO_PROGRESS":
                EventBus.getDefault().postSticky(new ShowInAppNotificationVideoProgressEventBus(eventBusMessage));
                break;
            case "TYPE_UPDATE_VIDEO_INFO":
                EventBus.getDefault().postSticky(new UpdatedVideoInfoEventBus(eventBusMessage));
                break;
            // This class lacks the EventBus suffix the others carry; subscribers must accept
            // UserFollowUnfollowFromContacts by that exact name.
            case "TYPE_FOLLOW_UNFOLLOW_USER_FROM_CONTACTS":
                EventBus.getDefault().postSticky(new UserFollowUnfollowFromContacts(eventBusMessage));
                break;
            case "TYPE_WAIT_FOR_LOGO_DONE":
                EventBus.getDefault().postSticky(new WaitForLogoAttachedToVideoEventBus(eventBusMessage));
                break;
            case "TYPE_USER_FOLLOWED":
                EventBus.getDefault().postSticky(new UserFollowedEventBus(eventBusMessage));
                break;
            case "TYPE_LANGUAGE_CHANGED":
                EventBus.getDefault().postSticky(new LanguageChangedEventBus(eventBusMessage));
                break;
            case "TYPE_DELETE_USER_CONTACTS":
                EventBus.getDefault().postSticky(new DeleteContactsEventBus(eventBusMessage));
                break;
            // Contacts added from the background and contacts updated directly post different
            // classes, so a subscriber sees both only if it accepts both.
            case "TYPE_ADD_CONTACTS_FROM_BACKGROUND":
                EventBus.getDefault().postSticky(new UpdateContactsFromBackgroundEventBus(eventBusMessage));
                break;
            case "TYPE_UPDATE_USER_CONTACTS":
                EventBus.getDefault().postSticky(new UpdateContactsEventBus(eventBusMessage));
                break;
        }
    }

    /**
     * Builds {"status": ..., "payload": ...} with the payload stored as a JSON string, not parsed,
     * so a payload {"id":7} is written escaped as "{\"id\":7}" and the reader gets the original
     * text back. In org.json, putting a null value removes the key, so a null payload leaves only
     * the status key.
     */
    public static String createEventBusMessage(String status, String payload) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("status", status);
            jsonObject.put("payload", payload);
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
        // Returns whatever was put even if a put failed, so the result is always a JSON object
        // string, "{}" at minimum.
        return jsonObject.toString();
    }

    /**
     * Reverses createEventBusMessage for the status key. Text that is not JSON or lacks "status"
     * is logged and gives "", so callers cannot tell a missing status from an empty one.
     */
    public static String getStatusFromEventBusMessage(String eventBusMessage) {
        try {
            JSONObject jsonObject = new JSONObject(eventBusMessage);
            return jsonObject.getString("status");
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
        return "";
    }

    /**
     * A message built with a null payload has no payload key, so getString throws, the exception
     * is logged and "" is returned, the same as for an empty payload.
     */
    public static String getPayloadFromEventBusMessage(String eventBusMessage) {
        try {
            JSONObject jsonObject = new JSONObject(eventBusMessage);
            return jsonObject.getString("payload");
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
        return "";
    }
}
