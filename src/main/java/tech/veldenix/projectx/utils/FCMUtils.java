/*
 * Turns an incoming FCM data map into notifications: the "type" entry selects the handling, the
 * whole map is converted to JSON and parsed into NotificationDetails, and a system notification is
 * created for the three handled types. Only "videoProcessed" also sends an in-app notification and
 * a CleverTap event; other types do nothing.
 */
package tech.veldenix.projectx.utils;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import tech.veldenix.projectx.models.NotificationDetails;
import tech.veldenix.projectx.models.TipTopThumbnail;

public class FCMUtils {

    public static void decodeFCMMessage(Context context, Map<String, String> remoteMessage) {
        try {
            String fcmMessageType = remoteMessage.get("type");
            LoggingUtils.logInDebugMode("DEBUG_FCM" , "fcmType:" + fcmMessageType);
            // A map without "type" yields null and the switch throws; the catch logs that like any
            // other failure.
            switch (fcmMessageType) {
                case "videoProcessed":
                case "fcmServerNotification":
                case "shareRemixNotification":
                    NotificationDetails notificationDetails = getNotificationDetailsFomFCMMessage(context, remoteMessage);
                    BaseNotificationUtils.createNotification(context, notificationDetails);
                    if (fcmMessageType.equals("videoProcessed")) {
                        InAppNotificationUtil.sendInAppNotification(context, notificationDetails);
                        CleverTapUtils.fcmReceivedForVideoProcessed(notificationDetails.getTipTopThumbnail(), null ,"");
                    }
                    break;
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
            // The second report carries the map contents, so the failing message can be read in
            // the crash log.
            Crashlytics.logException(new Exception("decodeFCMMessage: " + remoteMessage));
        }
    }

    /**
     * Copies every map entry into a JSON string field and decodes it with the feed payload
     * decoder.
     */
    private static TipTopThumbnail getThumbnailFromFCMMessage(Map<String, String> remoteMessage) throws JSONException {
        JSONObject thumbnailPayload = new JSONObject(remoteMessage);
        return FeedUtils.decodeIndividualPayload(thumbnailPayload);
    }

    private static NotificationDetails getNotificationDetailsFomFCMMessage(Context context, Map<String, String> remoteMessage) {
        JSONObject jsonObject = new JSONObject(remoteMessage);
        return NotificationTypesUtils.getNotificationDetailsFromJSON(context, jsonObject);
    }
}
