package tech.veldenix.projectx.utils;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

import org.json.JSONArray;
import org.json.JSONObject;

import tech.veldenix.projectx.models.NotificationDetails;

/**
 * Local notifications planned by remote config. LOCAL_NOTIFICATIONS_DETAIL_LIST is a JSON array of
 * notifications, each with the keys a push message has (title, body, bigPictureURL, ...) and
 * "notificationEpoch", the time in epoch milliseconds at which it is due.
 */
public class ClientNotificationUtils {

    /**
     * Milliseconds until the next notification falls due, or null when none is still to come.
     */
    public static Long getNextNotificationEpochDelay() {
        JSONObject next = findNotification(true);
        if (next == null) {
            return null;
        }
        return next.optLong("notificationEpoch") - System.currentTimeMillis();
    }

    /**
     * The latest notification already due, or null. The worker runs just after the epoch it was
     * planned for, so this is the one it was planned for.
     */
    public static NotificationDetails getDueNotificationDetails(Context context) {
        JSONObject due = findNotification(false);
        if (due == null) {
            return null;
        }
        return NotificationTypesUtils.getNotificationDetailsFromJSON(context, due);
    }

    /**
     * With upcoming set, the earliest entry after now; otherwise the latest entry at or before
     * now. A list that does not parse gives null.
     */
    private static JSONObject findNotification(boolean upcoming) {
        long now = System.currentTimeMillis();
        JSONObject found = null;
        try {
            JSONArray list = new JSONArray(RemoteConfigUtils.getRemoteConfigString("LOCAL_NOTIFICATIONS_DETAIL_LIST"));
            for (int i = 0; i < list.length(); i++) {
                JSONObject entry = list.getJSONObject(i);
                long epoch = entry.getLong("notificationEpoch");
                boolean better = found == null
                        || (upcoming ? epoch < found.getLong("notificationEpoch") : epoch > found.getLong("notificationEpoch"));
                if ((upcoming ? epoch > now : epoch <= now) && better) {
                    found = entry;
                }
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
        return found;
    }
}
