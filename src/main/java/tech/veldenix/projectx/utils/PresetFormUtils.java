package tech.veldenix.projectx.utils;

import com.crashlytics.android.Crashlytics;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import tech.veldenix.projectx.models.PresetForm;
import tech.veldenix.projectx.models.PresetFormField;

/**
 * Turns a preset's JSON into its form and the answered form back into the JSON sent to create the
 * video. A text answer is remembered per question, so the next form asking it starts filled in.
 */
public class PresetFormUtils {

    public static PresetForm convertJSONStringToPresetForm(String presetFormJSONString) {
        PresetForm presetForm = JSONUtils.getGson().fromJson(presetFormJSONString, PresetForm.class);
        if(presetForm.getFormFields() != null) {
            for (PresetFormField formField : presetForm.getFormFields()) {
                if("text".equals(formField.getFieldType()) && formField.getAnswer() == null) {
                    formField.setAnswer(SharedPrefUtils.getStringFromSharedPref(
                            "USERPREF_PRESET_ANSWER_" + formField.getFieldID(), null));
                }
            }
        }
        return presetForm;
    }

    /**
     * The preset JSON keeps every key the form does not know and takes the answered questions.
     * If the JSON cannot be read, it is sent on unchanged.
     */
    public static String updateJSONStringAndSharedPrefFromPresetForm(PresetForm presetForm, String presetFormJSONString) {
        try {
            JSONObject presetFormJSON = new JSONObject(presetFormJSONString);
            if(presetForm.getFormFields() != null) {
                presetFormJSON.put("formFields", new JSONArray(JSONUtils.getGson().toJson(presetForm.getFormFields())));
                for (PresetFormField formField : presetForm.getFormFields()) {
                    if("text".equals(formField.getFieldType()) && formField.getAnswer() != null) {
                        SharedPrefUtils.updateStringToSharedPref("USERPREF_PRESET_ANSWER_" + formField.getFieldID(),
                                formField.getAnswer());
                    }
                }
            }
            return presetFormJSON.toString();
        }
        catch (Exception e) {
            Crashlytics.logException(e);
        }
        return presetFormJSONString;
    }

    /**
     * The pictures chosen for the form's image questions.
     */
    public static List<File> getLocalFiles(PresetForm presetForm) {
        List<File> localFiles = new ArrayList<>();
        if(presetForm.getFormFields() != null) {
            for (PresetFormField formField : presetForm.getFormFields()) {
                if("image".equals(formField.getFieldType()) && formField.getAnswer() != null) {
                    localFiles.add(new File(formField.getAnswer()));
                }
            }
        }
        return localFiles;
    }
}
