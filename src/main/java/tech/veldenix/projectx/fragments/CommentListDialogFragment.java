/*
 * Builds one row per comment from the list the listener returns, each top-level comment followed
 * by its replies, and passes row positions back to the listener so the video screen can find the
 * comment a like or reply refers to. A top-level comment is identified by its index i alone, and a
 * reply by the pair (i, j). The listener must be set before the view is created, because
 * onCreateView draws the list at once. updateUI rebuilds every row from scratch, so the rows
 * always mirror the screen's current list rather than keeping their own state.
 */
package tech.veldenix.projectx.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;

import org.json.JSONObject;

import java.util.List;

import tech.veldenix.projectx.R;
import tech.veldenix.projectx.models.Comment;
import tech.veldenix.projectx.utils.SavedJSONUtils;
import tech.veldenix.projectx.utils.viewutils.ImageLoadingUtils;

/**
 * Shows a post's comments with their replies, and lets the user like them, write a comment or
 * reply to one. The list belongs to the video screen: every action goes to the listener, and the
 * screen calls updateUI once the server has taken it.
 */
public class CommentListDialogFragment extends BottomSheetDialogFragment {

    /**
     * Set by the video screen right after newInstance; both drawing and every action go through
     * it, so a null listener fails on the first draw.
     */
    private CommentFragmentListener commentFragmentListener;
    /**
     * Kept from onCreateView so updateUI can inflate new rows later, outside that call.
     */
    private LayoutInflater inflater;
    private LinearLayout commentsContainer;
    private EditText commentEditText;
    private TextView replyToTextView;
    /**
     * The top-level comment a reply goes under, or null when the text is a comment on the post.
     */
    private Integer replyFirstOrderPosition;

    /**
     * The creator's ID travels in the arguments so every row can compare it with the commenter's
     * ID and show the creator badge.
     */
    public static CommentListDialogFragment newInstance(String creatorUserID) {
        CommentListDialogFragment fragment = new CommentListDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("creatorUserID", creatorUserID);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setCommentFragmentListener(CommentFragmentListener commentFragmentListener) {
        this.commentFragmentListener = commentFragmentListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        View view = inflater.inflate(R.layout.fragment_comment_list_dialog, container, false);
        commentsContainer = (LinearLayout) view.findViewById(R.id.comment_list_container);
        commentEditText = (EditText) view.findViewById(R.id.comment_list_et);
        replyToTextView = (TextView) view.findViewById(R.id.comment_list_reply_to);
        // Tapping the "replying to" label cancels the reply, so the next text goes to the post
        // itself.
        replyToTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setReplyTarget(null, null);
            }
        });
        view.findViewById(R.id.comment_list_send_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendComment();
            }
        });
        // The first draw happens here, so the listener's list must already be loaded.
        showComments();
        return view;
    }

    /**
     * Redraws the list from the video screen's copy, which already holds the change the event
     * named.
     */
    public void updateUI(String eventName) {
        // The container is null until onCreateView has run; an update arriving before then is
        // skipped, which loses nothing because onCreateView draws the current list anyway.
        if(commentsContainer != null) {
            showComments();
        }
    }

    private void sendComment() {
        // Trimming first means text made only of spaces counts as empty and is never sent.
        String commentText = commentEditText.getText().toString().trim();
        if(commentText.length() == 0) {
            return;
        }
        try {
            JSONObject commentJSON = new JSONObject();
            commentJSON.put("commentText", commentText);
            // The text goes out wrapped in a JSON object with the single key "commentText". The
            // second position is always null, because only top-level comments can be replied to.
            commentFragmentListener.registerEngagementFromCommentBox("comment", commentJSON.toString(),
                                                                     replyFirstOrderPosition, null);
        }
        catch (Exception e) {
            Crashlytics.logException(e);
        }
        // The field and reply target are reset even when building the JSON threw, because the
        // catch block falls through to these lines.
        commentEditText.setText("");
        setReplyTarget(null, null);
    }

    /**
     * A null position hides the label; any other value shows it with the user's name.
     */
    private void setReplyTarget(Integer firstOrderPosition, String userName) {
        replyFirstOrderPosition = firstOrderPosition;
        if(firstOrderPosition == null) {
            replyToTextView.setVisibility(View.GONE);
        }
        else {
            replyToTextView.setText(getString(R.string.video_comment_replying_to, userName));
            replyToTextView.setVisibility(View.VISIBLE);
        }
    }

    private void showComments() {
        // Old rows are removed first; otherwise each updateUI call would append a second copy of
        // the whole list.
        commentsContainer.removeAllViews();
        List<Comment> comments = commentFragmentListener.getComments();
        if(comments == null) {
            return;
        }
        // For comments [A with replies r0 and r1, B], rows are added as A(0, null), r0(0, 0),
        // r1(0, 1), then B(1, null).
        for (int i = 0; i < comments.size(); i++) {
            Comment comment = comments.get(i);
            addCommentRow(comment, i, null);
            if(comment.getReplies() != null) {
                for (int j = 0; j < comment.getReplies().size(); j++) {
                    addCommentRow(comment.getReplies().get(j), i, j);
                }
            }
        }
    }

    /**
     * A reply row is indented and offers no reply of its own, since replies are one level deep.
     */
    private void addCommentRow(final Comment comment, final Integer firstOrderPosition, final Integer secondOrderPosition) {
        View row = inflater.inflate(R.layout.list_item_comment, commentsContainer, false);
        if(secondOrderPosition != null) {
            // The indent multiplies the layout's own left padding, so 8px becomes 32px, and a
            // layout with no left padding gets no indent.
            row.setPadding(row.getPaddingLeft() * 4, row.getPaddingTop(), row.getPaddingRight(), row.getPaddingBottom());
            row.findViewById(R.id.list_item_comment_reply).setVisibility(View.GONE);
        }
        ImageLoadingUtils.setImageInImageView((ImageView) row.findViewById(R.id.list_item_comment_civ),
                                              comment.getProfilePicURL(), "");
        ((TextView) row.findViewById(R.id.list_item_comment_name)).setText(comment.getUserName());
        // A comment with no user ID never gets the badge.
        if(comment.getUserID() != null && comment.getUserID().equals(getArguments().getString("creatorUserID"))) {
            row.findViewById(R.id.list_item_comment_creator).setVisibility(View.VISIBLE);
        }
        ((TextView) row.findViewById(R.id.list_item_comment_text)).setText(comment.getCommentText());
        TextView likeTextView = (TextView) row.findViewById(R.id.list_item_comment_like);
        likeTextView.setText(String.valueOf(comment.getNumLikes()));
        // A comment is liked once, as the post is.
        if(SavedJSONUtils.isPresent("SAVED_LISTS_LIKED_IDS", comment.getID())) {
            // A liked row gets the filled icon and no click listener, so tapping it does nothing.
            likeTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.like_icon_filled, 0, 0, 0);
        }
        else {
            likeTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For a top-level comment the second position is null, which tells the
                    // listener the like is not for a reply.
                    commentFragmentListener.registerEngagementFromCommentBox("like", null,
                                                                             firstOrderPosition, secondOrderPosition);
                }
            });
        }
        // Reply rows get this listener too, but their reply view is hidden, so in practice it only
        // fires for top-level comments.
        row.findViewById(R.id.list_item_comment_reply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setReplyTarget(firstOrderPosition, comment.getUserName());
                // Focus moves to the text field so the user can type the reply straight away.
                commentEditText.requestFocus();
            }
        });
        commentsContainer.addView(row);
    }

    public interface CommentFragmentListener {
        List<Comment> getComments();

        void registerEngagementFromCommentBox(String engagementType, String commentJSON,
                                              Integer firstOrderPosition, Integer secondOrderPosition);
    }
}
