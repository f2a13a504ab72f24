package tech.veldenix.projectx.models;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for a user's profile, as the profile and recommendation replies send it. The JSON
 * keys are the field names, except isFollowed.
 */
public class UserInfo {

    private String userID;
    private String fullName;
    private String sex;
    private String profilePicURL;
    private String description;
    /**
     * Sent only on the user's own profile; null hides the phone number row.
     */
    private String phoneNumber;
    private UserNetworkMetrics metrics;
    /**
     * Boxed, so it stays null when the follow state is unknown.
     */
    @SerializedName("isFollowed")
    private Boolean isFollowed;
    /**
     * Picks the recommendation row's layout, e.g. "profile" or "contact".
     */
    private String tag;
    private String text;
    private String gifURL;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getFullName() {
        return fullName;
    }

    public String getSex() {
        return sex;
    }

    public String getProfilePicURL() {
        return profilePicURL;
    }

    public String getDescription() {
        return description;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public UserNetworkMetrics getMetrics() {
        return metrics;
    }

    public Boolean getFollowed() {
        return isFollowed;
    }

    public void setFollowed(Boolean followed) {
        isFollowed = followed;
    }

    public String getTag() {
        return tag;
    }

    public String getText() {
        return text;
    }

    public String getGifURL() {
        return gifURL;
    }
}
