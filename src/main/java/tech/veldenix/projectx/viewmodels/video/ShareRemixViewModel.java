/*
 * Builds the contact list for sharing a post inside the app and sends the share request.
 * addFollowingToContactList puts a heading entry at index 0, appends the followed users and
 * records every user ID in userIDMap. setContactList then appends other contacts and skips any
 * whose user ID is already in that map, so calling it after the following list avoids duplicates.
 * sendNotificationToContact posts the target user, message and post ID to the server's
 * post/shareInApp path. imageURL and shareMessage are read once, when the view model is created.
 */
package tech.veldenix.projectx.viewmodels.video;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;

import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;

import tech.veldenix.projectx.R;
import tech.veldenix.projectx.app.GlobalApplication;
import tech.veldenix.projectx.models.Contact;
import tech.veldenix.projectx.utils.JSONUtils;
import tech.veldenix.projectx.utils.LanguageUtils;
import tech.veldenix.projectx.utils.LoggingUtils;
import tech.veldenix.projectx.utils.OkHTTPRequestBodyUtils;
import tech.veldenix.projectx.utils.OkHTTPUtils;
import tech.veldenix.projectx.utils.RemoteConfigUtils;
import tech.veldenix.projectx.utils.SharedPrefUtils;

public class ShareRemixViewModel extends AndroidViewModel {

    /**
     * Read once at field initialisation; null when the preference is missing.
     */
    public String imageURL = SharedPrefUtils.getStringFromSharedPref("USERPREF_PROFILE_PIC_URL", null);

    /**
     * The starting text comes from a remote config string, selected with the user's three-letter
     * language code, and is held as an observable field so bindings see later changes.
     */
    public ObservableField<String> shareMessage = new ObservableField<>(JSONUtils.getValueFromJSON(LanguageUtils.getThreeLetterUserLanguageCode(), RemoteConfigUtils.getRemoteConfigString("REMOTECONFIG_VIDEO_SHARE_DEFAULT_SHARE_MESSAGE")));

    private List<Contact> contactList = new ArrayList<>();

    /**
     * User IDs already in contactList; only addFollowingToContactList fills it, and setContactList
     * checks it.
     */
    private Map<String, Boolean> userIDMap = new HashMap<>();

    public ShareRemixViewModel(@NonNull Application application) {
        super(application);
    }

    public List<Contact> getContactList() {
        return contactList;
    }

    /**
     * Always appends and never replaces. A contact with a user ID is added only if that ID is not
     * yet in userIDMap. A contact with no ID but an internal tag is always added. Any other
     * contact is added only when it is not present on the app. For example, if the following list
     * held ID a, incoming contacts a and b add only b.
     */
    public void setContactList(List<Contact> contactList) {

        if(this.contactList == null) {
            this.contactList = new ArrayList<>();
        }

        for(Contact contact:contactList) {

            if(contact.getUserID()!=null ) {

                if(!userIDMap.containsKey(contact.getUserID()) ) {

                    this.contactList.add(contact);

                }

            }
            else if (contact.getInternalTag() != null) {
                this.contactList.add(contact);
            }
            else {
                if(!contact.isPresentOnApp()) {
                    this.contactList.add(contact);
                }
            }


        }

    }


    public void addFollowingToContactList(List<Contact> followingList) {

        if( this.contactList == null ) {
            this.contactList = new ArrayList<>();
        }

        if(followingList.size() != 0) {
            // The heading is built from the localised following string and added only when there
            // is at least one followed user. It goes to index 0 while followed users go to the
            // end, so they sit just below it only if the list was empty before.
            this.contactList.add(0,
                    new Contact(
                            null,
                            null,
                            true,
                            GlobalApplication.getContextOfApplication().getResources().getString(R.string.profile_following),
                            null)
            );

        }

        for(Contact contact:followingList) {
            // Each followed user is marked present on the app before it is appended.
            contact.setPresentOnApp(true);
            this.contactList.add(contact);
        }



        // Scans the whole list, earlier entries included, so every user ID now in contactList is
        // recorded for later filtering in setContactList.
        for(Contact contact:contactList) {
            if(contact.getUserID() != null) {
                userIDMap.put(contact.getUserID(), true);
            }
        }

        LoggingUtils.logInDebugMode("popp", contactList.size() + " following list setting and size " + followingList.size());
    }

    /**
     * Any exception, whether from building the URL, the body or the request, is logged to
     * Crashlytics and not rethrown, so the caller gets no failure signal.
     */
    public void sendNotificationToContact(Contact contact, String message, String postID) {
        try {

            String targetUserID = contact.getUserID();
            // Scheme, host and port all come from remote config.
            String url = new HttpUrl.Builder()
                    .scheme(RemoteConfigUtils.getRemoteConfigConnectionScheme())
                    .host(RemoteConfigUtils.getRemoteConfigHostURL())
                    .port(RemoteConfigUtils.getRemoteConfigHostPort())
                    .addPathSegment("post")
                    .addPathSegment("shareInApp")
                    .build().toString();

            LoggingUtils.logInDebugMode("SHARELOG", SharedPrefUtils.getStringFromSharedPref("USERPREF_USER_ID", null));

            // The form body carries targetUserID, message and postID, and the request is tagged
            // with the TYPE_VIDEO_REMIX_SHARE type label.
            OkHTTPUtils.trySendingHTTPRequest(url,
                    OkHTTPRequestBodyUtils.createFormBodyBuilder()
                            .add("targetUserID", targetUserID)
                            .add("message", message)
                            .add("postID", postID)
                            .build(),
                    0,
                    "TYPE_VIDEO_REMIX_SHARE",
                    null,
                    false,
                    null);

        } catch (Exception e) {
            Crashlytics.logException(e);
        }

    }

}
