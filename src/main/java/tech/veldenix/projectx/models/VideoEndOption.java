package tech.veldenix.projectx.models;

/**
 * Gson model for one option on the overlay shown when a video ends. The name is the action the
 * video screen runs when the option is tapped, e.g. "like" or "share".
 */
public class VideoEndOption {

    private String name;
    private String text;
    private String imageURL;

    public String getName() {
        return name;
    }

    public String getText() {
        return text;
    }

    public String getImageURL() {
        return imageURL;
    }
}
