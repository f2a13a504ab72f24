package androidx.work;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * Stands in for WorkManager, which runs deferred background work. Queued work lives only in this
 * process: each request's Worker is built and run once on a background thread after its initial
 * delay, and its result is logged, never retried.
 */
public final class WorkManager {
    private static final String TAG = "WorkManager";
    private static WorkManager instance;

    private final Context context;
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            // A daemon thread, so pending work never keeps the process alive.
            Thread thread = new Thread(runnable, "WorkManager");
            thread.setDaemon(true);
            return thread;
        }
    });
    private final List<PendingWork> pendingWork = new ArrayList<>();

    private WorkManager(Context context) {
        this.context = context;
    }

    /**
     * The real library is handed the application by a content provider at start-up; here it is
     * read from the process's ActivityThread, as getInstance takes no context.
     */
    public static synchronized WorkManager getInstance() {
        if (instance == null) {
            try {
                Context application = (Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                instance = new WorkManager(application);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("No application to run work with", e);
            }
        }
        return instance;
    }

    /**
     * Only REPLACE is used, so pending work of the same name is always cancelled on enqueue.
     */
    public WorkContinuation beginUniqueWork(String uniqueWorkName, ExistingWorkPolicy existingWorkPolicy,
                                            OneTimeWorkRequest work) {
        return new WorkContinuation(this, uniqueWorkName, work);
    }

    public synchronized void cancelAllWorkByTag(String tag) {
        Iterator<PendingWork> iterator = pendingWork.iterator();
        while (iterator.hasNext()) {
            PendingWork work = iterator.next();
            if (work.request.tags.contains(tag)) {
                work.future.cancel(false);
                iterator.remove();
            }
        }
    }

    synchronized void enqueueUniqueWork(String uniqueWorkName, OneTimeWorkRequest request) {
        Iterator<PendingWork> iterator = pendingWork.iterator();
        while (iterator.hasNext()) {
            PendingWork work = iterator.next();
            if (work.uniqueWorkName.equals(uniqueWorkName)) {
                work.future.cancel(false);
                iterator.remove();
            }
        }
        final PendingWork work = new PendingWork(uniqueWorkName, request);
        pendingWork.add(work);
        work.future = executor.schedule(new Runnable() {
            @Override
            public void run() {
                runWork(work);
            }
        }, request.initialDelayMillis, TimeUnit.MILLISECONDS);
    }

    private void runWork(PendingWork work) {
        synchronized (this) {
            pendingWork.remove(work);
        }
        try {
            Worker worker = work.request.workerClass
                    .getConstructor(Context.class, WorkerParameters.class)
                    .newInstance(context, new WorkerParameters());
            Log.i(TAG, work.uniqueWorkName + " finished: " + worker.doWork());
        } catch (Exception e) {
            Log.w(TAG, work.uniqueWorkName + " failed", e);
        }
    }

    private static final class PendingWork {
        final String uniqueWorkName;
        final OneTimeWorkRequest request;
        Future<?> future;

        PendingWork(String uniqueWorkName, OneTimeWorkRequest request) {
            this.uniqueWorkName = uniqueWorkName;
            this.request = request;
        }
    }
}
