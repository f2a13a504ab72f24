/*
 * Holds one time-spent row as greenDAO maps it: a nullable Long key that the database assigns on
 * insert, the screen name, and three primitive numbers stored in NOT NULL columns.
 * TimeSpentAnalysisDatabaseModelDao builds instances with the five-argument constructor when
 * reading rows, and it refreshes existing objects through the setters.
 */
package tech.veldenix.projectx.database;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * Time spent on one screen in one app session. startTime is when the screen was last shown and
 * totalTimeSpent adds up the milliseconds of every showing in that session.
 */
@Entity
public class TimeSpentAnalysisDatabaseModel {

    /**
     * Null until inserted; updateKeyAfterInsert then sets it, and the update call in
     * TimeSpentAnalysisQueries needs it to find the row.
     */
    @Id(autoincrement = true)
    private Long id;
    private String screenName;
    /**
     * A primitive, so an unset session reads as 0.
     */
    private int session;
    private long startTime;
    private long totalTimeSpent;

    public TimeSpentAnalysisDatabaseModel(Long id, String screenName, int session, long startTime,
            long totalTimeSpent) {
        this.id = id;
        this.screenName = screenName;
        this.session = session;
        this.startTime = startTime;
        this.totalTimeSpent = totalTimeSpent;
    }

    public TimeSpentAnalysisDatabaseModel() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getScreenName() {
        return this.screenName;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public int getSession() {
        return this.session;
    }

    public void setSession(int session) {
        this.session = session;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getTotalTimeSpent() {
        return this.totalTimeSpent;
    }

    public void setTotalTimeSpent(long totalTimeSpent) {
        this.totalTimeSpent = totalTimeSpent;
    }
}
