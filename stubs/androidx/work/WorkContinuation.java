package androidx.work;

/**
 * Stands in for WorkManager's WorkContinuation: unique work that has been described and is
 * queued once enqueue is called.
 */
public final class WorkContinuation {
    private final WorkManager workManager;
    private final String uniqueWorkName;
    private final OneTimeWorkRequest request;

    WorkContinuation(WorkManager workManager, String uniqueWorkName, OneTimeWorkRequest request) {
        this.workManager = workManager;
        this.uniqueWorkName = uniqueWorkName;
        this.request = request;
    }

    public void enqueue() {
        workManager.enqueueUniqueWork(uniqueWorkName, request);
    }
}
