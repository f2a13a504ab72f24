package androidx.work;

import android.content.Context;

/**
 * Stands in for WorkManager's Worker: a piece of background work that WorkManager builds with the
 * application context and runs once on its own thread.
 */
public abstract class Worker {
    private final Context context;

    public Worker(Context context, WorkerParameters workerParams) {
        this.context = context;
    }

    public final Context getApplicationContext() {
        return context;
    }

    public abstract Result doWork();

    /**
     * What a run ended with. The stand-in WorkManager only logs it, as it never retries.
     */
    public static final class Result {
        private final String name;

        private Result(String name) {
            this.name = name;
        }

        public static Result success() {
            return new Result("success");
        }

        public static Result failure() {
            return new Result("failure");
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
