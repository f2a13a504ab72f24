/*
 * Uploads the device's current Firebase Cloud Messaging token to the server's user/updateFCMToken
 * path, with the scheme, host and port taken from remote config.
 */
package tech.veldenix.projectx.services;

import android.content.Context;

import com.google.firebase.iid.FirebaseInstanceId;

import okhttp3.FormBody;
import okhttp3.HttpUrl;

import tech.veldenix.projectx.utils.OkHTTPRequestBodyUtils;
import tech.veldenix.projectx.utils.OkHTTPUtils;
import tech.veldenix.projectx.utils.RemoteConfigUtils;

public class FCMTokenService {

    /**
     * The answer arrives as FCMUpdatedEventBus, whose handler in BaseActivity stops further
     * uploads once the server confirms.
     */
    public static void updateTokenToServer(Context context) {
        // The URL is rebuilt on each call, so a change in remote config takes effect on the next
        // upload.
        String url = new HttpUrl.Builder()
                .scheme(RemoteConfigUtils.getRemoteConfigConnectionScheme())
                .host(RemoteConfigUtils.getRemoteConfigHostURL())
                .port(RemoteConfigUtils.getRemoteConfigHostPort())
                .addPathSegment("user")
                .addPathSegment("updateFCMToken")
                .build().toString();
        FormBody formBody = OkHTTPRequestBodyUtils.createFormBodyBuilder()
                .add("fcmToken", FirebaseInstanceId.getInstance().getToken())
                .build();
        // TYPE_UPDATE_FCM tags the request so its reply can be matched.
        OkHTTPUtils.trySendingHTTPRequest(url, formBody, 0, "TYPE_UPDATE_FCM", context, false, null);
    }
}
