package tech.veldenix.projectx.models;

/**
 * Gson wrapper of the post info reply: {"tipTopThumbnail": {...}}.
 */
public class PostInfoWrapper {

    private TipTopThumbnail tipTopThumbnail;

    public TipTopThumbnail getTipTopThumbnail() {
        return tipTopThumbnail;
    }
}
