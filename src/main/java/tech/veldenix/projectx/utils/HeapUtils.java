package tech.veldenix.projectx.utils;

public class HeapUtils {

    /**
     * The Java heap as "used/total/max" in megabytes, e.g. "23/48/256".
     */
    public static String getHeapSizeString() {
        Runtime runtime = Runtime.getRuntime();
        long megabyte = 1024L * 1024L;
        return (runtime.totalMemory() - runtime.freeMemory()) / megabyte + "/" + runtime.totalMemory() / megabyte + "/" + runtime.maxMemory() / megabyte;
    }
}
