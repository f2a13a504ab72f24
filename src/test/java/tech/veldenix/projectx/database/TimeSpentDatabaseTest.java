package tech.veldenix.projectx.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tech.veldenix.projectx.app.GlobalApplication;
import tech.veldenix.projectx.utils.ScreenTimeTrackerUtil;
import tech.veldenix.projectx.utils.SharedPrefUtils;

/**
 * Screen time through ScreenTimeTrackerUtil over the greenDAO time table: one row per screen and
 * session, a long gap starts a new session, and an acknowledged session is deleted alone.
 */
@RunWith(RobolectricTestRunner.class)
public class TimeSpentDatabaseTest {

    private TimeSpentAnalysisDatabaseModelDao dao;

    @Before
    public void setUp() throws Exception {
        // The tracker is a singleton holding the DAO of an earlier test's application.
        for (String name : new String[]{"screenTimeTrackerUtil", "timeSpentAnalysisModelDao"}) {
            Field field = ScreenTimeTrackerUtil.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        SharedPrefUtils.updateIntToSharedPref("SHARED_PREF_APP_SESSION_NUMBER", 4);
        SharedPrefUtils.updateLongToSharedPref("SHARED_PREF_APP_SESSION_LAST_ACTIVE_TIME", System.currentTimeMillis());
        dao = GlobalApplication.instance.getDaoSession().getTimeSpentAnalysisDatabaseModelDao();
    }

    @Test
    public void aScreenShownTwiceInOneSessionKeepsOneRowWithBothTimes() throws Exception {
        ScreenTimeTrackerUtil tracker = ScreenTimeTrackerUtil.getInstance();
        for (int i = 0; i < 2; i++) {
            tracker.setCurrentScreenName("FeedFragment");
            Thread.sleep(30);
            tracker.stopTrackingScreen("FeedFragment");
        }
        List<TimeSpentAnalysisDatabaseModel> rows = storedRows();
        assertEquals(1, rows.size());
        assertEquals(4, rows.get(0).getSession());
        assertTrue(rows.get(0).getTotalTimeSpent() >= 60);
    }

    @Test
    public void aLongGapStartsANewSessionAndOnlyTheAcknowledgedSessionIsDeleted() throws Exception {
        ScreenTimeTrackerUtil tracker = ScreenTimeTrackerUtil.getInstance();
        tracker.setCurrentScreenName("FeedFragment");
        tracker.stopTrackingScreen("FeedFragment");
        SharedPrefUtils.updateLongToSharedPref("SHARED_PREF_APP_SESSION_LAST_ACTIVE_TIME", 0L);
        tracker.setCurrentScreenName("FeedFragment");

        assertEquals(5, SharedPrefUtils.getIntFromSharedPref("SHARED_PREF_APP_SESSION_NUMBER", 0));
        assertEquals(2, storedRows().size());

        tracker.handleSessionSendDetails(new JSONObject().put("sessionNumber", 4));
        List<TimeSpentAnalysisDatabaseModel> rows = storedRows();
        assertEquals(1, rows.size());
        assertEquals(5, rows.get(0).getSession());
    }

    /** Read again from the table, not from the session's cache of loaded rows. */
    private List<TimeSpentAnalysisDatabaseModel> storedRows() {
        dao.detachAll();
        return dao.loadAll();
    }
}
