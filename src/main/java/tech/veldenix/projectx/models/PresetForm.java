package tech.veldenix.projectx.models;

import java.util.List;

import org.json.JSONArray;

/**
 * Gson model for a preset post's form: what kind of preset it is, the options shown under its
 * video, the preset button's image and how long to wait before the form opens by itself.
 */
public class PresetForm {

    private String presetType;
    private String presetTag;
    private List<String> bottomVideoOptionList;
    private String presetVideoOptionURL;
    /**
     * Null opens the form at once.
     */
    private Integer formOpenWaitSeconds;
    /**
     * The questions the form asks, each holding its answer once given.
     */
    private List<PresetFormField> formFields;

    public String getPresetType() {
        return presetType;
    }

    public String getPresetTag() {
        return presetTag;
    }

    /**
     * Given as a JSONArray, the form the video screen's default option list has too. Null when
     * the form names no options.
     */
    public JSONArray getBottomVideoOptionList() {
        return bottomVideoOptionList == null ? null : new JSONArray(bottomVideoOptionList);
    }

    public String getPresetVideoOptionURL() {
        return presetVideoOptionURL;
    }

    public Integer getFormOpenWaitSeconds() {
        return formOpenWaitSeconds;
    }

    public List<PresetFormField> getFormFields() {
        return formFields;
    }
}
