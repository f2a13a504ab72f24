/*
 * Opens each profile screen inside GenericActivity through open(), which passes the fragment name,
 * the target user and an optional feed type as extras, then drains the main looper. Replies from
 * the backend arrive asynchronously, so each test waits with waitFor on shown text, list sizes or
 * sticky events before it asserts. followerCount reads the count from the first child of the
 * followers row. setUp empties the static recommendations list before each test, so earlier
 * follows leave no entries behind.
 */
package tech.veldenix.projectx.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tech.veldenix.projectx.TestSupport.text;
import static tech.veldenix.projectx.TestSupport.waitFor;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.yalantis.ucrop.UCrop;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.lang.reflect.Field;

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
import tech.veldenix.projectx.activities.ContactsActivity;
import tech.veldenix.projectx.activities.EditProfileActivity;
import tech.veldenix.projectx.activities.GenericActivity;
import tech.veldenix.projectx.activities.ImagePickerActivity;
import tech.veldenix.projectx.activities.TabbedActivity;
import tech.veldenix.projectx.backend.BackendStandIn;
import tech.veldenix.projectx.eventBus.GetUserFollowsEventBus;
import tech.veldenix.projectx.eventBus.UpdateContactsEventBus;
import tech.veldenix.projectx.eventBus.UserFollowUnfollowFromProfileEventBus;
import tech.veldenix.projectx.utils.FollowUnfollowUtils;
import tech.veldenix.projectx.utils.GraphInfoUtils;
import tech.veldenix.projectx.utils.SharedPrefUtils;
import tech.veldenix.projectx.viewmodels.profile.ProfileViewModel;

/**
 * The profile screens against the backend stand-in: seed_asha is signed in; she follows
 * seed_meera and is followed by seed_ravi and seed_meera.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileScreensTest {

    @Before
    public void startBackend() throws Exception {
        TestSupport.startBackend();
        TestSupport.signIn();
        // The list is static; emptying it makes the empty-list check after an unfollow depend only
        // on this test.
        FollowUnfollowUtils.userRecommendationsList.clear();
    }

    @After
    public void stopBackend() {
        BackendStandIn.stop();
    }

    @Test
    public void anotherUsersProfileFollowsAndUnfollows() throws Exception {
        final View root = open("ProfileFragment", "seed_ravi", "otherProfileFromRecommendations").getWindow().getDecorView();
        // The name appears only after the profile reply arrives, so it marks the screen as loaded.
        waitFor(() -> "Ravi Kumar".equals(text(root, R.id.profile_name_textview)));
        final View follow = root.findViewById(R.id.profile_fragment_follow_btn);
        final View unfollow = root.findViewById(R.id.profile_fragment_unfollow_btn);
        // Another user's profile shows follow and back and hides edit.
        assertTrue(follow.isShown());
        assertEquals(View.VISIBLE, root.findViewById(R.id.profile_back_btn).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.profile_fragment_edit_btn).getVisibility());
        // Nobody in the seeded graph follows seed_ravi, hence 0 before the click.
        assertEquals("0", followerCount(root));

        // The follow goes to the server; once the unfollow button shows, the count reads 1.
        follow.performClick();
        waitFor(() -> unfollow.isShown());
        assertEquals("1", followerCount(root));
        // The unfollow removes the user from the one-entry list it just joined.
        unfollow.performClick();
        waitFor(() -> follow.isShown());
        assertEquals("0", followerCount(root));
        assertTrue(FollowUnfollowUtils.userRecommendationsList.isEmpty());
    }

    @Test
    public void ownProfileShowsEditContactsAndPhone() throws Exception {
        // The signed-in user's own id with the same feed type gives the owner's view.
        GenericActivity activity = open("ProfileFragment", "seed_asha", "otherProfileFromRecommendations");
        final View root = activity.getWindow().getDecorView();
        waitFor(() -> "Asha Rao".equals(text(root, R.id.profile_name_textview)));
        // Asha follows one user (Meera) and has two followers (Ravi and Meera), hence 1 and 2
        // below.
        assertEquals("+919800000001", text(root, R.id.profile_mobile_number));
        assertEquals("Makes greeting videos", text(root, R.id.profile_fragment_description_tv));
        assertEquals("1", ((TextView) ((ViewGroup) root.findViewById(R.id.profile_fragment_social_following_ll)).getChildAt(0)).getText().toString());
        assertEquals("2", followerCount(root));
        assertTrue(root.findViewById(R.id.profile_fragment_edit_btn).isShown());
        assertTrue(root.findViewById(R.id.profile_fragment_contacts_iv).isShown());
        assertFalse(root.findViewById(R.id.profile_fragment_follow_btn).isShown());
        assertFalse(root.findViewById(R.id.profile_fragment_unfollow_btn).isShown());
    }

    @Test
    public void sharingTheProfileSendsTheServersMessageToWhatsApp() throws Exception {
        ComponentName whatsApp = new ComponentName("com.whatsapp", "com.whatsapp.ContactPicker");
        // Registering an activity that takes ACTION_SEND with text/plain makes WhatsApp
        // resolvable, so the share intent can target its package.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(whatsApp);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(whatsApp, filter(Intent.ACTION_SEND));
        final GenericActivity activity = open("ProfileFragment", "seed_ravi", "otherProfileFromFeed");
        waitFor(() -> "Ravi Kumar".equals(text(activity.getWindow().getDecorView(), R.id.profile_name_textview)));
        activity.findViewById(R.id.profile_fragment_share_btn).performClick();
        // The share text comes from the server, so the intent is started only after the reply.
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent share = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.whatsapp", share.getPackage());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("/profile/seed_ravi"));
    }

    @Test
    public void switchingLanguageRestartsOnTheTabsInANewTask() throws Exception {
        GenericActivity activity = open("ProfileFragment", "seed_asha", "otherProfileFromRecommendations");
        // The menu item opens a language dialog; idling lets it show, and item 0 is picked, which
        // the preference check below records as tamil.
        shadowOf(activity).clickMenuItem(R.id.action_switch_language);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, 0, 0);
        // The switch finishes asynchronously, so the test polls the head of the started-intent
        // queue until it targets TabbedActivity.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null
                && TabbedActivity.class.getName().equals(shadowOf(activity).peekNextStartedActivity().getComponent().getClassName()));
        Intent restart = shadowOf(activity).getNextStartedActivity();
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        // Masking keeps only NEW_TASK and CLEAR_TASK, and both must be set, so the tabs start in a
        // new task with the old one cleared.
        assertEquals(flags, restart.getFlags() & flags);
        assertEquals("tamil", SharedPrefUtils.getStringFromSharedPref("USERPREF_LANGUAGE", null));
    }

    @Test
    public void followingAndFollowersListsShowTheGraphAndTheEmptyState() throws Exception {
        // A null feed type leaves that extra out of the intent.
        final View following = open("FollowingFragment", "seed_asha", null).getWindow().getDecorView();
        final RecyclerView list = following.findViewById(R.id.fragment_followers_list_rv);
        // Asha follows one user, so one row is expected.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // The handled reply is removed, so the next visit does not replay it.
        assertNull(EventBus.getDefault().getStickyEvent(GetUserFollowsEventBus.class));
        // RecyclerView creates its child views only during layout, so measure and layout are
        // forced before the first row is read; its second child holds the name.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        assertEquals("Meera Iyer", ((TextView) ((ViewGroup) list.getChildAt(0)).getChildAt(1)).getText().toString());
        final View followers = open("FollowersFragment", "seed_ravi", null).getWindow().getDecorView();
        // Nobody follows seed_ravi yet, so the empty state shows.
        waitFor(() -> followers.findViewById(R.id.error_container).isShown());
        // The backend keeps a follow, so the followed user's list then shows the follower.
        GraphInfoUtils.getInstance().sendFollowToServer("seed_ravi", "otherProfile", false, "ProfileViewModel");
        waitFor(() -> EventBus.getDefault().removeStickyEvent(UserFollowUnfollowFromProfileEventBus.class) != null);
        // A newly opened screen loads the list again, which now holds Asha.
        final RecyclerView followersList = open("FollowersFragment", "seed_ravi", null).findViewById(R.id.fragment_followers_list_rv);
        waitFor(() -> followersList.getAdapter().getItemCount() == 1);
        followersList.measure(0, 0);
        followersList.layout(0, 0, 1000, 1000);
        assertEquals("Asha Rao", ((TextView) ((ViewGroup) followersList.getChildAt(0)).getChildAt(1)).getText().toString());
    }

    @Test
    public void recommendationCardsOpenTheProfileOrTheContactsScreen() throws Exception {
        // The find-friends card first, then Ravi, whose number is among the uploaded contacts,
        // then Meera, followed already: both profile cards.
        GraphInfoUtils.getInstance().updateContactsToServer(new String[]{"\"+919800000002\""}, "contact", false);
        // Waiting for the upload reply ensures the recommendations are asked for after the contact
        // is stored.
        waitFor(() -> EventBus.getDefault().getStickyEvent(UpdateContactsEventBus.class) != null);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so the strip can be found on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, ProfileRecommendationsFragment.newInstance(null)).commitNow();
        final RecyclerView strip = activity.findViewById(R.id.fragment_profile_slider_main_rv);
        waitFor(() -> strip.getAdapter().getItemCount() == 3);
        strip.measure(0, 0);
        strip.layout(0, 0, 1000, 400);
        // Position 1 is Ravi's card; clicking it opens GenericActivity for his id.
        strip.getChildAt(1).performClick();
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(GenericActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("seed_ravi", profile.getStringExtra("targetUserID"));
        ViewGroup findFriends = (ViewGroup) strip.getChildAt(0);
        assertEquals("Find your friends", ((TextView) findFriends.getChildAt(1)).getText().toString());
        // On the find-friends card the first child takes the click.
        findFriends.getChildAt(0).performClick();
        assertEquals(ContactsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void editProfileValidatesThenSavesToTheServerAndTheProfileReloads() throws Exception {
        // These local preferences are what the edit screen fills its fields from.
        SharedPrefUtils.updateStringToSharedPref("USERPREF_NAME", "Asha Rao");
        SharedPrefUtils.updateStringToSharedPref("USERPREF_MOBILE_NUMBER", "+919800000001");
        SharedPrefUtils.updateIntToSharedPref("USERPREF_AGE_NEW", 27);
        SharedPrefUtils.updateStringToSharedPref("USERPREF_GENDER", "female");
        GenericActivity profile = open("ProfileFragment", "seed_asha", "otherProfileFromRecommendations");
        final View profileRoot = profile.getWindow().getDecorView();
        waitFor(() -> "Asha Rao".equals(text(profileRoot, R.id.profile_name_textview)));
        profileRoot.findViewById(R.id.profile_fragment_edit_btn).performClick();
        // The edit screen is started for a result, which is delivered back to the profile by hand
        // below.
        ShadowActivity.IntentForResult edit = shadowOf(profile).getNextStartedActivityForResult();
        final EditProfileActivity activity = Robolectric.buildActivity(EditProfileActivity.class, edit.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        EditText name = activity.findViewById(R.id.edit_profile_name_et);
        assertEquals("Asha Rao", name.getText().toString());
        // The phone field shows the number without its +91 prefix: +919800000001 gives 9800000001.
        assertEquals("9800000001", ((EditText) activity.findViewById(R.id.edit_profile_phone_et)).getText().toString());
        assertTrue(((RadioButton) activity.findViewById(R.id.editprofileactivity_female)).isChecked());
        // An empty name puts an error on the field, and the save goes no further.
        name.setText("");
        activity.findViewById(R.id.edit_profile_save_btn).performClick();
        assertNotNull(name.getError());
        name.setText("Asha R");
        activity.findViewById(R.id.edit_profile_save_btn).performClick();
        // The valid save waits for the server, then finishes with RESULT_OK and stores the new
        // name locally.
        waitFor(() -> activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("Asha R", SharedPrefUtils.getStringFromSharedPref("USERPREF_NAME", null));
        // Handing the result to the profile makes it reload and show the new name.
        shadowOf(profile).receiveResult(edit.intent, Activity.RESULT_OK, null);
        waitFor(() -> "Asha R".equals(text(profileRoot, R.id.profile_name_textview)));
    }

    @Test
    public void pickingAPictureCropsItIntoTheImageFolder() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        // Change image starts ImagePickerActivity as a plain start, not for a result.
        edit.imageChangeClick(null);
        Intent start = shadowOf(edit).getNextStartedActivity();
        ActivityController<ImagePickerActivity> controller = Robolectric.buildActivity(ImagePickerActivity.class, start).setup();
        // Built with setup(), the picker opens the gallery with ACTION_GET_CONTENT for a result.
        ShadowActivity.IntentForResult pick = shadowOf(controller.get()).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // A rotation while the gallery is open: the rebuilt screen opens no second gallery and
        // takes the pick's result.
        ImagePickerActivity picker = controller.recreate().get();
        assertFalse(picker.isFinishing());
        assertFalse(Intent.ACTION_GET_CONTENT.equals(shadowOf(picker).peekNextStartedActivityForResult().intent.getAction()));
        Uri picked = Uri.parse("content://media/picked/1");
        // The gallery's request code is reused so the rebuilt picker accepts the pick.
        picker.onActivityResult(pick.requestCode, Activity.RESULT_OK, new Intent().setData(picked));
        ShadowActivity.IntentForResult crop = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        Uri output = crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // The crop writes into the cache's test folder under the signed-in user's id: seed_asha
        // gives test/seed_asha.jpg.
        assertEquals(new File(picker.getCacheDir(), "test/seed_asha.jpg").getPath(), output.getPath());
        // The crop result carries the same output URI back, after which the picker finishes.
        shadowOf(picker).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        assertTrue(picker.isFinishing());
        // Reflection reads the private view model to confirm the cropped URI reached the edit
        // screen.
        Field viewModel = EditProfileActivity.class.getDeclaredField("profileViewModel");
        viewModel.setAccessible(true);
        assertEquals(output, ((ProfileViewModel) viewModel.get(edit)).newUserImageUri);
    }

    /**
     * The first child of the followers row holds the count text.
     */
    private static String followerCount(View root) {
        View followers = root.findViewById(R.id.profile_fragment_social_followers_ll);
        return ((TextView) ((ViewGroup) followers).getChildAt(0)).getText().toString();
    }

    /**
     * ACTION_SEND with the default category and text/plain matches the share intent, so the
     * package manager resolves it to the registered activity.
     */
    private static IntentFilter filter(String action) {
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            filter.addDataType("text/plain");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            // addDataType throws a checked exception only on bad MIME syntax; it becomes a test
            // failure here.
            throw new AssertionError(e);
        }
        return filter;
    }

    private static GenericActivity open(String fragment, String targetUserID, String feedType) {
        // feedType is added only when it is not null. The idle after setup runs the work the
        // fragment posted while starting.
        Intent intent = new Intent().putExtra("fragment", fragment).putExtra("targetUserID", targetUserID);
        if (feedType != null) {
            intent.putExtra("feedType", feedType);
        }
        GenericActivity activity = Robolectric.buildActivity(GenericActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
