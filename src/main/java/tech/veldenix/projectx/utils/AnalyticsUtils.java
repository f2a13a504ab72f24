/*
 * Measures time spent per screen by storing start timestamps and running millisecond totals in
 * shared preferences. A start call stamps the current time, and a later add call adds the elapsed
 * interval to that screen's total. Numbered screens share one start key, while named screens each
 * get their own. updateTimeSpentAnalytics rolls the numbered totals into per-day buckets, reports
 * to CleverTap and then zeroes them. The named-screen path reports one screen's seconds to
 * CleverTap and moves its millis into a lifetime total.
 */
package tech.veldenix.projectx.utils;

import android.app.Activity;

import org.json.JSONObject;

public class AnalyticsUtils {
    public static void addAnalyticsMillisForScreenTillNow(int screenID) {
        // Elapsed time runs from the last startScreenMillis; if no start was ever stored, the
        // default is now, so zero is added. For example, a start of 10,000 and a current time of
        // 13,500 add 3,500 to that screen's key.
        Long startTime = SharedPrefUtils.getLongFromSharedPref("USERPREF_LAST_SCREEN_START_MILLIS", System.currentTimeMillis());
        Long endTime = System.currentTimeMillis();
        Long millisUsed = endTime - startTime;
        SharedPrefUtils.incrementCountLongOfKey("USERPREF_SCREEN_MILLIS_USED_" + screenID, millisUsed);
    }

    public static void startScreenMillis() {
        SharedPrefUtils.updateLongToSharedPref("USERPREF_LAST_SCREEN_START_MILLIS", System.currentTimeMillis());
    }

    /**
     * Covers screen IDs 0 through 12, the same set getcurrentTotalScreenTime sums, so a new screen
     * ID has to be added to both.
     */
    private static void updateAllScreenUsedMillisToZero() {
        SharedPrefUtils.updateLongToSharedPref("USERPREF_SCREEN_MILLIS_USED_0", 0L);
        SharedPrefUtils.updateLongToSharedPref("USERPREF_SCREEN_MILLIS_USED_1", 0L);
        SharedPrefUtils.updateLongToSharedPref("USERPREF_SCREEN_MILLIS_USED_2", 0L);
        SharedPrefUtils.updateLongToSharedPref("USERPREF_SCREEN_MILLIS_USED_5", 0L);
        SharedPrefUtils.updateLongToSharedPref("USERPREF_SCREEN_MILLIS_USED_3", 0L);
        SharedPrefUtils.updateLongToSharedPref("USERPREF_SCREEN_MILLIS_USED_4", 0L);
        SharedPrefUtils.updateLongToSharedPref("USERPREF_SCREEN_MILLIS_USED_6", 0L);
        SharedPrefUtils.updateLongToSharedPref("USERPREF_SCREEN_MILLIS_USED_7", 0L);
        SharedPrefUtils.updateLongToSharedPref("USERPREF_SCREEN_MILLIS_USED_8", 0L);
        SharedPrefUtils.updateLongToSharedPref("USERPREF_SCREEN_MILLIS_USED_9", 0L);
        SharedPrefUtils.updateLongToSharedPref("USERPREF_SCREEN_MILLIS_USED_10", 0L);
        SharedPrefUtils.updateLongToSharedPref("USERPREF_SCREEN_MILLIS_USED_12", 0L);
        SharedPrefUtils.updateLongToSharedPref("USERPREF_SCREEN_MILLIS_USED_11", 0L);
    }

    public static void updateTimeSpentAnalytics(Activity activity) {
        // The totals are folded into the day buckets before they are zeroed, so each interval
        // lands in the buckets once and is not counted again on the next call.
        updateTodayOverallTime();
        CleverTapUtils.updateScreenTime(activity);
        updateAllScreenUsedMillisToZero();
    }

    private static Long getcurrentTotalScreenTime() {
        return SharedPrefUtils.getLongFromSharedPref("USERPREF_SCREEN_MILLIS_USED_0", 0L)
                + SharedPrefUtils.getLongFromSharedPref("USERPREF_SCREEN_MILLIS_USED_1", 0L)
                + SharedPrefUtils.getLongFromSharedPref("USERPREF_SCREEN_MILLIS_USED_2", 0L)
                + SharedPrefUtils.getLongFromSharedPref("USERPREF_SCREEN_MILLIS_USED_5", 0L)
                + SharedPrefUtils.getLongFromSharedPref("USERPREF_SCREEN_MILLIS_USED_3", 0L)
                + SharedPrefUtils.getLongFromSharedPref("USERPREF_SCREEN_MILLIS_USED_4", 0L)
                + SharedPrefUtils.getLongFromSharedPref("USERPREF_SCREEN_MILLIS_USED_6", 0L)
                + SharedPrefUtils.getLongFromSharedPref("USERPREF_SCREEN_MILLIS_USED_7", 0L)
                + SharedPrefUtils.getLongFromSharedPref("USERPREF_SCREEN_MILLIS_USED_8", 0L)
                + SharedPrefUtils.getLongFromSharedPref("USERPREF_SCREEN_MILLIS_USED_9", 0L)
                + SharedPrefUtils.getLongFromSharedPref("USERPREF_SCREEN_MILLIS_USED_10", 0L)
                + SharedPrefUtils.getLongFromSharedPref("USERPREF_SCREEN_MILLIS_USED_11", 0L)
                + SharedPrefUtils.getLongFromSharedPref("USERPREF_SCREEN_MILLIS_USED_12", 0L);
    }

    private static void updateTodayOverallTime() {
        Long millisUsed = getcurrentTotalScreenTime();
        // The same sum goes into two buckets, one keyed by getDaysSinceInstall and one by
        // getRealDaysSinceInstall. With 4,000 ms summed and 6,000 ms already stored for the day, a
        // bucket becomes 10,000.
        Long totalDayAppMillis = SharedPrefUtils.getLongFromSharedPref("USERPREF_SCREEN_TOTAL_APP_MILLIS_" + CleverTapUtils.getDaysSinceInstall(), 0L);
        SharedPrefUtils.updateLongToSharedPref("USERPREF_SCREEN_TOTAL_APP_MILLIS_" + CleverTapUtils.getDaysSinceInstall(), totalDayAppMillis + millisUsed);
        totalDayAppMillis = SharedPrefUtils.getLongFromSharedPref("USERPREF_SCREEN_REAL_TOTAL_APP_MILLIS_" + CleverTapUtils.getRealDaysSinceInstall(), 0L);
        SharedPrefUtils.updateLongToSharedPref("USERPREF_SCREEN_REAL_TOTAL_APP_MILLIS_" + CleverTapUtils.getRealDaysSinceInstall(), totalDayAppMillis + millisUsed);
        CleverTapUtils.updateProfileWithTimeSpent();
    }

    /**
     * Read-only: returns the stored total plus the time since the shared start stamp, writing
     * nothing back.
     */
    public static Long getMillisForScreenTillNow(int screenID) {
        Long startTime = SharedPrefUtils.getLongFromSharedPref("USERPREF_LAST_SCREEN_START_MILLIS", System.currentTimeMillis());
        Long endTime = System.currentTimeMillis();
        Long millisUsed = endTime - startTime;
        return millisUsed + SharedPrefUtils.getLongFromSharedPref("USERPREF_SCREEN_MILLIS_USED_" + screenID, 0L);
    }

    private static void updateSpecificScreenMillisToZero(String screenName) {
        SharedPrefUtils.updateLongToSharedPref("USERPREF_SCREEN_MILLIS_USED_" + screenName, 0L);
    }

    public static void addAnalyticsMillisForSpecificScreenTillNow(String screenName) {
        // The start key here is the base name with screenName appended directly, with no
        // underscore, so each named screen keeps its own start time.
        Long startTime = SharedPrefUtils.getLongFromSharedPref("USERPREF_LAST_SCREEN_START_MILLIS" + screenName, System.currentTimeMillis());
        Long endTime = System.currentTimeMillis();
        Long millisUsed = endTime - startTime;
        SharedPrefUtils.incrementCountLongOfKey("USERPREF_SCREEN_MILLIS_USED_" + screenName, millisUsed);
    }

    public static void startSpecificScreenMillis(String screenName) {
        SharedPrefUtils.updateLongToSharedPref("USERPREF_LAST_SCREEN_START_MILLIS" + screenName, System.currentTimeMillis());
    }

    private static Long getMillisForSpecificScreenTillNow(String screenName) {
        Long startTime = SharedPrefUtils.getLongFromSharedPref("USERPREF_LAST_SCREEN_START_MILLIS" + screenName, System.currentTimeMillis());
        Long endTime = System.currentTimeMillis();
        Long millisUsed = endTime - startTime;
        return millisUsed + SharedPrefUtils.getLongFromSharedPref("USERPREF_SCREEN_MILLIS_USED_" + screenName, 0L);
    }

    /**
     * Returns only the stored total for the named screen, without the time since its last start.
     */
    public static Long getMillisForSpecificScreenTillNowWithoutAdd(String screenName) {
        return SharedPrefUtils.getLongFromSharedPref("USERPREF_SCREEN_MILLIS_USED_" + screenName, 0L);
    }

    public static void updateSpecificScreenMillisToClevertap(String screenName, JSONObject extraInfo) {
        Long millisUsed = getMillisForSpecificScreenTillNow(screenName);
        // Seconds use integer division, so 2,999 ms reports as 2. The full millis still go into
        // the TOTAL_ key before the screen's running total is zeroed.
        CleverTapUtils.eventTimeSpent(screenName, millisUsed / 1000L, extraInfo);
        SharedPrefUtils.incrementCountLongOfKey("USERPREF_SCREEN_MILLIS_USED_TOTAL_" + screenName, millisUsed);
        updateSpecificScreenMillisToZero(screenName);
    }

    public static void updateSpecificScrrenMillisTOtalToZero() {
        // Passing TOTAL_ plus a name clears
        // USERPREF_SCREEN_MILLIS_USED_TOTAL_creatorVideoPreviewPaused, the lifetime total that
        // updateSpecificScreenMillisToClevertap builds for the screen creatorVideoPreviewPaused.
        updateSpecificScreenMillisToZero("TOTAL_creatorVideoPreviewPaused");
        updateSpecificScreenMillisToZero("TOTAL_creatorMusicPreviewPaused");
    }
}
