package tech.veldenix.projectx.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.clevertap.android.sdk.CleverTapAPI;
import com.crashlytics.android.Crashlytics;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shows the in-app surveys remote config lists, one at a time, each at most once per install.
 * A survey is {"surveyID", "minDaysSinceInstall", "question": {lang: text},
 * "options": {lang: [texts]}}, keyed by the three-letter language code.
 */
public class SurveyUtils {

    /**
     * Called on every resume of the home screen; the first due survey that has not been shown
     * yet is shown.
     */
    public static void checkForSurveys(Activity activity) {
        try {
            JSONArray surveys = new JSONArray(RemoteConfigUtils.getRemoteConfigString("REMOTECONFIG_CLIENT_SURVEY_LIST_V165"));
            JSONArray surveysDone = new JSONArray(SharedPrefUtils.getStringFromSharedPref("USERPREF_SURVEYS_DONE", "[]"));
            for (int i = 0; i < surveys.length(); i++) {
                JSONObject survey = surveys.getJSONObject(i);
                if (!isSurveyDone(surveysDone, survey.getString("surveyID"))
                        && CleverTapUtils.getDaysSinceInstall() >= survey.getInt("minDaysSinceInstall")) {
                    // Recorded as soon as it is shown, so a dismissed survey is not asked again.
                    SharedPrefUtils.updateStringToSharedPref("USERPREF_SURVEYS_DONE", surveysDone.put(survey.getString("surveyID")).toString());
                    showSurvey(activity, survey);
                    return;
                }
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    private static boolean isSurveyDone(JSONArray surveysDone, String surveyID) throws Exception {
        for (int i = 0; i < surveysDone.length(); i++) {
            if (surveysDone.getString(i).equals(surveyID)) {
                return true;
            }
        }
        return false;
    }

    private static void showSurvey(final Activity activity, final JSONObject survey) throws Exception {
        String language = LanguageUtils.getThreeLetterUserLanguageCode();
        JSONArray optionsJSON = survey.getJSONObject("options").getJSONArray(language);
        final String[] options = new String[optionsJSON.length()];
        for (int i = 0; i < options.length; i++) {
            options[i] = optionsJSON.getString(i);
        }
        new AlertDialog.Builder(activity)
                .setTitle(survey.getJSONObject("question").getString(language))
                .setItems(options, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        HashMap<String, Object> answer = new HashMap<>();
                        answer.put("surveyID", survey.optString("surveyID"));
                        answer.put("answer", options[which]);
                        CleverTapAPI.getDefaultInstance(activity).pushEvent("surveyAnswered", answer);
                    }
                })
                .show();
    }
}
