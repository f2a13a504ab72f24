package androidx.work;

/**
 * Stands in for WorkManager's ExistingWorkPolicy: what happens to pending work of the same unique
 * name. REPLACE cancels it.
 */
public enum ExistingWorkPolicy {
    REPLACE
}
