/*
 * Groups one session: its ID, its length and the per-screen TimeSpentAnalysisModel entries
 * recorded in it. There is no constructor, so all three fields stay null until their setters run.
 */
package tech.veldenix.projectx.models;

import java.util.List;

public class TimeSpentAnalysisListWrapper {
    private Long sessionID;
    private Long sessionLength;
    private List<TimeSpentAnalysisModel> sessionData;

    public Long getSessionID() {
        return sessionID;
    }

    public void setSessionID(Long sessionID) {
        this.sessionID = sessionID;
    }

    public Long getSessionLength() {
        return sessionLength;
    }

    public void setSessionLength(Long sessionLength) {
        this.sessionLength = sessionLength;
    }

    public List<TimeSpentAnalysisModel> getSessionData() {
        return sessionData;
    }

    public void setSessionData(List<TimeSpentAnalysisModel> sessionData) {
        this.sessionData = sessionData;
    }
}
