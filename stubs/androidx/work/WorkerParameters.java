package androidx.work;

/**
 * Stands in for WorkManager's WorkerParameters, which WorkManager hands to each Worker it builds.
 * The project's workers read nothing from it.
 */
public final class WorkerParameters {
    WorkerParameters() {
    }
}
