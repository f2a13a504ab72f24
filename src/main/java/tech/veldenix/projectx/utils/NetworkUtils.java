/*
 * Reports whether the device has a connected active network, using the application context that
 * GlobalApplication holds.
 */
package tech.veldenix.projectx.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import tech.veldenix.projectx.app.GlobalApplication;

public class NetworkUtils {

    public static boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) GlobalApplication.getContextOfApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // With no default network, getActiveNetworkInfo gives null, and the result is false.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
