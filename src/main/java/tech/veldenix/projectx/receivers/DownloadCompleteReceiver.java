package tech.veldenix.projectx.receivers;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.crashlytics.android.Crashlytics;

import tech.veldenix.projectx.utils.EventBusUtils;
import tech.veldenix.projectx.utils.LoggingUtils;

/**
 * Receives the DownloadManager's completion broadcast for the downloads SaveUtils queues, and
 * posts the local path of a finished file as TYPE_VIDEO_SAVED, which the video screen shares or
 * reports as saved.
 */
public class DownloadCompleteReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        long downloadID = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Cursor cursor = null;
        try {
            cursor = downloadManager.query(new DownloadManager.Query().setFilterById(downloadID));
            // A failed or unknown download has no file to hand on.
            if(cursor.moveToFirst()
                    && cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL) {
                String localUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                String localFilePath = Uri.parse(localUri).getPath();
                LoggingUtils.logInDebugMode("CHETAN_VIDEO_SAVE", "download done: " + localFilePath);
                EventBusUtils.sendEventBusMessage("TYPE_VIDEO_SAVED", "EVENTBUS_SUCCESS", localFilePath);
            }
        }
        catch (Exception e) {
            Crashlytics.logException(e);
        }
        finally {
            if(cursor != null) {
                cursor.close();
            }
        }
    }
}
