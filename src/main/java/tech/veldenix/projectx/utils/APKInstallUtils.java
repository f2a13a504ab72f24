/*
 * Reads how the running app was installed and lets the user send the app's own APK to another app.
 * isStoreVersion and updateInstallerToServer both ask the package manager for the installer
 * package name. updateInstallerToServer reports that name once to CleverTap and records that it
 * did so in a shared-preference flag. shareApplication copies the installed APK into external
 * cache storage and offers the copy through a FileProvider URI in a send chooser.
 */
package tech.veldenix.projectx.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class APKInstallUtils {
    /**
     * Returns true only when the package manager names a non-empty installer. A null name, which
     * Android gives when the installer is unknown, or any Throwable yields false.
     */
    public static boolean isStoreVersion(Context context) {
        boolean installedFromAppStore = false;
        try {
            final String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
            if (installerPackageName != null && !(TextUtils.isEmpty(installerPackageName))) {
                installedFromAppStore = true;
            }
            return installedFromAppStore;
        } catch (Throwable t) {
            return installedFromAppStore;
        }
    }

    public static void updateInstallerToServer(Context context) {
        try {
            // The flag limits the report to once while the preference survives. The catch block
            // sets the flag too, so a failed lookup is reported as ERROR and never retried.
            boolean installerAlreadyUpdated = SharedPrefUtils
                    .getBooleanFromSharedPref(
                            "USERPREF_UPDATED_INSTALLER_TO_SERVER",
                            false);
            if (installerAlreadyUpdated) {
                return;
            }
            final String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
            CleverTapUtils.updateInstaller(installerPackageName);
            SharedPrefUtils.updateBooleanToSharedPref(
                    "USERPREF_UPDATED_INSTALLER_TO_SERVER", true);
        } catch (Throwable throwable) {
            Crashlytics.logException(throwable);
            CleverTapUtils.updateInstaller("ERROR");
            SharedPrefUtils.updateBooleanToSharedPref(
                    "USERPREF_UPDATED_INSTALLER_TO_SERVER", true);
        }
    }

    public static void shareApplication(Activity activity) {

        ApplicationInfo app = activity.getApplicationContext().getApplicationInfo();

        String filePath = app.sourceDir;

        Intent intent = new Intent(Intent.ACTION_SEND);

        intent.setType("*/*");

        // Append file and send Intent
        File originalApk = new File(filePath);

        try {
            //Make new directory in new location
            File tempFile = new File(activity.getExternalCacheDir() + "/ExtractedApk");
            //If directory doesn't exists create new
            if (!tempFile.isDirectory())
                if (!tempFile.mkdirs())
                    return;
            //Get application's name and convert to lowercase
            tempFile = new File(tempFile.getPath() + "/" + activity.getString(app.labelRes).replace(" ", "").toLowerCase() + ".apk");
            //If file doesn't exists create new
            if (!tempFile.exists()) {
                try {
                    if (!tempFile.createNewFile()) {
                        return;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            //Copy file to new location
            InputStream in = new FileInputStream(originalApk);
            // FileOutputStream truncates an existing copy, so a file left by an earlier share is
            // overwritten rather than appended to.
            OutputStream out = new FileOutputStream(tempFile);

            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            in.close();
            out.close();
            System.out.println("File copied.");
            // A FileProvider content URI is used because recent Android releases reject file URIs
            // handed to other apps. The authority must match a provider declared by the app, or
            // getUriForFile throws.
            Uri uri = FileProvider.getUriForFile(activity, "tech.veldenix.projectx.fileprovider", tempFile);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            activity.startActivity(Intent.createChooser(intent, "Share app via"));
        } catch (Exception e) {
            // Any failure in copying or sharing is only logged; the user sees no chooser and no
            // message.
            Crashlytics.logException(e);
        }
    }
}
