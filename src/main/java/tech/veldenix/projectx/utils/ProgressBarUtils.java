package tech.veldenix.projectx.utils;

import android.app.Activity;

import tech.veldenix.projectx.models.ProgressDialogWithHandler;

public class ProgressBarUtils {

    /**
     * Shows a spinner dialog with the message (none when null) that closes itself after
     * millisToCancel.
     */
    public static ProgressDialogWithHandler startProgressDialog(String message, Activity activity, int millisToCancel) {
        ProgressDialogWithHandler progressDialog = new ProgressDialogWithHandler(activity, millisToCancel);
        if (message != null) {
            progressDialog.setMessage(message);
        }
        progressDialog.show();
        return progressDialog;
    }

    /**
     * Accepts null, because VideoActivity cancels dialogs it may never have started.
     */
    public static void cancelProgressDialogWithHandler(ProgressDialogWithHandler progressDialog) {
        if (progressDialog != null) {
            progressDialog.cancel();
        }
    }
}
