/*
 * Builds and posts the app's notifications on a single channel. build returns a titled builder,
 * and send posts it under a given id. The four download methods all go through sendDownload with
 * DOWNLOAD_NOTIFICATION_ID. As a result the started, progress, completed and failed states replace
 * one another in the shade instead of stacking.
 */
package com.garrino.genericak.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.garrino.genericak.R;

/**
 * The app's notifications. The media download ones share one id, so each replaces the previous one.
 */
public class NotificationBuilderUtils {

    /**
     * Posting again under this id updates the notification already shown.
     */
    public static final int DOWNLOAD_NOTIFICATION_ID = 2;

    private static final String CHANNEL_ID = "com.garrino.genericak.notifications";

    /** A notification of the app's channel (created on Android O and later) and icon. */
    public static NotificationCompat.Builder build(Context context, String title, String text) {
        // Channels exist only from Android O. Creating a channel again with the same id and values
        // changes nothing, so doing it on every build is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, context.getString(R.string.GAK_notificationChannelName),
                            NotificationManager.IMPORTANCE_DEFAULT));
        }
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(title)
                .setContentText(text);
    }

    public static void send(Context context, int id, NotificationCompat.Builder builder) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, builder.build());
    }

    public static void createAndSendStartedDownloadNotification(Context context) {
        // A percent of -1 makes the bar indeterminate until the first real percentage arrives.
        sendDownload(context, context.getString(R.string.GAK_downloadNotificationStarted), -1, true);
    }

    public static void createAndSendOnProgressedDownloadNotification(Context context, int percent) {
        sendDownload(context, context.getString(R.string.GAK_downloadNotificationProgress, percent), percent, true);
    }

    public static void createAndSendOnCompletedDownloadNotification(Context context) {
        // Ended states pass ongoing false, so no progress bar is set, the notification can be
        // swiped away, and it is cancelled when tapped.
        sendDownload(context, context.getString(R.string.GAK_downloadNotificationCompleted), 0, false);
    }

    public static void createAndSendOnFailedDownloadNotification(Context context) {
        sendDownload(context, context.getString(R.string.GAK_downloadNotificationFailed), 0, false);
    }

    /** An ongoing download shows its progress (indeterminate when percent < 0); an ended one can be dismissed. */
    private static void sendDownload(Context context, String text, int percent, boolean ongoing) {
        // setOnlyAlertOnce stops the repeated progress updates under the same id from sounding or
        // vibrating again after the first alert.
        NotificationCompat.Builder builder = build(context, context.getString(R.string.GAK_downloadNotificationTitle), text)
                .setOnlyAlertOnce(true)
                .setOngoing(ongoing)
                .setAutoCancel(!ongoing);
        if (ongoing) {
            // The maximum is fixed at 100, so percent reads as 0..100, e.g. 40 fills 40 % of the
            // bar.
            builder.setProgress(100, percent, percent < 0);
        }
        send(context, DOWNLOAD_NOTIFICATION_ID, builder);
    }
}
