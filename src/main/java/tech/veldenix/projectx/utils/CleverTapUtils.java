/*
 * Reports app analytics to CleverTap and builds the JSON sent as eventData with server calls.
 * Nearly every event method starts from createProperties, which begins with getCommonProperties
 * (session id, both day counts, version code) and adds the caller's alternating key and value
 * pairs through putProperties. pushEvent then logs the object in debug mode, flattens it with
 * toMap and hands it to the SDK. Profile properties go through pushProfile instead, which drops
 * null values itself. All calls share one static SDK instance, made from the application context
 * by setCleverTap or on first use by getCleverTapAPI.
 */
package tech.veldenix.projectx.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;

import com.clevertap.android.sdk.CleverTapAPI;
import com.crashlytics.android.Crashlytics;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import tech.veldenix.projectx.BuildConfig;
import tech.veldenix.projectx.app.GlobalApplication;
import tech.veldenix.projectx.models.NotificationDetails;
import tech.veldenix.projectx.models.TipTopThumbnail;

/**
 * Reports events and profile properties to CleverTap, and builds the "eventData" JSON strings that
 * server requests carry. Every event and event-data string also holds the common properties of
 * getCommonProperties. Properties given a null value are left out.
 */
public class CleverTapUtils {

    /**
     * One day, 86,400,000 ms. Both day counts divide by it with integer division, so partial days
     * are dropped.
     */
    private static final long DAY_MILLIS = 24L * 60L * 60L * 1000L;
    /**
     * Shared by every method in this class. It stays null until setCleverTap runs, either directly
     * or through getCleverTapAPI on first use.
     */
    private static CleverTapAPI cleverTapAPI;

    /**
     * Replaces the held instance with the SDK's default instance for the application context, so
     * it can run before any activity exists.
     */
    public static void setCleverTap() {
        cleverTapAPI = CleverTapAPI.getDefaultInstance(GlobalApplication.getContextOfApplication());
    }

    /**
     * Every SDK call goes through here, so no event or profile call needs setCleverTap to have
     * been called first.
     */
    private static CleverTapAPI getCleverTapAPI() {
        if (cleverTapAPI == null) {
            setCleverTap();
        }
        return cleverTapAPI;
    }

    /**
     * Whole days between the start of the install day and the start of today, so it steps up at
     * midnight. Before the install day is stored (the user is not yet created) it is 0.
     */
    public static int getDaysSinceInstall() {
        long startOfToday = DateUtils.getStartOfToday();
        // For example, if the stored start of the install day is three midnights back, the
        // difference is 3 × 86,400,000 ms and the result is 3. Defaulting to startOfToday makes
        // the difference 0 when nothing is stored.
        return (int) ((startOfToday - SharedPrefUtils.getLongFromSharedPref("USERPREF_INSTALL_START_DAY_TIMESTAMP", startOfToday)) / DAY_MILLIS);
    }

    /**
     * Whole 24-hour periods since the exact install time, 0 before it is stored.
     */
    public static int getRealDaysSinceInstall() {
        long now = System.currentTimeMillis();
        // For example, an install 36 hours ago gives 129,600,000 ms, which integer division turns
        // into 1. Defaulting to now gives 0 when nothing is stored.
        return (int) ((now - SharedPrefUtils.getLongFromSharedPref("USERPREF_INSTALL_REAL_TIMESTAMP", now)) / DAY_MILLIS);
    }

    public static int getTotalNumAppOpens() {
        // The count comes from the SDK's own record of app visits, not from anything this class
        // stores.
        return getCleverTapAPI().getTotalVisits();
    }

    private static JSONObject getCommonProperties() {
        // A new object on each call, so properties added by one event never reach another.
        JSONObject properties = new JSONObject();
        try {
            // The application session's start time serves as its id, so every event from one
            // session carries the same value.
            properties.put("applicationSessionID", GlobalApplication.getApplicationSessionStartMillis());
            properties.put("daysSinceInstall", getDaysSinceInstall());
            properties.put("realDaysSinceInstall", getRealDaysSinceInstall());
            properties.put("versionCode", BuildConfig.VERSION_CODE);
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
        return properties;
    }

    /**
     * Copies every key of extraInfo into properties, replacing same-named keys. A null extraInfo
     * changes nothing.
     */
    public static void updatePropertiesWithExtraInfo(JSONObject properties, JSONObject extraInfo) {
        if (extraInfo == null) {
            return;
        }
        try {
            Iterator<String> keys = extraInfo.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Keys already present, including the common properties, are overwritten by the
                // values in extraInfo.
                properties.put(key, extraInfo.get(key));
            }
        } catch (JSONException e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Copies only the top level. Nested JSON objects or arrays go to the SDK as they are.
     */
    private static HashMap<String, Object> toMap(JSONObject jsonObject) {
        HashMap<String, Object> map = new HashMap<>();
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, jsonObject.opt(key));
        }
        return map;
    }

    private static JSONObject createProperties(Object... keysAndValues) {
        // The common properties go in first, so a pair whose key matches a common property
        // replaces it.
        return putProperties(getCommonProperties(), keysAndValues);
    }

    /**
     * Adds alternating keys and values to properties, so a caller can list its properties in one
     * call.
     */
    private static JSONObject putProperties(JSONObject properties, Object... keysAndValues) {
        try {
            for (int i = 0; i < keysAndValues.length; i += 2) {
                // The arguments must alternate a String key and a value. An odd count reads past
                // the end of the array and throws, and only JSONException is caught here. For
                // example, ("a", 1, "b", null) stores a=1 and leaves b out.
                properties.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
        } catch (JSONException e) {
            // A failing put stops the loop, so the pairs after it are not added, but the object is
            // still returned.
            Crashlytics.logException(e);
        }
        return properties;
    }

    private static void pushEvent(String eventName, JSONObject properties) {
        LoggingUtils.logInDebugMode("CLEVERTAP_EVENT", eventName + ": " + properties);
        // The SDK receives a map, so the JSON is flattened first.
        getCleverTapAPI().pushEvent(eventName, toMap(properties));
    }

    /**
     * Also used by PhoneInfoUtils, so that every profile update goes through one place.
     */
    static void pushProfile(Object... keysAndValues) {
        HashMap<String, Object> profile = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            // Only null is skipped. Empty strings and sentinel numbers such as -1 are still
            // pushed.
            if (keysAndValues[i + 1] != null) {
                profile.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
        }
        getCleverTapAPI().pushProfile(profile);
    }

    private static String getActivityName(Activity activity) {
        // A null activity gives null, and the activityName key is then left out of the event.
        return activity == null ? null : activity.getClass().getSimpleName();
    }

    /**
     * Adds the video's properties, each key starting with prefix, so the video a new one is made
     * from can be told apart ("source_postID") from the video itself ("postID").
     */
    private static void addThumbnailProperties(JSONObject properties, TipTopThumbnail tipTopThumbnail, String prefix) {
        if (tipTopThumbnail == null) {
            // A missing video adds nothing, and the rest of the event is sent as usual.
            return;
        }
        try {
            // With an empty prefix the keys are the plain names, as notificationEvent uses.
            properties.put(prefix + "postID", tipTopThumbnail.getPostID());
            properties.put(prefix + "presetID", tipTopThumbnail.getPresetID());
            properties.put(prefix + "creatorUserID", tipTopThumbnail.getCreatorUserID());
            properties.put(prefix + "internalTag", tipTopThumbnail.getCombinedInternalTag());
            properties.put(prefix + "thumbnailType", tipTopThumbnail.getThumbnailType());
            properties.put(prefix + "isMyVideo", tipTopThumbnail.isMyVideo());
            properties.put(prefix + "isAppGeneratedVideo", tipTopThumbnail.isAppGeneratedVideo());
        } catch (JSONException e) {
            Crashlytics.logException(e);
        }
    }

    public static String getEventDataForFeedRequested(boolean hasLoadedAtleastOnce, String feedType, boolean isForcedPullToRefresh) {
        // Also records which feed A/B test the remote config currently assigns.
        return createProperties("hasLoadedAtleastOnce", hasLoadedAtleastOnce, "feedType", feedType,
                "isManual", isForcedPullToRefresh, "feedABTestIDRemoteConfig", ABUtils.getFeedABTestID()).toString();
    }

    public static String getEventDataForGraphInfo(String source) {
        return createProperties("source", source).toString();
    }

    public static String getUserProfileFollowInfo(String followClickSource) {
        return createProperties("followClickSource", followClickSource).toString();
    }

    public static String getTimeSpentSourceData(String timeSpentSource, int sessionNumber) {
        return createProperties("timeSpentSource", timeSpentSource, "sessionNumber", sessionNumber).toString();
    }

    public static JSONObject getConsumerEngagementBeforeVideoPrepared(Activity activity, TipTopThumbnail tipTopThumbnail, String feedType, Integer thumbnailPosition, String source, String prefix) {
        // The prefix is applied to these keys as well, so a whole set of keys can be namespaced. A
        // null thumbnailPosition is left out.
        JSONObject properties = createProperties(prefix + "feedType", feedType, prefix + "thumbnailPosition", thumbnailPosition,
                prefix + "source", source, prefix + "activityName", getActivityName(activity));
        addThumbnailProperties(properties, tipTopThumbnail, prefix);
        return properties;
    }

    public static JSONObject getConsumerEngagementAfterVideoPrepared(Activity activity, TipTopThumbnail tipTopThumbnail, int secondsWatched, long secondsOnScreen, Long secondsToPrepare, String feedType, int totalVideoSeconds, Integer thumbnailPosition, String source, String prefix) {
        // Builds on the before-prepared properties, so both events share the same keys, and adds
        // playback timings under the same prefix. A null secondsToPrepare is left out.
        JSONObject properties = getConsumerEngagementBeforeVideoPrepared(activity, tipTopThumbnail, feedType, thumbnailPosition, source, prefix);
        putProperties(properties, prefix + "currentPosition", secondsWatched,
                prefix + "timeSpentOnScreen", secondsOnScreen, prefix + "timeToPrepare", secondsToPrepare,
                prefix + "totalVideoLength", totalVideoSeconds);
        return properties;
    }

    public static void consumerEngagement(String engagementType, JSONObject properties) {
        // Writes into the caller's object, so the engagementType stays in properties after this
        // returns.
        putProperties(properties, "engagementType", engagementType);
        pushEvent("consumerEngagement", properties);
    }

    /**
     * Also starts a new video-creation session, whose start time is the session's id.
     */
    public static void creationInitiated(TipTopThumbnail tipTopThumbnail, String feedType, Long secondsOnScreen, Long secondsToPrepare, Activity activity, String activitySource, String prefix) {
        // The start time is set before the properties are built, so the videoCreationSessionID
        // sent is the new session's id.
        GlobalApplication.setVideoCreationSessionStartMillis(System.currentTimeMillis());
        JSONObject properties = createProperties("videoCreationSessionID", GlobalApplication.getVideoCreationSessionStartMillis(),
                "feedType", feedType, "timeSpentOnScreen", secondsOnScreen, "timeToPrepare", secondsToPrepare,
                "activityName", getActivityName(activity), "activitySource", activitySource);
        addThumbnailProperties(properties, tipTopThumbnail, prefix);
        pushEvent("creationInitiated", properties);
    }

    public static void videoActivityError(String message, Activity activity, TipTopThumbnail tipTopThumbnail, String prefix) {
        JSONObject properties = createProperties("message", message, "activityName", getActivityName(activity));
        addThumbnailProperties(properties, tipTopThumbnail, prefix);
        pushEvent("videoActivityError", properties);
    }

    public static void fcmReceivedForVideoProcessed(TipTopThumbnail tipTopThumbnail, JSONObject extraInfo, String prefix) {
        // With no pairs this holds only the common properties.
        JSONObject properties = createProperties();
        addThumbnailProperties(properties, tipTopThumbnail, prefix);
        // Applied after the video properties, so extraInfo wins over any matching video key.
        updatePropertiesWithExtraInfo(properties, extraInfo);
        pushEvent("fcmReceivedForVideoProcessed", properties);
    }

    public static void videoPersonalOptionsClicked(String selectedAction) {
        pushEvent("videoPersonalOptionsClick", createProperties("selectedAction", selectedAction));
    }

    /**
     * Details may be null, as for a planned notification, and then only the status is sent.
     */
    public static void notificationEvent(String status, NotificationDetails notificationDetails) {
        JSONObject properties = createProperties("status", status);
        if (notificationDetails != null) {
            putProperties(properties, "tag", notificationDetails.getNotificationTag(),
                    "type", notificationDetails.getType(), "title", notificationDetails.getTitle(),
                    "description", notificationDetails.getDescription(), "largeIconURL", notificationDetails.getLargeIconUrl(),
                    "bigPictureURL", notificationDetails.getBigPictureUrl(),
                    "hasIndeterminateProgress", notificationDetails.getHasIndeterminateProgress(),
                    "millisToCancel", notificationDetails.getMillisToCancel(),
                    "isAutoCancel", notificationDetails.getAutoCancel(), "isOngoing", notificationDetails.getOngoing());
            // Video keys are added unprefixed, next to the notification's own keys.
            addThumbnailProperties(properties, notificationDetails.getTipTopThumbnail(), "");
        }
        pushEvent("notification", properties);
    }

    public static void coachMarkEvent(String action, String coachMarkID, int timesShown, int showLimit, int triggerThreshold) {
        pushEvent("coachMarkEvent", createProperties("coachMarkAction", action, "coachMarkID", coachMarkID,
                "timesCoachMarkShown", timesShown, "coachMarkShowLimit", showLimit,
                "coachMarkShowTriggerThreshold", triggerThreshold));
    }

    public static void onBaseActivityCreate(Activity activity) {
        pushEvent("baseActivityCreate", createProperties("activityName", getActivityName(activity)));
    }

    public static void forceUpdateClicked(Activity activity) {
        pushEvent("forceUpdateClicked", createProperties("activityName", getActivityName(activity)));
    }

    /**
     * Sends the heap in use beside the largest heap the runtime allows and the heap size, in
     * megabytes, that the system suggests for this device.
     */
    public static void setCurrentHeapInfo(Activity activity, String heapSizeString) {
        ActivityManager activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        // maxMemory is in bytes and is turned into whole megabytes, for example 268,435,456 bytes
        // gives 256. getMemoryClass is already in megabytes.
        pushEvent("currentHeapInfo", createProperties("activityName", getActivityName(activity),
                "heapSizeString", heapSizeString, "maxHeapSize", Runtime.getRuntime().maxMemory() / (1024L * 1024L),
                "shouldUseHeapSize", activityManager.getMemoryClass()));
    }

    /**
     * The web view may have no activity set, and then the activity name is left out.
     */
    public static void webviewJSconsoleWebView(String logMessage, Activity activity) {
        pushEvent("webviewJSconsoleWebView", createProperties("logMessage", logMessage, "activityName", getActivityName(activity)));
    }

    public static void loginProcess(String status, Activity activity, String reason) {
        pushEvent("loginProcesses", createProperties("status", status, "activityName", getActivityName(activity), "reason", reason));
    }

    /**
     * Records which details the user had filled when tapping next.
     */
    public static void nextClickedDetailsActivity(boolean success, Activity activity) {
        // Each flag checks a stored detail against its unset default. An empty string, or an age
        // of -1, counts as missing.
        pushEvent("nextClickedFromLogin", createProperties("success", success, "activityName", getActivityName(activity),
                "userNameExists", SharedPrefUtils.getStringFromSharedPref("USERPREF_NAME", "").length() > 0,
                "userGenderExists", SharedPrefUtils.getStringFromSharedPref("USERPREF_GENDER", "").length() > 0,
                "userAgeExists", SharedPrefUtils.getIntFromSharedPref("USERPREF_AGE_NEW", -1) != -1,
                "userPhoneExists", SharedPrefUtils.getStringFromSharedPref("USERPREF_MOBILE_NUMBER", "").length() > 0,
                "userLocationExists", SharedPrefUtils.getStringFromSharedPref("USERPREF_LOCATION", "").length() > 0));
    }

    public static void updateClevertapIDToCrashlytics() {
        // Stores the CleverTap id with crash reports so a crash can be matched to its analytics
        // profile.
        Crashlytics.setString("cleverTapID", getCleverTapAPI().getCleverTapID());
    }

    /**
     * Pushes the stored details both under CleverTap's own profile keys (Phone, Age, Gender) and
     * under the app's keys.
     */
    public static void updateUserProfile() {
        // Unset details keep their defaults, "" and -1, and since pushProfile drops only nulls,
        // these defaults are pushed as well.
        String phone = SharedPrefUtils.getStringFromSharedPref("USERPREF_MOBILE_NUMBER", "");
        int age = SharedPrefUtils.getIntFromSharedPref("USERPREF_AGE_NEW", -1);
        String gender = SharedPrefUtils.getStringFromSharedPref("USERPREF_GENDER", "");
        pushProfile("userName", SharedPrefUtils.getStringFromSharedPref("USERPREF_NAME", ""),
                "Phone", phone, "userPhone", phone, "Age", age, "userAge", age, "Gender", gender, "userGender", gender,
                "userLocation", SharedPrefUtils.getStringFromSharedPref("USERPREF_LOCATION", ""));
    }

    public static void updateUserID(String userID) {
        // Pushed as a profile property. A null userID leaves the map empty, and an empty profile
        // is still pushed.
        pushProfile("identity", userID);
    }

    public static void updateInstaller(String installerPackageName) {
        pushProfile("installer", installerPackageName);
    }

    public static void languageUpdated(String language, Activity activity) {
        pushProfile("userLanguage", language);
    }

    /**
     * Looks up the last known position and its address. When one is found, the city and state are
     * stored and pushed, and USERPREF_LOCATION_UPDATED is set so PermissionsUtils stops asking.
     */
    public static void updateLocation() {
        try {
            Context context = GlobalApplication.getContextOfApplication();
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Location location = null;
            // Takes the last known position of the first enabled provider that has one. Later
            // providers are still looped over but ignored once a position is found.
            for (String provider : locationManager.getProviders(true)) {
                if (location == null) {
                    location = locationManager.getLastKnownLocation(provider);
                }
            }
            if (location == null) {
                return;
            }
            // Asks for at most one address. Geocoding can fail with an exception, which the catch
            // below logs.
            List<Address> addresses = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses == null || addresses.isEmpty()) {
                return;
            }
            Address address = addresses.get(0);
            // getLocality and getAdminArea may be null. Nulls are stored as they are, but
            // pushProfile leaves them out of the profile.
            SharedPrefUtils.updateStringToSharedPref("USERPREF_LOCATION_CITY", address.getLocality());
            SharedPrefUtils.updateStringToSharedPref("USERPREF_LOCATION_STATE", address.getAdminArea());
            pushProfile("userCityAuto", address.getLocality(), "userStateAuto", address.getAdminArea(),
                    "userAddressAuto", address.getAddressLine(0));
            // Set last, so it is set only after an address was found and stored.
            SharedPrefUtils.updateBooleanToSharedPref("USERPREF_LOCATION_UPDATED", true);
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    public static void permission(String status, String permission, String source) {
        pushEvent("permission", createProperties("status", status, "permission", permission, "source", source));
    }

    public static void profileClicked(String sourceUserID, String targetUserID, String clickSource) {
        pushEvent("profileClick", createProperties("sourceUserID", sourceUserID, "targetUserID", targetUserID,
                "profileClickSource", clickSource));
    }

    public static void sendProfileAction(String sourceUserID, String targetUserID, String profileAction) {
        pushEvent("profilePage", createProperties("sourceUserID", sourceUserID, "targetUserID", targetUserID,
                "profileAction", profileAction));
    }

    public static void sendContactsClick(String clickSource) {
        pushEvent("contactsClickEvent", createProperties("clickSource", clickSource));
    }

    public static void sendWhatsappShare(String shareType, String status, String source) {
        pushEvent("appSharedEvent", createProperties("shareType", shareType, "status", status, "source", source));
    }

    public static void bottomNavigationClicked(Integer position, String targetFragment, Activity activity) {
        pushEvent("bottomNavigationClicked", createProperties("position", position, "targetFragment", targetFragment,
                "activityName", getActivityName(activity)));
    }

    public static void okhttpRequestIssue(String url, String message) {
        pushEvent("okhttpRequestIssue", createProperties("url", url, "message", message));
    }

    public static void okhttpResponseIssue(String requestType, String reason, String url, Integer statusCode) {
        pushEvent("okhttpResponseIssue", createProperties("requestType", requestType, "reason", reason, "url", url,
                "status", statusCode));
    }

    public static void fileDownload(String url, String status, String reason) {
        pushEvent("fileDownload", createProperties("url", url, "status", status, "reason", reason));
    }

    public static void backgroundProcessInfo(String type, String status, int numAttemptsTillNow, String reason) {
        pushEvent("backgroundProcesses", createProperties("type", type, "status", status,
                "numAttempsTillNow", numAttemptsTillNow, "reason", reason));
    }

    public static void sendTimeSpentWorkManagerStatus(String status) {
        pushEvent("timeSpentWorkManager", createProperties("timeSpentWorkManagerStatus", status));
    }

    /**
     * The screen name is the event's name, e.g. "creatorMusicPreviewPaused".
     */
    public static void eventTimeSpent(String screenName, long seconds, JSONObject extraInfo) {
        // A null extraInfo leaves only seconds and the common properties.
        JSONObject properties = createProperties("seconds", seconds);
        updatePropertiesWithExtraInfo(properties, extraInfo);
        pushEvent(screenName, properties);
    }

    /**
     * Sends the seconds counted on each numbered screen since the last report, before AnalyticsUtils
     * zeroes the counters. Screens with no time are left out, and nothing is sent when all are 0.
     */
    public static void updateScreenTime(Activity activity) {
        JSONObject properties = createProperties("activityName", getActivityName(activity));
        long totalSeconds = 0;
        try {
            // Reads counters for screen IDs 0 through 12. Milliseconds become whole seconds, for
            // example 90,500 ms gives 90, while 999 ms gives 0 and that screen is left out.
            for (int screenID = 0; screenID <= 12; screenID++) {
                long seconds = SharedPrefUtils.getLongFromSharedPref("USERPREF_SCREEN_MILLIS_USED_" + screenID, 0L) / 1000L;
                if (seconds > 0) {
                    properties.put("timeSpentOnScreen" + screenID, seconds);
                    totalSeconds += seconds;
                }
            }
        } catch (JSONException e) {
            Crashlytics.logException(e);
        }
        // The common properties alone are not worth an event, so one is sent only when some screen
        // has time.
        if (totalSeconds > 0) {
            pushEvent("timeSpentOnScreen", properties);
        }
    }

    /**
     * Pushes today's total app seconds, by both day counts, as profile properties named after the
     * day, e.g. "appSecondsDay3".
     */
    public static void updateProfileWithTimeSpent() {
        // Keys and stored totals use the same day count. For example, on day 3 with 125,000 ms
        // stored, "appSecondsDay3" is set to 125.
        pushProfile("appSecondsDay" + getDaysSinceInstall(),
                SharedPrefUtils.getLongFromSharedPref("USERPREF_SCREEN_TOTAL_APP_MILLIS_" + getDaysSinceInstall(), 0L) / 1000L,
                "appSecondsRealDay" + getRealDaysSinceInstall(),
                SharedPrefUtils.getLongFromSharedPref("USERPREF_SCREEN_REAL_TOTAL_APP_MILLIS_" + getRealDaysSinceInstall(), 0L) / 1000L);
    }

    /**
     * Sends the extras the activity was opened with, each as text.
     */
    public static void updateIntentExtrasToCT(Activity activity) {
        Bundle extras = activity.getIntent().getExtras();
        // An activity opened without extras sends nothing.
        if (extras == null) {
            return;
        }
        JSONObject properties = createProperties("targetActivity", getActivityName(activity));
        try {
            for (String key : extras.keySet()) {
                // String.valueOf turns a null extra into the text "null", so such keys are kept
                // and not left out.
                properties.put(key, String.valueOf(extras.get(key)));
            }
        } catch (JSONException e) {
            Crashlytics.logException(e);
        }
        pushEvent("activityIntentExtras", properties);
    }
}
