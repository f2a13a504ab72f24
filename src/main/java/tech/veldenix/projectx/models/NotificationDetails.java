/*
 * Carries everything needed to build a notification: text, image URLs, an optional
 * TipTopThumbnail, flags for ongoing, auto-cancel and indeterminate progress, a cancel timeout and
 * a PendingIntent. It implements Serializable so an instance can be passed whole, and the
 * TipTopThumbnail it may hold is Serializable too, so the whole object graph serializes.
 */
package tech.veldenix.projectx.models;

import android.app.PendingIntent;

import java.io.Serializable;

public class NotificationDetails implements Serializable {

    /**
     * Text fields start as empty strings rather than null, so readers can skip a null check unless
     * a setter was given null.
     */
    private String title = "";
    private String notificationTag = "";
    private String description = "";
    /**
     * Unlike the other strings, this one is public and has no initial value, so it is null until
     * set.
     */
    public String inAppMsg;
    private String bigPictureUrl = "";
    private String largeIconUrl = "";
    private TipTopThumbnail tipTopThumbnail = null;
    private String type = "";
    /**
     * Boxed Booleans with defaults of false for ongoing and indeterminate progress and true for
     * auto-cancel; the setters accept null, so callers that unbox them must expect it.
     */
    private Boolean isOngoing = false;
    private String message = "";
    private String creatorName = "";
    private Boolean hasIndeterminateProgress = false;
    private Boolean isAutoCancel = true;
    /**
     * Default timeout in milliseconds, kept unless setMillisToCancel replaces it.
     */
    private Long millisToCancel = 50000000L;
    // PendingIntent is not Serializable, so it is left out when the details travel in an intent.
    private transient PendingIntent pendingIntent;

    public String getNotificationTag() {
        return notificationTag;
    }

    public void setNotificationTag(String notificationTag) {
        this.notificationTag = notificationTag;
    }

    public String getLargeIconUrl() {
        return largeIconUrl;
    }

    public void setLargeIconUrl(String largeIconUrl) {
        this.largeIconUrl = largeIconUrl;
    }

    public TipTopThumbnail getTipTopThumbnail() {
        return tipTopThumbnail;
    }

    public void setTipTopThumbnail(TipTopThumbnail tipTopThumbnail) {
        this.tipTopThumbnail = tipTopThumbnail;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Boolean getAutoCancel() {
        return isAutoCancel;
    }

    public void setAutoCancel(Boolean autoCancel) {
        isAutoCancel = autoCancel;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getInAppMsg() {
        return inAppMsg;
    }

    public void setInAppMsg(String inAppMsg) {
        this.inAppMsg = inAppMsg;
    }

    public String getBigPictureUrl() {
        return bigPictureUrl;
    }

    public void setBigPictureUrl(String bigPictureUrl) {
        this.bigPictureUrl = bigPictureUrl;
    }

    public Boolean getOngoing() {
        return isOngoing;
    }

    public void setOngoing(Boolean ongoing) {
        isOngoing = ongoing;
    }

    public Boolean getHasIndeterminateProgress() {
        return hasIndeterminateProgress;
    }

    public void setHasIndeterminateProgress(Boolean hasIndeterminateProgress) {
        this.hasIndeterminateProgress = hasIndeterminateProgress;
    }

    public Long getMillisToCancel() {
        return millisToCancel;
    }

    public void setMillisToCancel(Long millisToCancel) {
        this.millisToCancel = millisToCancel;
    }

    /**
     * Returns null on an instance that came back through serialization, since the transient field
     * is not restored.
     */
    public PendingIntent getPendingIntent() {
        return pendingIntent;
    }

    public void setPendingIntent(PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }
}
