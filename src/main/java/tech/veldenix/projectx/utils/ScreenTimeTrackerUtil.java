/*
 * Measures how long each screen is shown in each app session, storing one row per screen and
 * session through TimeSpentAnalysisQueries and uploading earlier sessions to the server.
 * setCurrentScreenName starts timing a screen. When the gap since the last recorded activity
 * reaches a remote-configured minimum, it first moves to a new session number and sends the stored
 * rows. stopTrackingScreen adds the elapsed time to the row, records the activity time and
 * schedules sync work. The session counter and activity times live in shared preferences, and the
 * instance caches the current session number. handleSessionSendDetails deletes rows for the
 * sessionNumber carried in extras shaped like those built by
 * trySendingPreviousSessionDataToServer.
 */
package tech.veldenix.projectx.utils;

import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.HttpUrl;

import org.json.JSONArray;
import org.json.JSONObject;

import tech.veldenix.projectx.app.GlobalApplication;
import tech.veldenix.projectx.database.TimeSpentAnalysisDatabaseModel;
import tech.veldenix.projectx.database.TimeSpentAnalysisDatabaseModelDao;
import tech.veldenix.projectx.database.TimeSpentAnalysisQueries;
import tech.veldenix.projectx.models.TimeSpentAnalysisModel;

public class ScreenTimeTrackerUtil {

    /**
     * Read once, when the singleton is created. A config value of 30 gives 30000 ms, and the 1000L
     * literal makes the product a long.
     */
    private final Long minimumMillisTimeBetweenSessions = (RemoteConfigUtils.getRemoteConfigInt("REMOTECONFIG_MIN_SECONDS_BETWEEN_SESSIONS")*1000L);

    /**
     * Cached copy of the session counter, refreshed by updateSessionNumberToPrefs; rows are
     * inserted, looked up and updated under this number.
     */
    private int sessionNumber = SharedPrefUtils.getIntFromSharedPref("SHARED_PREF_APP_SESSION_NUMBER",0);
    private static TimeSpentAnalysisDatabaseModelDao timeSpentAnalysisModelDao;
    private static ScreenTimeTrackerUtil screenTimeTrackerUtil;
    /**
     * Fetched lazily from the application's DAO session and then reused by every query in this
     * class.
     */
    private static TimeSpentAnalysisDatabaseModelDao getDaoInstance() {
        if (timeSpentAnalysisModelDao == null) {
            timeSpentAnalysisModelDao = GlobalApplication.instance.getDaoSession().getTimeSpentAnalysisDatabaseModelDao();
        }
        return timeSpentAnalysisModelDao;
    }

    /**
     * Creates the shared instance on first call; later calls return the same object.
     */
    public static ScreenTimeTrackerUtil getInstance(){
        if(screenTimeTrackerUtil==null){
            screenTimeTrackerUtil = new ScreenTimeTrackerUtil();
        }
        return screenTimeTrackerUtil;
    }

    /**
     * Reads the counter from preferences, not from the cached field, and queries rows with it.
     * Returns early on a null or empty result. Otherwise it converts the rows, groups them per
     * session into JSON and posts one request per session. Any exception during this removes rows
     * via removeSentSessionsFromDatabase.
     */
    public synchronized void sendPreviousSessionDataToServer(final String source){
        int session = SharedPrefUtils.getIntFromSharedPref("SHARED_PREF_APP_SESSION_NUMBER",0);
        ArrayList<TimeSpentAnalysisModel> modelsToBeSent = new ArrayList<>();
        List<TimeSpentAnalysisDatabaseModel> timeSpentList = TimeSpentAnalysisQueries.getInstance().getTimeSpentAnalysisModelList(getDaoInstance(), session);
        if(timeSpentList==null || timeSpentList.size()==0 ){
            return;
        }
        try{
            JSONArray arrayOfPreviousSessionDataList = new JSONArray();
            fillSessionDataInList(modelsToBeSent,timeSpentList);
            // The first row's session seeds the grouping, so createJSONToSend depends on the rows
            // arriving grouped by session.
            int prevSession = timeSpentList.get(0).getSession();
            createJSONToSend(prevSession,0,modelsToBeSent,arrayOfPreviousSessionDataList);
            sendPerSessionRequestToServer(arrayOfPreviousSessionDataList,source);
        }catch (Exception e){
            e.printStackTrace();
            Crashlytics.logException(e);
            removeSentSessionsFromDatabase();
        }
    }

    /**
     * Copies screen name, total time and session from each database row into the upload model,
     * keeping the row order that the grouping relies on.
     */
    private void fillSessionDataInList(List<TimeSpentAnalysisModel> listToBeFilled, List<TimeSpentAnalysisDatabaseModel> timeSpentDatabaseList){
        for (TimeSpentAnalysisDatabaseModel timeSpentDatabaseModel :
                timeSpentDatabaseList) {
            listToBeFilled.add(new TimeSpentAnalysisModel(timeSpentDatabaseModel.getScreenName(),timeSpentDatabaseModel.getTotalTimeSpent(),timeSpentDatabaseModel.getSession()));
            LoggingUtils.logInDebugMode("timeSpentAnalysisFillDataList",timeSpentDatabaseModel.getSession()+"");
        }
    }

    /**
     * Sends each session object in its own request, together with its sessionSequenceNumber. An
     * exception on one entry stops the entries after it from being sent.
     */
    private void sendPerSessionRequestToServer(JSONArray arrayOfSessionDetails, String source) {
        int numberOfSessions = arrayOfSessionDetails.length();
        try {
            for (int i = 0; i < numberOfSessions; i++) {
                LoggingUtils.logInDebugMode("timeSpentDataRequest",arrayOfSessionDetails.getJSONObject(i).toString());
                LoggingUtils.logInDebugMode("timeSpentDataRequest","session : "+arrayOfSessionDetails.getJSONObject(i).getInt("sessionSequenceNumber"));
                trySendingPreviousSessionDataToServer(arrayOfSessionDetails.getJSONObject(i).toString(), arrayOfSessionDetails.getJSONObject(i).getInt("sessionSequenceNumber"),source);
            }
        }
        catch (Exception e){
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Rows must be grouped by session, because an object is emitted each time the session number
     * changes. Each object covers rows startPosition to i-1. For sessions [4,4,5,6,6] with
     * prevSession 4: i=2 emits session 4 (rows 0-1), i=3 emits session 5 (row 2) and the extra
     * pass at i=5, past the end, emits session 6 (rows 3-4).
     */
    private void createJSONToSend(int prevSession,int startPosition,ArrayList<TimeSpentAnalysisModel> fullOptimizedTimeSpentModels,JSONArray listOfSessions){
        try {
            for (int i = 0; i <= fullOptimizedTimeSpentModels.size(); i++) {
                if (i < fullOptimizedTimeSpentModels.size() && prevSession == fullOptimizedTimeSpentModels.get(i).getSessionNumber()) {
                    continue;
                }
                JSONObject perSessionJsonObject = new JSONObject();
                // The start epoch is read from the per-session key written by
                // updateSessionNumberToPrefs, for example
                // SHARED_PREF_APP_SESSION_LAST_ACTIVE_TIME5 for session 5. If that key is missing,
                // the current time is used.
                perSessionJsonObject.put("sessionStartEpoch",SharedPrefUtils.getLongFromSharedPref("SHARED_PREF_APP_SESSION_LAST_ACTIVE_TIME"+prevSession,System.currentTimeMillis()));
                LoggingUtils.logInDebugMode("timeSpentDataCreateJSON","session : "+prevSession);
                perSessionJsonObject.put("sessionSequenceNumber", prevSession);
                perSessionJsonObject.put("timeSpentMillis", getJSONForTimeSpentScreenList(fullOptimizedTimeSpentModels.subList(startPosition, i)));
                startPosition = i;
                // At i equal to the size there is no next row, so prevSession is left as it is and
                // the loop then ends.
                prevSession = i < fullOptimizedTimeSpentModels.size() ? fullOptimizedTimeSpentModels.get(i).getSessionNumber() : prevSession;
                listOfSessions.put(perSessionJsonObject);
                LoggingUtils.logInDebugMode("timeSpentDataCreateJSON","jsonList : "+perSessionJsonObject.toString());
            }
            LoggingUtils.logInDebugMode("timeSpentData",listOfSessions.toString());
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Maps each screen name to its time and adds a totalTimeSpent entry holding the sum; Home 1200
     * and Feed 800 give totalTimeSpent 2000. A null or empty list yields only totalTimeSpent 0. If
     * a name repeats, the later value replaces the earlier one in the map, while both still count
     * toward the total.
     */
    private JSONObject getJSONForTimeSpentScreenList(List<TimeSpentAnalysisModel> timeSpentAnalysisModelList) {
        JSONObject json = new JSONObject();
        long totalTimeSpent = 0;
        try {
            if (timeSpentAnalysisModelList != null
                    && timeSpentAnalysisModelList.size() !=0) {
                for (TimeSpentAnalysisModel timeSpentAnalysisModel : timeSpentAnalysisModelList) {
                    json.put(timeSpentAnalysisModel.getScreenName(), timeSpentAnalysisModel.getTimeSpent());
                    totalTimeSpent+=timeSpentAnalysisModel.getTimeSpent();
                }
            }
            json.put("totalTimeSpent",totalTimeSpent);
            return json;
        }
        catch (Exception e){
            Crashlytics.logException(e);
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Cancels pending sync work first, because stopTrackingScreen schedules it. The new-session
     * check runs before the row lookup, so the screen is stored under the new number. A screen
     * already tracked in the session only has its start time reset, which keeps its accumulated
     * total.
     */
    public void setCurrentScreenName(String screenName) {
        long currentTime = System.currentTimeMillis();
        WorkerUtils.removeTimeSyncWork();
        LoggingUtils.logInDebugMode("timespent","screen name :"+screenName);
        if(checkIfSessionIsNew(currentTime)){
            updateSessionNumberToPrefs(currentTime);
            sendPreviousSessionDataToServer("inAppNavigation");
        }
        if(checkIfScreenIsTrackedInCurrentSession(screenName,sessionNumber)){
            updateScreenNameWithStartTimeForSession(currentTime,screenName);
        }else {
            saveNewScreenNameWithTimeSpentForSession(currentTime, screenName);
        }
    }

    private void trySendingPreviousSessionDataToServer(String sessionDetails, final int session, String eventSource) {
        String url = new HttpUrl.Builder()
                .scheme(RemoteConfigUtils.getRemoteConfigConnectionScheme())
                .host(RemoteConfigUtils.getRemoteConfigHostURL())
                .port(RemoteConfigUtils.getRemoteConfigHostPort())
                .addPathSegment("user")
                .addPathSegment("updateSessionDetails")
                .build().toString();

        FormBody formBody = OkHTTPRequestBodyUtils.createFormBodyBuilder()
                .add("sessionInfo", sessionDetails)
                .add("eventData", CleverTapUtils.getTimeSpentSourceData(eventSource,session))
                .build();
        JSONObject extrasJSON = new JSONObject();
        try{
            LoggingUtils.logInDebugMode("sessionNumberExtraJSON","session : "+session);
            extrasJSON.put("sessionNumber",session);
        }catch (Exception e){
            Crashlytics.logException(e);
            e.printStackTrace();
        }
        OkHTTPUtils.trySendingHTTPRequest(url, formBody, 0, "TYPE_SEND_SESSION_DETAILS", null, true, extrasJSON);
    }

    /**
     * Adds the time since the row's start time to its total. It then stores the current time as
     * the last activity, which checkIfSessionIsNew measures against, and schedules the sync work.
     */
    public void stopTrackingScreen(String screenName) {
        long currentTime = System.currentTimeMillis();
        if (checkIfScreenIsTrackedInCurrentSession(screenName, sessionNumber)) {
            updateScreenNameWithTimeSpentForSession(currentTime, screenName, sessionNumber);
        }
        else{
            LoggingUtils.logInDebugMode("timespent","stopped tracking error");
        }
        SharedPrefUtils.updateLongToSharedPref("SHARED_PREF_APP_SESSION_LAST_ACTIVE_TIME", currentTime);
        WorkerUtils.createScreenTimeTrackerSyncRequest();
    }

    private void updateScreenNameWithTimeSpentForSession(Long currentTime, String screenName, int session) {
        TimeSpentAnalysisDatabaseModel timeSpentAnalysisModel = getSpecificRowObjectBySessionAndName(screenName,session);
        if(timeSpentAnalysisModel!=null){
            LoggingUtils.logInDebugMode("timespent", "updation object is successfully updated & time spent before update = "+timeSpentAnalysisModel.getTotalTimeSpent());
            // A total of 5000 with start 1000 and current time 4000 becomes 5000 + 3000 = 8000.
            timeSpentAnalysisModel.setTotalTimeSpent(timeSpentAnalysisModel.getTotalTimeSpent() + (currentTime - timeSpentAnalysisModel.getStartTime()));
            TimeSpentAnalysisQueries.getInstance().updateTimeSpentDatabaseModel(getDaoInstance(), timeSpentAnalysisModel);
            LoggingUtils.logInDebugMode("timespent", "updation object is successfully updated & time spent after update = "+timeSpentAnalysisModel.getTotalTimeSpent());
            logWholeDB();
        }else{
            LoggingUtils.logInDebugMode("timespent", "updation object is null");
        }
    }

    private void logWholeDB() {
    }

    /**
     * A new session starts once at least the minimum gap has passed since the last recorded
     * activity. With a 30000 ms minimum, a last time of 100000 and a current time of 130000 give a
     * gap of 30000, so a new session starts. With no stored time, the default 0 makes the gap the
     * whole current epoch time.
     */
    private boolean checkIfSessionIsNew(long currentTime){
        LoggingUtils.logInDebugMode("timespenten","current time : "+currentTime);
        LoggingUtils.logInDebugMode("timespenten","last time : "+SharedPrefUtils.getLongFromSharedPref("SHARED_PREF_APP_SESSION_LAST_ACTIVE_TIME", 0l));
        LoggingUtils.logInDebugMode("timespenten","current time - last saved time : "+(currentTime-SharedPrefUtils.getLongFromSharedPref("SHARED_PREF_APP_SESSION_LAST_ACTIVE_TIME", 0l)));
        LoggingUtils.logInDebugMode("timespenten","min time : "+minimumMillisTimeBetweenSessions);
        return ((currentTime-SharedPrefUtils.getLongFromSharedPref("SHARED_PREF_APP_SESSION_LAST_ACTIVE_TIME", 0l))>=minimumMillisTimeBetweenSessions);
    }

    /**
     * Increments the stored counter and reloads it into the cached field; a counter of 4 becomes
     * 5. The time is then written under the per-session key, later used as sessionStartEpoch, and
     * under the plain key used for gap checks.
     */
    private void updateSessionNumberToPrefs(long currentTime){
        int prevSession = SharedPrefUtils.getIntFromSharedPref("SHARED_PREF_APP_SESSION_NUMBER",0);
        SharedPrefUtils.updateIntToSharedPref("SHARED_PREF_APP_SESSION_NUMBER", prevSession+1);
        sessionNumber = getSessionNumberFromPrefs();
        SharedPrefUtils.updateLongToSharedPref("SHARED_PREF_APP_SESSION_LAST_ACTIVE_TIME"+sessionNumber,currentTime);
        SharedPrefUtils.updateLongToSharedPref("SHARED_PREF_APP_SESSION_LAST_ACTIVE_TIME", currentTime);
    }

    private int getSessionNumberFromPrefs(){
        return  SharedPrefUtils.getIntFromSharedPref("SHARED_PREF_APP_SESSION_NUMBER", 0);
    }

    /**
     * A screen counts as tracked only when a row exists for this session and name and its id is
     * non-null.
     */
    private boolean checkIfScreenIsTrackedInCurrentSession(String screenName, int session){
        TimeSpentAnalysisDatabaseModel result = TimeSpentAnalysisQueries.getInstance().getScreenTrackedInSessionFromDatabase(getDaoInstance(), session, screenName);
        if(result!=null)
            return (result.getId()!=null);
        else {
            return false;
        }
    }

    private TimeSpentAnalysisDatabaseModel getSpecificRowObjectBySessionAndName(String screenName, int session){
        TimeSpentAnalysisDatabaseModel result = TimeSpentAnalysisQueries.getInstance().getScreenTrackedInSessionFromDatabase(getDaoInstance(), session, screenName);
        if(result!=null) {
            return result;
        }
        else{
            return null;
        }
    }

    private void updateScreenNameWithStartTimeForSession(Long currentTime, String screenName) {
        TimeSpentAnalysisDatabaseModel timeSpentAnalysisModel = getSpecificRowObjectBySessionAndName(screenName,sessionNumber);
        if(timeSpentAnalysisModel!=null){
            timeSpentAnalysisModel.setStartTime(currentTime);
            TimeSpentAnalysisQueries.getInstance().updateTimeSpentDatabaseModel(getDaoInstance(), timeSpentAnalysisModel);
            LoggingUtils.logInDebugMode("timespent", "updation object is successfully updated");
        }else{
            LoggingUtils.logInDebugMode("timespent", "updation object is null");
        }
    }

    /**
     * A new row starts with a total of 0 and the current time as its start; the total only grows
     * when stopTrackingScreen runs for this screen.
     */
    private void saveNewScreenNameWithTimeSpentForSession(Long currentTime, String screenName) {
        TimeSpentAnalysisDatabaseModel timeSpentAnalysisModel = new TimeSpentAnalysisDatabaseModel();
        timeSpentAnalysisModel.setScreenName(screenName);
        timeSpentAnalysisModel.setSession(sessionNumber);
        timeSpentAnalysisModel.setStartTime(currentTime);
        timeSpentAnalysisModel.setTotalTimeSpent(0L);
        TimeSpentAnalysisQueries.getInstance().insertTimeSpentDatabaseModel(getDaoInstance(), timeSpentAnalysisModel);
    }

    /**
     * Deletes through the unsent-data query built from the cached session number, without
     * detaching entities already loaded in the DAO session.
     */
    public void removeSentSessionsFromDatabase(){
        TimeSpentAnalysisQueries.getInstance().getDeleteQueryForUnSentSessionData(sessionNumber).executeDeleteWithoutDetachingEntities();
    }

    /**
     * Deletes the rows of the session named by sessionNumber in the extras. A missing or
     * non-integer value makes getInt throw a JSONException, which is only logged, and nothing is
     * deleted.
     */
    public void handleSessionSendDetails(JSONObject jsonObjectExtras) {
        try {
            int sentSessionNumber = jsonObjectExtras.getInt("sessionNumber");
            LoggingUtils.logInDebugMode("timeSpentSessionNumber",jsonObjectExtras.getInt("sessionNumber")+" is session here");
            TimeSpentAnalysisQueries.getInstance().getDeleteQueryForSelectedSession(sentSessionNumber).executeDeleteWithoutDetachingEntities();
        }catch (Exception e){
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }
}
