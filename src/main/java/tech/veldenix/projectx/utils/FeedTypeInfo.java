/*
 * Turns a remote-config JSON list of bottom-navigation entries into menu labels, tab positions and
 * feed types. getFeedTypeInfoJSON parses and caches the list for the user's language, and every
 * lookup method walks that cached array. Positions count only entries that carry a feedType key,
 * so an entry with just a menuItem shows up in getMenuItems but takes no tab position. A separate
 * map links fragment class names to menu values.
 */
package tech.veldenix.projectx.utils;

import com.crashlytics.android.Crashlytics;

import java.util.HashMap;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tech.veldenix.projectx.BuildConfig;

public class FeedTypeInfo {

    /**
     * Shared cache: while it is null, each call to getFeedTypeInfoJSON parses remote config again;
     * once set, it is returned as is, without reading the language preference again.
     */
    public static JSONArray feedTypeInfoJSON;
    private static HashMap<String,String> fragmentMap = new HashMap<>();

    /**
     * Picks the array stored under the user's web-view language code. On any parse failure it
     * returns an empty array and leaves the cache empty, so the next call parses again.
     */
    public static JSONArray getFeedTypeInfoJSON()
    {
        try {
            if(feedTypeInfoJSON == null) {
                String userLanguage = SharedPrefUtils.getStringFromSharedPref("USERPREF_LANGUAGE", "UNKNOWN");
                userLanguage = LanguageUtils.getLanguageCodeForWebView(userLanguage);

                // The build flavor picks which remote-config key holds the list; both branches
                // index the parsed object by the same language code.
                if (BuildConfig.FLAVOR.equals("chulbulApp")) {
                    feedTypeInfoJSON = new JSONObject(RemoteConfigUtils.getRemoteConfigString("REMOTECONFIG_BOTTOM_NAVIGATION_LIST_CHULBUL")).getJSONArray(userLanguage);
                }
                else
                    {
                    feedTypeInfoJSON = new JSONObject(RemoteConfigUtils.getRemoteConfigString("REMOTECONFIG_BOTTOM_NAVIGATION_LIST")).getJSONArray(userLanguage);
                }
            }
            return feedTypeInfoJSON;
        } catch (Exception e){
            Crashlytics.logException(e);
        }
        return new JSONArray();

    }

    /**
     * Returns null for any name that fillFragmentMapping does not put, and for every name until
     * fillFragmentMapping has run.
     */
    public static String getFragmentMenuValueFromHashMap(String fragment)
    {
        return fragmentMap.get(fragment);
    }

    public static void fillFragmentMapping()
    {
         fragmentMap.put("FeedFragment","bottom_menu_feed");
         fragmentMap.put("ExploreFragment", "bottom_menu_explore");
        fragmentMap.put("CreationFragment","bottom_menu_create");
        fragmentMap.put("ProfileFragment","bottom_menu_myvideos");
         fragmentMap.put("StickerFragment","bottom_menu_wasticker2");
    }

    /**
     * Collects menuItem strings in array order and skips entries without one. Example: entries
     * {menuItem a, feedType x}, {menuItem b}, {menuItem c, feedType y} give [a, b, c].
     */
    public static JSONArray getMenuItems() {
        JSONArray menuItems = new JSONArray();
        JSONArray feedTypeInfo = getFeedTypeInfoJSON();
        for(int i=0;i<feedTypeInfo.length();i++) {
            try {
                JSONObject mainObject = feedTypeInfo.getJSONObject(i);
                if(mainObject.has("menuItem"))
                    menuItems.put(mainObject.getString("menuItem"));
            } catch (Exception e) {
                Crashlytics.logException(e);
            }
        }
        return menuItems;
    }

    /**
     * Counts only feedType entries, so with the example above c gives 1 and b gives -1.
     */
    public static int getFragmentPositionFromMenuItem(String menuItem)
    {
        JSONArray feedTypeInfo = getFeedTypeInfoJSON();
        int fragmentPosition = -1;
        for(int i=0;i<feedTypeInfo.length();i++)
        {
            try {
                JSONObject mainObject = feedTypeInfo.getJSONObject(i);
                if(mainObject.has("feedType")) {
                    ++fragmentPosition;
                    // An entry with feedType but no menuItem throws here; the exception is logged
                    // and the loop goes on, with that entry already counted.
                    if (mainObject.getString("menuItem").equals(menuItem)) {
                           return fragmentPosition;
                    }
                }
            } catch (Exception e){
                Crashlytics.logException(e);
            }
        }
        return -1;
    }

    /**
     * Counts feedType entries starting from -1 and returns the entry at which the count first
     * equals position, or null when the array runs out; with the example above, position 1 reaches
     * the third entry.
     */
    private static JSONObject getFragmentFeedJSONFromPosition(int position)
    {
        JSONArray feedTypeInfo = getFeedTypeInfoJSON();
        int counter = -1;
        for(int i=0;i<feedTypeInfo.length();i++)
        {
            try {
                JSONObject mainObject = feedTypeInfo.getJSONObject(i);
                if(mainObject.has("feedType"))
                    ++counter;
                if(counter == position)
                    return mainObject;
            } catch (Exception e){
                Crashlytics.logException(e);
            }
        }
        return null;
    }

    /**
     * A null entry or a missing feedSubType yields an empty string here, whereas
     * getFragmentFeedTypeFromPosition yields null in the same cases.
     */
    public static String getFragmentFeedSubTypeFromPosition(int position)
    {
        try {
            JSONObject mainObject = getFragmentFeedJSONFromPosition(position);
            return mainObject.getString("feedSubType");
        } catch (Exception e){
            Crashlytics.logException(e);
        }
        return "";
    }
    public static String getFragmentFeedTypeFromPosition(int position)
    {
        try {
            JSONObject mainObject = getFragmentFeedJSONFromPosition(position);
            return mainObject.getString("feedType");
        } catch (Exception e){
            Crashlytics.logException(e);
        }
        return null;
    }

    /**
     * Gives the number of positions that the lookups above can resolve; this is 2 for the example
     * above.
     */
    public static int getNumFragmentFeeds()
    {
        JSONArray feedTypeInfo = getFeedTypeInfoJSON();
        int counter = 0;
        for(int i=0;i<feedTypeInfo.length();i++)
        {
            try {
                JSONObject mainObject = feedTypeInfo.getJSONObject(i);
                if(mainObject.has("feedType"))
                    ++counter;
            } catch (Exception e){
                Crashlytics.logException(e);
            }
        }
        return counter;
    }

    /**
     * Changes the passed array in place and returns that same object; the last pass, with i = 0,
     * swaps index 0 with itself.
     */
    public static JSONArray shuffleJsonArray (JSONArray array) throws JSONException {
        // Implementing Fisher–Yates shuffle
        Random rnd = new Random();
        for (int i = array.length() - 1; i >= 0; i--)
        {
            int j = rnd.nextInt(i + 1);
            // Simple swap
            Object object = array.get(j);
            array.put(j, array.get(i));
            array.put(i, object);
        }
        return array;
    }
}
