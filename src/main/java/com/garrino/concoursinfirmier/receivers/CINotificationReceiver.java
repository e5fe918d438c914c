/*
 * Gives the generic notification receiver this app's notification service class; that service in
 * turn names this receiver, so the two point at each other.
 */
package com.garrino.concoursinfirmier.receivers;

import com.garrino.concoursinfirmier.services.CINotificationService;
import com.garrino.genericak.receivers.NotificationReceiver;

public class CINotificationReceiver extends NotificationReceiver {

    @Override
    protected Class<?> getNotificationServiceClass() {
        return CINotificationService.class;
    }
}
