/*
 * Holds the phone contact list for the contacts screen and passes contact fetches, uploads and
 * follow actions to shared singletons. The list getter and setter only swap the list reference,
 * and the server calls return void, so this class keeps nothing from them.
 */
package tech.veldenix.projectx.viewmodels.contacts;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import tech.veldenix.projectx.activities.ContactsActivity;
import tech.veldenix.projectx.models.Contact;
import tech.veldenix.projectx.repositories.ContactsRepository;
import tech.veldenix.projectx.utils.GraphInfoUtils;

public class ContactViewModel extends AndroidViewModel {

    private List<Contact> phoneContactList = new ArrayList<>();

    public ContactViewModel(@NonNull Application application) {
        super(application);
    }

    public List<Contact> getPhoneContactList() {
        return phoneContactList;
    }

    public void setPhoneContactList(List<Contact> phoneContactList) {
        this.phoneContactList = phoneContactList;
    }

    public void getPhoneContactsFromServer(String phoneNumbers) {
        ContactsRepository.getInstance().getContactsFromServer(phoneNumbers);
    }

    public void uploadCurrentPhoneContacts() {

        ContactsRepository.getInstance().uploadPhoneContactsToServer(null, false);
    }

    public void sendFollowToServer(Contact contact) {
        // The follow request carries the contact's current followed flag, the fixed source tag
        // "sourceContactList" and the contacts activity's simple name as the caller tag.
        GraphInfoUtils.getInstance().sendFollowToServer(contact.getUserID(), "sourceContactList",
                contact.getFollowed(), ContactsActivity.class.getSimpleName());
    }
}
