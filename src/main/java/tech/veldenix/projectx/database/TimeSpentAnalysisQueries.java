package tech.veldenix.projectx.database;

import java.util.List;

import org.greenrobot.greendao.query.DeleteQuery;

import tech.veldenix.projectx.app.GlobalApplication;

/**
 * The queries ScreenTimeTrackerUtil runs on the time-spent table.
 */
public class TimeSpentAnalysisQueries {

    private static TimeSpentAnalysisQueries timeSpentAnalysisQueries;

    public static TimeSpentAnalysisQueries getInstance() {
        if (timeSpentAnalysisQueries == null) {
            timeSpentAnalysisQueries = new TimeSpentAnalysisQueries();
        }
        return timeSpentAnalysisQueries;
    }

    /**
     * The rows of every session before the given one, which is still running. They are ordered by
     * session because the upload groups consecutive rows of the same session.
     */
    public List<TimeSpentAnalysisDatabaseModel> getTimeSpentAnalysisModelList(TimeSpentAnalysisDatabaseModelDao dao, int session) {
        return dao.queryBuilder()
                .where(TimeSpentAnalysisDatabaseModelDao.Properties.Session.lt(session))
                .orderAsc(TimeSpentAnalysisDatabaseModelDao.Properties.Session, TimeSpentAnalysisDatabaseModelDao.Properties.Id)
                .list();
    }

    /**
     * The row of one screen in one session, or null. There is one such row at most, since a screen
     * already tracked in a session is updated instead of inserted again.
     */
    public TimeSpentAnalysisDatabaseModel getScreenTrackedInSessionFromDatabase(TimeSpentAnalysisDatabaseModelDao dao, int session, String screenName) {
        return dao.queryBuilder()
                .where(TimeSpentAnalysisDatabaseModelDao.Properties.Session.eq(session),
                        TimeSpentAnalysisDatabaseModelDao.Properties.ScreenName.eq(screenName))
                .build()
                .unique();
    }

    public void updateTimeSpentDatabaseModel(TimeSpentAnalysisDatabaseModelDao dao, TimeSpentAnalysisDatabaseModel model) {
        dao.update(model);
    }

    public void insertTimeSpentDatabaseModel(TimeSpentAnalysisDatabaseModelDao dao, TimeSpentAnalysisDatabaseModel model) {
        dao.insert(model);
    }

    /**
     * Deletes the rows of every session before the given one: the sessions that are not being
     * tracked any more.
     */
    public DeleteQuery<TimeSpentAnalysisDatabaseModel> getDeleteQueryForUnSentSessionData(int session) {
        return getDao().queryBuilder()
                .where(TimeSpentAnalysisDatabaseModelDao.Properties.Session.lt(session))
                .buildDelete();
    }

    /**
     * Deletes the rows of one session, once the server has them.
     */
    public DeleteQuery<TimeSpentAnalysisDatabaseModel> getDeleteQueryForSelectedSession(int session) {
        return getDao().queryBuilder()
                .where(TimeSpentAnalysisDatabaseModelDao.Properties.Session.eq(session))
                .buildDelete();
    }

    private TimeSpentAnalysisDatabaseModelDao getDao() {
        return GlobalApplication.instance.getDaoSession().getTimeSpentAnalysisDatabaseModelDao();
    }
}
