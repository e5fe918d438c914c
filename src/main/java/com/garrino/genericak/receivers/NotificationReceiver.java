/*
 * Relays each fired reminder alarm to the notification service as a start command. It keeps the
 * alarm's action and extras so the service can tell which reminder to post.
 */
package com.garrino.genericak.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garrino.genericak.services.NotificationService;

/**
 * Hands the fired reminder alarms to the notification service, which posts them.
 */
public class NotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The action must be copied because NotificationService dispatches on it, and the alarms
        // carry ACTION_SHOW_NOTIFICATION.
        context.startService(new Intent(context, getNotificationServiceClass())
                .setAction(intent.getAction())
                .putExtras(intent));
    }

    /**
     * Subclasses can return their own service class here.
     */
    protected Class<?> getNotificationServiceClass() {
        return NotificationService.class;
    }
}
