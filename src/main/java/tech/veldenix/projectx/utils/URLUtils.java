package tech.veldenix.projectx.utils;

public class URLUtils {

    /**
     * The text after the last "/", e.g. "a.mp4" for "https://host/videos/a.mp4".
     */
    public static String getLastLegOfURL(String url) {
        return url.substring(url.lastIndexOf('/') + 1);
    }
}
