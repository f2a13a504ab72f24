/*
 * Keeps the Worker class, delay in milliseconds and tags; unlike WorkManager, the Worker's class
 * name never becomes a tag.
 */
package androidx.work;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Stands in for WorkManager's OneTimeWorkRequest: which Worker to run once, after what delay, and
 * under which tags.
 */
public final class OneTimeWorkRequest {
    final Class<? extends Worker> workerClass;
    final long initialDelayMillis;
    final Set<String> tags;

    private OneTimeWorkRequest(Builder builder) {
        workerClass = builder.workerClass;
        initialDelayMillis = builder.initialDelayMillis;
        tags = builder.tags;
    }

    public static final class Builder {
        private final Class<? extends Worker> workerClass;
        private long initialDelayMillis;
        private final Set<String> tags = new HashSet<>();

        public Builder(Class<? extends Worker> workerClass) {
            this.workerClass = workerClass;
        }

        public Builder setInitialDelay(long duration, TimeUnit timeUnit) {
            initialDelayMillis = timeUnit.toMillis(duration);
            return this;
        }

        public Builder addTag(String tag) {
            tags.add(tag);
            return this;
        }

        public OneTimeWorkRequest build() {
            return new OneTimeWorkRequest(this);
        }
    }
}
