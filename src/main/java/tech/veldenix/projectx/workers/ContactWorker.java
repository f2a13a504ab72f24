/*
 * A WorkManager worker that runs the contacts repository's background sync only when every
 * permission the contact sync needs is granted. If any is missing it returns failure, which
 * WorkManager treats as final and does not retry.
 */
package tech.veldenix.projectx.workers;

import android.content.Context;
import android.support.annotation.NonNull;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.List;

import tech.veldenix.projectx.repositories.ContactsRepository;
import tech.veldenix.projectx.utils.LoggingUtils;
import tech.veldenix.projectx.utils.PermissionsUtils;

public class ContactWorker extends Worker {
    public ContactWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        LoggingUtils.logInDebugMode("MORGAN_WORKER", " contactworker");
        List<String> permissionList = PermissionsUtils.getPendingPermissions(PermissionsUtils.getRequiredPermissionsForContactSync());
        // An empty pending list means nothing is missing, while a single ungranted permission is
        // enough to skip the sync.
        if (permissionList.size() == 0) {
            ContactsRepository.getInstance().executeBackgroundSyncRoutine();
            return Result.success();
        } else {
            return Result.failure();
        }
    }
}
