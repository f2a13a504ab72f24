/*
 * Shows a user's profile: a header bound to a ProfileViewModel, follow, unfollow, edit, share and
 * contacts buttons, and a child FeedFragment that lists the user's feed. The view is set up only
 * when shared preferences hold a user ID other than the not-logged-in marker. In that case setupUI
 * decides isSelfProfile before the view model is built, because the view model takes that flag.
 * Server replies arrive through greenrobot EventBus onEventMainThread handlers, and each one
 * removes its sticky event and acts only on an EVENTBUS_SUCCESS status. Profile data fills the
 * view model and the follow buttons, follow results flip the follow state and the follower count,
 * share results launch a share intent, and language results restart TabbedActivity. A follow coach
 * mark is posted on a Handler after a delay and cancelled in onPause.
 */
package tech.veldenix.projectx.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.crashlytics.android.Crashlytics;

import de.greenrobot.event.EventBus;

import tech.veldenix.projectx.R;
import tech.veldenix.projectx.activities.ContactsActivity;
import tech.veldenix.projectx.activities.EditProfileActivity;
import tech.veldenix.projectx.activities.GenericActivity;
import tech.veldenix.projectx.activities.TabbedActivity;
import tech.veldenix.projectx.app.GlobalApplication;
import tech.veldenix.projectx.callbacks.GenericActivityActionListener;
import tech.veldenix.projectx.callbacks.ProfileFragmentNavigator;
import tech.veldenix.projectx.constants.CoachMarkConstants;
import tech.veldenix.projectx.databinding.FragmentProfileBinding;
import tech.veldenix.projectx.eventBus.LanguageChangedEventBus;
import tech.veldenix.projectx.eventBus.ProfileInfoReceivedEventBus;
import tech.veldenix.projectx.eventBus.UpdateUserEventBus;
import tech.veldenix.projectx.eventBus.UserFollowUnfollowFromProfileEventBus;
import tech.veldenix.projectx.eventBus.UserProfileShareEventBus;
import tech.veldenix.projectx.models.UserInfo;
import tech.veldenix.projectx.utils.CleverTapUtils;
import tech.veldenix.projectx.utils.CoachMarkUtils;
import tech.veldenix.projectx.utils.EventBusUtils;
import tech.veldenix.projectx.utils.FeedTypeInfo;
import tech.veldenix.projectx.utils.FeedUtils;
import tech.veldenix.projectx.utils.FollowUnfollowUtils;
import tech.veldenix.projectx.utils.JSONUtils;
import tech.veldenix.projectx.utils.LanguageUtils;
import tech.veldenix.projectx.utils.LocaleManager;
import tech.veldenix.projectx.utils.LoggingUtils;
import tech.veldenix.projectx.utils.LoginServerUtils;
import tech.veldenix.projectx.utils.ShareUtils;
import tech.veldenix.projectx.utils.SharedPrefUtils;
import tech.veldenix.projectx.viewmodels.profile.ProfileViewModel;

public class ProfileFragment extends BaseFragment implements ProfileFragmentNavigator {
    /**
     * Request code for the share intent; onActivityResult compares against it so that only a
     * successful share is reported as shareSuccessful.
     */
    private static final int REQUEST_WHATSAPP_SHARE = 102;
    /**
     * Choices shown in the language dialog. The picked index travels as the payload of the
     * language event and is used to index this same array in the handler, so the entry order must
     * stay the same in both places.
     */
    final CharSequence[] languageList = {"தமிழ்", "हिंदी"};
    /**
     * Request code for EditProfileActivity; a RESULT_OK reply for it asks the feed to
     * force-refresh.
     */
    private final int EDIT_PROFILE_REQUEST = 99;
    private FragmentProfileBinding binding;
    private ProfileViewModel profileViewModel;
    /**
     * Language that was active before a new choice was saved; it is written back if the server
     * rejects the profile update.
     */
    private String previousLanguage;
    /**
     * Captured in onAttach and cast to AppCompatActivity for the action bar and the back button,
     * so the host activity must be an AppCompatActivity.
     */
    private Context context;
    /**
     * Set only in setupUI, and true when targetUserID is empty or equals the stored user ID. It
     * drives the options menu, toolbar layout, button visibility, the list owner ID and the self
     * or other analytics labels.
     */
    private boolean isSelfProfile = false;
    /**
     * Dialog captured on the first item click, so the language event handler can close it once the
     * choice has been saved.
     */
    private DialogInterface dialog;
    private GenericActivityActionListener listener;
    /**
     * Created lazily on first use. The same instance is kept so that onPause can remove the
     * pending coach mark run.
     */
    private Handler coachMarkHandler;

    /**
     * Uses the caller's bundle as it is; the fragment later reads targetUserID, feedType and
     * feedSubType from it.
     */
    public static ProfileFragment newInstance(Bundle args) {
        ProfileFragment fragment = new ProfileFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Derives the feed type and subtype from the tab position and sets an empty targetUserID,
     * which setupUI treats as the signed-in user's own profile. If a lookup throws, the exception
     * is logged and the bundle is still attached, holding only the keys put before the failure.
     */
    public static ProfileFragment newInstance(int position) {
        ProfileFragment fragment = new ProfileFragment();

        final Bundle args = new Bundle();
        args.putInt("position", position);
        try {
            args.putString("feedType", FeedTypeInfo.getFragmentFeedTypeFromPosition(position));
            args.putString("feedSubType", FeedTypeInfo.getFragmentFeedSubTypeFromPosition(position));
            LoggingUtils.logInDebugMode("ANUBHAVTAG", "profile recd feed type arg : " + FeedTypeInfo.getFragmentFeedTypeFromPosition(position) + " & feed sub type :" + FeedTypeInfo.getFragmentFeedSubTypeFromPosition(position));
            args.putString("targetUserID", "");
        } catch (Exception ex) {
            Crashlytics.logException(ex);
        }
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(GenericActivityActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttach(Context context) {
        // Stored before super.onAttach so it is available to everything that runs later in the
        // lifecycle.
        this.context = context;
        super.onAttach(context);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Inflated in every case so getRoot always has a view to return; when no user is logged in
        // nothing else is set up and profileViewModel stays null.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile, container, false);

        // Both checks must pass. With nothing stored, the first lookup returns the marker string
        // itself and the second returns null, so either check alone keeps the setup from running.
        if (!(SharedPrefUtils.getStringFromSharedPref("USERPREF_USER_ID", "USER_NOT_LOGGED_IN")
                .equals("USER_NOT_LOGGED_IN")) &&
                SharedPrefUtils.getStringFromSharedPref("USERPREF_USER_ID", null) != null) {
            // Order matters: setupUI sets isSelfProfile, which initViewModel passes to the view
            // model and setHasOptionsMenu reads next.
            setupUI();
            initViewModel();
            binding.setViewModel(profileViewModel);

            ((AppCompatActivity) context).setSupportActionBar(binding.profileTopbar);

            // Only the user's own profile gets the menu holding the language switch.
            setHasOptionsMenu(isSelfProfile);

            setupToolbarUI();

            initFragment();

            initClickListeners();

            // Lets the view model call back into onFollowersClicked and onFollowingClicked.
            setNavigator();
        }

        return binding.getRoot();
    }

    private void setNavigator() {
        profileViewModel.setNavigator(this);
    }

    private void initClickListeners() {
        binding.profileFragmentEditBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openEditProfileActivity();
            }
        });
        binding.profileFragmentFollowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The follow and unfollow buttons send the same request with the target ID and
                // feed type. The local state is flipped only when the server's reply arrives in
                // the UserFollowUnfollowFromProfileEventBus handler.
                profileViewModel.sendFollowToServer(getArguments().getString("targetUserID"), getArguments().getString("feedType"));
            }
        });
        binding.profileFragmentUnfollowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                profileViewModel.sendFollowToServer(getArguments().getString("targetUserID"), getArguments().getString("feedType"));
            }
        });
        binding.profileFragmentShareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against missing arguments, sending an empty target ID instead of failing.
                profileViewModel.getProfileShareURLFromServer(getArguments() != null ? getArguments().getString("targetUserID", "") : "");
            }
        });
        binding.profileFragmentContactsIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openContactsActivity();
            }
        });
    }

    /**
     * Flips the local followed flag, then adjusts the follower count and swaps the buttons. For
     * example, a null or false flag becomes true, the count goes up by one and the unfollow button
     * is shown.
     */
    private void alterFollowButtonState() {
        // A null followed state counts as not followed, as it does for the request.
        profileViewModel.getUserInfo().setFollowed(!Boolean.TRUE.equals(profileViewModel.getUserInfo().getFollowed()));
        updateFollowCountIfMetricsNeedUpdation(profileViewModel.getUserInfo().getFollowed());
        if (profileViewModel.getUserInfo().getFollowed() != null) {
            if (profileViewModel.getUserInfo().getFollowed()) {
                binding.profileFragmentFollowBtn.setVisibility(View.GONE);
                binding.profileFragmentUnfollowBtn.setVisibility(View.VISIBLE);
            } else {
                binding.profileFragmentFollowBtn.setVisibility(View.VISIBLE);
                binding.profileFragmentUnfollowBtn.setVisibility(View.GONE);
            }
        } else {
            //Defaulting to follow button if the followed state is null
            binding.profileFragmentFollowBtn.setVisibility(View.VISIBLE);
            binding.profileFragmentUnfollowBtn.setVisibility(View.GONE);
        }
    }

    /**
     * The follower count is stored as a string, so it is parsed, moved by one and set back. For
     * example, "12" becomes 13 on follow or 11 on unfollow. A non-numeric count throws
     * NumberFormatException, and a null flag leaves the count unchanged.
     */
    private void updateFollowCountIfMetricsNeedUpdation(Boolean followed) {
        if (followed != null) {
            if (followed) {
                profileViewModel.getUserInfo().getMetrics().setFollowerCount(Integer.parseInt(profileViewModel.getUserInfo().getMetrics().getFollowerCount()) + 1);
            } else {
                profileViewModel.getUserInfo().getMetrics().setFollowerCount(Integer.parseInt(profileViewModel.getUserInfo().getMetrics().getFollowerCount()) - 1);
            }
        }
    }

    /**
     * Another user's profile gets a back button and a 90 px right margin on the name. The user's
     * own profile gets the contacts icon and a 40 px margin instead. setMargins takes pixels, not
     * dp.
     */
    private void setupToolbarUI() {
        if (!isSelfProfile) {
            binding.profileBackBtn.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, 90, 0);

            binding.profileNameTextview.setLayoutParams(layoutParams);
            setToolbarClickListener();
        } else {
            binding.profileFragmentContactsIv.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, 40, 0);

            binding.profileNameTextview.setLayoutParams(layoutParams);
        }
    }

    /**
     * The back button hands control to the host activity's own back handling.
     */
    private void setToolbarClickListener() {
        //set toolbar click listener
        binding.profileBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((AppCompatActivity) context).onBackPressed();
            }
        });
    }

    /**
     * Without arguments the fragment cannot tell whose profile to show, so it closes itself
     * through the activity's back handling. A null targetUserID leaves isSelfProfile false and
     * does not change the edit button's visibility.
     */
    private void setupUI() {
        binding.profileFragmentCollapsingToolbarLayout.setTitleEnabled(false);
        if (getArguments() != null) {
            if (getArguments().getString("targetUserID") != null) {
                if (getArguments().getString("targetUserID").isEmpty() || getArguments().getString("targetUserID").equals(SharedPrefUtils.getStringFromSharedPref("USERPREF_USER_ID", ""))) {
                    isSelfProfile = true;
                    binding.profileFragmentEditBtn.setVisibility(View.VISIBLE);
                } else {
                    binding.profileFragmentEditBtn.setVisibility(View.GONE);
                }
            }
        } else if (getActivity() != null) {
            LoggingUtils.logInDebugMode(GenericActivity.class.getSimpleName(), "onBackPressed from profile frag");
            getActivity().onBackPressed();
        }
    }

    private void initViewModel() {
        // Built with the application instance rather than the activity, so the view model does not
        // hold the activity.
        profileViewModel = new ProfileViewModel(GlobalApplication.instance, isSelfProfile);
    }

    /**
     * Opens with no item checked (-1). A click does not apply the language here; it only keeps the
     * dialog and posts TYPE_LANGUAGE_CHANGED with the index as a string, for example "1" for the
     * second entry.
     */
    private void openLanguageChangeDialogBox() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("")
                .setSingleChoiceItems(languageList, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialog = dialogInterface;
                        CleverTapUtils.sendProfileAction(SharedPrefUtils.getStringFromSharedPref
                                ("USERPREF_USER_ID", null), null, "changeLanguage");
                        EventBusUtils.sendEventBusMessage("TYPE_LANGUAGE_CHANGED", "EVENTBUS_SUCCESS", String.valueOf(i));
                    }
                });
        builder.show();
    }

    /**
     * Removing the sticky event first stops it from being delivered again. On success with a
     * non-empty payload, the payload index picks the label, the label maps to a language code, and
     * the code is saved. The profile is then pushed to the server, whose reply arrives as
     * UpdateUserEventBus.
     */
    public void onEventMainThread(LanguageChangedEventBus languageChangedEventBus) {
        EventBus.getDefault().removeStickyEvent(LanguageChangedEventBus.class);
        if (EventBusUtils.getStatusFromEventBusMessage(LanguageChangedEventBus.getMessage())
                .equals("EVENTBUS_SUCCESS") && !EventBusUtils.getPayloadFromEventBusMessage(LanguageChangedEventBus.getMessage()).isEmpty()) {
            previousLanguage = LanguageUtils.getLanguageFromThreeLetterCode();
            String languageCode = LanguageUtils.getLanguageFromUI(languageList[Integer.parseInt(EventBusUtils.getPayloadFromEventBusMessage(LanguageChangedEventBus.getMessage()))].toString());
            SharedPrefUtils.updateStringToSharedPref("USERPREF_LANGUAGE", languageCode);
            CleverTapUtils.languageUpdated(languageCode, getActivity());

            // Relies on dialog having been set by the dialog click that produced this event.
            dialog.cancel();

            LoginServerUtils.updateUserProfileInServer(null);
        }

    }

    /**
     * On success the app relaunches TabbedActivity with a cleared task, so every screen is rebuilt
     * in the new locale. On failure the saved language is put back and the locale reapplied.
     */
    public void onEventMainThread(UpdateUserEventBus profileEditUpdateEventBus) {
        EventBus.getDefault().removeStickyEvent(UpdateUserEventBus.class);
        if (EventBusUtils.getStatusFromEventBusMessage(UpdateUserEventBus.getMessage())
                .equals("EVENTBUS_SUCCESS")) {
            LocaleManager.setLocale(getActivity());
            Intent intent = new Intent(context, TabbedActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else {
            SharedPrefUtils.updateStringToSharedPref("USERPREF_LANGUAGE", previousLanguage);
            LocaleManager.setLocale(getActivity());
        }
    }

    /**
     * Copies the three keys, defaulting each to an empty string, into a new bundle for the child
     * feed. replace swaps any feed already in the container instead of adding a second one.
     */
    private void initFragment() {
        Bundle args = new Bundle();
        args.putString("feedType", getArguments().getString("feedType", ""));
        args.putString("feedSubType", getArguments().getString("feedSubType", ""));
        args.putString("targetUserID", getArguments().getString("targetUserID", ""));

        getChildFragmentManager().beginTransaction().replace(binding.profileFeedContainer.getId(),
                FeedFragment.newInstance(args)).commit();
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.profile_top_bar_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the language item is handled here; any other item goes to the default handling.
        if (item.getItemId() == R.id.action_switch_language) {
            openLanguageChangeDialogBox();
            return true;
        } else {

            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Parses the payload into a UserInfo and hands it to the view model with the target ID. Own
     * profile caches the picture URL and hides both follow buttons; another user's profile updates
     * the buttons from the followed flag. invalidateAll makes the binding read the new user info
     * again.
     */
    public void onEventMainThread(ProfileInfoReceivedEventBus profileInfoReceivedEventBus) {
        LoggingUtils.logInDebugMode("ANUBHAVTAG", "profile data received : " + ProfileInfoReceivedEventBus.getMessage());
        EventBus.getDefault().removeStickyEvent(ProfileInfoReceivedEventBus.class);
        if (EventBusUtils.getStatusFromEventBusMessage(ProfileInfoReceivedEventBus.getMessage()).equals("EVENTBUS_SUCCESS")) {
            UserInfo userInfo = FeedUtils.getUserProfileData(EventBusUtils.getPayloadFromEventBusMessage(ProfileInfoReceivedEventBus.getMessage())).getUserInfo();
            profileViewModel.setUserInfo(userInfo, getArguments().getString("targetUserID"));

            if (isSelfProfile) {
                SharedPrefUtils.updateStringToSharedPref("USERPREF_PROFILE_PIC_URL", userInfo.getProfilePicURL());
                binding.profileFragmentUnfollowBtn.setVisibility(View.GONE);
                binding.profileFragmentFollowBtn.setVisibility(View.GONE);
            } else {
                refreshFollowUI();
            }
            binding.invalidateAll();
        }
    }

    /**
     * A null followed flag leaves the buttons as they were. When the user is not followed, the
     * coach mark trigger is counted, and if the coach mark may be shown, a run is posted after its
     * configured wait.
     */
    private void refreshFollowUI() {
        if (profileViewModel.getUserInfo().getFollowed() != null) {
            if (profileViewModel.getUserInfo().getFollowed()) {
                binding.profileFragmentUnfollowBtn.setVisibility(View.VISIBLE);
                binding.profileFragmentFollowBtn.setVisibility(View.GONE);
            } else {
                binding.profileFragmentFollowBtn.setVisibility(View.VISIBLE);
                binding.profileFragmentUnfollowBtn.setVisibility(View.GONE);
                CoachMarkUtils.getInstance().updateCoachMarkTrackingTriggerInt(CoachMarkConstants.PROFILE_FRAGMENT_FOLLOW_COACHMARK_ID);
                if (CoachMarkUtils.getInstance().shouldCoachmarkDisplay(CoachMarkConstants.PROFILE_FRAGMENT_FOLLOW_COACHMARK_ID)) {
                    // One handler for the fragment, so onPause removes every pending run.
                    if (coachMarkHandler == null) {
                        coachMarkHandler = new Handler();
                    }
                    coachMarkHandler.postDelayed(runnable, CoachMarkUtils.getInstance().getWaitTimeForCoachmarkByIdSafely(CoachMarkConstants.PROFILE_FRAGMENT_FOLLOW_COACHMARK_ID));
                }
            }
        }
    }

    /**
     * A single shared instance, so removeCallbacks in onPause matches exactly what was posted.
     */
    private Runnable runnable = new Runnable() {
        public void run() {
            evaluateAndShowPresetCoachmarkIfRequired();
        }
    };

    /**
     * On success the coach mark is marked done and TYPE_USER_FOLLOWED is broadcast. The followed
     * flag is read before alterFollowButtonState flips it. So a null or false flag means this was
     * a follow, and the user is added to userRecommendationsList; otherwise the user is removed
     * from the list.
     */
    public void onEventMainThread(UserFollowUnfollowFromProfileEventBus userFollowUnfollowFromProfileEventBus) {
        LoggingUtils.logInDebugMode("ANUBHAVTAG", "ic_following data received : " + UserFollowUnfollowFromProfileEventBus.getMessage());
        EventBus.getDefault().removeStickyEvent(UserFollowUnfollowFromProfileEventBus.class);
        if (EventBusUtils.getStatusFromEventBusMessage(UserFollowUnfollowFromProfileEventBus.getMessage()).equals("EVENTBUS_SUCCESS")) {
            CoachMarkUtils.getInstance().updateCoachMarkTrackingActionDone(CoachMarkConstants.PROFILE_FRAGMENT_FOLLOW_COACHMARK_ID);
            EventBusUtils.sendEventBusMessage("TYPE_USER_FOLLOWED", "EVENTBUS_SUCCESS", null);
            if (!Boolean.TRUE.equals(profileViewModel.userInfo.getFollowed())) {
                FollowUnfollowUtils.userRecommendationsList.add(profileViewModel.userInfo);
            } else {
                profileViewModel.deleteUserFromList();
            }

            alterFollowButtonState();
            binding.invalidateAll();
        }

    }

    /**
     * Sends the share analytics with the self or other label, then takes shareMessage from the
     * JSON payload and builds the share intent. When ShareUtils returns null, nothing is launched.
     */
    public void onEventMainThread(UserProfileShareEventBus userProfileShareEventBus) {
        EventBus.getDefault().removeStickyEvent(UserProfileShareEventBus.class);

        if (EventBusUtils.getStatusFromEventBusMessage(UserProfileShareEventBus.getMessage()).equals("EVENTBUS_SUCCESS")) {
            if(isSelfProfile) {
                CleverTapUtils.sendWhatsappShare("profile", "shared", "selfProfile");
            } else {
                CleverTapUtils.sendWhatsappShare("profile", "shared", "otherProfile");
            }
            String shareMessageJSON = JSONUtils.getValueFromJSON("shareMessage", EventBusUtils.getPayloadFromEventBusMessage(UserProfileShareEventBus.getMessage()));
            Intent shareMessageWhatsAppIntent = ShareUtils.getShareMessageWhatsAppIntentForFragment(shareMessageJSON);
            if (shareMessageWhatsAppIntent != null) {
                startActivityForResult(shareMessageWhatsAppIntent, REQUEST_WHATSAPP_SHARE);
            }
        }
    }

    /**
     * Cancels a pending coach mark run so it cannot run while the fragment is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        if(coachMarkHandler!=null) {
            coachMarkHandler.removeCallbacks(runnable);
        }
    }

    /**
     * A successful edit broadcasts TYPE_FORCE_REFRESH_FRAGMENT with the feed type as payload. A
     * successful share sends the shareSuccessful analytics.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == EDIT_PROFILE_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                EventBusUtils.sendEventBusMessage("TYPE_FORCE_REFRESH_FRAGMENT", "EVENTBUS_SUCCESS", getArguments().getString("feedType"));
            }
        }
        if (requestCode == REQUEST_WHATSAPP_SHARE) {
            if (resultCode == Activity.RESULT_OK) {
                if(isSelfProfile) {
                    CleverTapUtils.sendWhatsappShare("profile", "shareSuccessful", "selfProfile");
                } else {
                    CleverTapUtils.sendWhatsappShare("profile", "shareSuccessful", "otherProfile");
                }
            }
        }
    }

    /**
     * Started from the fragment so the result comes back to this fragment's onActivityResult under
     * EDIT_PROFILE_REQUEST.
     */
    public void openEditProfileActivity() {
        Intent intent = new Intent(getContext(), EditProfileActivity.class);
        startActivityForResult(intent, EDIT_PROFILE_REQUEST);
        CleverTapUtils.sendProfileAction(SharedPrefUtils.getStringFromSharedPref("USERPREF_USER_ID", null), null, "editProfile");
    }

    /**
     * Marks the launch source as selfProfile, since the contacts icon is shown only on the user's
     * own profile.
     */
    public void openContactsActivity() {
        Intent intent = new Intent(context, ContactsActivity.class);
        intent.putExtra("source", "selfProfile");
        startActivity(intent);
        CleverTapUtils.sendContactsClick("selfProfile");
    }

    /**
     * Own profile uses the stored user ID, because its targetUserID argument may be empty; another
     * profile uses the argument. The target ID and the FollowersFragment simple name are passed to
     * GenericActivity as extras.
     */
    public void openFollowersActivity() {
        Bundle args = new Bundle();
        args.putString("fragment", FollowersFragment.class.getSimpleName());
        if (isSelfProfile) {
            args.putString("targetUserID", SharedPrefUtils.getStringFromSharedPref("USERPREF_USER_ID", ""));
        } else {
            args.putString("targetUserID", getArguments().getString("targetUserID"));
        }
        CleverTapUtils.sendProfileAction(SharedPrefUtils.getStringFromSharedPref("USERPREF_USER_ID", null), getArguments().getString("targetUserID"), "followerListRequested");
        Intent intent = new Intent(context, GenericActivity.class);
        intent.putExtras(args);
        LoggingUtils.logInDebugMode(ProfileFragment.class.getSimpleName(), "opening followers activity");
        startActivity(intent);
    }

    /**
     * Same flow as the followers list, naming FollowingFragment. Here the analytics user ID
     * defaults to "UNKNOWN" instead of null.
     */
    public void openFollowingActivity() {
        Bundle args = new Bundle();
        args.putString("fragment", FollowingFragment.class.getSimpleName());
        if (isSelfProfile) {
            args.putString("targetUserID", SharedPrefUtils.getStringFromSharedPref("USERPREF_USER_ID", ""));
        } else {
            args.putString("targetUserID", getArguments().getString("targetUserID"));
        }
        CleverTapUtils.sendProfileAction(SharedPrefUtils.getStringFromSharedPref("USERPREF_USER_ID", "UNKNOWN"), getArguments().getString("targetUserID"), "followingListRequested");
        Intent intent = new Intent(context, GenericActivity.class);
        intent.putExtras(args);
        LoggingUtils.logInDebugMode(ProfileFragment.class.getSimpleName(), "opening followers activity");
        startActivity(intent);
    }

    /**
     * Runs from the delayed handler post. The coach mark is added only when
     * isCoachMarkSafeToDisplay allows it for the follow container, but the text styling below is
     * applied either way.
     */
    public void evaluateAndShowPresetCoachmarkIfRequired() {
        LoggingUtils.logInDebugMode("coachmark", "coachmark check called");
        LoggingUtils.logInDebugMode("coachmark", "coachmark check called eligible");
        if (CoachMarkUtils.getInstance().isCoachMarkSafeToDisplay(CoachMarkUtils.LEFT, binding.profileFragmentFollowContainerLl, binding.coachMarkView,
                CoachMarkConstants.PROFILE_FRAGMENT_FOLLOW_COACHMARK_ID)) {
            LoggingUtils.logInDebugMode("coachmark", "coachmark check called add coachmark attempt");
            CoachMarkUtils.getInstance().addCoachMarkForGivenScreen(CoachMarkUtils.LEFT, binding.profileFragmentFollowContainerLl, binding.coachMarkView,
                    CoachMarkConstants.PROFILE_FRAGMENT_FOLLOW_COACHMARK_ID);
        }
        binding.coachMarkView.setTextSize(14);
        binding.coachMarkView.setTextColor(R.color.black);
        binding.coachMarkView.invalidate();
    }

    /**
     * Navigator callbacks invoked by the view model; they just open the matching list screen.
     */
    @Override
    public void onFollowingClicked() {
        openFollowingActivity();
    }

    @Override
    public void onFollowersClicked() {
        openFollowersActivity();
    }
}
