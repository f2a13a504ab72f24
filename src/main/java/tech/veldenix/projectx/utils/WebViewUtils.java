package tech.veldenix.projectx.utils;

import java.io.File;

import tech.veldenix.projectx.app.GlobalApplication;

/**
 * Where the web editor bundle lives: GetInfoInBackgroundUtils unzips it into the app's private
 * files, and the web views load its index file from there.
 */
public class WebViewUtils {

    public static File getWebFolder() {
        return new File(GlobalApplication.getContextOfApplication().getFilesDir(), "web");
    }

    /**
     * The index file's path inside the bundle is named by remote config, for example
     * "index.html".
     */
    public static File getWebIndexFile() {
        return new File(getWebFolder(), RemoteConfigUtils.getRemoteConfigString("REMOTECONFIG_WEB_INDEX_LOCATION"));
    }
}
