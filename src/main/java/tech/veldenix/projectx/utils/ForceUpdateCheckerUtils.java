package tech.veldenix.projectx.utils;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

import org.json.JSONArray;

import tech.veldenix.projectx.BuildConfig;

/**
 * Decides from remote config whether this version may still be used. When force_update_required
 * is on, a version below force_update_min_required_version_code, or one on the blacklist, is
 * blocked and the listener gets the store URL to send the user to.
 */
public class ForceUpdateCheckerUtils {

    public interface OnUpdateNeededListener {
        void onUpdateNeeded(String updateUrl);
    }

    private OnUpdateNeededListener onUpdateNeededListener;

    public static ForceUpdateCheckerUtils with(Context context) {
        return new ForceUpdateCheckerUtils();
    }

    public ForceUpdateCheckerUtils onUpdateNeeded(OnUpdateNeededListener onUpdateNeededListener) {
        this.onUpdateNeededListener = onUpdateNeededListener;
        return this;
    }

    public void check() {
        if (!Boolean.parseBoolean(RemoteConfigUtils.getRemoteConfigString("force_update_required"))) {
            return;
        }
        boolean isBlocked = BuildConfig.VERSION_CODE < RemoteConfigUtils.getRemoteConfigInt("force_update_min_required_version_code");
        try {
            JSONArray blacklistedVersions = new JSONArray(RemoteConfigUtils.getRemoteConfigString("REMOTECONFIG_FORCE_UPDATE_BLACKLISTED_VERSIONS"));
            for (int i = 0; i < blacklistedVersions.length(); i++) {
                if (blacklistedVersions.getInt(i) == BuildConfig.VERSION_CODE) {
                    isBlocked = true;
                }
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
        if (isBlocked && onUpdateNeededListener != null) {
            onUpdateNeededListener.onUpdateNeeded(RemoteConfigUtils.getRemoteConfigString("force_update_store_url"));
        }
    }
}
