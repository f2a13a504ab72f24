/*
 * Prefills a text field with the post's current description. On save it sends the trimmed text to
 * the server through the base class as infoType "description". The reply arrives as a sticky
 * UpdatedVideoInfoEventBus, which the base class lets this sheet receive only while it is resumed.
 * The handler clears the sticky event and checks its status. Only on success does it pass the
 * requested text to the listener and close the sheet.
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
import tech.veldenix.projectx.databinding.FragmentVideoDescriptionBottomSheetBinding;
import tech.veldenix.projectx.eventBus.UpdatedVideoInfoEventBus;
import tech.veldenix.projectx.utils.EventBusUtils;

/**
 * Lets the creator edit a post's description. The text is saved on the server first, and only a
 * successful reply reaches the video screen.
 */
public class VideoDescriptionOptionsFragment extends BaseBottomSheetFragment {

    private VideoPersonalOptionsListener listener;
    private FragmentVideoDescriptionBottomSheetBinding binding;
    private String postID;
    /**
     * The handler reports this copy taken at tap time, not the field's current text, so later
     * typing does not change what reaches the video screen.
     */
    private String requestedDescription;

    /**
     * The bundle carries "postID" and the current "videoDescription".
     */
    public static VideoDescriptionOptionsFragment newInstance(Bundle bundle) {
        VideoDescriptionOptionsFragment fragment = new VideoDescriptionOptionsFragment();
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
        // The post ID is read once and reused for every save attempt.
        postID = getArguments().getString("postID");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_video_description_bottom_sheet, container, false);
        binding.videoDescriptionEt.setText(getArguments().getString("videoDescription"));
        binding.videoDescriptionSaveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty result is still sent, which saves an empty description.
                requestedDescription = binding.videoDescriptionEt.getText().toString().trim();
                sendRequestToServerToUpdatePostInfo(postID, "description", requestedDescription);
            }
        });
        return binding.getRoot();
    }

    public void onEventMainThread(UpdatedVideoInfoEventBus event) {
        // Removing the sticky event first stops it from being delivered again when the sheet next
        // resumes.
        EventBus.getDefault().removeStickyEvent(UpdatedVideoInfoEventBus.class);
        // Any status other than success shows a toast and leaves the sheet open, so the user can
        // try again.
        if(!EventBusUtils.getStatusFromEventBusMessage(UpdatedVideoInfoEventBus.getMessage()).equals("EVENTBUS_SUCCESS")) {
            Toast.makeText(GlobalApplication.getContextOfApplication(), R.string.something_wrong_error, Toast.LENGTH_SHORT).show();
            return;
        }
        // The video screen is told only after the server has accepted the change, using the text
        // that was requested.
        listener.updateDescriptionInVideoActivity(requestedDescription);
        dismiss();
    }
}
