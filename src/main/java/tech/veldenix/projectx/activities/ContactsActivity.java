/*
 * Lists the user's phone contacts and lets the user open the profile of a contact on the app,
 * follow them, or invite them over WhatsApp. onCreate sets up only when contact-sync permissions
 * are already granted. Otherwise it requests them, and onRequestPermissionsResult recreates the
 * activity once they are granted. A background task shows a progress dialog, then either starts a
 * contact sync (empty database) or asks the server for contacts. Replies arrive as sticky EventBus
 * events, whose handlers fill the view model and adapter and post a message that hides the dialog.
 * The contact field keeps the last clicked contact for the share and follow handlers.
 */
package tech.veldenix.projectx.activities;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import tech.veldenix.projectx.R;
import tech.veldenix.projectx.adapters.ContactsAdapter;
import tech.veldenix.projectx.app.GlobalApplication;
import tech.veldenix.projectx.constants.Constants;
import tech.veldenix.projectx.databinding.ActivityContactsBinding;
import tech.veldenix.projectx.eventBus.GetUserContactsEventBus;
import tech.veldenix.projectx.eventBus.UpdateContactsEventBus;
import tech.veldenix.projectx.eventBus.UserFollowUnfollowFromContacts;
import tech.veldenix.projectx.eventBus.UserProfileShareEventBus;
import tech.veldenix.projectx.models.Contact;
import tech.veldenix.projectx.models.UserInfoListWrapper;
import tech.veldenix.projectx.repositories.ContactsRepository;
import tech.veldenix.projectx.utils.AnalyticsUtils;
import tech.veldenix.projectx.utils.CleverTapUtils;
import tech.veldenix.projectx.utils.EventBusUtils;
import tech.veldenix.projectx.utils.JSONUtils;
import tech.veldenix.projectx.utils.LoggingUtils;
import tech.veldenix.projectx.utils.PermissionsUtils;
import tech.veldenix.projectx.utils.RemoteConfigUtils;
import tech.veldenix.projectx.utils.ScreenTimeTrackerUtil;
import tech.veldenix.projectx.utils.ShareUtils;
import tech.veldenix.projectx.utils.SharedPrefUtils;
import tech.veldenix.projectx.viewmodels.contacts.ContactViewModel;

public class ContactsActivity extends BaseActivity implements ContactsAdapter.ContactsItemClickListener {

    /**
     * Bundle key in messages to threadCommunicationHandler; its value is SHOW or HIDE.
     */
    private static final String PROGRESS_STATUS = "PROGRESS_STATUS";
    /**
     * Created in setupViews, which only runs when permissions are granted.
     */
    ProgressDialog progressDialog;

    /**
     * Last contact acted on by invite or follow. The share and follow result handlers read it
     * later, so a second click before a reply arrives changes which contact that reply applies to.
     */
    Contact contact;

    ActivityContactsBinding binding;

    /**
     * Main-looper handler, so the background task's setup and the event handlers can show or hide
     * the dialog by message. It stays null when permissions were missing at creation.
     */
    Handler threadCommunicationHandler;

    ContactsAdapter contactsAdapter;

    ContactViewModel contactViewModel;

    /**
     * Taken from the launching intent's source extra (null when absent) and passed to the server
     * contact fetch.
     */
    String sourceForClevertap;

    /**
     * Request code for the WhatsApp share; onActivityResult matches it to log a successful share.
     */
    private final int REQUEST_WHATSAPP_SHARE = 109;

    private final String SHOW = "show";
    private final String HIDE = "hide";

    /**
     * Starts screen-time tracking; onPause stops it and books the time under
     * NUM_ACTIVITY_CONTACTS.
     */
    @Override
    public void onResume() {
        super.onResume();
        ScreenTimeTrackerUtil.getInstance().setCurrentScreenName(ContactsActivity.class.getSimpleName());
        AnalyticsUtils.startScreenMillis();
    }

    @Override
    public void onPause() {
        super.onPause();
        ScreenTimeTrackerUtil.getInstance().stopTrackingScreen(ContactsActivity.class.getSimpleName());
        AnalyticsUtils.addAnalyticsMillisForScreenTillNow(Constants.NUM_ACTIVITY_CONTACTS);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before the permission check, so the screen shows even while
        // permissions are being requested.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_contacts);
        // Without permission none of the setup below runs, and the adapter, view model and handler
        // stay null.
        if (checkForPermissions()) {
            setupViews();
            initViewModel();
            setupAdapters();
            binding.setViewModel(contactViewModel);
            // Shows or hides the progress dialog on the main thread
            threadCommunicationHandler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    // Messages without the key are ignored. Any value other than SHOW hides the
                    // dialog and refreshes the adapter.
                    if (msg.getData() != null && msg.getData().getString(PROGRESS_STATUS) != null) {
                        if (msg.getData().getString(PROGRESS_STATUS).equals(SHOW)) {
                            showProgressBar(true);
                        } else {
                            showProgressBar(false);
                            contactsAdapter.notifyDataSetChanged();
                        }
                    }
                }
            };
            // The source extra is read before the task starts, because setUpData uses it on the
            // background thread.
            getIntentData();
            new Async().execute();
        }
    }

    private void getIntentData() {
        // Returns null when the launching intent has no source extra.
        sourceForClevertap = getIntent().getStringExtra("source");
    }

    /**
     * Runs on the AsyncTask's background thread from doInBackground.
     */
    private void executeSetups() {
        setUpData();
    }

    private boolean checkForPermissions() {
        // True only when no required permission is pending. Otherwise it requests them, and the
        // answer comes to onRequestPermissionsResult.
        if (PermissionsUtils.getPendingPermissions(PermissionsUtils.getRequiredPermissionsForContactSync()).size() == 0) {
            return true;
        } else {
            PermissionsUtils.requestPendingPermissions(this, PermissionsUtils.getRequiredPermissionsForContactSync());
            return false;
        }
    }

    private void setupViews() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(getResources().getString(R.string.please_wait));
        progressDialog.setMessage(getString(R.string.finding_your_friends));
        progressDialog.setCancelable(true);
    }


    private void setupAdapters() {
        // Starts with an empty list; the GetUserContactsEventBus handler fills it.
        contactsAdapter = new ContactsAdapter(new ArrayList<>(), this);
        binding.activityContactsRv.setAdapter(contactsAdapter);
        binding.activityContactsRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        OverScrollDecoratorHelper.setUpOverScroll(binding.activityContactsRv, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);
    }

    private void initViewModel() {
        contactViewModel = new ContactViewModel(GlobalApplication.instance);
    }

    private void setUpData() {
        // An empty local database triggers a full sync routine. Otherwise the server is asked for
        // the contact list, tagged with the source extra.
        if (ContactsRepository.getInstance().isContactDatabaseEmpty()) {
            ContactsRepository.getInstance().executeSyncRoutine();
            LoggingUtils.logInDebugMode(ContactsActivity.class.getSimpleName(), "upload called");
        } else {
            contactViewModel.getPhoneContactsFromServer(sourceForClevertap);
            LoggingUtils.logInDebugMode(ContactsActivity.class.getSimpleName(), "got list from db");
        }
    }

    @Override
    public void onItemClick(Contact contact) {
        // Contacts already on the app open their profile; all others get the invite flow.
        if (contact.isPresentOnApp()) {
            openCreatorProfile(contact);
        } else {
            onInviteClick(contact);
        }
    }

    private void openCreatorProfile(Contact contact) {
        // A contact with no user ID does nothing, neither opening a screen nor logging an
        // analytics event.
        if (contact.getUserID() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("feedType", "sourceContactList");
            bundle.putString("targetUserID", contact.getUserID());
            // The key name comes from remote config; the value ProfileFragment is put under it for
            // GenericActivity.
            bundle.putString(RemoteConfigUtils.getRemoteConfigString("REMOTECONFIG_BRANCH_DEEP_LINK_FRAGMENT_PARAM_NAME"), "ProfileFragment");
            Intent intent = new Intent(this, GenericActivity.class);
            intent.putExtras(bundle);
            // SINGLE_TOP reuses a GenericActivity already at the top of the stack instead of
            // stacking a new copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            CleverTapUtils.profileClicked(SharedPrefUtils.getStringFromSharedPref("USERPREF_USER_ID", ""),
                    contact.getUserID(),
                    "sourceContactList");
        }

    }

    @Override
    public void onInviteClick(Contact contact) {
        this.contact = contact;
        // The share link arrives later in the UserProfileShareEventBus handler, which sends it to
        // this.contact's phone number. UNKNOWN is used when no user ID is stored.
        ShareUtils.getInstance().getUserProfileShareLink(SharedPrefUtils.getStringFromSharedPref("USERPREF_USER_ID", "UNKNOWN"), contact.getName(), "sourceContactList");
    }

    @Override
    public void onFollowClicked(Contact contact) {
        this.contact = contact;
        // A null followed state is ignored. An unfollowed contact gets a follow request. An
        // already followed contact is handled like a row click, which opens the profile or the
        // invite flow.
        if (contact.getFollowed() != null) {
            if (!contact.getFollowed()) {
                contactViewModel.sendFollowToServer(contact);
            } else {
                onItemClick(contact);
            }
        }
    }

    public void onEventMainThread(UserProfileShareEventBus bus) {
        EventBus.getDefault().removeStickyEvent(UserProfileShareEventBus.class);
        if (EventBusUtils.getStatusFromEventBusMessage(UserProfileShareEventBus.getMessage()).equals("EVENTBUS_SUCCESS")) {
            // The shareMessage field of the JSON payload goes to the stored contact's WhatsApp
            // number, with a request code so onActivityResult can confirm the share.
            ShareUtils.shareWithSpecificWhatsappNumber(ContactsActivity.this,
                    contact.getPhoneNumber(),
                    JSONUtils.getValueFromJSON("shareMessage",
                            EventBusUtils.getPayloadFromEventBusMessage(UserProfileShareEventBus.getMessage())),
                    REQUEST_WHATSAPP_SHARE);
            CleverTapUtils.sendWhatsappShare("profile", "shared", "sourceContactList");
        }
    }


    public void onEventMainThread(GetUserContactsEventBus event) {
        EventBus.getDefault().removeStickyEvent(GetUserContactsEventBus.class);
        // On success the server payload is parsed with Gson into UserInfoListWrapper and joined
        // with the on-phone contacts from the database. On any other status the stored database
        // list is shown instead.
        if (EventBusUtils.getStatusFromEventBusMessage(GetUserContactsEventBus.getMessage()).equals("EVENTBUS_SUCCESS")) {
            LoggingUtils.logInDebugMode("iop", EventBusUtils.getPayloadFromEventBusMessage(GetUserContactsEventBus.getMessage()));
            contactViewModel.setPhoneContactList(ContactsRepository.getInstance().joinContactListsFromServerAndPhone(JSONUtils.getGson().fromJson(EventBusUtils.getPayloadFromEventBusMessage(GetUserContactsEventBus.getMessage()),
                    UserInfoListWrapper.class).getContactList(), ContactsRepository.getInstance().getOnPhoneContactsFromDatabase(), true, true));
        } else { // fall back to the contacts stored in the database
            contactViewModel.setPhoneContactList(ContactsRepository.getInstance().getListFromDatabase());
        }
        contactsAdapter.setContactsList(contactViewModel.getPhoneContactList());
        contactsAdapter.notifyDataSetChanged();
        // The hide message is sent on both branches, so the dialog closes as soon as any reply
        // arrives. The handler also notifies the adapter a second time.
        Message msg = new Message();
        Bundle bundle = new Bundle();
        bundle.putString(PROGRESS_STATUS, HIDE);
        msg.setData(bundle);
        threadCommunicationHandler.sendMessage(msg);
    }

    public void onEventMainThread(UpdateContactsEventBus event) {
        EventBus.getDefault().removeStickyEvent(UpdateContactsEventBus.class);
        if (EventBusUtils.getStatusFromEventBusMessage(UpdateContactsEventBus.getMessage()).equals("EVENTBUS_SUCCESS")) {
            LoggingUtils.logInDebugMode("iop", EventBusUtils.getPayloadFromEventBusMessage(UpdateContactsEventBus.getMessage()));
            // After a successful update, the list is fetched again from the server and pending
            // contacts are saved to the database.
            contactViewModel.getPhoneContactsFromServer(sourceForClevertap);
            ContactsRepository.getInstance().savePendingContactsToDatabase();

        }
    }

    public void onRefresh(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setTitle("Do you want to sync contacts ?");
        builder.setMessage("are you sure ?");
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // All stored contacts are deleted before the sync, so the list is rebuilt from
                // scratch rather than merged.
                ContactsRepository.getInstance().deleteAllContactsFromDatabase();
                ContactsRepository.getInstance().executeSyncRoutine();
            }
        });
        builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // This checks the pending permissions again rather than reading grantResults. recreate
        // reruns onCreate, which now passes the permission check and performs setup.
        if (PermissionsUtils.getPendingPermissions(PermissionsUtils.getRequiredPermissionsForContactSync()).size() == 0) {
            PermissionsUtils.updateUserContactReadPermissionData(this);
            recreate();
        } else {
            openPermissionRequiredDialog();
        }
    }

    private void openPermissionRequiredDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Non-cancelable, so the user must choose: OK requests the permissions again, cancel
        // finishes the activity.
        builder.setCancelable(false);
        builder.setTitle(getResources().getString(R.string.contact_read_permission_title));
        builder.setMessage(getResources().getString(R.string.contact_permission_request_message));
        builder.setPositiveButton(getResources().getText(R.string.label_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                checkForPermissions();
            }
        });

        builder.setNegativeButton(getResources().getText(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * onPreExecute runs on the main thread and shows the dialog through the handler.
     * doInBackground runs setUpData off the main thread. onPostExecute does nothing, because the
     * dialog is hidden by the contacts event handler.
     */
    class Async extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Message msg = new Message();
            Bundle bundle = new Bundle();
            bundle.putString(PROGRESS_STATUS, SHOW);
            msg.setData(bundle);
            threadCommunicationHandler.sendMessage(msg);
        }

        @Override
        protected Void doInBackground(Void... params) {
            executeSetups();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }

    private void showProgressBar(boolean show) {
        if (progressDialog != null) {
            if (show) {
                progressDialog.show();
            } else {
                progressDialog.dismiss();
            }
        }

    }

    /**
     * Click target taking a View; it delegates to the normal back handling.
     */
    public void onBackPressed(View view) {
        onBackPressed();
    }

    public void onEventMainThread(UserFollowUnfollowFromContacts bus) {
        EventBus.getDefault().removeStickyEvent(UserFollowUnfollowFromContacts.class);
        if (EventBusUtils.getStatusFromEventBusMessage(UserFollowUnfollowFromContacts.getMessage()).equals("EVENTBUS_SUCCESS")) {
            // On success the stored contact is shown as followed, and a TYPE_USER_FOLLOWED success
            // message is broadcast for other listeners.
            setFollowButtonDisabled();
            EventBusUtils.sendEventBusMessage("TYPE_USER_FOLLOWED", "EVENTBUS_SUCCESS", null);
        }
    }

    private void setFollowButtonDisabled() {
        // The contact is swapped back in at the same index with followed set to true, which keeps
        // list order; the adapter is then handed the list again.
        int index = contactViewModel.getPhoneContactList().indexOf(contact);
        contactViewModel.getPhoneContactList().remove(index);
        contact.setFollowed(true);
        contactViewModel.getPhoneContactList().add(index, contact);
        contactsAdapter.setContactsList(contactViewModel.getPhoneContactList());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the WhatsApp share request is logged as a successful share.
        if (requestCode == REQUEST_WHATSAPP_SHARE && resultCode == RESULT_OK)
            CleverTapUtils.sendWhatsappShare("profile", "shareSuccessful", "sourceContactList");
    }
}
