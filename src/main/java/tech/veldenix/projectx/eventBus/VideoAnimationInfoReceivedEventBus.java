package tech.veldenix.projectx.eventBus;

public class VideoAnimationInfoReceivedEventBus {
    /**
     * The message is static, so each new event overwrites it for every reader.
     */
    private static String message;

    public static String getMessage() {
        return message;
    }

    public VideoAnimationInfoReceivedEventBus(String message) {
        VideoAnimationInfoReceivedEventBus.message = message;
    }
}
