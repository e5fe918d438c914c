package com.garrino.genericak.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.garrino.genericak.R;

/**
 * Builds and posts the media download notifications. They share one id, so each one replaces the
 * previous one in place.
 */
public class NotificationBuilderUtils {

    public static final int DOWNLOAD_NOTIFICATION_ID = 2;

    private static final String CHANNEL_ID = "com.garrino.genericak.notifications";

    /**
     * @return the id of the app's notification channel, created on Android O and later.
     */
    public static String getChannelId(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.GAK_notificationChannelName), NotificationManager.IMPORTANCE_DEFAULT);
            getNotificationManager(context).createNotificationChannel(channel);
        }
        return CHANNEL_ID;
    }

    public static void createAndSendStartedDownloadNotification(Context context) {
        send(context, buildDownload(context, context.getString(R.string.GAK_downloadNotificationStarted))
                .setProgress(100, 0, true)
                .setOngoing(true));
    }

    public static void createAndSendOnProgressedDownloadNotification(Context context, int percent) {
        send(context, buildDownload(context, context.getString(R.string.GAK_downloadNotificationProgress, percent))
                .setProgress(100, percent, false)
                .setOngoing(true));
    }

    public static void createAndSendOnCompletedDownloadNotification(Context context) {
        send(context, buildDownload(context, context.getString(R.string.GAK_downloadNotificationCompleted))
                .setAutoCancel(true));
    }

    public static void createAndSendOnFailedDownloadNotification(Context context) {
        send(context, buildDownload(context, context.getString(R.string.GAK_downloadNotificationFailed))
                .setAutoCancel(true));
    }

    private static NotificationCompat.Builder buildDownload(Context context, String text) {
        return new NotificationCompat.Builder(context, getChannelId(context))
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(context.getString(R.string.GAK_downloadNotificationTitle))
                .setContentText(text)
                .setOnlyAlertOnce(true);
    }

    private static void send(Context context, NotificationCompat.Builder builder) {
        getNotificationManager(context).notify(DOWNLOAD_NOTIFICATION_ID, builder.build());
    }

    private static NotificationManager getNotificationManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
