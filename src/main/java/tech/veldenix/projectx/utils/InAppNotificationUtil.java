package tech.veldenix.projectx.utils;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

import org.json.JSONObject;

import tech.veldenix.projectx.models.NotificationDetails;

/**
 * Tells the open app that a video is ready: TabbedActivity turns the event into its banner, and a
 * tap on it plays the clip through IntentCreationForVideoDoneUtils.
 */
public class InAppNotificationUtil {

    /**
     * The intent bundle carries what the notification's own intent carries: the feed type, the
     * source and the thumbnail as JSON.
     */
    public static void sendInAppNotification(Context context, NotificationDetails notificationDetails) {
        try {
            JSONObject intentBundle = new JSONObject();
            intentBundle.put("feedType", notificationDetails.getNotificationTag());
            intentBundle.put("source", notificationDetails.getType());
            intentBundle.put("tipTopThumbnail", new JSONObject(JSONUtils.getGson().toJson(notificationDetails.getTipTopThumbnail())));
            JSONObject bundle = new JSONObject();
            bundle.put("intentBundle", intentBundle.toString());
            bundle.put("inAppMsg", notificationDetails.getInAppMsg());
            EventBusUtils.sendEventBusMessage("TYPE_IN_APP_NOTIFICATION_VIDEO_SAVE_DONE", "EVENTBUS_SUCCESS", bundle.toString());
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }
}
