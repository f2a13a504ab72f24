package tech.veldenix.projectx.utils;

public class ABUtils {

    /**
     * The feed A/B test the user is in, as set in remote config; empty means none.
     */
    public static String getFeedABTestID() {
        return RemoteConfigUtils.getRemoteConfigString("REMOTECONFIG_FEED_AB_TEST_ID");
    }
}
