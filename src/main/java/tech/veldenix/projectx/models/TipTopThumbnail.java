/*
 * Describes one feed video as Gson reads it from JSON: preset and creator details, URLs, counts,
 * privacy and follow state. A few getters derive a value instead of returning a field. getPostID
 * builds an ID when none is given, getPublicShareURL falls back to the public URL,
 * getCombinedInternalTag joins two tags, and isMyVideo compares the creator with the user ID
 * stored through SharedPrefUtils. It is Serializable so it can travel inside NotificationDetails.
 */
package tech.veldenix.projectx.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import tech.veldenix.projectx.utils.SharedPrefUtils;

public class TipTopThumbnail implements Serializable {
    @SerializedName("presetID")
    private String presetID;
    @SerializedName("feedTitle")
    private String feedTitle;
    @SerializedName(value = "thumbnailTitle")
    private String thumbnailTitle;
    @SerializedName("thumbnailURL")
    private String thumbnailUrl;
    @SerializedName("thumbnailType")
    private String thumbnailType;
    @SerializedName("feedSubType")
    private String feedSubType;
    @SerializedName("feedDescription")
    private String feedDescription;
    @SerializedName("feedDescriptionBannerURL")
    private String feedDescriptionBannerURL;
    @SerializedName("publicURL")
    private String publicUrl;
    @SerializedName("publicShareURL")
    private String publicShareURL;
    @SerializedName("creatorUserName")
    private String creatorUserName;
    @SerializedName("creatorUserID")
    private String creatorUserID;
    @SerializedName("creatorProfilePicURL")
    private String creatorProfilePicURL;
    @SerializedName("postID")
    private String postID;
    /**
     * Primitive long, so it is 0 when the JSON has no such key, and the fallback post ID then ends
     * in "_0".
     */
    @SerializedName("creationTimeEpoch")
    private long creationTimeEpoch;
    @SerializedName("viewCount")
    private Integer viewCount;
    @SerializedName("privacyType")
    private String privacyType;
    @SerializedName("description")
    private String description;
    @SerializedName(value="internalTag")
    private String internalTag;
    @SerializedName(value = "presetInternalTag")
    private String presetInternalTag;

    /**
     * The JSON key "body", not "dialogTitle", fills this field, so renaming the field in code
     * leaves the wire format unchanged.
     */
    @SerializedName("body")
    private String dialogTitle;
    @SerializedName("message")
    private String message;

    /**
     * Boxed, so a missing key leaves it null, which callers can tell apart from false.
     */
    @SerializedName("isFollowed")
    private Boolean isFollowed;

    /**
     * Gson builds the object with the implicit no-arg constructor, so these initializers run and
     * only keys present in the JSON overwrite them. Missing counts therefore stay 0, and
     * isAppGeneratedVideo stays true.
     */
    @SerializedName("likeCount")
    private int likeCount=0;
    @SerializedName("commentCount")
    private int commentCount=0;
    @SerializedName("saveCount")
    private int saveCount=0;
    @SerializedName("shareCount")
    private int shareCount=0;

    @SerializedName("isAppGeneratedVideo")
    private boolean isAppGeneratedVideo=true;

    /**
     * Has no SerializedName, so Gson uses the field name "sharerUserID" as the key.
     */
    private String sharerUserID;

    public String getDialogTitle() {
        return dialogTitle;
    }

    public void setDialogTitle(String dialogTitle) {
        this.dialogTitle = dialogTitle;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Boolean getIsFollowed() {
        return isFollowed;
    }

    public void setIsFollowed(Boolean followed) {
        isFollowed = followed;
    }

    public String getPrivacyType() {
        return privacyType;
    }

    public void setPrivacyType(String privacyType) {
        this.privacyType = privacyType;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returns the stored ID when it is non-empty, otherwise builds one from the creator ID and
     * creation time; for creatorUserID "u42" and creationTimeEpoch 12345 that is "u42_12345", and
     * a null creator gives "null_12345".
     */
    public String getPostID() {
        if(postID!=null&&postID.length()>0){
            return postID;
        }
        return creatorUserID+"_"+creationTimeEpoch;
    }

    public void setPostID(String postID) {
        this.postID = postID;
    }

    public String getCreatorUserName() {
        return creatorUserName;
    }

    public void setCreatorUserName(String creatorUserName) {
        this.creatorUserName = creatorUserName;
    }

    public String getCreatorProfilePicURL() {
        return creatorProfilePicURL;
    }

    public void setCreatorProfilePicURL(String creatorProfilePicURL) {
        this.creatorProfilePicURL = creatorProfilePicURL;
    }

    /**
     * Prefers publicShareURL and falls back to publicUrl when it is null or empty, so the result
     * can still be null if both are missing; ifExistsPublicShareUrl tells which one was returned.
     */
    public String getPublicShareURL() {
        if(publicShareURL!=null&&publicShareURL.length()>0){
            return publicShareURL;
        }
        return publicUrl;
    }

    public void setPublicShareURL(String publicShareURL) {
        this.publicShareURL = publicShareURL;
    }

    public Integer getViewCount() {
        return viewCount;
    }

    public void setViewCount(Integer viewCount) {
        this.viewCount = viewCount;
    }

    public String getFeedTitle() {
        return feedTitle;
    }

    public void setFeedTitle(String feedTitle) {
        this.feedTitle = feedTitle;
    }

    public String getThumbnailType() {
        return thumbnailType;
    }

    public void setThumbnailType(String thumbnailType) {
        this.thumbnailType = thumbnailType;
    }

    public String getFeedSubType() {
        return feedSubType;
    }

    public void setFeedSubType(String feedSubType) {
        this.feedSubType = feedSubType;
    }

    public String getFeedDescription() {
        return feedDescription;
    }

    public void setFeedDescription(String feedDescription) {
        this.feedDescription = feedDescription;
    }

    public String getFeedDescriptionBannerURL() {
        return feedDescriptionBannerURL;
    }

    public void setFeedDescriptionBannerURL(String feedDescriptionBannerURL) {
        this.feedDescriptionBannerURL = feedDescriptionBannerURL;
    }

    public String getCreatorUserID() {
        return creatorUserID;
    }

    public void setCreatorUserID(String creatorUserID) {
        this.creatorUserID = creatorUserID;
    }

    public long getCreationTimeEpoch() {
        return creationTimeEpoch;
    }

    public void setCreationTimeEpoch(long creationTimeEpoch) {
        this.creationTimeEpoch = creationTimeEpoch;
    }

    public String getInternalTag() {
        return internalTag;
    }

    public void setInternalTag(String internalTag) {
        this.internalTag = internalTag;
    }

    public String getPresetInternalTag() {
        return presetInternalTag;
    }

    public void setPresetInternalTag(String presetInternalTag) {
        this.presetInternalTag = presetInternalTag;
    }

    /**
     * Joins the two tags with one space when presetInternalTag is non-null, so "a" and "b" give "a
     * b"; string concatenation turns a null internalTag into the text "null", as in "null b".
     */
    public String getCombinedInternalTag(){
        if(presetInternalTag!=null){
            return  internalTag+" "+presetInternalTag;
        }
            return internalTag;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getThumbnailTitle() {
        return thumbnailTitle;
    }

    public void setThumbnailTitle(String thumbnailTitle) {
        this.thumbnailTitle = thumbnailTitle;
    }

    public String getPublicUrl() {
        return publicUrl;
    }

    public void setPublicUrl(String publicUrl) {
        this.publicUrl = publicUrl;
    }

    /**
     * A null creator never counts as the user's video; otherwise the creator ID is compared with
     * the value SharedPrefUtils returns for "USERPREF_USER_ID", with "USER_NOT_LOGGED_IN" passed
     * as the default.
     */
    public boolean isMyVideo(){
        if(creatorUserID!=null){
            return creatorUserID.equals(SharedPrefUtils.getStringFromSharedPref("USERPREF_USER_ID", "USER_NOT_LOGGED_IN"));
        }
        return false;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getSaveCount() {
        return saveCount;
    }

    public void setSaveCount(int saveCount) {
        this.saveCount = saveCount;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public boolean isAppGeneratedVideo() {
        return isAppGeneratedVideo;
    }

    public void setAppGeneratedVideo(boolean appGeneratedVideo) {
        isAppGeneratedVideo = appGeneratedVideo;
    }

    public String getPresetID() {
        return presetID;
    }

    public void setPresetID(String presetID) {
        this.presetID = presetID;
    }

    /**
     * Checks the raw field rather than getPublicShareURL, so it is false whenever that getter is
     * returning the publicUrl fallback.
     */
    public boolean ifExistsPublicShareUrl(){return publicShareURL!=null&&publicShareURL.length()>0;}

    /**
     * Only null counts as absent here, so an empty presetID still marks a preset video.
     */
    public boolean isPresetVideo(){
        return  presetID!=null;
    }

    public String getSharerUserID() {
        return sharerUserID;
    }

    public void setSharerUserID(String sharerUserID) {
        this.sharerUserID = sharerUserID;
    }
}
