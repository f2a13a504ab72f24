package tech.veldenix.projectx.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;

import de.greenrobot.event.EventBus;

import okhttp3.HttpUrl;
import okhttp3.RequestBody;

import tech.veldenix.projectx.R;
import tech.veldenix.projectx.app.GlobalApplication;
import tech.veldenix.projectx.callbacks.VideoPersonalOptionsListener;
import tech.veldenix.projectx.databinding.FragmentVideoDescriptionBottomSheetBinding;
import tech.veldenix.projectx.eventBus.UpdatedVideoInfoEventBus;
import tech.veldenix.projectx.utils.EventBusUtils;
import tech.veldenix.projectx.utils.OkHTTPRequestBodyUtils;
import tech.veldenix.projectx.utils.OkHTTPUtils;
import tech.veldenix.projectx.utils.RemoteConfigUtils;

/**
 * Lets the creator edit a post's description. The text is saved on the server first, and only a
 * successful reply reaches the video screen.
 */
public class VideoDescriptionOptionsFragment extends BaseBottomSheetFragment {

    private VideoPersonalOptionsListener listener;
    private FragmentVideoDescriptionBottomSheetBinding binding;
    private String postID;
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
        postID = getArguments().getString("postID");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_video_description_bottom_sheet, container, false);
        binding.videoDescriptionEt.setText(getArguments().getString("videoDescription"));
        binding.videoDescriptionSaveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendRequestToServerToUpdateDescription(binding.videoDescriptionEt.getText().toString().trim());
            }
        });
        return binding.getRoot();
    }

    private void sendRequestToServerToUpdateDescription(String description) {
        try {
            requestedDescription = description;
            String updatePostInfoURL = new HttpUrl.Builder()
                    .scheme(RemoteConfigUtils.getRemoteConfigConnectionScheme())
                    .host(RemoteConfigUtils.getRemoteConfigHostURL())
                    .port(RemoteConfigUtils.getRemoteConfigHostPort())
                    .addPathSegment("post")
                    .addPathSegment("updatePostInfo")
                    .build()
                    .toString();
            RequestBody formBody = OkHTTPRequestBodyUtils.createFormBodyBuilder()
                    .add("postID", postID)
                    .add("infoType", "description")
                    .add("infoValue", description)
                    .build();
            OkHTTPUtils.trySendingHTTPRequest(updatePostInfoURL, formBody, 0,
                    "TYPE_UPDATE_VIDEO_INFO", getContext(), true, null);
        }
        catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    public void onEventMainThread(UpdatedVideoInfoEventBus event) {
        EventBus.getDefault().removeStickyEvent(UpdatedVideoInfoEventBus.class);
        if(!EventBusUtils.getStatusFromEventBusMessage(UpdatedVideoInfoEventBus.getMessage()).equals("EVENTBUS_SUCCESS")) {
            Toast.makeText(GlobalApplication.getContextOfApplication(), R.string.something_wrong_error, Toast.LENGTH_SHORT).show();
            return;
        }
        listener.updateDescriptionInVideoActivity(requestedDescription);
        dismiss();
    }
}
