package tech.veldenix.projectx.utils;

import android.net.Uri;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Sends the profile kept in shared preferences to the server: once to create the user, and again
 * whenever it is edited. The results arrive as CreateUserEventBus and UpdateUserEventBus.
 */
public class LoginServerUtils {

    /**
     * The user ID sent is the one the Firebase sign-in stored. A 405 (user already exists) is
     * reported as success by OkHTTPUtils.
     *
     * @param source the flow that asks, for example "userProfile" from the details form
     */
    public static void createUserProfileInServer(String source) {
        LoggingUtils.logInDebugMode("LoginServerUtils", "createNewUser from " + source);
        FormBody.Builder builder = OkHTTPRequestBodyUtils.createFormBodyBuilder();
        for (Map.Entry<String, String> field : getProfileFields().entrySet()) {
            builder.add(field.getKey(), field.getValue());
        }
        // Where the install came from, as BranchIOUtils stored it.
        builder.add("acquisitionSource", SharedPrefUtils.getStringFromSharedPref("source", ""))
                .add("acquisitionChannel", SharedPrefUtils.getStringFromSharedPref("~channel", ""))
                .add("acquisitionCampaign", SharedPrefUtils.getStringFromSharedPref("~campaign", ""));
        OkHTTPUtils.trySendingHTTPRequest(getUserPathURL("createNewUser"), builder.build(), 1,
                "TYPE_CREATE_USER_IN_SERVER", null, true, null);
    }

    /**
     * A new picture goes up as the file part "profilePic" of a multipart request; without one a
     * plain form is sent.
     */
    public static void updateUserProfileInServer(Uri newUserImageUri) {
        RequestBody requestBody;
        if (newUserImageUri == null) {
            FormBody.Builder builder = OkHTTPRequestBodyUtils.createFormBodyBuilder();
            for (Map.Entry<String, String> field : getProfileFields().entrySet()) {
                builder.add(field.getKey(), field.getValue());
            }
            requestBody = builder.build();
        } else {
            MultipartBody.Builder builder = OkHTTPRequestBodyUtils.createMultiPartBodyBuilder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> field : getProfileFields().entrySet()) {
                builder.addFormDataPart(field.getKey(), field.getValue());
            }
            File picture = new File(newUserImageUri.getPath());
            builder.addFormDataPart("profilePic", picture.getName(), RequestBody.create(MediaType.parse("image/png"), picture));
            requestBody = builder.build();
        }
        OkHTTPUtils.trySendingHTTPRequest(getUserPathURL("updateUserInfo"), requestBody, 1,
                "TYPE_UPDATE_USER_IN_SERVER", null, true, null);
    }

    private static LinkedHashMap<String, String> getProfileFields() {
        LinkedHashMap<String, String> fields = new LinkedHashMap<>();
        fields.put("fullName", SharedPrefUtils.getStringFromSharedPref("USERPREF_NAME", ""));
        fields.put("age", String.valueOf(SharedPrefUtils.getIntFromSharedPref("USERPREF_AGE_NEW", -1)));
        fields.put("sex", SharedPrefUtils.getStringFromSharedPref("USERPREF_GENDER", ""));
        fields.put("phoneNumber", SharedPrefUtils.getStringFromSharedPref("USERPREF_MOBILE_NUMBER", ""));
        fields.put("location", SharedPrefUtils.getStringFromSharedPref("USERPREF_LOCATION", ""));
        fields.put("description", SharedPrefUtils.getStringFromSharedPref("USERPREF_DESCRIPTION", ""));
        return fields;
    }

    private static String getUserPathURL(String path) {
        return new HttpUrl.Builder()
                .scheme(RemoteConfigUtils.getRemoteConfigConnectionScheme())
                .host(RemoteConfigUtils.getRemoteConfigHostURL())
                .port(RemoteConfigUtils.getRemoteConfigHostPort())
                .addPathSegment("user")
                .addPathSegment(path)
                .build()
                .toString();
    }
}
