/*
 * Shows a scrolling list of the accounts a target user follows, in a fragment that is also the
 * click listener for its adapter. onCreateView inflates the binding, builds the view model and an
 * empty adapter, then sends a request keyed by the target user ID from the arguments. The result
 * comes back as a GetUserFollowsEventBus message handled on the main thread. That handler fills
 * the view model and adapter, or shows the empty-list container. On a non-success status it goes
 * back instead.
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

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import tech.veldenix.projectx.R;
import tech.veldenix.projectx.adapters.FollowingAdapter;
import tech.veldenix.projectx.app.GlobalApplication;
import tech.veldenix.projectx.callbacks.ProfileFragmentNavigator;
import tech.veldenix.projectx.databinding.FragmentFollowersListBinding;
import tech.veldenix.projectx.eventBus.GetUserFollowersEventBus;
import tech.veldenix.projectx.eventBus.GetUserFollowsEventBus;
import tech.veldenix.projectx.models.Contact;
import tech.veldenix.projectx.models.UserInfoListWrapper;
import tech.veldenix.projectx.utils.EventBusUtils;
import tech.veldenix.projectx.utils.GraphInfoUtils;
import tech.veldenix.projectx.utils.JSONUtils;
import tech.veldenix.projectx.viewmodels.profile.FollowersViewModel;

public class FollowingFragment extends BaseFragment implements ProfileFragmentNavigator, FollowingAdapter.FollowingClickListener {

    FragmentFollowersListBinding binding;

    FollowersViewModel viewModel;

    FollowingAdapter adapter;

    private Context context;
    private String targetUserID;

    public static FollowingFragment newInstance(Bundle bundle) {
        FollowingFragment fragment = new FollowingFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDetach() {
        // Drops the context reference taken in onAttach so the fragment stops holding the activity
        // once detached.
        context = null;
        super.onDetach();
    }

    @Override
    public void onAttach(Context context) {
        // Stored before onCreateView runs, so initAdapters can build its layout manager with a
        // non-null context.
        this.context = context;
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_followers_list, container, false);
        // The view model must exist before binding.setViewModel below, or the layout would be
        // bound to null.
        initViewModel();
        initAdapters();
        binding.setViewModel(viewModel);
        // The request is sent before the view is returned; the list stays empty until the event
        // arrives.
        getData();
        setupUI();
        return binding.getRoot();
    }

    private void setupUI() {
        binding.backBtn.setOnClickListener(view -> {
            if (getActivity() != null) getActivity().onBackPressed();
        });
    }

    private void getData() {
        if (getArguments() != null) {
            // With no arguments, or no "targetUserID" key, targetUserID stays null and is still
            // passed on to the request.
            targetUserID = getArguments().getString("targetUserID");
        }
        GraphInfoUtils.getInstance().getGraphInfo("follows", "followersFragment", targetUserID);
    }

    private void initViewModel() {
        viewModel = new FollowersViewModel(GlobalApplication.instance);
    }

    private void initAdapters() {
        // Starts with an empty list so the RecyclerView has an adapter before any data arrives.
        adapter = new FollowingAdapter(new ArrayList<>(), this);
        binding.fragmentFollowersListRv.setAdapter(adapter);
        binding.fragmentFollowersListRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        OverScrollDecoratorHelper.setUpOverScroll(binding.fragmentFollowersListRv, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);
    }

    /**
     * greenrobot EventBus calls this by its method name on the main thread, and only while this
     * fragment is registered with EventBus.
     */
    public void onEventMainThread(GetUserFollowsEventBus eventBus) {
        // Removing the sticky copy keeps the same result from being delivered again on a later
        // registration.
        EventBus.getDefault().removeStickyEvent(GetUserFollowsEventBus.class);

        // The status and payload are read from the static message on GetUserFollowsEventBus, not
        // from the delivered event object.
        String status = EventBusUtils.getStatusFromEventBusMessage(GetUserFollowsEventBus.getMessage());

        if (status.equals("EVENTBUS_SUCCESS")) {
            UserInfoListWrapper userInfoListWrapper = JSONUtils.getGson().fromJson(EventBusUtils.getPayloadFromEventBusMessage(GetUserFollowsEventBus.getMessage()), UserInfoListWrapper.class);
            List<Contact> userInfoList = userInfoListWrapper.getContactList();
            // A null or empty list shows the error container and leaves the adapter's earlier
            // contents unchanged.
            if (userInfoList != null && userInfoList.size() != 0) {
                viewModel.setUserInfoList(userInfoList);
                adapter.setUserInfoList(viewModel.getUserInfoList());
                removeEmptyListUI();
            } else {
                setEmptyListUI();
            }
        } else {
            // Any status other than "EVENTBUS_SUCCESS" pops back to the previous screen.
            if (getActivity() != null) getActivity().onBackPressed();
        }
    }

    private void setEmptyListUI() {
        binding.errorContainer.setVisibility(View.VISIBLE);
    }

    private void removeEmptyListUI() {
        binding.errorContainer.setVisibility(View.GONE);
    }

    /**
     * The navigator and item-click callbacks below do nothing, so taps on rows and buttons have no
     * effect here.
     */
    @Override
    public void onButtonClick() {

    }

    @Override
    public void onFollowersClicked() {

    }

    @Override
    public void onFollowingClicked() {

    }

    @Override
    public void onItemClick(String userID) {

    }
}
