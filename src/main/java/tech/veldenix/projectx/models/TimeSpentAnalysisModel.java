/*
 * Records the time spent on one screen within a numbered session, as one entry in a
 * TimeSpentAnalysisListWrapper's session data. The fields are boxed types, so the constructor and
 * setters accept null, and callers that unbox the values must expect it.
 */
package tech.veldenix.projectx.models;

public class TimeSpentAnalysisModel {

    private String screenName;
    private Long timeSpent;
    private Integer sessionNumber;

    public TimeSpentAnalysisModel(String screenName, Long timeSpent, Integer sessionNumber) {
        this.screenName = screenName;
        this.timeSpent = timeSpent;
        this.sessionNumber = sessionNumber;
    }

    public Integer getSessionNumber() {
        return sessionNumber;
    }

    public void setSessionNumber(Integer sessionNumber) {
        this.sessionNumber = sessionNumber;
    }

    public Long getTimeSpent() {
        return timeSpent;
    }

    public void setTimeSpent(Long timeSpent) {
        this.timeSpent = timeSpent;
    }

    public String getScreenName() {
        return screenName;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }
}
