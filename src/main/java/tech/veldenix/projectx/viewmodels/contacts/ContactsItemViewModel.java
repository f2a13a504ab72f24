/*
 * Wraps one Contact for a list row. The constructor copies its display values into public fields,
 * and row, invite and follow taps go to a listener supplied by the caller, each with the wrapped
 * Contact. The copied fields are snapshots taken at construction, so later changes to the Contact
 * do not reach them, except through getInitials.
 */
package tech.veldenix.projectx.viewmodels.contacts;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.support.annotation.NonNull;

import tech.veldenix.projectx.models.Contact;

public class ContactsItemViewModel extends AndroidViewModel {

    private ContactsItemClickListener contactsItemClickListener;
    private final Contact mListItem;
    public final String fullName;
    public final String phone;
    public final String initials;
    public final String internalTag;
    public final String imageUrl;
    public final boolean isPresentOnApp;
    /**
     * The only non-final display field; every other value stays as copied in the constructor.
     */
    public Boolean isFollowed;

    /**
     * Each callback receives the wrapped Contact itself, not the copied fields.
     */
    public interface ContactsItemClickListener {

        void onItemClick(Contact item);

        void onInviteClick(Contact item);

        void onFollowClick(Contact item);

    }

    public ContactsItemViewModel(@NonNull Application application, Contact mListItem, ContactsItemClickListener contactsItemClickListener) {

        super(application);

        fullName = mListItem.getName();
        phone = mListItem.getPhoneNumber();
        initials = mListItem.getInitials();
        internalTag = mListItem.getInternalTag();
        imageUrl = mListItem.getProfilePicURL();
        isPresentOnApp = mListItem.isPresentOnApp();
        isFollowed = mListItem.getFollowed();

        this.mListItem = mListItem;
        this.contactsItemClickListener = contactsItemClickListener;
    }

    /**
     * The listener must be non-null, because each tap handler calls it without a check.
     */
    public void onItemClick() {
        contactsItemClickListener.onItemClick(mListItem);
    }

    public void onInviteClick() {
        contactsItemClickListener.onInviteClick(mListItem);
    }

    public void onFollowClicked() {
        contactsItemClickListener.onFollowClick(mListItem);
    }

    /**
     * Reads the initials live from the Contact rather than returning the copied initials field.
     */
    public String getInitials() {
        return mListItem.getInitials();
    }
}
