/*
 * Adapts one Contact for a share-list row. The constructor copies the contact's display values
 * once and keeps the contact itself. Both tap handlers pass that same contact to the listener
 * given at construction.
 */
package tech.veldenix.projectx.viewmodels.video;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.support.annotation.NonNull;

import tech.veldenix.projectx.models.Contact;

public class ShareRemixItemViewModel extends AndroidViewModel {

    public final String fullName;

    public final String phone;

    public final String imageUrl;

    public final String initials;

    public final String internalTag;

    public final boolean isPresentOnApp;

    public final boolean isSent;

    /**
     * The Contact itself is kept so that taps report the object, not the copied values.
     */
    private final Contact mListItem;

    /**
     * The only copied value that is not final, so it can be reassigned after construction.
     */
    public Boolean isFollowed;

    private ShareRemixClickListener listener;

    public ShareRemixItemViewModel(@NonNull Application application, Contact contact, ShareRemixClickListener listener) {
        super(application);

        // These copies are taken once; reassigning values on the Contact later does not change
        // these final fields.
        fullName = contact.getName();
        phone = contact.getPhoneNumber();
        initials = contact.getInitials();

        internalTag = contact.getInternalTag();

        imageUrl = contact.getProfilePicURL();
        isPresentOnApp = contact.isPresentOnApp();
        isFollowed = contact.getFollowed();
        isSent = contact.isSent();

        mListItem = contact;

        this.listener = listener;

    }

    public interface ShareRemixClickListener {

        void onItemClick(Contact contact);
        void onButtonClick(Contact contact);
    }

    /**
     * Both handlers need a non-null listener from the constructor and differ only in which
     * listener method gets the contact.
     */
    public void onItemClick() {
        listener.onItemClick(mListItem);
    }

    public void onButtonClick() {
        listener.onButtonClick(mListItem);
    }

}
