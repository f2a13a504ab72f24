package tech.veldenix.projectx.utils;

import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Answers from the effects the server last sent (GetInfoInBackgroundUtils stores them). Effects
 * are grouped by type, for example "background", and each has a tag, a thumbnail URL and the
 * actionable URL of the full asset.
 */
public class EffectsInfoUtils {

    private static JSONArray getEffectsOfType(String effectType) throws Exception {
        return new JSONObject(SharedPrefUtils.getStringFromSharedPref("USERPREF_EFFECTS_STRING", "{}")).getJSONArray(effectType);
    }

    /**
     * Picks one at random among the effects of the type whose tag contains tagPart. With none
     * stored or none matching, the result is "".
     */
    public static String getSpecificURLEffectContainingTag(String effectType, String tagPart) {
        List<String> thumbnailURLs = new ArrayList<>();
        try {
            JSONArray effects = getEffectsOfType(effectType);
            for (int i = 0; i < effects.length(); i++) {
                JSONObject effect = effects.getJSONObject(i);
                if (effect.getString("tag").contains(tagPart)) {
                    thumbnailURLs.add(effect.getString("thumbnailURL"));
                }
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
        return thumbnailURLs.isEmpty() ? "" : thumbnailURLs.get(new Random().nextInt(thumbnailURLs.size()));
    }

    /**
     * "" when no effect of the type has that thumbnail.
     */
    public static String getActionableURLFromThumbnailURL(String effectType, String thumbnailURL) {
        try {
            JSONArray effects = getEffectsOfType(effectType);
            for (int i = 0; i < effects.length(); i++) {
                JSONObject effect = effects.getJSONObject(i);
                if (effect.getString("thumbnailURL").equals(thumbnailURL)) {
                    return effect.getString("actionableURL");
                }
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
        return "";
    }
}
