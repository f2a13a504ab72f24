package tech.veldenix.projectx;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.Callable;

import tech.veldenix.projectx.backend.BackendStandIn;
import tech.veldenix.projectx.utils.SharedPrefUtils;

/**
 * Shared set-up of the creation, notification and sticker tests: a fresh event bus, the backend
 * stand-in on a free port named by remote config, and a signed-in user.
 */
public class CreateNotifyTestSupport {

    public static int startBackendSignedIn() throws Exception {
        // Activities of earlier tests in this class loader must not receive this test's events.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        int port = BackendStandIn.start(0);
        for (Map.Entry<String, String> entry : remoteConfig().entrySet()) {
            entry.setValue(entry.getValue().replace("127.0.0.1:8321", "127.0.0.1:" + port));
        }
        remoteConfig().put("PROD_HOST_PORT", String.valueOf(port));
        SharedPrefUtils.updateStringToSharedPref("USERPREF_LANGUAGE", "hindi");
        SharedPrefUtils.updateStringToSharedPref("USERPREF_USER_ID", "seed_asha");
        SharedPrefUtils.updateBooleanToSharedPref("USERPREF_USER_CREATED_IN_SERVER", true);
        return port;
    }

    @SuppressWarnings("unchecked")
    public static Map<String, String> remoteConfig() throws ReflectiveOperationException {
        Field values = FirebaseRemoteConfig.class.getDeclaredField("values");
        values.setAccessible(true);
        return (Map<String, String>) values.get(FirebaseRemoteConfig.getInstance());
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
            Thread.sleep(50);
        }
    }
}
