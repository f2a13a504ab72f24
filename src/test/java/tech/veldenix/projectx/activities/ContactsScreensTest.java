/*
 * Robolectric tests for the contacts screen, the repository's sync of phone numbers with the
 * backend, the background contact worker and the video share sheet. setUp clears the repository
 * singleton by reflection, starts the backend, signs in and refills the static PHONE rows.
 * PhoneProvider hands those rows back to any phone-number query, so a test that edits PHONE
 * between calls looks like a user who added or deleted a contact. Backend replies arrive on other
 * threads, so tests poll with waitFor until the expected state shows. The layout helper measures
 * lists at a fixed size so their rows exist as children that can be read and clicked.
 */
package tech.veldenix.projectx.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tech.veldenix.projectx.TestSupport.waitFor;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import tech.veldenix.projectx.R;
import tech.veldenix.projectx.TestSupport;
import tech.veldenix.projectx.backend.BackendStandIn;
import tech.veldenix.projectx.eventBus.GetUserContactsEventBus;
import tech.veldenix.projectx.eventBus.UpdateContactsEventBus;
import tech.veldenix.projectx.fragments.ShareVideoRemixBottomSheetFragment;
import tech.veldenix.projectx.models.Contact;
import tech.veldenix.projectx.repositories.ContactsRepository;
import tech.veldenix.projectx.utils.SharedPrefUtils;
import tech.veldenix.projectx.viewmodels.video.ShareRemixViewModel;
import tech.veldenix.projectx.workers.ContactWorker;

/**
 * The contacts screen, contact sync and the video share sheet against the backend stand-in. The
 * phone holds Ravi, who is on the app as seed_ravi, and Zed, who is not; seed_asha is signed in
 * and follows seed_meera.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsScreensTest {

    /**
     * Rows of the fake address book, each holding a number and then a name. MatrixCursor.addRow
     * puts values into the query's projection columns by position and throws if the row length
     * differs from the column count. The list is static because Robolectric creates the provider
     * instance itself; setUp clears and refills it for each test.
     */
    static final List<String[]> PHONE = new ArrayList<>();

    /**
     * Port of the backend that TestSupport started, kept for the direct HTTP request in
     * backendContacts.
     */
    private int port;

    /** The phone's address book, as the contacts provider answers ContactUtils' query. */
    public static class PhoneProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The cursor takes its columns from the caller's projection, so each PHONE row must
            // list its values in that column order.
            MatrixCursor cursor = new MatrixCursor(projection);
            // Only the phone-data URI returns rows; any other URI gets an empty cursor with the
            // requested columns.
            if (uri.equals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI)) {
                for (String[] row : PHONE) {
                    cursor.addRow(row);
                }
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes to the provider are ignored: inserts return null and deletes and updates
            // report zero rows.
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

    @Before
    public void setUp() throws Exception {
        // The repository is a singleton holding the DAO of an earlier test's application.
        Field repository = ContactsRepository.class.getDeclaredField("contactsRepository");
        // The field is private, so reflection has to open it before it can be set.
        repository.setAccessible(true);
        // Setting the static field to null leaves no instance tied to an earlier application.
        repository.set(null, null);
        port = TestSupport.startBackend();
        TestSupport.signIn();
        // Out of name order, as a phone may list them.
        PHONE.clear();
        PHONE.add(new String[]{"+919811111111", "Zed"});
        PHONE.add(new String[]{"+919800000002", "Ravi Phone"});
        // Registering under ContactsContract.AUTHORITY sends content-resolver queries on contact
        // URIs to PhoneProvider. The query reads PHONE each time it runs, so later edits to the
        // list are seen.
        Robolectric.setupContentProvider(PhoneProvider.class, ContactsContract.AUTHORITY);
    }

    @After
    public void tearDown() {
        BackendStandIn.stop();
    }

    @Test
    public void firstVisitSyncsThenListsPeopleOnTheAppAboveTheRest() throws Exception {
        final ContactsActivity activity = openContacts();
        final RecyclerView list = activity.findViewById(R.id.activity_contacts_rv);
        // Four rows: the on-app header, Ravi, the phone-contacts header and Zed.
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        assertEquals(Arrays.asList(activity.getString(R.string.do_you_know), "Ravi Phone", activity.getString(R.string.your_contacts), "Zed"), titles(list));
        // Handled replies are removed, so a later visit or the share sheet does not replay them.
        assertNull(EventBus.getDefault().getStickyEvent(GetUserContactsEventBus.class));
        assertNull(EventBus.getDefault().getStickyEvent(UpdateContactsEventBus.class));
        // The on-app row keeps the name from the phone, and a later sync stores neither number again.
        ContactsRepository.getInstance().syncAddedContactsWithServer();
        ContactsRepository.getInstance().savePendingContactsToDatabase();
        assertEquals(Arrays.asList("Ravi Phone"), names(ContactsRepository.getInstance().getOnAppContactsFromDatabase()));
        assertEquals(Arrays.asList("Zed"), names(ContactsRepository.getInstance().getOnPhoneContactsFromDatabase()));
    }

    @Test
    public void refreshWipesTheTableAndSyncsThePhoneAgain() throws Exception {
        final ContactsActivity activity = openContacts();
        final RecyclerView list = activity.findViewById(R.id.activity_contacts_rv);
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        // Neha is added only after the first sync, so she can reach the list only through the
        // refresh.
        PHONE.add(new String[]{"+919822222222", "Neha"});
        activity.findViewById(R.id.contacts_refresh).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Five rows now: the two headers, Ravi, Neha and Zed, with Neha ahead of Zed in name
        // order.
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        assertEquals(Arrays.asList(activity.getString(R.string.do_you_know), "Ravi Phone", activity.getString(R.string.your_contacts), "Neha", "Zed"), titles(list));
    }

    @Test
    public void aDeniedPermissionIsAskedForAgainOrTheScreenCloses() {
        // No permission is granted here, unlike openContacts, so the denial path is the one under
        // test.
        ContactsActivity activity = Robolectric.buildActivity(ContactsActivity.class).setup().get();
        String[] contacts = {Manifest.permission.READ_CONTACTS};
        int[] denied = {PackageManager.PERMISSION_DENIED};
        activity.onRequestPermissionsResult(0, contacts, denied);
        // The request object is kept so that a reference comparison later can detect a fresh
        // request.
        ShadowActivity.PermissionsRequest first = shadowOf(activity).getLastRequestedPermission();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A different object means that choosing the positive button asked for the permission
        // again.
        assertTrue(shadowOf(activity).getLastRequestedPermission() != first);
        activity.onRequestPermissionsResult(0, contacts, denied);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rowsFollowOpenTheProfileAndInviteByWhatsApp() throws Exception {
        final ContactsActivity activity = openContacts();
        final RecyclerView list = activity.findViewById(R.id.activity_contacts_rv);
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        // Row 0 is the on-app header, row 1 Ravi, row 2 the phone header and row 3 Zed.
        layout(list);
        final Button follow = list.getChildAt(1).findViewById(R.id.contact_list_item_follow_btn);
        assertEquals(activity.getString(R.string.follow), follow.getText().toString());
        follow.performClick();
        // The button text changes from follow to view once the backend confirms the follow.
        waitFor(() -> activity.getString(R.string.view).contentEquals(((Button) list.getChildAt(1).findViewById(R.id.contact_list_item_follow_btn)).getText()));
        list.getChildAt(1).performClick();
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals("seed_ravi", profile.getStringExtra("targetUserID"));
        list.getChildAt(3).findViewById(R.id.contact_list_item_invite_btn).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent invite = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.whatsapp", invite.getPackage());
        // The WhatsApp phone parameter drops the plus sign, so +919811111111 becomes 919811111111.
        assertEquals("919811111111", invite.getData().getQueryParameter("phone"));
        assertTrue(invite.getData().getQueryParameter("text").contains("/profile/seed_asha"));
    }

    @Test
    public void backgroundSyncRunsOnlyWithThePermissionAndSendsAdditionsAndRemovals() throws Exception {
        Robolectric.buildActivity(EditProfileActivity.class).setup();
        // Without READ_CONTACTS the worker returns a failure result. The Result is compared
        // through its lowercased string form, and null is passed for the WorkerParameters.
        assertEquals("failure", String.valueOf(new ContactWorker(RuntimeEnvironment.getApplication(), null).doWork()).toLowerCase());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        assertEquals("success", String.valueOf(new ContactWorker(RuntimeEnvironment.getApplication(), null).doWork()).toLowerCase());
        // The open screen saves the uploaded numbers once the backend confirms them.
        waitFor(() -> ContactsRepository.getInstance().getOnPhoneContactsFromDatabase().size() == 2);
        assertTrue(backendContacts().contains("seed_ravi"));
        // Ravi removed from the phone leaves the table and the backend on the next run.
        PHONE.remove(1);
        assertEquals("success", String.valueOf(new ContactWorker(RuntimeEnvironment.getApplication(), null).doWork()).toLowerCase());
        assertEquals(Arrays.asList("Zed"), names(ContactsRepository.getInstance().getOnPhoneContactsFromDatabase()));
        waitFor(() -> !backendContacts().contains("seed_ravi"));
    }

    @Test
    public void contactsAreStoredInNameOrderAndLeaveWhenDeletedFromThePhone() throws Exception {
        // The table comes back in name order even though PHONE lists Zed first.
        syncPhoneToTable();
        assertEquals(Arrays.asList("Ravi Phone", "Zed"), names(ContactsRepository.getInstance().getOnPhoneContactsFromDatabase()));
        // Index 0 is Zed, so only Ravi's number should stay in the table.
        PHONE.remove(0);
        ContactsRepository.getInstance().syncDeletedContactsWithServer();
        List<Contact> left = ContactsRepository.getInstance().getOnPhoneContactsFromDatabase();
        assertEquals(1, left.size());
        assertEquals("+919800000002", left.get(0).getPhoneNumber());
    }

    @Test
    public void shareSheetSharesInAppOrByWhatsAppNumber() throws Exception {
        syncPhoneToTable();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // An empty Bundle is passed as the fragment's arguments.
        ShareVideoRemixBottomSheetFragment sheet = ShareVideoRemixBottomSheetFragment.newInstance(new android.os.Bundle());
        sheet.setPostID("seed_post_1");
        sheet.show(host.getSupportFragmentManager(), "share");
        shadowOf(Looper.getMainLooper()).idle();
        final RecyclerView list = sheet.getView().findViewById(R.id.share_remix_rv);
        // The followed Meera under her header, then Ravi on the app, then Zed from the phone
        // under the phone contacts' header.
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        layout(list);
        // Inside a row, child 2 is the name's TextView, so this depends on the order of the row
        // layout.
        assertEquals("Meera Iyer", ((TextView) ((ViewGroup) list.getChildAt(1)).getChildAt(2)).getText().toString());
        Field viewModel = ShareVideoRemixBottomSheetFragment.class.getDeclaredField("viewModel");
        viewModel.setAccessible(true);
        // Index 1 of the view model's list lines up with adapter position 1, Meera, because a
        // header fills index 0.
        final Contact meera = ((ShareRemixViewModel) viewModel.get(sheet)).getContactList().get(1);
        list.getChildAt(1).findViewById(R.id.share_remix_item_send_btn).performClick();
        // isSent turns true only after the backend accepts the in-app share.
        waitFor(() -> meera.isSent());
        // Row 4 is Zed, who is not on the app, so sending starts WhatsApp for a result rather than
        // sharing in the app.
        list.getChildAt(4).findViewById(R.id.share_remix_item_send_btn).performClick();
        ShadowActivity.IntentForResult whatsApp = shadowOf(host).getNextStartedActivityForResult();
        assertEquals("919811111111", whatsApp.intent.getData().getQueryParameter("phone"));
    }

    @Test
    public void contactsTimeIsCountedOncePerVisit() throws Exception {
        // The stored screen start is set to a minute ago. A counted time below 60000 after the
        // pause shows that the time came from this visit's own start and not from the earlier
        // stored one.
        SharedPrefUtils.updateLongToSharedPref("USERPREF_LAST_SCREEN_START_MILLIS", System.currentTimeMillis() - 60000);
        ActivityController<ContactsActivity> controller = Robolectric.buildActivity(ContactsActivity.class).setup();
        controller.pause();
        assertTrue(SharedPrefUtils.getLongFromSharedPref("USERPREF_SCREEN_MILLIS_USED_10", 0L) < 60000);
    }

    private static ContactsActivity openContacts() {
        // The permission is granted before the activity is built so that it syncs straight away
        // instead of asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        ContactsActivity activity = Robolectric.buildActivity(ContactsActivity.class, new Intent().putExtra("source", "selfProfile")).setup().get();
        // Draining the main looper runs the work the activity posted during setup.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Uploads the phone's numbers as a first sync does and stores them once the backend answers.
     */
    private static void syncPhoneToTable() throws Exception {
        // The upload runs first; the sticky UpdateContactsEventBus is the sign that the backend
        // has answered, and only then can the pending numbers be saved.
        ContactsRepository.getInstance().executeSyncRoutine();
        waitFor(() -> EventBus.getDefault().getStickyEvent(UpdateContactsEventBus.class) != null);
        ContactsRepository.getInstance().savePendingContactsToDatabase();
    }

    /**
     * The users that the backend finds among seed_asha's uploaded numbers, as it answers them.
     */
    private String backendContacts() throws Exception {
        FormBody form = new FormBody.Builder().add("userID", "seed_asha").add("infoType", "contacts").build();
        // Form fields go to the backend's graph endpoint on the loopback address at the port kept
        // from setUp.
        Request request = new Request.Builder().url("http://127.0.0.1:" + port + "/graph/getGraphInfo").post(form).build();
        // try-with-resources closes the Response, and its body with it, once the string has been
        // read.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }

    private static void layout(RecyclerView list) {
        // The exact 1000 by 2000 pixel spec lets the RecyclerView create child views for its rows
        // without a window, so there are children to read and click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
    }

    private static List<String> names(List<Contact> contacts) {
        List<String> names = new ArrayList<>();
        for (Contact contact : contacts) {
            names.add(contact.getName());
        }
        return names;
    }

    private static List<String> titles(RecyclerView list) {
        layout(list);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Header rows are bare TextViews, while contact rows keep their title under
            // contacts_item_tv_title.
            TextView title = row instanceof TextView ? (TextView) row : (TextView) row.findViewById(R.id.contacts_item_tv_title);
            titles.add(title.getText().toString());
        }
        return titles;
    }
}
