/*
 * Links the generic notification service to CINotificationReceiver, whose own service class is
 * this one.
 */
package com.garrino.concoursinfirmier.services;

import com.garrino.concoursinfirmier.receivers.CINotificationReceiver;
import com.garrino.genericak.services.NotificationService;

public class CINotificationService extends NotificationService {

    @Override
    protected Class<?> getNotificationReceiverClass() {
        return CINotificationReceiver.class;
    }

    @Override
    protected String buildNotificationMessage(String message, int typeBlank, int typeNotification, int position) {
        // The type and position arguments are ignored, so every notification shows the message
        // exactly as passed in.
        return message;
    }

}
