package tech.veldenix.projectx.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import com.bumptech.glide.Glide;
import com.crashlytics.android.Crashlytics;

import tech.veldenix.projectx.R;
import tech.veldenix.projectx.models.NotificationDetails;

/**
 * Shows the app's system notifications on its one channel. They all share one notification id, so
 * a newer one takes the place of the last: the "video done" notification replaces the ongoing
 * "creating" one, and dismissNotification clears whichever is showing.
 */
public class BaseNotificationUtils {

    private static final String CHANNEL_ID = "videoUpdates";
    private static final int NOTIFICATION_ID = 1;

    public static void createNotificationChannel(Context context) {
        // Channels exist from Android 8.0; older versions post without one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.notification_channel_name), NotificationManager.IMPORTANCE_DEFAULT);
            context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
    }

    public static void createNotification(Context context, NotificationDetails notificationDetails) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(notificationDetails.getTitle())
                .setContentText(notificationDetails.getDescription())
                .setOngoing(notificationDetails.getOngoing())
                .setAutoCancel(notificationDetails.getAutoCancel())
                .setTimeoutAfter(notificationDetails.getMillisToCancel());
        if (notificationDetails.getHasIndeterminateProgress()) {
            builder.setProgress(0, 0, true);
        }
        if (notificationDetails.getPendingIntent() != null) {
            builder.setContentIntent(notificationDetails.getPendingIntent());
        }
        Bitmap largeIcon = loadBitmap(context, notificationDetails.getLargeIconUrl());
        if (largeIcon != null) {
            builder.setLargeIcon(largeIcon);
        }
        Bitmap bigPicture = loadBitmap(context, notificationDetails.getBigPictureUrl());
        if (bigPicture != null) {
            builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bigPicture));
        }
        NotificationManagerCompat.from(context).notify(NOTIFICATION_ID, builder.build());
    }

    public static void dismissNotification(Context context) {
        NotificationManagerCompat.from(context).cancel(NOTIFICATION_ID);
    }

    /**
     * Waits for the download, so pictures come only where this runs off the main thread (push
     * messages, workers). On the main thread Glide refuses; that is logged and the notification
     * goes out without the picture.
     */
    private static Bitmap loadBitmap(Context context, String url) {
        if (url == null || url.isEmpty()) {
            return null;
        }
        try {
            return Glide.with(context.getApplicationContext()).asBitmap().load(url).submit().get();
        } catch (Exception e) {
            Crashlytics.logException(e);
            return null;
        }
    }
}
