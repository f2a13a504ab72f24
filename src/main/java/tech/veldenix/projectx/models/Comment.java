package tech.veldenix.projectx.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson model for a comment on a post, or a reply to one. Replies go one level deep. The ID is the
 * author's user ID and the creation time joined by "_", so a comment made here and the server's
 * copy of it share one ID.
 */
public class Comment {

    @SerializedName("ID")
    private String ID;
    private String userID;
    private String userName;
    private String profilePicURL;
    private String commentText;
    private Long creationEpoch;
    private int numLikes;
    private List<Comment> replies;

    /**
     * For a comment the user has just made: no likes and no replies yet.
     */
    public Comment(String userID, String userName, String profilePicURL, String commentText, Long creationEpoch) {
        this.ID = userID + "_" + creationEpoch;
        this.userID = userID;
        this.userName = userName;
        this.profilePicURL = profilePicURL;
        this.commentText = commentText;
        this.creationEpoch = creationEpoch;
        this.replies = new ArrayList<>();
    }

    public String getID() {
        return ID;
    }

    public String getUserID() {
        return userID;
    }

    public String getUserName() {
        return userName;
    }

    public String getProfilePicURL() {
        return profilePicURL;
    }

    public String getCommentText() {
        return commentText;
    }

    public Long getCreationEpoch() {
        return creationEpoch;
    }

    public int getNumLikes() {
        return numLikes;
    }

    public void setNumLikes(int numLikes) {
        this.numLikes = numLikes;
    }

    public List<Comment> getReplies() {
        return replies;
    }
}
