/*
 * Collects per-session time-spent lists into one object. The no-arg constructor leaves the list
 * null, and addTimeSpentAnalysisListWrapper creates it on first use; until something is added or
 * set, the getter returns null.
 */
package tech.veldenix.projectx.models;

import java.util.ArrayList;
import java.util.List;

public class TimeSpentAnalysisDataWrapper {
    private List<TimeSpentAnalysisListWrapper> timeSpentAnalysisListWrappers;

    /**
     * Keeps the caller's list itself, so later adds also change that list.
     */
    public TimeSpentAnalysisDataWrapper(List<TimeSpentAnalysisListWrapper> timeSpentAnalysisListWrappers) {
        this.timeSpentAnalysisListWrappers = timeSpentAnalysisListWrappers;
    }

    public TimeSpentAnalysisDataWrapper() {
    }

    public List<TimeSpentAnalysisListWrapper> getTimeSpentAnalysisListWrappers() {
        return timeSpentAnalysisListWrappers;
    }

    public void setTimeSpentAnalysisListWrappers(List<TimeSpentAnalysisListWrapper> timeSpentAnalysisListWrappers) {
        this.timeSpentAnalysisListWrappers = timeSpentAnalysisListWrappers;
    }

    public void addTimeSpentAnalysisListWrapper(TimeSpentAnalysisListWrapper timeSpentAnalysisListWrapper) {
        if(timeSpentAnalysisListWrappers==null){
            timeSpentAnalysisListWrappers=new ArrayList<>();
        }
        timeSpentAnalysisListWrappers.add(timeSpentAnalysisListWrapper);
    }
}
