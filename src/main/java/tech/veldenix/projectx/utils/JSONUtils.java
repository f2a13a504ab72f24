package tech.veldenix.projectx.utils;

import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

public class JSONUtils {

    private static final Gson gson = new Gson();

    public static Gson getGson() {
        return gson;
    }

    /**
     * Returns the value under key as a string, or null when the text is not a JSON object or the
     * key is missing.
     */
    public static String getValueFromJSON(String key, String jsonString) {
        try {
            return new JSONObject(jsonString).getString(key);
        } catch (Exception e) {
            Crashlytics.logException(e);
            return null;
        }
    }

    /**
     * The text is parsed as a JSON object; text that is not one gives false.
     */
    public static boolean isKeyPresentInJSONString(String key, String jsonString) {
        try {
            return new JSONObject(jsonString).has(key);
        } catch (Exception e) {
            Crashlytics.logException(e);
            return false;
        }
    }

    public static boolean isPresentInJSONArray(JSONArray jsonArray, String value) {
        for (int i = 0; i < jsonArray.length(); i++) {
            if (jsonArray.optString(i).equals(value)) {
                return true;
            }
        }
        return false;
    }
}
