package tech.veldenix.projectx.fragments;

import android.support.design.widget.BottomSheetDialogFragment;

import com.crashlytics.android.Crashlytics;

import de.greenrobot.event.EventBus;

import okhttp3.HttpUrl;
import okhttp3.RequestBody;

import tech.veldenix.projectx.utils.OkHTTPRequestBodyUtils;
import tech.veldenix.projectx.utils.OkHTTPUtils;
import tech.veldenix.projectx.utils.RemoteConfigUtils;

/**
 * Base for bottom sheets that wait for server replies. It receives sticky EventBus events only
 * while resumed, as BaseActivity does.
 */
public class BaseBottomSheetFragment extends BottomSheetDialogFragment {

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The creator's option sheets save one detail of a post at a time; the reply arrives as
     * UpdatedVideoInfoEventBus.
     */
    protected void sendRequestToServerToUpdatePostInfo(String postID, String infoType, String infoValue) {
        try {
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
                    .add("infoType", infoType)
                    .add("infoValue", infoValue)
                    .build();
            OkHTTPUtils.trySendingHTTPRequest(updatePostInfoURL, formBody, 0,
                    "TYPE_UPDATE_VIDEO_INFO", getContext(), true, null);
        }
        catch (Exception e) {
            Crashlytics.logException(e);
        }
    }
}
