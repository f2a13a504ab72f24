package io.branch.referral;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands in for Branch, the deep-link and install-attribution service. There is no Branch
 * service, so a session's parameters are read from the link that opened the app: each query
 * parameter of the link becomes a parameter, and "+clicked_branch_link" says whether there was
 * a link at all.
 */
public class Branch {
    private static Branch instance;

    public interface BranchReferralInitListener {
        void onInitFinished(JSONObject referringParams, BranchError error);
    }

    public static synchronized Branch getAutoInstance(Context context) {
        if (instance == null) {
            instance = new Branch();
        }
        return instance;
    }

    public static synchronized Branch getInstance() {
        return instance;
    }

    public void enableFacebookAppLinkCheck() {
        Log.i("Branch", "enableFacebookAppLinkCheck");
    }

    /**
     * The listener is called later on the main thread, as the real session answers from the
     * network.
     */
    public void initSession(final BranchReferralInitListener callback, Uri data, Activity activity) {
        final JSONObject referringParams = new JSONObject();
        try {
            referringParams.put("+clicked_branch_link", data != null);
            if (data != null && data.isHierarchical()) {
                for (String name : data.getQueryParameterNames()) {
                    referringParams.put(name, data.getQueryParameter(name));
                }
            }
        } catch (JSONException e) {
            Log.w("Branch", "initSession", e);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onInitFinished(referringParams, null);
            }
        });
    }
}
