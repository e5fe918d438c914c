package com.garrino.genericak.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.garrino.concoursinfirmier.services.CINotificationService;
import com.garrino.genericak.R;
import com.garrino.genericak.ui.activities.GAKLaunchActivity;
import com.garrino.genericak.utils.PreferencesHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * Reminders from the app's start: CIApplication starts CINotificationService, which schedules
 * alarms to CINotificationReceiver; a fired alarm comes back to the service, which posts it.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {

    private final Application mApp = RuntimeEnvironment.getApplication();
    private final ShadowAlarmManager mAlarms = shadowOf((AlarmManager) mApp.getSystemService(Context.ALARM_SERVICE));

    /** Runs the next service the app started, as Android would; returns its intent. */
    private Intent runNextStartedService() {
        Intent intent = shadowOf(mApp).getNextStartedService();
        assertEquals(CINotificationService.class.getName(), intent.getComponent().getClassName());
        Robolectric.buildService(CINotificationService.class, intent).create().startCommand(0, 1);
        return intent;
    }

    @Test
    public void firstAndSecondLaunchScheduleRemindersOnce() {
        int install = mApp.getResources().getStringArray(R.array.GAK_installNotificationMessages).length;
        int user = mApp.getResources().getStringArray(R.array.GAK_userNotificationMessages).length;
        assertEquals(NotificationService.ACTION_INIT_INSTALL_NOTIFICATION, runNextStartedService().getAction());
        assertEquals(NotificationService.ACTION_INIT_OR_UPDATE_USER_NOTIFICATION, runNextStartedService().getAction());
        assertNull(shadowOf(mApp).getNextStartedService());
        assertTrue(PreferencesHelper.isInstallNotificationCreated(mApp));
        assertEquals(install + user, mAlarms.getScheduledAlarms().size());

        // Second launch: the user reminders only, replacing the earlier ones
        mApp.onCreate();
        assertEquals(NotificationService.ACTION_INIT_OR_UPDATE_USER_NOTIFICATION, runNextStartedService().getAction());
        assertNull(shadowOf(mApp).getNextStartedService());
        assertEquals(install + user, mAlarms.getScheduledAlarms().size());
    }

    @Test
    public void firedAlarmPostsItsReminderOpeningTheApp() {
        runNextStartedService();
        runNextStartedService();
        // The earliest alarm: the first install reminder
        mAlarms.fireAlarm(mAlarms.peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(NotificationService.ACTION_SHOW_NOTIFICATION, runNextStartedService().getAction());

        NotificationManager manager = (NotificationManager) mApp.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(NotificationService.REMINDER_NOTIFICATION_ID);
        assertEquals(mApp.getResources().getStringArray(R.array.GAK_installNotificationMessages)[0],
                shadowOf(notification).getContentText().toString());
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(GAKLaunchActivity.class.getName(), tap.getComponent().getClassName());
    }
}
