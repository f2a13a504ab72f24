/*
 * Displays a horizontal, over-scrollable list of recommended user profiles and routes taps to a
 * profile screen, the contacts screen, or a scroll. onCreateView inflates the binding, creates the
 * view model with this fragment as its navigator, requests recommendations and then attaches an
 * adapter built on the view model's current list. Server replies arrive as a sticky
 * GetUserRecommendationsEventBus event that is handed to the view model, while the onDataReceived
 * and onDataRequestFailed navigator callbacks refresh the adapter and the loading container.
 * Follow events and successful host updates repeat the request.
 */
package tech.veldenix.projectx.fragments;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.greenrobot.event.EventBus;

import java.util.List;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import tech.veldenix.projectx.R;
import tech.veldenix.projectx.activities.ContactsActivity;
import tech.veldenix.projectx.activities.GenericActivity;
import tech.veldenix.projectx.adapters.ProfileRecommendationsAdapter;
import tech.veldenix.projectx.app.GlobalApplication;
import tech.veldenix.projectx.callbacks.ProfileRecommendationsNavigator;
import tech.veldenix.projectx.constants.CoachMarkConstants;
import tech.veldenix.projectx.databinding.FragmentProfileSliderBinding;
import tech.veldenix.projectx.eventBus.GetUserRecommendationsEventBus;
import tech.veldenix.projectx.eventBus.HostFragmentUpdatedEventBus;
import tech.veldenix.projectx.eventBus.UserFollowedEventBus;
import tech.veldenix.projectx.models.UserInfo;
import tech.veldenix.projectx.utils.CleverTapUtils;
import tech.veldenix.projectx.utils.CoachMarkUtils;
import tech.veldenix.projectx.utils.EventBusUtils;
import tech.veldenix.projectx.utils.RemoteConfigUtils;
import tech.veldenix.projectx.utils.SharedPrefUtils;
import tech.veldenix.projectx.viewmodels.recommendations.ProfileRecommendationViewModel;

public class ProfileRecommendationsFragment extends BaseFragment implements ProfileRecommendationsNavigator, ProfileRecommendationsAdapter.ProfileSliderListener {

    /**
     * Set in onAttach and used as the layout manager's context, so it is available before
     * onCreateView runs.
     */
    private Context context;
    private FragmentProfileSliderBinding binding;
    private ProfileRecommendationViewModel profileRecommendationViewModel;
    private ProfileRecommendationsAdapter adapter;

    public static ProfileRecommendationsFragment newInstance(Bundle bundle) {
        ProfileRecommendationsFragment fragment = new ProfileRecommendationsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding comes first because makeApiCall and initAdapter both reach views through it,
        // and initViewModel must run before both since they dereference the view model.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile_slider, container, false);
        initViewModel();
        makeApiCall();
        binding.setViewModel(profileRecommendationViewModel);
        initAdapter();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Starts a fetch and sets the loading container from the data already held: shown when the
     * list is null or empty, hidden when it has items, so a refresh with items on hand does not
     * show the loading container.
     */
    private void makeApiCall() {
        profileRecommendationViewModel.getUserRecommendationsFromServer();
        if (profileRecommendationViewModel.getUserInfoList() != null) {
            if (profileRecommendationViewModel.getUserInfoList().size() == 0) {
                binding.profileRecommendationsLoadingContainer.setVisibility(View.VISIBLE);
            } else {
                binding.profileRecommendationsLoadingContainer.setVisibility(View.GONE);
            }
        }else {
            binding.profileRecommendationsLoadingContainer.setVisibility(View.VISIBLE);
        }
    }

    private void initAdapter() {
        // Over-scroll is set up on the horizontal axis to match the horizontal LinearLayoutManager
        // set below.
        OverScrollDecoratorHelper.setUpOverScroll(binding.fragmentProfileSliderMainRv, OverScrollDecoratorHelper.ORIENTATION_HORIZONTAL);
        adapter = new ProfileRecommendationsAdapter(profileRecommendationViewModel.getUserInfoList(), this);
        binding.fragmentProfileSliderMainRv.setAdapter(adapter);
        binding.fragmentProfileSliderMainRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        adapter.notifyDataSetChanged();
    }

    private void initViewModel() {
        profileRecommendationViewModel = new ProfileRecommendationViewModel(GlobalApplication.instance);
        profileRecommendationViewModel.setProfileRecommendationsNavigator(this);
    }

    @Override
    public void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDataReceived(List<UserInfo> userInfoList) {
        // The adapter is updated before the visibility check, so it receives null lists too. An
        // empty list leaves the loading container shown, while a null list hides it, as a failed
        // request does.
        adapter.setUserInfoList(userInfoList);
        if (userInfoList != null) {
            if (userInfoList.size() < 1) {
                binding.profileRecommendationsLoadingContainer.setVisibility(View.VISIBLE);
            } else {
                binding.profileRecommendationsLoadingContainer.setVisibility(View.GONE);
            }
        } else {
            binding.profileRecommendationsLoadingContainer.setVisibility(View.GONE);
        }

    }

    @Override
    public void onDataRequestFailed() {
        binding.profileRecommendationsLoadingContainer.setVisibility(View.GONE);
    }

    private void openCreatorProfileOnClick(String targetUserID) {
        Bundle bundle = new Bundle();
        bundle.putString("feedType", "otherProfileFromRecommendations");
        bundle.putString("targetUserID", targetUserID);
        // The key under which the target fragment name is stored is read from remote config, so
        // the extra's name depends on that value at run time.
        bundle.putString(RemoteConfigUtils.getRemoteConfigString("REMOTECONFIG_BRANCH_DEEP_LINK_FRAGMENT_PARAM_NAME"), "ProfileFragment");
        Intent intent = new Intent(getContext(), GenericActivity.class);
        intent.putExtras(bundle);
        // FLAG_ACTIVITY_SINGLE_TOP reuses a GenericActivity already at the top of the stack
        // instead of stacking another one, and that instance then gets the extras through
        // onNewIntent.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    public void onEventMainThread(HostFragmentUpdatedEventBus message) {
        // The sticky event is removed first so it is not delivered again to a later subscriber;
        // the status is read from the class's static message, not from the passed instance.
        EventBus.getDefault().removeStickyEvent(HostFragmentUpdatedEventBus.class);
        if (EventBusUtils.getStatusFromEventBusMessage(HostFragmentUpdatedEventBus.getMessage()).equals("EVENTBUS_SUCCESS")) {
            makeApiCall();
        }
    }

    public void onEventMainThread(GetUserRecommendationsEventBus message) {
        EventBus.getDefault().removeStickyEvent(GetUserRecommendationsEventBus.class);
        // The raw message goes to the view model with no status check here, so success and failure
        // handling is left to handleServerResponse.
        profileRecommendationViewModel.handleServerResponse(GetUserRecommendationsEventBus.getMessage());
    }

    @Override
    public void onItemClick(String targetUserID) {
        openCreatorProfileOnClick(targetUserID);
        // Tapping a profile and tapping the contacts action both mark the recommendations coach
        // mark as done.
        CoachMarkUtils.getInstance().updateCoachMarkTrackingActionDone(CoachMarkConstants.TABBED_ACTIVITY_RECOMMENDATIONS_COACHMARK_ID);
        // The current user ID falls back to "UNKNOWN" when none is stored, so the analytics call
        // still gets a value.
        CleverTapUtils.profileClicked(SharedPrefUtils.getStringFromSharedPref("USERPREF_USER_ID", "UNKNOWN"), targetUserID, "otherProfileFromRecommendations");
    }

    @Override
    public void onTextClick(int position) {
        // getLayoutManager can return null if none has been set, hence the check; the position
        // itself is passed on unchecked.
        if (binding.fragmentProfileSliderMainRv.getLayoutManager() != null) {
            binding.fragmentProfileSliderMainRv.getLayoutManager().scrollToPosition(position);
        }

    }

    @Override
    public void onGenericActionClick(String tag) {
        // Uses the context field captured in onAttach rather than getContext().
        Intent intent = new Intent(context, ContactsActivity.class);
        intent.putExtra("source", "feed");
        startActivity(intent);
        CleverTapUtils.sendContactsClick("otherProfileFromRecommendations");
        CoachMarkUtils.getInstance().updateCoachMarkTrackingActionDone(CoachMarkConstants.TABBED_ACTIVITY_RECOMMENDATIONS_COACHMARK_ID);
    }

    public void onEventMainThread(UserFollowedEventBus message) {
        EventBus.getDefault().removeStickyEvent(UserFollowedEventBus.class);
        // Every follow event, with no status check, triggers a fresh fetch.
        makeApiCall();
    }
}
