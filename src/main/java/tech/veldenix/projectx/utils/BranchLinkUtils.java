package tech.veldenix.projectx.utils;

import android.app.Activity;
import android.content.Intent;

import com.crashlytics.android.Crashlytics;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

import tech.veldenix.projectx.callbacks.BranchInitListener;

/**
 * Reads the parameters of the link that opened the app and starts the screen they name. The
 * parameters are kept until they are acted on, so a link is followed once.
 */
public class BranchLinkUtils {

    private static JSONObject deepLinkReferringParams;

    /**
     * Null when no link is waiting to be followed.
     */
    public static JSONObject getDeepLinkReferringParams() {
        return deepLinkReferringParams;
    }

    /**
     * Keeps the parameters only when the session came from a link, and then tells the listener,
     * if one is given.
     */
    public static void readDeepLinkData(Activity activity, final BranchInitListener branchInitListener) {
        Branch.getInstance().initSession(new Branch.BranchReferralInitListener() {
            @Override
            public void onInitFinished(JSONObject referringParams, BranchError error) {
                if (error != null || referringParams == null || !referringParams.optBoolean("+clicked_branch_link")) {
                    return;
                }
                LoggingUtils.logInDebugMode("BranchTest", referringParams.toString());
                deepLinkReferringParams = referringParams;
                if (branchInitListener != null) {
                    branchInitListener.startActivitiesAccordingToDeepLink();
                }
            }
        }, activity.getIntent().getData(), activity);
    }

    /**
     * The activity parameter names the screen to open; without it a fragment parameter opens a
     * tab of the calling screen, which is started again with the parameters as its extras. Every
     * link parameter goes along as a string extra, for example the post ID VideoActivity reads.
     */
    public static void setBranchIntentsAccordingToDeepLink(Activity activity) {
        JSONObject params = deepLinkReferringParams;
        deepLinkReferringParams = null;
        if (params == null) {
            return;
        }
        String activityParamName = RemoteConfigUtils.getRemoteConfigString("REMOTECONFIG_BRANCH_DEEP_LINK_ACTIVITY_PARAM_NAME");
        String fragmentParamName = RemoteConfigUtils.getRemoteConfigString("REMOTECONFIG_BRANCH_DEEP_LINK_FRAGMENT_PARAM_NAME");
        if (!params.has(activityParamName) && !params.has(fragmentParamName)) {
            return;
        }
        try {
            HashMap<String, String> extras = new HashMap<>();
            Iterator<String> keys = params.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                extras.put(key, params.get(key).toString());
            }
            String activityName = params.optString(activityParamName, activity.getClass().getSimpleName());
            Intent intent = ActivityIntentUtils.getIntentFromClassName(activity, activityName, extras);
            if (intent != null) {
                if (activityName.equals(activity.getClass().getSimpleName())) {
                    // The screen reads the tab from its launching intent, so it is replaced by a
                    // new instance that carries the link parameters.
                    activity.finish();
                }
                activity.startActivity(intent);
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }
}
