package tech.veldenix.projectx.repositories;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tech.veldenix.projectx.R;
import tech.veldenix.projectx.app.GlobalApplication;
import tech.veldenix.projectx.database.ContactDatabaseModel;
import tech.veldenix.projectx.database.ContactDatabaseModelDao;
import tech.veldenix.projectx.models.Contact;
import tech.veldenix.projectx.utils.ContactUtils;
import tech.veldenix.projectx.utils.LoggingUtils;
import tech.veldenix.projectx.utils.SharedPrefUtils;

/**
 * Repository for the contacts section
 */
public class ContactsRepository {

    private static ContactsRepository contactsRepository;
    private ArrayList<Contact> phoneContactArrayList = new ArrayList<>();
    private ArrayList<Contact> appContactsArrayList = new ArrayList<>();
    private ArrayList<Contact> pendingContactList = new ArrayList<>();
    private HashMap<String, Contact> phoneContactHashMap = new HashMap<>();
    private HashMap<String, Contact> appContactHashMap = new HashMap<>();
    private ContactDatabaseModelDao contactDatabaseModelDao;

    // SINGLETON
    public static ContactsRepository getInstance() {
        if (contactsRepository == null) {
            contactsRepository = new ContactsRepository();
        }
        return contactsRepository;
    }

    // CONTACTS SYNC OPERATIONS

    // SYNCING ROUTINE
    public void executeSyncRoutine() {
        // Additions are synced before deletions. Both flags are set once the two steps return,
        // whether or not anything was uploaded.
        LoggingUtils.logInDebugMode("alex_worker", " executed sync routine");
        // SYNCING ADDED CONTACTS
        syncAddedContactsWithServer();
        // SYNCING DELETED CONTACTS
        syncDeletedContactsWithServer();
        // UPDATE SHARED PREF CONTACT SYNC STATUS
        SharedPrefUtils.updateBooleanToSharedPref("SHARED_PREF_CONTACT_SYNC_STATUS", true);
        SharedPrefUtils.updateBooleanToSharedPref("contactSyncDone", true);
    }

    // BACKGROUND SYNCING ROUTINE
    public void executeBackgroundSyncRoutine() {
        // SYNCING ADDED CONTACTS
        syncAddedContactsWithServerInBackground();
        // SYNCING DELETED CONTACTS
        syncDeletedContactsWithServerInBackground();
        // UPDATE SHARED PREF CONTACT SYNC STATUS
        SharedPrefUtils.updateBooleanToSharedPref("SHARED_PREF_CONTACT_SYNC_STATUS", true);
        SharedPrefUtils.updateBooleanToSharedPref("contactSyncDone", true);
    }

    private ArrayList<Contact> getPhoneContacts() {
        phoneContactArrayList = ContactUtils.getInstance().getContactsFromPhone();
        return phoneContactArrayList;
    }

    public void getContactsFromServer(String apiPath) {
        ContactUtils.getInstance().getContactsFromServer(apiPath);
    }

    public void uploadPhoneContactsToServer(ArrayList<Contact> phoneContactArrayList, boolean isInBackground) {
        ContactUtils.getInstance().uploadPhoneContactsToServer(phoneContactArrayList, isInBackground);
    }

    public void deletePhoneContactsFromServer(ArrayList<Contact> deletedContacts) {
        ContactUtils.getInstance().deleteContactsFromServer(deletedContacts);
    }

    // SYNCING ADDED CONTACTS TO SERVER
    public void syncAddedContactsWithServer() {
        // A contact counts as new when no database row has its phone number. Only the new contacts
        // are uploaded, but the full phone list is kept as pending. No rows are written here, so
        // until savePendingContactsToDatabase runs, later syncs find the same contacts new again.
        ArrayList<Contact> allContactsArrayList = getPhoneContacts();
        ArrayList<Contact> newContactsList = new ArrayList<>();
        for (Contact contact : allContactsArrayList
                ) {
            if (!checkIfContactExistsInDatabase(contact)) {
                LoggingUtils.logInDebugMode("asd", contact.getPhoneNumber());
                newContactsList.add(contact);
            }
        }
        // IF SOME NEW CONTACTS HAVE BEEN ADDED
        if (newContactsList.size() != 0) {
            // Kept before the upload, since the reply that saves them can arrive at once.
            savePendingDatabaseContactsTemporarily(allContactsArrayList);
            uploadPhoneContactsToServer(newContactsList, false);
        }
    }

    // SYNCING ROUTINE ADDED CONTACTS TO SERVER WHILE APP IS IN BACKGROUND
    public void syncAddedContactsWithServerInBackground() {
        ArrayList<Contact> allContactsArrayList = getPhoneContacts();
        ArrayList<Contact> newContactsList = new ArrayList<>();
        for (Contact contact : allContactsArrayList
                ) {
            if (!checkIfContactExistsInDatabase(contact)) {
                LoggingUtils.logInDebugMode("asd", contact.getPhoneNumber());
                newContactsList.add(contact);
            }
        }
        // IF SOME NEW CONTACTS HAVE BEEN ADDED
        if (newContactsList.size() != 0) {
            // Kept before the upload, since the reply that saves them can arrive at once.
            savePendingDatabaseContactsTemporarily(allContactsArrayList);
            uploadPhoneContactsToServer(newContactsList, true);
        }
    }

    /**
     * Stores the list itself, not a copy. Here it is the same object that getPhoneContacts put in
     * phoneContactArrayList.
     */
    private void savePendingDatabaseContactsTemporarily(ArrayList<Contact> allContactsArrayList) {
        pendingContactList = allContactsArrayList;
    }

    // SYNCING DELETED CONTACTS TO SERVER
    public void syncDeletedContactsWithServer() {
        // The phone map is rebuilt from the phone first, so a number removed from the phone is
        // missing from it.
        phoneContactHashMap.clear();
        fillHashMapWithPhoneContacts();
        ArrayList<Contact> contactsPresentOnPhoneInDatabase = getOnPhoneContactsFromDatabase();
        ArrayList<Contact> deleteContactsList = new ArrayList<>();
        for (Contact contact : contactsPresentOnPhoneInDatabase
                ) {
            if (!checkIfContactExistsInPhoneContactsMap(contact)) {
                LoggingUtils.logInDebugMode("asd", "delete" + contact.getPhoneNumber());
                deleteContactsList.add(contact);
            }
        }
        if (deleteContactsList.size() != 0) {
            deletePhoneContactsFromServer(deleteContactsList);
        }
        deleteContactsFromDatabase(deleteContactsList);
    }

    // SYNCING DELETED CONTACTS TO SERVER WHILE APP IS IN BACKGROUND
    public void syncDeletedContactsWithServerInBackground() {
        // The phone map is rebuilt from the phone first, so a number removed from the phone is
        // missing from it.
        phoneContactHashMap.clear();
        fillHashMapWithPhoneContacts();
        ArrayList<Contact> contactsPresentOnPhoneInDatabase = getOnPhoneContactsFromDatabase();
        ArrayList<Contact> deleteContactsList = new ArrayList<>();
        for (Contact contact : contactsPresentOnPhoneInDatabase
                ) {
            if (!checkIfContactExistsInPhoneContactsMap(contact)) {
                LoggingUtils.logInDebugMode("asd", "delete" + contact.getPhoneNumber());
                deleteContactsList.add(contact);
            }
        }
        if (deleteContactsList.size() != 0) {
            deletePhoneContactsFromServer(deleteContactsList);
        }
        deleteContactsFromDatabase(deleteContactsList);
    }

    // QUERY DATABASE
    private boolean checkIfContactExistsInDatabase(Contact existingContact) {
        if (getDatabaseContactCheckQueryResult(existingContact) != null) {
            LoggingUtils.logInDebugMode("lop", existingContact.getPhoneNumber() + " is true");
            return true;
        } else {
            LoggingUtils.logInDebugMode("lop", existingContact.getPhoneNumber() + " is false");
            return false;
        }
    }

    /**
     * Relies on at most one row per phone number. A unique() query returns null for no match and
     * throws when more than one row matches.
     */
    private ContactDatabaseModel getDatabaseContactCheckQueryResult(Contact newContact) {
        // CHECK FOR CONTACT
        return getDaoInstance().queryBuilder()
                .where(ContactDatabaseModelDao.Properties.PhoneNumber.eq(newContact.getPhoneNumber()))
                .build()
                .unique();
    }

    public ArrayList<Contact> getOnPhoneContactsFromDatabase() {
        ArrayList<Contact> onPhoneContactsFromDatabase = new ArrayList<>();

        // The on-app flag is compared with 0 here and with 1 below, so it is stored as an integer
        // column.
        List<ContactDatabaseModel> contactDatabaseModelList = getDaoInstance().queryBuilder()
                .where(ContactDatabaseModelDao.Properties.IsPresentOnApp.eq(0))
                .orderAsc(ContactDatabaseModelDao.Properties.Name)
                .list();


        for (ContactDatabaseModel contactDatabaseModel : contactDatabaseModelList
                ) {
            Contact contact = new Contact(contactDatabaseModel.getName(), contactDatabaseModel.getPhoneNumber(), false, contactDatabaseModel
                    .getInternalTag(), contactDatabaseModel.getImageURL());
            onPhoneContactsFromDatabase
                    .add(contact);
        }
        return onPhoneContactsFromDatabase;
    }

    public ArrayList<Contact> getOnAppContactsFromDatabase() {
        ArrayList<Contact> onAppContactsFromDatabase = new ArrayList<>();

        List<ContactDatabaseModel> contactDatabaseModelList = getDaoInstance().queryBuilder()
                .where(ContactDatabaseModelDao.Properties.IsPresentOnApp.eq(1))
                .orderAsc(ContactDatabaseModelDao.Properties.Name)
                .list();
        for (ContactDatabaseModel contactDatabaseModel : contactDatabaseModelList
                ) {
            Contact contact = new Contact(contactDatabaseModel.getName(), contactDatabaseModel.getPhoneNumber(), true, contactDatabaseModel
                    .getInternalTag(), contactDatabaseModel.getImageURL());
            onAppContactsFromDatabase
                    .add(contact);
        }
        return onAppContactsFromDatabase;
    }

    /**
     * Reads the device contacts again for the phone map, whatever phoneContactList holds. The maps
     * are only added to and never cleared, so numbers from earlier calls stay in them. With null
     * server contacts, the app map is filled from database rows flagged as present on the app.
     */
    public ArrayList<Contact> joinContactListsFromServerAndPhone(List<Contact> contactsFromServer, List<Contact> phoneContactList, boolean insertToDatabase, boolean header) {
        ArrayList<Contact> resultList;
        fillHashMapWithPhoneContacts();
        if (contactsFromServer != null) {
            fillHashMapWithAppContacts(contactsFromServer);
        } else {
            fillHashMapWithAppContacts(getOnAppContactsFromDatabase());
        }
        resultList = new ArrayList<>();
        // CHECK IF ONE OF THE LISTS IS NULL
        if (contactsFromServer == null || phoneContactList == null) {
            return resultList;
        }
        // IF SERVER CONTACTS ARE PRESENT
        if (contactsFromServer.size() != 0) {
            for (Contact tempModel : contactsFromServer
                    ) {
                // The passed-in server contacts are changed in place: they are flagged as present
                // on the app and renamed.
                tempModel.setPresentOnApp(true);
                // A server contact takes the name saved on the phone for the same number, if there
                // is one.
                tempModel.setName(getContactNameFromPhoneContactMap(tempModel) != null ? getContactNameFromPhoneContactMap(tempModel) : tempModel.getName());
                resultList.add(tempModel);
                if (insertToDatabase) {
                    insertSingleItemEntryToDatabase(tempModel);
                }
            }
            // ADDING HEADER
            if (header && resultList.size() != 0) {
                // The header goes to the front after the loop, so it appears only when there is at
                // least one server contact. Header rows have a null name and number, and their
                // text is in the internal-tag argument.
                resultList.add(0, new Contact(null, null, true, GlobalApplication.getContextOfApplication().getResources().getString(R.string.do_you_know), null));
            }
        }
        // IF PHONE CONTACTS ARE PRESENT
        if (phoneContactList.size() != 0) {
            // ADD HEADER
            resultList.add(new Contact(null, null, false, GlobalApplication.getContextOfApplication().getResources().getString(R.string.your_contacts), null));
            for (Contact contact : phoneContactList
                    ) {
                // Phone contacts whose number is already an app contact are left out. A contact
                // with a null number is always kept.
                if (!checkIfContactExistsInAppContactsMap(contact)) {
                    contact.setPresentOnApp(false);
                    resultList.add(contact);
                }
            }
        }
        return resultList;
    }

    // DATABASE OPERATIONS

    // deleting all contact from database internally
    public void deleteAllContactsFromDatabase() {
        GlobalApplication.instance.getDaoSession().getContactDatabaseModelDao().deleteAll();
    }

    // FOR INSERTING NEW CONTACT LIST TO THE DATABASE
    private void insertContactListToDatabase(ArrayList<Contact> contactToBeUpdated) {
        getDaoInstance();
        for (Contact contact : contactToBeUpdated
                ) {
            insertSingleItemEntryToDatabase(contact);
        }
        // Since pendingContactList may be the same object as phoneContactArrayList, clearing it
        // empties that list as well.
        pendingContactList.clear();
    }

    // FOR DELETING A LIST OF CONTACTS FROM THE DATABASE
    private void deleteContactsFromDatabase(ArrayList<Contact> contactToBeDeleted) {
        getDaoInstance();
        for (Contact contact : contactToBeDeleted
                ) {
            deleteContactFromDatabase(contact);
        }
    }

    // FOR INSERTING ONE ENTRY
    private void insertSingleItemEntryToDatabase(Contact contact) {
        ContactDatabaseModel contactDatabaseModel = new ContactDatabaseModel();
        contactDatabaseModel.setPhoneNumber(contact.getPhoneNumber());
        contactDatabaseModel.setIsPresentOnApp(contact.isPresentOnApp());
        contactDatabaseModel.setInternalTag(contact.getInternalTag());
        contactDatabaseModel.setName(contact.getName());
        contactDatabaseModel.setImageURL(contact.getProfilePicURL());
        // Removes any row with the same phone number before inserting, which keeps one row per
        // number for the unique() check. When the number is null, nothing is deleted.
        deleteContactFromDatabase(contact);

        getDaoInstance().insert(contactDatabaseModel);
    }

    // DELETE CONTACT FROM THE DATABASE FOR DELETING
    private void deleteContactFromDatabase(Contact contact) {
        if (contact.getPhoneNumber() != null) {
            GlobalApplication.instance.getDaoSession().queryBuilder(ContactDatabaseModel.class)
                    .where(ContactDatabaseModelDao.Properties.PhoneNumber.eq(contact.getPhoneNumber()))
                    .buildDelete()
                    .executeDeleteWithoutDetachingEntities();
        }
    }

    // public methods
    public boolean isContactDatabaseEmpty() {
        getDaoInstance();
        // Loads every row only to test whether there are none.
        if (contactDatabaseModelDao.loadAll().isEmpty()) {
            return true;
        } else {
            return false;
        }
    }

    // GET LIST FROM DATABASE
    public ArrayList<Contact> getListFromDatabase() {
        getDaoInstance();
        phoneContactArrayList = new ArrayList<>();
        appContactsArrayList = new ArrayList<>();
        // getting list of contacts from database
        List<ContactDatabaseModel> contactDatabaseModels = contactDatabaseModelDao.loadAll();
        for (ContactDatabaseModel contactDatabaseModel : contactDatabaseModels
                ) {
            if (!contactDatabaseModel.getIsPresentOnApp()) {
                phoneContactArrayList.add(new Contact(contactDatabaseModel.getName(), contactDatabaseModel.getPhoneNumber(),
                        contactDatabaseModel.getIsPresentOnApp(), contactDatabaseModel.getInternalTag(), contactDatabaseModel.getImageURL()));
            } else {
                appContactsArrayList.add(new Contact(contactDatabaseModel.getName(), contactDatabaseModel.getPhoneNumber(),
                        contactDatabaseModel.getIsPresentOnApp(), contactDatabaseModel.getInternalTag(), contactDatabaseModel.getImageURL()));
            }
        }
        return joinContactListsFromServerAndPhone(appContactsArrayList, phoneContactArrayList, false, true);
    }

    // RETURNS NAME FROM HASHMAP FOR FASTER EXECUTION
    private String getContactNameFromPhoneContactMap(Contact tempModel) {
        if (phoneContactHashMap != null && tempModel != null && phoneContactHashMap.containsKey(tempModel.getPhoneNumber())) {
            Contact model = phoneContactHashMap.get(tempModel.getPhoneNumber());
            if (model != null) {
                return model.getName();
            }
        }
        return null;
    }

    private boolean checkIfContactExistsInPhoneContactsMap(Contact contact) {
        if (contact != null) {
            if (contact.getPhoneNumber() != null) {
                return phoneContactHashMap.containsKey(contact.getPhoneNumber());
            }
        }
        return false;
    }

    private boolean checkIfContactExistsInAppContactsMap(Contact contact) {
        if (contact != null) {
            if (contact.getPhoneNumber() != null) {
                return appContactHashMap.containsKey(contact.getPhoneNumber());
            }
        }
        return false;
    }

    private void fillHashMapWithPhoneContacts() {
        getPhoneContacts();
        for (Contact model : phoneContactArrayList
                ) {
            phoneContactHashMap.put(model.getPhoneNumber(), model);
        }
    }

    private void fillHashMapWithAppContacts(List<Contact> contactArrayList) {
        for (Contact model : contactArrayList
                ) {
            appContactHashMap.put(model.getPhoneNumber(), model);
        }
    }

    private ContactDatabaseModelDao getDaoInstance() {
        if (contactDatabaseModelDao == null) {
            contactDatabaseModelDao = GlobalApplication.instance.getDaoSession().getContactDatabaseModelDao();
        }
        return contactDatabaseModelDao;
    }

    public void savePendingContactsToDatabase() {
        // With a null or empty pending list, nothing is written.
        if (pendingContactList != null && pendingContactList.size() > 0) {
            insertContactListToDatabase(pendingContactList);
        }
    }
}
