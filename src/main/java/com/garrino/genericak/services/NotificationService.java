/*
 * A started service with three commands, chosen by the intent action. The two init commands read a
 * day-offset array from resources and set one RTC alarm per entry; each alarm targets the
 * notification receiver and carries ACTION_SHOW_NOTIFICATION, the reminder type and the entry's
 * position. When the receiver relays a fired alarm back, the show command takes the message at
 * that position in the matching message array and posts it. Every command stops the service by its
 * start id once it is done.
 */
package com.garrino.genericak.services;

import android.app.AlarmManager;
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
 * Schedules the reminders (days after the install, after the last launch) as alarms to the
 * notification receiver, and posts a reminder when the receiver hands its alarm back.
 */
public class NotificationService extends Service {

    /**
     * Schedules the install reminders and records in preferences that they were created.
     */
    public static final String ACTION_INIT_INSTALL_NOTIFICATION = "com.garrino.genericak.ACTION_INIT_INSTALL_NOTIFICATION";
    /**
     * Schedules the user reminders. Calling it again replaces the earlier alarms, because the
     * request codes come out the same.
     */
    public static final String ACTION_INIT_OR_UPDATE_USER_NOTIFICATION = "com.garrino.genericak.ACTION_INIT_OR_UPDATE_USER_NOTIFICATION";
    public static final String ACTION_SHOW_NOTIFICATION = "com.garrino.genericak.ACTION_SHOW_NOTIFICATION";

    public static final String EXTRA_TYPE_NOTIFICATION = "com.garrino.genericak.EXTRA_TYPE_NOTIFICATION";
    public static final String EXTRA_POSITION = "com.garrino.genericak.EXTRA_POSITION";

    /**
     * The type picks the day and message arrays and is part of each alarm's request code.
     */
    public static final int TYPE_NOTIFICATION_INSTALL = 0;
    public static final int TYPE_NOTIFICATION_USER = 1;
    /**
     * Passed as the blank type to buildNotificationMessage, whose default implementation returns
     * the message unchanged.
     */
    public static final int TYPE_BLANK_NONE = 0;

    /** A new reminder replaces the one shown. */
    public static final int REMINDER_NOTIFICATION_ID = 1;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_NOT_STICKY means the system does not restart the service after killing it, so this
        // method only sees the intents the service was actually started with.
        String action = intent.getAction();
        if (ACTION_INIT_INSTALL_NOTIFICATION.equals(action)) {
            scheduleNotifications(TYPE_NOTIFICATION_INSTALL);
            PreferencesHelper.setInstallNotificationCreated(this);
        } else if (ACTION_INIT_OR_UPDATE_USER_NOTIFICATION.equals(action)) {
            scheduleNotifications(TYPE_NOTIFICATION_USER);
        } else if (ACTION_SHOW_NOTIFICATION.equals(action)) {
            // A missing type is treated as a user reminder, and a missing position as the first
            // message.
            showNotification(intent.getIntExtra(EXTRA_TYPE_NOTIFICATION, TYPE_NOTIFICATION_USER),
                    intent.getIntExtra(EXTRA_POSITION, 0));
        }
        // stopSelf(startId) stops the service only if no newer start command has arrived, so
        // overlapping commands are not cut short.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Subclasses can point the alarms at their own receiver, which has to relay the action and
     * extras back to this service as NotificationReceiver does.
     */
    protected Class<?> getNotificationReceiverClass() {
        return NotificationReceiver.class;
    }

    /**
     * Hook for subclasses to fill in the message text.
     */
    protected String buildNotificationMessage(String message, int typeBlank, int typeNotification, int position) {
        return message;
    }

    /** One alarm per message; its request code makes a later call replace it. */
    private void scheduleNotifications(int typeNotification) {
        // showNotification indexes the matching message array with the same position, so each
        // message array needs an entry for every day entry.
        int[] days = getResources().getIntArray(typeNotification == TYPE_NOTIFICATION_INSTALL
                ? R.array.GAK_installNotificationDays : R.array.GAK_userNotificationDays);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        for (int position = 0; position < days.length; position++) {
            Intent alarmIntent = new Intent(this, getNotificationReceiverClass())
                    .setAction(ACTION_SHOW_NOTIFICATION)
                    .putExtra(EXTRA_TYPE_NOTIFICATION, typeNotification)
                    .putExtra(EXTRA_POSITION, position);
            // Example: a day entry of 3 fires three days from now. The request code is type * 100
            // + position, so install position 2 gets code 2 and user position 2 gets code 102,
            // which keeps the two types apart while an array has fewer than 100 entries.
            // FLAG_UPDATE_CURRENT replaces the extras of an existing alarm with the same code.
            alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + days[position] * AlarmManager.INTERVAL_DAY,
                    PendingIntent.getBroadcast(this, typeNotification * 100 + position, alarmIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
    }

    /** Posts the reminder; a tap opens the app's launcher. */
    private void showNotification(int typeNotification, int position) {
        String[] messages = getResources().getStringArray(typeNotification == TYPE_NOTIFICATION_INSTALL
                ? R.array.GAK_installNotificationMessages : R.array.GAK_userNotificationMessages);
        String message = buildNotificationMessage(messages[position], TYPE_BLANK_NONE, typeNotification, position);
        // Auto-cancel removes the reminder once it is tapped. The content intent always uses
        // request code 0 with FLAG_UPDATE_CURRENT, so every reminder reuses one PendingIntent.
        NotificationBuilderUtils.send(this, REMINDER_NOTIFICATION_ID,
                NotificationBuilderUtils.build(this, getString(R.string.app_name), message)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                        .setContentIntent(PendingIntent.getActivity(this, 0,
                                getPackageManager().getLaunchIntentForPackage(getPackageName()),
                                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                        .setAutoCancel(true));
    }
}
