package com.garrino.genericak.services;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.garrino.genericak.R;
import com.garrino.genericak.receivers.NotificationReceiver;
import com.garrino.genericak.utils.NotificationBuilderUtils;
import com.garrino.genericak.utils.PreferencesHelper;

/**
 * Schedules the reminder notifications (after the install, after the last launch) with the
 * AlarmManager, and posts a reminder when its alarm fires (through the notification receiver).
 */
public class NotificationService extends Service {

    public static final String ACTION_INIT_INSTALL_NOTIFICATION = "com.garrino.genericak.ACTION_INIT_INSTALL_NOTIFICATION";
    public static final String ACTION_INIT_OR_UPDATE_USER_NOTIFICATION = "com.garrino.genericak.ACTION_INIT_OR_UPDATE_USER_NOTIFICATION";
    /** Action of a fired reminder alarm. */
    public static final String ACTION_SHOW_NOTIFICATION = "com.garrino.genericak.ACTION_SHOW_NOTIFICATION";

    public static final String EXTRA_TYPE_NOTIFICATION = "com.garrino.genericak.EXTRA_TYPE_NOTIFICATION";
    public static final String EXTRA_TYPE_BLANK = "com.garrino.genericak.EXTRA_TYPE_BLANK";
    public static final String EXTRA_POSITION = "com.garrino.genericak.EXTRA_POSITION";

    /** Reminders counted from the install. */
    public static final int TYPE_NOTIFICATION_INSTALL = 0;
    /** Reminders counted from the last launch. */
    public static final int TYPE_NOTIFICATION_USER = 1;
    /** The resource messages have no blank to fill. */
    public static final int TYPE_BLANK_NONE = 0;

    /** Id of the reminder notification: a new reminder replaces the one shown. */
    public static final int REMINDER_NOTIFICATION_ID = 1;

    private static final long DAY_IN_MILLIS = 24L * 60 * 60 * 1000;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent != null ? intent.getAction() : null;
        if (ACTION_INIT_INSTALL_NOTIFICATION.equals(action)) {
            scheduleNotifications(TYPE_NOTIFICATION_INSTALL);
            PreferencesHelper.setInstallNotificationCreated(this);
        } else if (ACTION_INIT_OR_UPDATE_USER_NOTIFICATION.equals(action)) {
            scheduleNotifications(TYPE_NOTIFICATION_USER);
        } else if (ACTION_SHOW_NOTIFICATION.equals(action)) {
            showNotification(intent.getIntExtra(EXTRA_TYPE_NOTIFICATION, TYPE_NOTIFICATION_USER),
                    intent.getIntExtra(EXTRA_TYPE_BLANK, TYPE_BLANK_NONE),
                    intent.getIntExtra(EXTRA_POSITION, 0));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * @return the receiver the alarms go to.
     */
    protected Class<?> getNotificationReceiverClass() {
        return NotificationReceiver.class;
    }

    /**
     * @return the text shown for the message at position of the reminders of typeNotification.
     */
    protected String buildNotificationMessage(String message, int typeBlank, int typeNotification, int position) {
        return message;
    }

    /**
     * One alarm per message of the type, the given days from now. The same request code and
     * FLAG_UPDATE_CURRENT replace the alarm set earlier for that reminder.
     */
    private void scheduleNotifications(int typeNotification) {
        int[] days = getResources().getIntArray(typeNotification == TYPE_NOTIFICATION_INSTALL
                ? R.array.GAK_installNotificationDays : R.array.GAK_userNotificationDays);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        long now = System.currentTimeMillis();
        for (int position = 0; position < days.length; position++) {
            Intent alarmIntent = new Intent(this, getNotificationReceiverClass())
                    .setAction(ACTION_SHOW_NOTIFICATION)
                    .putExtra(EXTRA_TYPE_NOTIFICATION, typeNotification)
                    .putExtra(EXTRA_TYPE_BLANK, TYPE_BLANK_NONE)
                    .putExtra(EXTRA_POSITION, position);
            PendingIntent operation = PendingIntent.getBroadcast(this, typeNotification * 100 + position,
                    alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            alarmManager.set(AlarmManager.RTC, now + days[position] * DAY_IN_MILLIS, operation);
        }
    }

    /**
     * Posts the reminder; a tap opens the app's launcher.
     */
    private void showNotification(int typeNotification, int typeBlank, int position) {
        String[] messages = getResources().getStringArray(typeNotification == TYPE_NOTIFICATION_INSTALL
                ? R.array.GAK_installNotificationMessages : R.array.GAK_userNotificationMessages);
        String message = buildNotificationMessage(messages[position], typeBlank, typeNotification, position);

        Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, launchIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this,
                NotificationBuilderUtils.getChannelId(this))
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE))
                .notify(REMINDER_NOTIFICATION_ID, builder.build());
    }
}
