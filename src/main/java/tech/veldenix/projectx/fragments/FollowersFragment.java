/*
 * Shows a target user's followers as a vertical list. onCreateView inflates the data-bound layout,
 * creates the view model and an adapter with an empty list, binds the view model, starts the
 * followers request through GraphInfoUtils, and sets the title and back button. The result is
 * handled when a GetUserFollowersEventBus event arrives on the main thread. A success with
 * contacts fills the view model and adapter. An empty list shows the error container, and any
 * other status goes back.
 */
package tech.veldenix.projectx.fragments;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import tech.veldenix.projectx.R;
import tech.veldenix.projectx.adapters.FollowingAdapter;
import tech.veldenix.projectx.app.GlobalApplication;
import tech.veldenix.projectx.databinding.FragmentFollowersListBinding;
import tech.veldenix.projectx.eventBus.GetUserFollowersEventBus;
import tech.veldenix.projectx.models.Contact;
import tech.veldenix.projectx.models.UserInfoListWrapper;
import tech.veldenix.projectx.utils.EventBusUtils;
import tech.veldenix.projectx.utils.GraphInfoUtils;
import tech.veldenix.projectx.utils.JSONUtils;
import tech.veldenix.projectx.utils.LoggingUtils;
import tech.veldenix.projectx.viewmodels.profile.FollowersViewModel;

public class FollowersFragment extends BaseFragment implements FollowingAdapter.FollowingClickListener {

    /**
     * Holds the context only between onAttach and onDetach; it is null outside that span.
     */
    private Context context;
    private String targetUserID;
    FragmentFollowersListBinding binding;

    FollowersViewModel viewModel;
    FollowingAdapter adapter;

    public static FollowersFragment newInstance(Bundle args){

        FollowersFragment followersFragment = new FollowersFragment();
        followersFragment.setArguments(args);

        return followersFragment;
    }

    @Override
    public void onDetach() {
        context = null;
        super.onDetach();
    }

    @Override
    public void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_followers_list,
                container,
                false);

        // The view model must exist before binding.setViewModel, and the adapter before any result
        // arrives.
        initViewModel();
        initAdapters();

        binding.setViewModel(viewModel);

        getData();
        setupUI();

        return binding.getRoot();
    }

    private void setupUI() {

        binding.title.setText(getResources().getText(R.string.privacy_bottom_sheet_followers_title));

        binding.backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(getActivity() != null){
                    getActivity().onBackPressed();
                }
            }
        });

    }

    private void getData() {

        // Without arguments, targetUserID stays null and is passed to the request as null.
        if (getArguments() != null) {
            targetUserID = getArguments().getString("targetUserID");
        }

        // This only starts the request; the followers list reaches the fragment later through the
        // event handler below.
        GraphInfoUtils.getInstance().getGraphInfo(
                "followers",
                "followersFragment",
                targetUserID
        );
    }

    private void initViewModel() {
        viewModel = new FollowersViewModel(GlobalApplication.instance);
    }

    private void initAdapters() {
        adapter = new FollowingAdapter(
                new ArrayList<>(),
                FollowersFragment.this
        );

        binding.fragmentFollowersListRv.setAdapter(adapter);
        // onCreateView runs after onAttach, so context is set here.
        binding.fragmentFollowersListRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager
                .VERTICAL, false));
    }

    public void onEventMainThread(GetUserFollowersEventBus stickyEvent) {
        LoggingUtils.logInDebugMode("devlog", "got event for followers");
        // The sticky event is removed before the status is checked, so each result, success or
        // failure, is handled once.
        EventBus.getDefault().removeStickyEvent(GetUserFollowersEventBus.class);
        if (EventBusUtils.getStatusFromEventBusMessage(GetUserFollowersEventBus.getMessage()).equals("EVENTBUS_SUCCESS")) {

            // The payload is JSON parsed with Gson into a UserInfoListWrapper, and only its
            // contact list is kept.
            List<Contact> contactList = JSONUtils.getGson().fromJson(
                    EventBusUtils.getPayloadFromEventBusMessage(GetUserFollowersEventBus.getMessage()),
                    UserInfoListWrapper.class
            ).getContactList();

            // A null or empty list shows the error container and returns, leaving the adapter's
            // earlier contents as they were.
            if(contactList == null || contactList.size() == 0){
                setEmptyListUI();
                return;
            }

            viewModel.setUserInfoList(contactList);

            // The adapter takes its list from the view model, so both refer to what the view model
            // returns.
            adapter.setUserInfoList(viewModel.getUserInfoList());

            removeEmptyListUI();
        } else {
            // Any status other than EVENTBUS_SUCCESS leaves the screen through back navigation
            // when an activity is attached.
            if(getActivity() != null){
                getActivity().onBackPressed();
            }
        }
    }

    private void setEmptyListUI() {
        binding.errorContainer.setVisibility(View.VISIBLE);
    }

    private void removeEmptyListUI() {
        binding.errorContainer.setVisibility(View.GONE);
    }

    /**
     * Required by FollowingAdapter.FollowingClickListener; the body is empty, so button taps
     * reported by the adapter have no effect here.
     */
    @Override
    public void onButtonClick() {

    }

    /**
     * Item taps reported by the adapter are received but lead to no action.
     */
    @Override
    public void onItemClick(String userID) {

    }
}
