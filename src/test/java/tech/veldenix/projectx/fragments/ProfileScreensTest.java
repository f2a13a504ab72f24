package tech.veldenix.projectx.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tech.veldenix.projectx.R;
import tech.veldenix.projectx.activities.GenericActivity;
import tech.veldenix.projectx.backend.BackendStandIn;
import tech.veldenix.projectx.utils.FollowUnfollowUtils;
import tech.veldenix.projectx.utils.SharedPrefUtils;

/**
 * The profile screens against the backend stand-in: seed_asha is signed in; she follows
 * seed_meera and is followed by seed_ravi and seed_meera.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileScreensTest {

    @Before
    public void startBackend() throws Exception {
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        int port = BackendStandIn.start(0);
        remoteConfig().put("PROD_HOST_PORT", String.valueOf(port));
        SharedPrefUtils.updateStringToSharedPref("USERPREF_LANGUAGE", "hindi");
        SharedPrefUtils.updateStringToSharedPref("USERPREF_USER_ID", "seed_asha");
        SharedPrefUtils.updateBooleanToSharedPref("USERPREF_USER_CREATED_IN_SERVER", true);
        FollowUnfollowUtils.userRecommendationsList.clear();
    }

    @After
    public void stopBackend() {
        BackendStandIn.stop();
    }

    @Test
    public void anotherUsersProfileFollowsAndUnfollows() throws Exception {
        final View root = open("ProfileFragment", "seed_ravi", "otherProfileFromRecommendations").getWindow().getDecorView();
        waitFor(() -> "Ravi Kumar".equals(text(root, R.id.profile_name_textview)));
        final View follow = root.findViewById(R.id.profile_fragment_follow_btn);
        final View unfollow = root.findViewById(R.id.profile_fragment_unfollow_btn);
        assertTrue(follow.isShown());
        assertEquals(View.VISIBLE, root.findViewById(R.id.profile_back_btn).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.profile_fragment_edit_btn).getVisibility());
        assertEquals("0", followerCount(root));

        follow.performClick();
        waitFor(() -> unfollow.isShown());
        assertEquals("1", followerCount(root));
        // The unfollow removes the user from the one-entry list it just joined.
        unfollow.performClick();
        waitFor(() -> follow.isShown());
        assertEquals("0", followerCount(root));
        assertTrue(FollowUnfollowUtils.userRecommendationsList.isEmpty());
    }

    private static String followerCount(View root) {
        View followers = root.findViewById(R.id.profile_fragment_social_followers_ll);
        return ((TextView) ((android.view.ViewGroup) followers).getChildAt(0)).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static GenericActivity open(String fragment, String targetUserID, String feedType) {
        Intent intent = new Intent().putExtra("fragment", fragment).putExtra("targetUserID", targetUserID);
        if (feedType != null) {
            intent.putExtra("feedType", feedType);
        }
        GenericActivity activity = Robolectric.buildActivity(GenericActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @SuppressWarnings("unchecked")
    static Map<String, String> remoteConfig() throws Exception {
        Field values = FirebaseRemoteConfig.class.getDeclaredField("values");
        values.setAccessible(true);
        return (Map<String, String>) values.get(FirebaseRemoteConfig.getInstance());
    }

    /**
     * Replies arrive on OkHttp's threads and are handed to the main looper.
     */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > deadline) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
