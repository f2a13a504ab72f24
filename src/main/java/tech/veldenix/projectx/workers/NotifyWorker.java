package tech.veldenix.projectx.workers;

import android.content.Context;
import android.support.annotation.NonNull;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import tech.veldenix.projectx.models.NotificationDetails;
import tech.veldenix.projectx.utils.BaseNotificationUtils;
import tech.veldenix.projectx.utils.ClientNotificationUtils;
import tech.veldenix.projectx.utils.WorkerUtils;

/**
 * Shows the local notification that WorkerUtils.createWorkRequest planned.
 */
public class NotifyWorker extends Worker {

    public NotifyWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        NotificationDetails notificationDetails = ClientNotificationUtils.getDueNotificationDetails(getApplicationContext());
        if (notificationDetails == null) {
            return Result.failure();
        }
        BaseNotificationUtils.createNotification(getApplicationContext(), notificationDetails);
        // Only one notification is queued at a time, so the next one is planned now.
        WorkerUtils.createWorkRequest();
        return Result.success();
    }
}
