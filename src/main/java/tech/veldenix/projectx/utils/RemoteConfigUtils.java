package tech.veldenix.projectx.utils;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import tech.veldenix.projectx.R;
import tech.veldenix.projectx.constants.Constants;

/**
 * Reads remote-config values, with res/xml/remote_config_defaults.xml as the defaults. Values
 * fetched in one launch are activated at the start of the next, so they never change while the
 * app runs.
 */
public class RemoteConfigUtils {

    /**
     * Called once at app start, before any value is read.
     */
    public static void activateFirebaseRemoteConfig() {
        FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        firebaseRemoteConfig.setDefaults(R.xml.remote_config_defaults);
        firebaseRemoteConfig.activateFetched();
    }

    /**
     * A forced fetch ignores the cache; otherwise values fetched within the last hour are kept.
     */
    public static void fetchFirebaseRemoteConfig(boolean isForced) {
        FirebaseRemoteConfig.getInstance().fetch(isForced ? 0 : Constants.REMOTECONFIG_FETCH_TIME);
    }

    public static String getRemoteConfigString(String key) {
        return FirebaseRemoteConfig.getInstance().getString(key);
    }

    public static int getRemoteConfigInt(String key) {
        return (int) FirebaseRemoteConfig.getInstance().getLong(key);
    }

    /**
     * The backend is addressed through the production keys, since this is a release build.
     */
    public static String getRemoteConfigConnectionScheme() {
        return getRemoteConfigString("PROD_CONNECTION_SCHEME");
    }

    public static String getRemoteConfigHostURL() {
        return getRemoteConfigString("REAL_PROD_HOST_URL");
    }

    public static int getRemoteConfigHostPort() {
        return getRemoteConfigInt("PROD_HOST_PORT");
    }
}
