/*
 * Sends social-graph requests to the remote-config host under the graph path: fetching lists of
 * related users, following or unfollowing a user, and uploading or deleting contacts. Each method
 * builds the URL from the scheme, host and port in remote config, fills a form body, and passes it
 * to OkHTTPUtils.trySendingHTTPRequest with a request-type tag chosen from a caller string. A
 * caller string that matches no case sends nothing. getInstance creates a single instance lazily,
 * and that instance keeps no state.
 */
package tech.veldenix.projectx.utils;

import com.crashlytics.android.Crashlytics;

import java.util.Arrays;

import okhttp3.FormBody;
import okhttp3.HttpUrl;

import tech.veldenix.projectx.BuildConfig;

public class GraphInfoUtils {

    private static GraphInfoUtils graphInfoUtils;
    
    public static GraphInfoUtils getInstance()
    {
        if(graphInfoUtils == null)
            graphInfoUtils = new GraphInfoUtils();
        return graphInfoUtils;
    }

    /**
     * The body is built here rather than with OkHTTPRequestBodyUtils.createFormBodyBuilder so that
     * userID can be either a target user or the stored user; the other shared fields and their
     * defaults match that helper.
     */
    public void getGraphInfo(String infoType, String eventInfo, String targetUserId) {
        // targetUserID is used only in case of adding a targetUserID in the API call
        String serverURL = new HttpUrl.Builder().scheme(RemoteConfigUtils.getRemoteConfigConnectionScheme()).host(RemoteConfigUtils.getRemoteConfigHostURL()).port(RemoteConfigUtils.getRemoteConfigHostPort()).addPathSegment("graph").addPathSegment("getGraphInfo").build().toString();
        FormBody.Builder formBodyBuilder = new FormBody.Builder()
                .add("languageCode", LanguageUtils.getLanguageCodeForWebView(SharedPrefUtils.getStringFromSharedPref("USERPREF_LANGUAGE", "hindi")))
                .add("flavor", BuildConfig.FLAVOR)
                .add("versionCode", String.valueOf(BuildConfig.VERSION_CODE))
                .add("eventData", CleverTapUtils.getEventDataForGraphInfo(eventInfo))
                .add("infoType", infoType);
        // A null targetUserId falls back to the stored user id, or to USER_NOT_LOGGED_IN when none
        // is stored.
        if(targetUserId!=null){
            LoggingUtils.logInDebugMode("targetUserAdded","targetUserID : " +targetUserId);
            formBodyBuilder.add("userID", targetUserId);
        }else{
            formBodyBuilder.add("userID",SharedPrefUtils.getStringFromSharedPref("USERPREF_USER_ID", "USER_NOT_LOGGED_IN"));
        }
                FormBody formBody = formBodyBuilder.build();

        // infoType must be non-null, because this switch runs outside any try; each of the four
        // accepted values maps to its own request-type tag.
        switch (infoType) {
            case "reccomendations":
                OkHTTPUtils.trySendingHTTPRequest(serverURL, formBody, 0, "TYPE_GET_USER_RECOMMENDATION",null,false,null);
                break;
            case "followers":
                OkHTTPUtils.trySendingHTTPRequest(serverURL, formBody, 0, "TYPE_GET_USER_FOLLOWERS",null,false,null);
                break;
            case "follows":
                OkHTTPUtils.trySendingHTTPRequest(serverURL, formBody, 0, "TYPE_GET_USER_FOLLOWS",null,false,null);
                break;
            case "contacts":
                OkHTTPUtils.trySendingHTTPRequest(serverURL, formBody, 0, "TYPE_GET_USER_CONTACTS",null,false,null);
                break;
        }
    }


    /**
     * Always sends as the stored user, through the shared form builder. A null isUnfollow counts
     * as follow. A null parentClass throws in the switch and the exception is logged, and an
     * unknown value sends nothing even though the body is built first.
     */
    public void sendFollowToServer(String targetUserId, String eventInfo, Boolean isUnfollow,String parentClass) {
        try {

            String serverUrl = new HttpUrl.Builder().scheme(RemoteConfigUtils.getRemoteConfigConnectionScheme()).host(RemoteConfigUtils.getRemoteConfigHostURL()).port(RemoteConfigUtils.getRemoteConfigHostPort()).addPathSegment("graph").addPathSegment("updateUserGraph").build().toString();
            LoggingUtils.logInDebugMode("DEVLOG", SharedPrefUtils.getStringFromSharedPref("USERPREF_USER_ID", null));
            FormBody formBody = OkHTTPRequestBodyUtils.createFormBodyBuilder()
                    .add("targetUserID", targetUserId)
                    .add("actionType", (isUnfollow != null && isUnfollow) ? "unfollow" : "follow")
                    .add("eventData", CleverTapUtils.getUserProfileFollowInfo(eventInfo))
                    .build();

            switch (parentClass) {
                case "ProfileViewModel" : OkHTTPUtils.trySendingHTTPRequest(serverUrl, formBody, 0, "TYPE_FOLLOW_UNFOLLOW_USER_FROM_PROFILE",null,false,null);
                    break;
                case "VideoActivity" : OkHTTPUtils.trySendingHTTPRequest(serverUrl, formBody, 0, "TYPE_FOLLOW_UNFOLLOW_USER_FOR_VIDEO",null,false,null);
                    break;
                case "ContactsActivity" : OkHTTPUtils.trySendingHTTPRequest(serverUrl, formBody, 0, "TYPE_FOLLOW_UNFOLLOW_USER_FROM_CONTACTS",null,false,null);
                    break;
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }


    /**
     * Uses the same updateUserGraph endpoint as sendFollowToServer. Contacts go out as one
     * Arrays.toString string, so {"111", "222"} becomes "[111, 222]".
     */
    public void updateContactsToServer(String [] listOfContacts, String actionType, boolean fromBackground){
        try {
            String serverUrl = new HttpUrl.Builder().scheme(RemoteConfigUtils.getRemoteConfigConnectionScheme()).host(RemoteConfigUtils.getRemoteConfigHostURL()).port(RemoteConfigUtils.getRemoteConfigHostPort()).addPathSegment("graph").addPathSegment("updateUserGraph").build().toString();
            LoggingUtils.logInDebugMode("DEVLOG", SharedPrefUtils.getStringFromSharedPref("USERPREF_USER_ID", null));
            FormBody formBody = OkHTTPRequestBodyUtils.createFormBodyBuilder()
                    .add("actionType", actionType)
                    .add("actionData", Arrays.toString(listOfContacts))
                    .build();

            // Background uploads use a single tag whatever actionType is; foreground calls send
            // only for contact or delete_contacts.
            if(!fromBackground) {
                switch (actionType) {
                    case "contact":
                        OkHTTPUtils.trySendingHTTPRequest(serverUrl, formBody, 0, "TYPE_UPDATE_USER_CONTACTS",null,false,null);
                        break;
                    case "delete_contacts":
                        OkHTTPUtils.trySendingHTTPRequest(serverUrl, formBody, 0, "TYPE_DELETE_USER_CONTACTS",null,false,null);
                        break;
                }
            }else {
                OkHTTPUtils.trySendingHTTPRequest(serverUrl, formBody, 0, "TYPE_ADD_CONTACTS_FROM_BACKGROUND",null,false,null);
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }
}
