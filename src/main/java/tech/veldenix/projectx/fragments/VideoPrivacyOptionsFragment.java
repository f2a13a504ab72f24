/*
 * Builds one bottom-sheet row per entry of PRIVACY_TYPES, marks the post's current type, and sends
 * a tapped type to the server as the post's privacyType field. The tapped type waits in
 * requestedPrivacy until an UpdatedVideoInfoEventBus reply reaches onEventMainThread. On success
 * the listener is told either that the post was deleted or what its new type is, and the sheet
 * closes. On failure a toast shows and the sheet stays open for another tap.
 */
package tech.veldenix.projectx.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import de.greenrobot.event.EventBus;

import tech.veldenix.projectx.R;
import tech.veldenix.projectx.app.GlobalApplication;
import tech.veldenix.projectx.callbacks.VideoPersonalOptionsListener;
import tech.veldenix.projectx.databinding.FragmentVideoPrivacyBottomSheetBinding;
import tech.veldenix.projectx.databinding.ListItemVideoPrivacyBinding;
import tech.veldenix.projectx.eventBus.UpdatedVideoInfoEventBus;
import tech.veldenix.projectx.utils.EventBusUtils;

/**
 * Lets the creator pick who sees a post, or delete it. The choice is saved on the server first,
 * and only a successful reply reaches the video screen.
 */
public class VideoPrivacyOptionsFragment extends BaseBottomSheetFragment {

    /**
     * The server's privacy types, in the order they are listed. "delete" removes the post.
     */
    private static final String[] PRIVACY_TYPES = {"public", "private", "delete"};
    /**
     * Read by the same index as PRIVACY_TYPES, so both arrays must keep one length and order;
     * index 2 pairs "delete" with its delete label.
     */
    private static final int[] PRIVACY_LABELS = {R.string.video_privacy_public, R.string.video_privacy_private,
                                                 R.string.video_privacy_delete};

    private VideoPersonalOptionsListener listener;
    private String postID;
    private String videoPrivacy;
    /**
     * Holds the last tapped type, so if two rows are tapped before a reply comes, that reply is
     * read against the later tap.
     */
    private String requestedPrivacy;

    /**
     * The bundle carries "postID" and the post's current "videoPrivacy".
     */
    public static VideoPrivacyOptionsFragment newInstance(Bundle bundle) {
        VideoPrivacyOptionsFragment fragment = new VideoPrivacyOptionsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setListener(VideoPersonalOptionsListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialogTheme);
        // Expects the bundle given to newInstance; a fragment made without arguments has nothing
        // to read here.
        postID = getArguments().getString("postID");
        videoPrivacy = getArguments().getString("videoPrivacy");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentVideoPrivacyBottomSheetBinding binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_video_privacy_bottom_sheet, container, false);
        for (int i = 0; i < PRIVACY_TYPES.length; i++) {
            final String privacyType = PRIVACY_TYPES[i];
            // Attaching to the container adds the rows in array order.
            ListItemVideoPrivacyBinding itemBinding = ListItemVideoPrivacyBinding.inflate(inflater,
                    binding.videoPrivacyOptionsContainer, true);
            itemBinding.listItemVideoPrivacyText.setText(PRIVACY_LABELS[i]);
            // If videoPrivacy is null or matches no type, no row shows the mark.
            itemBinding.listItemVideoPrivacySelected.setVisibility(
                    privacyType.equals(videoPrivacy) ? View.VISIBLE : View.INVISIBLE);
            itemBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stored before sending, since onEventMainThread uses this field alone to
                    // choose between a deletion and a privacy change.
                    requestedPrivacy = privacyType;
                    sendRequestToServerToUpdatePostInfo(postID, "privacyType", privacyType);
                }
            });
        }
        return binding.getRoot();
    }

    public void onEventMainThread(UpdatedVideoInfoEventBus event) {
        // The sticky event is cleared first, so it is not handed again to a later subscriber of
        // this type.
        EventBus.getDefault().removeStickyEvent(UpdatedVideoInfoEventBus.class);
        if(!EventBusUtils.getStatusFromEventBusMessage(UpdatedVideoInfoEventBus.getMessage()).equals("EVENTBUS_SUCCESS")) {
            Toast.makeText(GlobalApplication.getContextOfApplication(), R.string.something_wrong_error, Toast.LENGTH_SHORT).show();
            return;
        }
        if("delete".equals(requestedPrivacy)) {
            // setListener must have been called by now, since the listener is used here without a
            // null check.
            listener.videoDeleted();
        }
        else {
            listener.updatePrivacyInVideoActivity(requestedPrivacy);
        }
        dismiss();
    }
}
