package tech.veldenix.projectx.utils;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import org.json.JSONArray;

import okhttp3.FormBody;
import okhttp3.HttpUrl;

import tech.veldenix.projectx.app.GlobalApplication;

public class InstalledAppUtils {

    /**
     * The apps the app file can be shared through, in this order: WhatsApp, Xender, SHAREit. Only
     * installed ones are listed; VideoActivity matches these package names.
     */
    public static JSONArray getSharingApps() {
        JSONArray sharingApps = new JSONArray();
        for (String packageName : new String[]{"com.whatsapp", "cn.xender", "com.lenovo.anyshare.gps"}) {
            if (isAppInstalled(packageName)) {
                sharingApps.put(packageName);
            }
        }
        return sharingApps;
    }

    private static boolean isAppInstalled(String packageName) {
        try {
            GlobalApplication.getContextOfApplication().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Sends the package names of the user-installed apps to the server once per install, as a
     * JSON array in "appListJSON". The flag is set once the request is handed to OkHttp, so a
     * failed upload is not retried.
     */
    public static void sendLocalAppNamesToCT() {
        if (SharedPrefUtils.getBooleanFromSharedPref("USERPREF_UPDATED_SERVER_ON_LOCAL_APPS", false)) {
            return;
        }
        JSONArray appList = new JSONArray();
        for (ApplicationInfo applicationInfo : GlobalApplication.getContextOfApplication().getPackageManager().getInstalledApplications(0)) {
            if ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                appList.put(applicationInfo.packageName);
            }
        }
        String url = new HttpUrl.Builder()
                .scheme(RemoteConfigUtils.getRemoteConfigConnectionScheme())
                .host(RemoteConfigUtils.getRemoteConfigHostURL())
                .port(RemoteConfigUtils.getRemoteConfigHostPort())
                .addPathSegment("user")
                .addPathSegment("updateAppList")
                .build().toString();
        FormBody formBody = OkHTTPRequestBodyUtils.createFormBodyBuilder()
                .add("appListJSON", appList.toString())
                .build();
        OkHTTPUtils.trySendingHTTPRequest(url, formBody, 0, "TYPE_UPDATE_APP_LIST", null, false, null);
        SharedPrefUtils.updateBooleanToSharedPref("USERPREF_UPDATED_SERVER_ON_LOCAL_APPS", true);
    }
}
