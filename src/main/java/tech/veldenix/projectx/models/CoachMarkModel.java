package tech.veldenix.projectx.models;

import java.util.Map;

/**
 * Gson model for one coach mark from remote config: its gif, its text per three-letter language
 * code, when it may show (more than minTimes triggers, fewer than maxTimes showings), how long to
 * wait before showing it, and optionally the gif's size in percent of the view it points at.
 */
public class CoachMarkModel {

    private String id;
    private Map<String, String> textMap;
    private String gifUrl;
    private int minTimes;
    private int maxTimes;
    private Integer waitTime;
    private Integer widthPercentageRelativeToView;
    private Integer heightPercentageRelativeToView;

    public String getId() {
        return id;
    }

    public Map<String, String> getTextMap() {
        return textMap;
    }

    public String getGifUrl() {
        return gifUrl;
    }

    public int getMinTimes() {
        return minTimes;
    }

    public int getMaxTimes() {
        return maxTimes;
    }

    public Integer getWaitTime() {
        return waitTime;
    }

    public Integer getWidthPercentageRelativeToView() {
        return widthPercentageRelativeToView;
    }

    public Integer getHeightPercentageRelativeToView() {
        return heightPercentageRelativeToView;
    }
}
