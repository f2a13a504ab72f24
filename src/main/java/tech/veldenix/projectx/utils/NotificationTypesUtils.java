/*
 * Builds NotificationDetails objects for local notifications, together with the intents that open
 * the app from them. getNotificationDetailsFromJSON copies payload fields, fills videoProcessed
 * defaults from remote config, attaches a video thumbnail when the payload names a creator, and
 * then derives an Intent and a PendingIntent. The Intent opens VideoActivity when a thumbnail is
 * present and TabbedActivity otherwise, and in both cases it carries the details as the
 * notificationInfo extra. checkForNotification later reads that extra from the launched activity
 * to report the open.
 */
package tech.veldenix.projectx.utils;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;

import com.crashlytics.android.Crashlytics;

import org.json.JSONObject;

import tech.veldenix.projectx.R;
import tech.veldenix.projectx.activities.TabbedActivity;
import tech.veldenix.projectx.activities.VideoActivity;
import tech.veldenix.projectx.models.NotificationDetails;
import tech.veldenix.projectx.models.TipTopThumbnail;

public class NotificationTypesUtils {
    public static boolean notificationVideoSeen = false;

    /**
     * Fixed details for the time a video is being made: ongoing, with indeterminate progress, and
     * millisToCancel set to 1000 × 120 = 120,000 ms, which is two minutes.
     */
    public static NotificationDetails getVideoCreationStartedNotificationDetails(Context context)
    {
        NotificationDetails notificationDetails = new NotificationDetails();
        notificationDetails.setTitle(context.getString(R.string.notification_before_creation_title));
        notificationDetails.setDescription(context.getString(R.string.notification_before_creation_desc));
        notificationDetails.setOngoing(true);
        notificationDetails.setMillisToCancel(1000L * 120);
        notificationDetails.setNotificationTag("videoCreationStarted");
        notificationDetails.setHasIndeterminateProgress(true);

        return notificationDetails;
    }

    /**
     * The feedType extra is filled with the notification tag, not with a field from the payload.
     * The method returns null only if building the intent throws.
     */
    public static Intent getIntentFromNotificationDetails(Context context, NotificationDetails notificationDetails){
        try {
            TipTopThumbnail tipTopThumbnail = notificationDetails.getTipTopThumbnail();
            if(tipTopThumbnail != null) {
                LoggingUtils.logInDebugMode("kol", "tiptop is not null");
                Intent intent = new Intent(context, VideoActivity.class);
                intent.putExtra("feedType", notificationDetails.getNotificationTag());
                intent.putExtra("tipTopThumbnail", tipTopThumbnail);
                intent.putExtra("source", notificationDetails.getType());
                intent.putExtra("notificationInfo", notificationDetails);
                return intent;
            }else{
                LoggingUtils.logInDebugMode("kol", "tiptop is null");
                Intent intent = new Intent(context, TabbedActivity.class);
                intent.putExtra("notificationInfo", notificationDetails);
                return intent;
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
        return null;
    }

    /**
     * Android treats PendingIntents with equal intents and equal request codes as one, and with
     * flags 0 the existing one keeps its old extras, so a differing request code keeps each
     * notification's details apart.
     */
    private static PendingIntent getPendingIntentFromIntent(Intent intent, Context context) {
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntentWithParentStack(intent);

        return PendingIntent.getActivity(context, NumberUtils.getRandomNumber(), intent, 0);
    }

    /**
     * Each field is copied only when its key is present, so absent keys keep the defaults of
     * NotificationDetails. Any exception skips the remaining steps, but the partly filled object
     * is still returned.
     */
    public static NotificationDetails getNotificationDetailsFromJSON(Context context, JSONObject jsonObject)
    {
        LoggingUtils.logInDebugMode("DEV_WORKER",""+jsonObject);
        NotificationDetails notificationDetails = new NotificationDetails();
        try {
            if(jsonObject.has("type"))
                notificationDetails.setType(jsonObject.getString("type"));
            if(jsonObject.has("title"))
                notificationDetails.setTitle(jsonObject.getString("title"));
            if(jsonObject.has("body"))
                notificationDetails.setDescription(jsonObject.getString("body"));
            if(jsonObject.has("inAppMsg"))
                notificationDetails.setInAppMsg(jsonObject.getString("inAppMsg"));
            if(jsonObject.has("notificationTag"))
                notificationDetails.setNotificationTag(jsonObject.getString("notificationTag"));
            if(jsonObject.has("bigPictureURL"))
                notificationDetails.setBigPictureUrl(jsonObject.getString("bigPictureURL"));
            if(jsonObject.has("largeIconURL"))
                notificationDetails.setLargeIconUrl(jsonObject.getString("largeIconURL"));
            if(jsonObject.has("isOngoing"))
                notificationDetails.setOngoing(jsonObject.getBoolean("isOngoing"));
            if(jsonObject.has("isAutoCancel"))
                notificationDetails.setAutoCancel(jsonObject.getBoolean("isAutoCancel"));
            if(jsonObject.has("hasIndeterminateProgress"))
                notificationDetails.setHasIndeterminateProgress(jsonObject.getBoolean("hasIndeterminateProgress"));
            if(jsonObject.has("millisToCancel"))
                notificationDetails.setMillisToCancel(jsonObject.getLong("millisToCancel"));

            // Remote-config defaults for the user's language fill only the title, body and
            // inAppMsg that the payload left out; a failure while reading that config skips the
            // thumbnail and intent steps below.
            if(jsonObject.has("type") && jsonObject.getString("type").equals("videoProcessed")){
                JSONObject videoProcessedSuccessJSON = new JSONObject(RemoteConfigUtils.getRemoteConfigString("REMOTECONFIG_VIDEO_PROCESSED_SUCCESS_MSG")).getJSONObject(LanguageUtils.getThreeLetterUserLanguageCode());
                if(!jsonObject.has("title"))
                    notificationDetails.setTitle(videoProcessedSuccessJSON.getString("title"));
                if(!jsonObject.has("body"))
                    notificationDetails.setDescription(videoProcessedSuccessJSON.getString("body"));
                if(!jsonObject.has("inAppMsg"))
                    notificationDetails.setInAppMsg(videoProcessedSuccessJSON.getString("inAppMsg"));
            }

            // The thumbnail must be set before the intent is built, because
            // getIntentFromNotificationDetails picks the activity by whether a thumbnail is
            // present.
            TipTopThumbnail tipTopThumbnail = FeedUtils.decodeIndividualPayload(jsonObject);
            if(tipTopThumbnail.getCreatorUserID()!= null){
                notificationDetails.setTipTopThumbnail(tipTopThumbnail);
            }

            Intent intent = getIntentFromNotificationDetails(context,notificationDetails);
            if(intent!= null) {
                notificationDetails.setPendingIntent(getPendingIntentFromIntent(intent,context));
            }

        } catch (Exception e){
            Crashlytics.logException(e);
        }

        return notificationDetails;
    }

    /**
     * Reports an opened event only for activities launched with the notificationInfo extra that
     * getIntentFromNotificationDetails attaches.
     */
    public static void checkForNotification(Activity activity) {
        try {
            if (activity.getIntent().hasExtra("notificationInfo")) {
                CleverTapUtils.notificationEvent("opened", (NotificationDetails) activity.getIntent().getSerializableExtra("notificationInfo"));
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
        }

    }
}
