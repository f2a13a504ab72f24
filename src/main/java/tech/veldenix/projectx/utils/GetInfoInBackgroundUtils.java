package tech.veldenix.projectx.utils;

import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

import tech.veldenix.projectx.R;
import tech.veldenix.projectx.app.GlobalApplication;

/**
 * Keeps the files the app fetches from the URLs remote config names up to date: the effects list,
 * the web editor bundle and the app file that users share.
 */
public class GetInfoInBackgroundUtils {

    private static int effectsRetriesDone = 0;

    /**
     * Runs on TabbedActivity's setup task, off the main thread, because the bundle download
     * blocks.
     */
    public static void initServerCalls() {
        effectsRetriesDone = 0;
        requestEffects();
        updateWebFolder();
        updateAPKFile();
    }

    /**
     * The answer comes back to BaseActivity as an EffectsGetEventBus, which calls
     * onEffectsReceived or onEffectsFailure.
     */
    private static void requestEffects() {
        OkHTTPUtils.trySendingGetHTTPRequest(RemoteConfigUtils.getRemoteConfigString("REMOTECONFIG_GET_EFFECTS_URL"), 0, "TYPE_GET_EFFECTS", null, true);
    }

    public static void onEffectsReceived(String payload) {
        SharedPrefUtils.updateStringToSharedPref("USERPREF_EFFECTS_STRING", payload);
        CleverTapUtils.backgroundProcessInfo("effects", "success", effectsRetriesDone, null);
    }

    /**
     * Asks again after the configured wait, as often as remote config allows.
     */
    public static void onEffectsFailure() {
        CleverTapUtils.backgroundProcessInfo("effects", "failed", effectsRetriesDone, null);
        if (effectsRetriesDone < RemoteConfigUtils.getRemoteConfigInt("REMOTECONFIG_EFFECTS_UPDATE_RETRIES_ALLOWED")) {
            effectsRetriesDone++;
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestEffects();
                }
            }, 1000L * RemoteConfigUtils.getRemoteConfigInt("REMOTECONFIG_SECONDS_TO_WAIT_FOR_EFFECTS_UPDATE"));
        }
    }

    /**
     * A bundle is downloaded and unzipped only when its file name differs from the one unzipped
     * last; SaveUtils.unzip records that name.
     */
    private static void updateWebFolder() {
        String zipURL = RemoteConfigUtils.getRemoteConfigString("REMOTECONFIG_LATEST_WEB_ZIP_URL");
        if (URLUtils.getLastLegOfURL(zipURL).equals(SharedPrefUtils.getStringFromSharedPref("USERPREF_LATEST_UNZIPPED_FILE", ""))) {
            return;
        }
        int retriesAllowed = RemoteConfigUtils.getRemoteConfigInt("REMOTECONFIG_WEB_FOLDER_UPDATE_RETRIES_ALLOWED");
        for (int attempt = 0; attempt <= retriesAllowed; attempt++) {
            File zipFile = SaveUtils.downSynchornous(zipURL, GlobalApplication.getContextOfApplication().getCacheDir().getPath());
            if (zipFile != null && SaveUtils.unzip(zipFile, WebViewUtils.getWebFolder(), attempt)) {
                return;
            }
        }
    }

    /**
     * The app file goes to public storage so that other apps can be handed it, so storage access
     * must have been granted; VideoActivity calls this again once it is. A URL already downloaded
     * is not fetched again.
     */
    public static void updateAPKFile() {
        if (PermissionsUtils.getPendingPermissions(PermissionsUtils.getRequiredPermissionsForExternalStorage()).size() != 0) {
            return;
        }
        final String apkURL = RemoteConfigUtils.getRemoteConfigString("REMOTECONFIG_LATEST_APK_URL_FOR_SHARE");
        if (apkURL.isEmpty() || apkURL.equals(SharedPrefUtils.getStringFromSharedPref("USERPREF_LATEST_APK_DOWNLOADED_URL", ""))) {
            return;
        }
        // VideoActivity calls this on the main thread, where the download must not run.
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                String downloadFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/"
                        + GlobalApplication.getContextOfApplication().getString(R.string.app_name);
                File apkFile = SaveUtils.downSynchornous(apkURL, downloadFolder);
                if (apkFile != null) {
                    SharedPrefUtils.updateStringToSharedPref("USERPREF_LATEST_APK_DOWNLOADED_URL", apkURL);
                    SharedPrefUtils.updateStringToSharedPref("USERPREF_LATEST_APK_FILE_LOCAL_LOCATION", apkFile.getAbsolutePath());
                }
            }
        });
    }
}
