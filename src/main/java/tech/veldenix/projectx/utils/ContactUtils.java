package tech.veldenix.projectx.utils;

import android.database.Cursor;
import android.provider.ContactsContract;

import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;

import tech.veldenix.projectx.app.GlobalApplication;
import tech.veldenix.projectx.models.Contact;

/**
 * Singleton that reads device contacts and sends their numbers through GraphInfoUtils.
 */
public class ContactUtils {

    private static ContactUtils contactUtils;

    public static ContactUtils getInstance() {
        if (contactUtils == null) {
            contactUtils = new ContactUtils();
        }
        return contactUtils;
    }


    /**
     * Rows come sorted by display name. The duplicate check, as Contact.equals decides it, runs
     * before conversion, so a converted number can still repeat an earlier one.
     */
    public ArrayList<Contact> getContactsFromPhone() {
        Cursor cursor = GlobalApplication.getContextOfApplication().getContentResolver().query
                (ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER,
                                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME},
                        null,
                        null,
                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");
        ArrayList<Contact> contactsList = new ArrayList<>();
        contactsList.clear();
        String phone;
        String name;
        if(cursor != null) {
            Contact contact;
            while (cursor.moveToNext()) {

                phone = cursor.getString(0);
                name = cursor.getString(1);
                // Spaces are dropped before validation, for example "98765 43210" becomes
                // "9876543210".
                phone = phone.replaceAll(" ", "");

                contact = new Contact(name, phone);
                if(contactsList.contains(contact)){
                    continue;
                } else if(!checkIfNumberIsValidE164Format(contact.getPhoneNumber())) {

                    // Numbers that do not pass the "+91" check are converted. If conversion gives
                    // null, the contact is dropped.
                    String e164PhoneNumber = convertToE164Format(contact.getPhoneNumber());
                    if(e164PhoneNumber != null){
                        contact.setPhoneNumber(e164PhoneNumber);
                        contactsList.add(contact);
                    }
                    continue;
                }

                contactsList.add(contact);
            }
            cursor.close();
        }
        return contactsList;
    }

    /**
     * Only raw contacts flagged DELETED=1 are read. Column 0 of the full projection is stored as
     * the number, and the name stays null.
     */
    public ArrayList<Contact> getDeletedContactsFromPhone(){

        ArrayList<Contact> contactsList = new ArrayList<>();
        // an empty projection returns all columns
        Cursor cursor = GlobalApplication.getContextOfApplication().getContentResolver().query(
                ContactsContract.RawContacts.CONTENT_URI,
                new String[0],
                ContactsContract.RawContacts.DELETED + "=1",
                null,
                null);

        if(cursor == null)
            return contactsList;

        while (cursor.moveToNext()) {

            LoggingUtils.logInDebugMode("TAGAR", "found a deleted data row: " + cursor.getString(0) + ", " + cursor.getString(1));
            Contact contact = new Contact(null, cursor.getString(0));
            contactsList.add(contact);

        }
        cursor.close();

        return contactsList;
    }

    public void getContactsFromServer(String userId) {

        GraphInfoUtils.getInstance().getGraphInfo("contacts", userId, null);
    }

    /**
     * A null list falls back to the current phone contacts. Each number is wrapped in double
     * quotes before sending, and isForced is passed through unchanged.
     */
    public void uploadPhoneContactsToServer(ArrayList<Contact> contactsList, boolean isForced) {
        if (contactsList == null) {
            contactsList = getContactsFromPhone();
        }

        String[] contacts = new String[contactsList.size()];

        for (int i = 0; i < contactsList.size() ; i++) {
            contacts[i] = ("\"" + contactsList.get(i).getPhoneNumber() + "\"");
        }

        if(isForced){
            GraphInfoUtils.getInstance().updateContactsToServer(contacts, "contact", true);
        } else {
            GraphInfoUtils.getInstance().updateContactsToServer(contacts, "contact", false);
        }
    }

    /**
     * The same quoting is used as for upload, sent under "delete_contacts". A null list sends the
     * phone's current contacts.
     */
    public void deleteContactsFromServer(ArrayList<Contact> contactsList) {
        if (contactsList == null) {
            contactsList = getContactsFromPhone();
        }

        String[] contacts = new String[contactsList.size()];

        for (int i = 0; i < contactsList.size() ; i++) {
            contacts[i] = ("\"" + contactsList.get(i).getPhoneNumber() + "\"");
        }

        GraphInfoUtils.getInstance().updateContactsToServer(contacts, "delete_contacts", false);
    }

    /**
     * Any failure is logged and gives null, which getContactsFromPhone treats as a number to drop.
     */
    public String convertToE164Format(String phoneNumber){
        try {
            return PhoneNumberUtils.getE164PhoneNumber(phoneNumber);
        } catch (Exception e){
            Crashlytics.logException(e);
        }
        return null;
    }

    public boolean checkIfNumberIsValidE164Format(String phonenumber){
        return ContactSyncValidityUtils.getInstance().checkIfNumberIsValid(phonenumber);
    }

}
