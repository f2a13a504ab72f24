package com.clevertap.android.sdk;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stands in for CleverTap, the analytics and engagement service. Nothing is sent anywhere: the
 * events and profile updates it is given are kept in memory and logged. The install's CleverTap
 * ID and its count of app visits are kept in the app's preferences.
 */
public class CleverTapAPI {
    private static final String TAG = "CleverTap";
    private static CleverTapAPI defaultInstance;

    private final SharedPreferences preferences;
    private final List<String> events = new ArrayList<>();
    private final Map<String, Object> profile = new HashMap<>();

    private CleverTapAPI(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("clevertap_stand_in", Context.MODE_PRIVATE);
    }

    public static synchronized CleverTapAPI getDefaultInstance(Context context) {
        if (defaultInstance == null) {
            defaultInstance = new CleverTapAPI(context);
        }
        return defaultInstance;
    }

    public synchronized void pushEvent(String eventName, Map<String, Object> eventActions) {
        events.add(eventName + " " + eventActions);
        Log.i(TAG, "pushEvent: " + eventName + " " + eventActions);
    }

    public synchronized void pushProfile(Map<String, Object> profileUpdate) {
        profile.putAll(profileUpdate);
        Log.i(TAG, "pushProfile: " + profileUpdate);
    }

    /**
     * Made once per install.
     */
    public synchronized String getCleverTapID() {
        String id = preferences.getString("cleverTapID", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString("cleverTapID", id).apply();
        }
        return id;
    }

    /**
     * Counts the app's launches, as recorded by ActivityLifecycleCallback.
     */
    public int getTotalVisits() {
        return preferences.getInt("totalVisits", 0);
    }

    void recordVisit() {
        preferences.edit().putInt("totalVisits", getTotalVisits() + 1).apply();
    }

    /**
     * Creates the notification channel on Android 8 and later, where notifications need one.
     */
    public static void createNotificationChannel(Context context, String channelId, CharSequence channelName,
                                                 String channelDescription, int importance, boolean showBadge) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        channel.setDescription(channelDescription);
        channel.setShowBadge(showBadge);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(channel);
    }
}
