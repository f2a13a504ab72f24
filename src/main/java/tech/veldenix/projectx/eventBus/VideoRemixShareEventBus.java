/*
 * Construction overwrites a single static message; getMessage returns whatever was stored last, or
 * null.
 */
package tech.veldenix.projectx.eventBus;

public class VideoRemixShareEventBus {
    private static String message;

    public static String getMessage() {
        return message;
    }

    public VideoRemixShareEventBus(String message) {
        VideoRemixShareEventBus.message = message;
    }
}
