package tech.veldenix.projectx.utils;

import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import java.util.List;

import tech.veldenix.projectx.models.Comment;

/**
 * Reads a post's comments from the server's payload and keeps the video screen's copy in step with
 * the engagements the user registers.
 */
public class PostCommentsUtils {

    /**
     * The payload's "comments" array, oldest first, each comment with its "replies".
     */
    public static List<Comment> getCommentsFromPayload(JSONObject payload) throws Exception {
        return JSONUtils.getGson().fromJson(payload.getJSONArray("comments").toString(),
                new TypeToken<List<Comment>>(){}.getType());
    }

    /**
     * The comment or reply an engagement was aimed at, found by the author and creation time the
     * engagement carried. Null means the engagement was on the post itself.
     */
    public static Comment getImpactedComment(List<Comment> comments, String engagementPayload) {
        String parentRowUserID = JSONUtils.getValueFromJSON("parentRowUserID", engagementPayload);
        String parentRowCreationTimeEpoch = JSONUtils.getValueFromJSON("parentRowCreationTimeEpoch", engagementPayload);
        if(comments == null || parentRowUserID == null || parentRowCreationTimeEpoch == null) {
            return null;
        }
        for (Comment comment : comments) {
            if(isSameComment(comment, parentRowUserID, parentRowCreationTimeEpoch)) {
                return comment;
            }
            if(comment.getReplies() != null) {
                for (Comment reply : comment.getReplies()) {
                    if(isSameComment(reply, parentRowUserID, parentRowCreationTimeEpoch)) {
                        return reply;
                    }
                }
            }
        }
        return null;
    }

    /**
     * The user's own new comment. It takes the server's engagement time as its creation time, as
     * the server's copy does, so both carry the same ID.
     */
    public static Comment createMyCommentFromText(String commentText, long engagementTimeEpoch) {
        return new Comment(SharedPrefUtils.getStringFromSharedPref("USERPREF_USER_ID", ""),
                SharedPrefUtils.getStringFromSharedPref("USERPREF_NAME", ""),
                SharedPrefUtils.getStringFromSharedPref("USERPREF_PROFILE_PIC_URL", ""),
                commentText, engagementTimeEpoch);
    }

    private static boolean isSameComment(Comment comment, String userID, String creationTimeEpoch) {
        return userID.equals(comment.getUserID()) && creationTimeEpoch.equals(String.valueOf(comment.getCreationEpoch()));
    }
}
