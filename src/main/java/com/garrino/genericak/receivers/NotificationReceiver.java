package com.garrino.genericak.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garrino.genericak.services.NotificationService;

/**
 * Receives the fired reminder alarms and hands them to the notification service, which posts them.
 */
public class NotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent serviceIntent = new Intent(context, getNotificationServiceClass())
                .setAction(intent.getAction())
                .putExtras(intent);
        context.startService(serviceIntent);
    }

    /**
     * @return the service that posts the reminder.
     */
    protected Class<?> getNotificationServiceClass() {
        return NotificationService.class;
    }
}
