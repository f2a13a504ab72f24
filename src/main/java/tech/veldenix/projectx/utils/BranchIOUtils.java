package tech.veldenix.projectx.utils;

import android.app.Activity;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import org.json.JSONObject;

/**
 * Starts the Branch session once per process. It reads only the install attribution that the
 * user is created with on the server; the deep-link data is read by BranchLinkUtils.
 */
public class BranchIOUtils {

    private static boolean branchChecked = false;

    public static boolean isBranchChecked() {
        return branchChecked;
    }

    public static void initBranch(Activity activity) {
        branchChecked = true;
        Branch.getInstance().initSession(new Branch.BranchReferralInitListener() {
            @Override
            public void onInitFinished(JSONObject referringParams, BranchError error) {
                if (error == null) {
                    saveAcquisitionInfo(referringParams);
                } else {
                    LoggingUtils.logInDebugMode("BranchTest", error.getMessage());
                }
            }
        }, activity.getIntent().getData(), activity);
    }

    /**
     * The preference keys are Branch's own link keys. The first stored value wins, so a later
     * link does not change where the install came from.
     */
    private static void saveAcquisitionInfo(JSONObject installParams) {
        for (String key : new String[]{"source", "~channel", "~campaign"}) {
            if (installParams.has(key) && SharedPrefUtils.getStringFromSharedPref(key, "").isEmpty()) {
                SharedPrefUtils.updateStringToSharedPref(key, installParams.optString(key));
            }
        }
    }
}
