/*
 * Every operation reads the whole stored object afresh through getSavedJSONs, and updateSavedSet
 * writes all of it back, so all sets share one preference string. A stored value that fails to
 * parse reads as an empty object, so the next update writes back only the set it touched.
 */
package tech.veldenix.projectx.utils;

import com.crashlytics.android.Crashlytics;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Keeps named sets of ids (seen videos, liked ids) in one JSON object stored under
 * USERPREF_SAVED_JSONS, for example {"SAVED_LISTS_LIKED_IDS":["p1","c7"]}.
 */
public class SavedJSONUtils {

    private static JSONObject getSavedJSONs() {
        try {
            // An absent key reads as an empty object, so a first launch has no sets.
            return new JSONObject(SharedPrefUtils.getStringFromSharedPref("USERPREF_SAVED_JSONS", "{}"));
        } catch (Exception e) {
            Crashlytics.logException(e);
            return new JSONObject();
        }
    }

    /**
     * Adds the id to the named set unless it is already there.
     */
    public static void updateSavedSet(String listName, String id) {
        try {
            JSONObject savedJSONs = getSavedJSONs();
            // optJSONArray gives null for a missing name or a non-array value, and either case
            // starts a new set.
            JSONArray savedSet = savedJSONs.optJSONArray(listName);
            if (savedSet == null) {
                savedSet = new JSONArray();
            }
            // The check keeps the array free of duplicates, so adding "p1" twice leaves ["p1"].
            if (!JSONUtils.isPresentInJSONArray(savedSet, id)) {
                savedSet.put(id);
            }
            // The put is needed when the set was just created; for an existing set it stores the
            // same array again.
            savedJSONs.put(listName, savedSet);
            SharedPrefUtils.updateStringToSharedPref("USERPREF_SAVED_JSONS", savedJSONs.toString());
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    public static boolean isPresent(String listName, String id) {
        JSONArray savedSet = getSavedJSONs().optJSONArray(listName);
        return savedSet != null && JSONUtils.isPresentInJSONArray(savedSet, id);
    }

    public static int numElementsInSpecificJSON(String listName) {
        JSONArray savedSet = getSavedJSONs().optJSONArray(listName);
        // A set never created counts as 0 elements.
        return savedSet == null ? 0 : savedSet.length();
    }
}
