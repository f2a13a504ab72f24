/*
 * Shows a bottom sheet of people to share a video remix with, drawn from the user's follows and
 * phone contacts. onCreateView builds the view model and an empty vertical list, then requests the
 * "follows" graph; the follows handler merges that payload into the view model and then requests
 * the "contacts" graph, whose handler joins server and phone contacts into the list. A button tap
 * sends an in-app notification to a contact who is on the app, or opens WhatsApp with a store link
 * for one who is not. A successful VideoRemixShareEventBus event flags the contact stored by the
 * last on-app tap as sent. setPostID must be called before a tap, or in-app sends show an error
 * toast.
 */
package tech.veldenix.projectx.fragments;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import tech.veldenix.projectx.R;
import tech.veldenix.projectx.adapters.ShareRemixAdapter;
import tech.veldenix.projectx.app.GlobalApplication;
import tech.veldenix.projectx.databinding.FragmentShareRemixBottomSheetBinding;
import tech.veldenix.projectx.eventBus.GetUserContactsEventBus;
import tech.veldenix.projectx.eventBus.GetUserFollowsEventBus;
import tech.veldenix.projectx.eventBus.VideoRemixShareEventBus;
import tech.veldenix.projectx.models.Contact;
import tech.veldenix.projectx.models.UserInfoListWrapper;
import tech.veldenix.projectx.repositories.ContactsRepository;
import tech.veldenix.projectx.utils.CleverTapUtils;
import tech.veldenix.projectx.utils.EventBusUtils;
import tech.veldenix.projectx.utils.GraphInfoUtils;
import tech.veldenix.projectx.utils.JSONUtils;
import tech.veldenix.projectx.utils.LoggingUtils;
import tech.veldenix.projectx.utils.RemoteConfigUtils;
import tech.veldenix.projectx.utils.ShareUtils;
import tech.veldenix.projectx.viewmodels.video.ShareRemixViewModel;

public class ShareVideoRemixBottomSheetFragment extends BaseBottomSheetFragment implements ShareRemixAdapter.ShareRemixClickListener {

    private Context context;

    private FragmentShareRemixBottomSheetBinding binding;
    private ShareRemixViewModel viewModel;
    private ShareRemixAdapter adapter;
    /**
     * Request code matched in onActivityResult to tell a WhatsApp share result from other results.
     */
    private final int REQUEST_WHATSAPP_SHARE = 102;
    /**
     * Set from outside through setPostID, not from the arguments bundle, and null until then.
     */
    private String postID;
    /**
     * The on-app contact from the most recent button tap, kept so the share-result event can find
     * and flag it in the list.
     */
    private Contact contact;

    public static ShareVideoRemixBottomSheetFragment newInstance(Bundle bundle) {
        ShareVideoRemixBottomSheetFragment fragment = new ShareVideoRemixBottomSheetFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setPostID(String postID) {
        LoggingUtils.logInDebugMode("loki", "set postID : " + postID);
        this.postID = postID;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_share_remix_bottom_sheet, container, false);
        initViewModel();
        setupAdapter();
        // setupAdapter runs before getData so the adapter exists when the requested graph data
        // comes back and is pushed into it.
        getData();
        binding.setViewModel(viewModel);
        return binding.getRoot();

    }

    private void getData() {
        // Only the follows graph is requested here; the contacts graph is requested from the
        // follows handler, chaining the two loads.
        GraphInfoUtils.getInstance().getGraphInfo("follows", "sourceVideoActivity", null);
    }

    private void setupAdapter() {
        adapter = new ShareRemixAdapter(new ArrayList<>(), this);
        binding.shareRemixRv.setAdapter(adapter);
        binding.shareRemixRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    }

    private void initViewModel() {
        viewModel = new ShareRemixViewModel(GlobalApplication.instance);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set in onCreate, before the dialog is built, for the bottom sheet
        // theme to apply.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialogTheme);
    }

    @Override
    public void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        // Cleared so the detached Activity is not held; the Toast and the layout manager use this
        // field.
        this.context = null;
        super.onDetach();
    }

    @Override
    public void onButtonClick(Contact contact) {
        LoggingUtils.logInDebugMode("loki","received in button click");
        if (contact != null) {
            // Contacts on the app are notified inside the app; others get a WhatsApp message when
            // a phone number exists.
            if (contact.isPresentOnApp()) {
                LoggingUtils.logInDebugMode("loki",contact.getUserID());
                LoggingUtils.logInDebugMode("loki","postID : " + postID);
                this.contact = contact;
                // Contacts already marked sent are skipped, though they still become the stored
                // contact above.
                if (!contact.isSent()) {
                    if (contact.getUserID() != null && postID != null) {
                        // When shareMessage is null an empty string is sent as the message.
                        viewModel.sendNotificationToContact(contact, viewModel.shareMessage != null ? viewModel.shareMessage.get() : "", postID);
                    } else {
                        Toast.makeText(context, getResources().getText(R.string.something_wrong_error), Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                if (contact.getPhoneNumber() != null) {
                    try {
                        // The placeholder is appended and then replaced with the store URL from
                        // remote config, so a message "Hi" becomes "Hi " followed by that URL.
                        String sharingMessage = viewModel.shareMessage.get() + " !APP_LINK!";
                        if (sharingMessage != null && sharingMessage.contains("!APP_LINK!")) {
                            sharingMessage = sharingMessage.replace("!APP_LINK!", RemoteConfigUtils.getRemoteConfigString("force_update_store_url"));
                        }
                        Intent intent = ShareUtils.getShareWithSpecificWhatsappNumberIntent(contact.getPhoneNumber(), sharingMessage == null ? "" : sharingMessage);
                        // A null intent means nothing is started and no analytics event is sent.
                        if (intent != null) {
                            CleverTapUtils.sendWhatsappShare("video", "shared", "sourceVideoActivity");
                            // The "shared" event is logged at launch, before the outcome is known;
                            // "shareSuccessful" is logged later in onActivityResult.
                            startActivityForResult(intent, REQUEST_WHATSAPP_SHARE);
                        }
                    } catch (ActivityNotFoundException ex) {
                        ex.printStackTrace();
                        Crashlytics.logException(ex);
                    }
                }
            }

        }
    }


    public void onEventMainThread(GetUserContactsEventBus message) {
        EventBus.getDefault().removeStickyEvent(GetUserContactsEventBus.class);
        if (EventBusUtils.getStatusFromEventBusMessage(GetUserContactsEventBus.getMessage()).equals("EVENTBUS_SUCCESS")) {
            // Server contacts are parsed from the JSON payload and merged with phone contacts read
            // from the database.
            ArrayList<Contact> serverContactsList = ContactsRepository.getInstance().joinContactListsFromServerAndPhone(JSONUtils.getGson().fromJson(EventBusUtils.getPayloadFromEventBusMessage(GetUserContactsEventBus.getMessage()),
                    UserInfoListWrapper.class).getContactList(), ContactsRepository.getInstance().getOnPhoneContactsFromDatabase(), false, false);
            viewModel.setContactList(serverContactsList);
            // The adapter is given the view model's list rather than the local one built above.
            adapter.setContactsList(viewModel.getContactList());
        }
    }

    public void onEventMainThread(GetUserFollowsEventBus message) {
        EventBus.getDefault().removeStickyEvent(GetUserFollowsEventBus.class);
        if (EventBusUtils.getStatusFromEventBusMessage(GetUserFollowsEventBus.getMessage()).equals("EVENTBUS_SUCCESS")) {
            LoggingUtils.logInDebugMode("popp", "payload is : " + EventBusUtils.getPayloadFromEventBusMessage(GetUserFollowsEventBus.getMessage()));
            // On success the follows are added to the view model's list; on failure the list is
            // left as it was.
            viewModel.addFollowingToContactList(JSONUtils.getGson().fromJson(EventBusUtils.getPayloadFromEventBusMessage(GetUserFollowsEventBus.getMessage()),
                    UserInfoListWrapper.class).getContactList());
        }
        // Runs whether or not the follows request succeeded, so the contacts load always comes
        // next.
        GraphInfoUtils.getInstance().getGraphInfo("contacts", "sourceVideoActivity", null);
    }

    @Override
    public void onItemClick(Contact contact) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK reply to the WhatsApp request counts as a successful share.
        if (requestCode == REQUEST_WHATSAPP_SHARE && resultCode == Activity.RESULT_OK) {
            CleverTapUtils.sendWhatsappShare("video", "shareSuccessful", "sourceVideoActivity");
        }
    }

    public void onEventMainThread(VideoRemixShareEventBus videoRemixShareEventBus) {
        EventBus.getDefault().removeStickyEvent(VideoRemixShareEventBus.class);
        if (EventBusUtils.getStatusFromEventBusMessage(VideoRemixShareEventBus.getMessage()).equals("EVENTBUS_SUCCESS")) {
            LoggingUtils.logInDebugMode("loki","recdd");
            // The stored contact is removed and reinserted at its old index with its sent flag
            // set, keeping list order; a contact at index 3 goes back to index 3 before the
            // adapter is refreshed.
            int pos = viewModel.getContactList().indexOf(contact);
            viewModel.getContactList().remove(pos);
            contact.setSent(true);
            viewModel.getContactList().add(pos,contact);
            adapter.setContactsList(viewModel.getContactList());
        }
    }
}
