/*
 * Schedules three one-time WorkManager jobs, for notifications, contact sync and time-spent sync,
 * and can cancel the time-spent one. Each is enqueued as unique work under its tag with REPLACE,
 * so a new request cancels any pending job of the same name and starts its own delay.
 */
package tech.veldenix.projectx.utils;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import java.util.concurrent.TimeUnit;

import tech.veldenix.projectx.workers.ContactWorker;
import tech.veldenix.projectx.workers.NotifyWorker;
import tech.veldenix.projectx.workers.TimeSpentSyncWorker;

public class WorkerUtils {

    /**
     * Each tag string serves both as the unique work name and as the job tag, so cancelling by tag
     * and replacing by name reach the same job.
     */
    public static final String workTag = "notificationWork";

    public static final String contactWorkTag = "contactSyncWork";

    public static final String screenTimeSyncWorkTag = "screenTimeSyncWork";

    public static void createWorkRequest(){
        Long notificationEpochTimeDelay = ClientNotificationUtils.getNextNotificationEpochDelay();
        LoggingUtils.logInDebugMode("DEBUG_WORKER", "" + notificationEpochTimeDelay);
        // A null delay means nothing is scheduled and no "planned" event is sent.
        if(notificationEpochTimeDelay!=null) {
            // The delay gets a 100,000 ms margin: a delay of 3,600,000 ms runs after 3,700,000 ms,
            // one hour and 100 seconds.
            final OneTimeWorkRequest notificationWork =
                    new OneTimeWorkRequest.Builder(NotifyWorker.class)
                            .setInitialDelay(notificationEpochTimeDelay + 100000L, TimeUnit.MILLISECONDS)
                            .addTag(workTag)
                            .build();

            WorkManager.getInstance().
                    beginUniqueWork(workTag, ExistingWorkPolicy.REPLACE, notificationWork).
                    enqueue();
            CleverTapUtils.notificationEvent("planned", null);
        }
    }

    public static void createContactSyncWorkRequest(){
        Long syncTime = System.currentTimeMillis();

        // Schedules only when the stored sync time is earlier than now; the default 0 always
        // passes, while a time stored in the future skips scheduling.
        if(SharedPrefUtils.getLongFromSharedPref("SHARED_PREF_CONTACT_SYNC_TIME", 0L) < syncTime){
            LoggingUtils.logInDebugMode("debug_worker", "contact on ho gaya");
            final OneTimeWorkRequest contactSyncWork =
                    new OneTimeWorkRequest.Builder(ContactWorker.class)
                            .setInitialDelay(10, TimeUnit.SECONDS)
                            .addTag(contactWorkTag)
                            .build();

            WorkManager.getInstance().beginUniqueWork(contactWorkTag, ExistingWorkPolicy.REPLACE, contactSyncWork).enqueue();
        }
    }

    public static void createScreenTimeTrackerSyncRequest(){
        LoggingUtils.logInDebugMode("debug_worker", "timespent sync");
        // Waits 20 seconds past the remote-config minimum between sessions: 30 gives a 50-second
        // delay, and each call replaces the pending job, pushing the run back.
        int timeDelay = RemoteConfigUtils.getRemoteConfigInt("REMOTECONFIG_MIN_SECONDS_BETWEEN_SESSIONS") + 20;
        final OneTimeWorkRequest timeSpentWorkRequest =
                new OneTimeWorkRequest.Builder(TimeSpentSyncWorker.class)
                .addTag(screenTimeSyncWorkTag)
                .setInitialDelay(timeDelay, TimeUnit.SECONDS)
                .build();

        WorkManager.getInstance().
                beginUniqueWork(screenTimeSyncWorkTag, ExistingWorkPolicy.REPLACE, timeSpentWorkRequest).
                enqueue();
    }

    public static void removeTimeSyncWork(){
        WorkManager.getInstance().cancelAllWorkByTag(screenTimeSyncWorkTag);
    }
}
