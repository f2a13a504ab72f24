package tech.veldenix.projectx.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tech.veldenix.projectx.app.GlobalApplication;
import tech.veldenix.projectx.models.Contact;
import tech.veldenix.projectx.repositories.ContactsRepository;

/**
 * Contact sync through ContactsRepository over the greenDAO contact table: phone contacts are
 * stored once per number, split by the on-app flag and ordered by name.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsDatabaseTest {

    /** The phone's address book, as the contacts provider would answer. */
    public static class PhoneContactsProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"+919812345678", "Zoya"});
            cursor.addRow(new Object[]{"+919876543210", "Arun"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private ContactsRepository repository;

    @Before
    public void setUp() throws Exception {
        // The repository is a singleton holding the DAO of an earlier test's application.
        Field instance = ContactsRepository.class.getDeclaredField("contactsRepository");
        instance.setAccessible(true);
        instance.set(null, null);
        Robolectric.setupContentProvider(PhoneContactsProvider.class, ContactsContract.AUTHORITY);
        repository = ContactsRepository.getInstance();
    }

    @Test
    public void syncedContactsAreStoredOncePerNumberAndMoveToTheAppListWhenOnTheApp() {
        repository.syncAddedContactsWithServer();
        repository.savePendingContactsToDatabase();
        assertEquals(listOf("Arun", "Zoya"), names(repository.getOnPhoneContactsFromDatabase()));
        assertTrue(repository.getOnAppContactsFromDatabase().isEmpty());

        // The server reports Zoya on the app: her row is replaced, keeping the name from the phone.
        Contact fromServer = new Contact("Zoya S", "+919812345678", true, null, "http://127.0.0.1/p.png");
        repository.joinContactListsFromServerAndPhone(new ArrayList<>(Collections.singletonList(fromServer)),
                repository.getOnPhoneContactsFromDatabase(), true, false);
        assertEquals(listOf("Arun"), names(repository.getOnPhoneContactsFromDatabase()));
        assertEquals(listOf("Zoya"), names(repository.getOnAppContactsFromDatabase()));

        // Both numbers are known now, so a second sync has nothing new to store.
        repository.syncAddedContactsWithServer();
        repository.savePendingContactsToDatabase();
        assertEquals(2, GlobalApplication.instance.getDaoSession().getContactDatabaseModelDao().count());
    }

    private static List<String> listOf(String... values) {
        List<String> list = new ArrayList<>();
        Collections.addAll(list, values);
        return list;
    }

    private static List<String> names(List<Contact> contacts) {
        List<String> names = new ArrayList<>();
        for (Contact contact : contacts) {
            names.add(contact.getName());
        }
        return names;
    }
}
