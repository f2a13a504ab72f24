package tech.veldenix.projectx;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.Callable;

import tech.veldenix.projectx.backend.BackendStandIn;
import tech.veldenix.projectx.utils.CoachMarkUtils;
import tech.veldenix.projectx.utils.SharedPrefUtils;

/**
 * The shared set-up of the app's tests: a fresh event bus, the backend stand-in on a free port
 * named by remote config, a signed-in user, and waiting for the backend's replies.
 */
public class TestSupport {

    public static int startBackend() throws Exception {
        // Activities of earlier tests in this class loader must not receive this test's events.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // The coach marks' singleton keeps an earlier test's tracking object and gif URLs.
        Field coachMarks = CoachMarkUtils.class.getDeclaredField("coachMarkUtils");
        coachMarks.setAccessible(true);
        coachMarks.set(null, null);
        int port = BackendStandIn.start(0);
        for (Map.Entry<String, String> entry : remoteConfig().entrySet()) {
            entry.setValue(entry.getValue().replace("127.0.0.1:8321", "127.0.0.1:" + port));
        }
        remoteConfig().put("PROD_HOST_PORT", String.valueOf(port));
        return port;
    }

    /**
     * seed_asha of the stand-in's seed data, created on the backend, with Hindi chosen.
     */
    public static void signIn() {
        SharedPrefUtils.updateStringToSharedPref("USERPREF_LANGUAGE", "hindi");
        SharedPrefUtils.updateStringToSharedPref("USERPREF_USER_ID", "seed_asha");
        SharedPrefUtils.updateBooleanToSharedPref("USERPREF_USER_CREATED_IN_SERVER", true);
    }

    @SuppressWarnings("unchecked")
    public static Map<String, String> remoteConfig() {
        try {
            Field values = FirebaseRemoteConfig.class.getDeclaredField("values");
            values.setAccessible(true);
            return (Map<String, String>) values.get(FirebaseRemoteConfig.getInstance());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Replies arrive on OkHttp's threads and reach subscribers through the main looper.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                fail("timed out");
            }
            Thread.sleep(20);
        }
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
