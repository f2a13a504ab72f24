/*
 * A WorkManager worker that sends the previous screen-time session to the server when a network is
 * available and reports its outcome through status events. Without a network it enqueues a new
 * sync request through WorkerUtils. Both branches return success, so WorkManager never retries or
 * fails this run itself.
 */
package tech.veldenix.projectx.workers;

import android.content.Context;
import android.support.annotation.NonNull;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import tech.veldenix.projectx.utils.CleverTapUtils;
import tech.veldenix.projectx.utils.LoggingUtils;
import tech.veldenix.projectx.utils.NetworkUtils;
import tech.veldenix.projectx.utils.ScreenTimeTrackerUtil;
import tech.veldenix.projectx.utils.WorkerUtils;

public class TimeSpentSyncWorker extends Worker {

    public TimeSpentSyncWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        LoggingUtils.logInDebugMode("MORGAN_WORKER", " timeSpent worker executed");
        // The run event is sent before the network check, so every execution is recorded whichever
        // branch follows.
        CleverTapUtils.sendTimeSpentWorkManagerStatus("run");
        if (NetworkUtils.isNetworkAvailable()) {
            ScreenTimeTrackerUtil.getInstance().sendPreviousSessionDataToServer("workManager");
            CleverTapUtils.sendTimeSpentWorkManagerStatus("success");
            return Result.success();
        } else {
            // No network: schedule another sync request instead of retrying this one
            WorkerUtils.createScreenTimeTrackerSyncRequest();
            CleverTapUtils.sendTimeSpentWorkManagerStatus("failed");
            return Result.success();
        }
    }
}
