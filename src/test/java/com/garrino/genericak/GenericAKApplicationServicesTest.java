/*
 * Checks the started application's background services through Robolectric shadows. For reminders,
 * each started service is run by hand and the scheduled alarms are counted. The earliest alarm is
 * then fired and the reminder notification it produces is inspected. For downloads, local
 * broadcasts drive the single download notification through its states, and broadcasts sent after
 * it ended are shown to change nothing. Analytics hits and tracked activity counts are compared,
 * and changing the default contest theme changes the ad engine chosen.
 */
package com.garrino.genericak;

import static com.kreactive.feedget.learning.receivers.MediaDownloadReceiver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.garrino.concoursinfirmier.services.CINotificationService;
import com.garrino.genericak.ads.AdEngineHelper;
import com.garrino.genericak.ads.AdMobEngine;
import com.garrino.genericak.ads.NoAdEngine;
import com.garrino.genericak.model.ContestType;
import com.garrino.genericak.services.NotificationService;
import com.garrino.genericak.ui.activities.GAKLaunchActivity;
import com.garrino.genericak.utils.NotificationBuilderUtils;
import com.kreactive.feedget.mediametrie.KTMediaMetrie;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotification;

import java.util.Arrays;

import standin.analytics.AnalyticsTracker;

/**
 * Reminders, download notifications, analytics and ads of the started application.
 */
@RunWith(RobolectricTestRunner.class)
public class GenericAKApplicationServicesTest {

    /**
     * Field initialisers run for each test, after Robolectric has created the manifest's
     * application.
     */
    private final GenericAKApplication mApp = GenericAKApplication.getInstance();
    private final NotificationManager mNotifications = (NotificationManager) mApp.getSystemService(Context.NOTIFICATION_SERVICE);

    /** Runs the next service the app started, as Android would; returns its action. */
    private String runNextStartedService() {
        // Each call consumes one recorded start, so calls must follow the order in which the app
        // started its services.
        Intent intent = shadowOf(mApp).getNextStartedService();
        assertEquals(CINotificationService.class.getName(), intent.getComponent().getClassName());
        // Robolectric only records startService; building the service and calling startCommand is
        // what runs its work.
        Robolectric.buildService(CINotificationService.class, intent).create().startCommand(0, 1);
        return intent.getAction();
    }

    /** CIApplication starts CINotificationService; its alarms go to CINotificationReceiver, which hands them back. */
    @Test
    public void launchesScheduleRemindersAndAFiredAlarmPostsOne() {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) mApp.getSystemService(Context.ALARM_SERVICE));
        assertEquals(NotificationService.ACTION_INIT_INSTALL_NOTIFICATION, runNextStartedService());
        assertEquals(NotificationService.ACTION_INIT_OR_UPDATE_USER_NOTIFICATION, runNextStartedService());
        // 3 install and 2 user reminders; a second launch replaces the user ones only
        assertEquals(5, alarms.getScheduledAlarms().size());
        // Running onCreate again acts as a second launch; only the user reminder action is started
        // this time.
        mApp.onCreate();
        assertEquals(NotificationService.ACTION_INIT_OR_UPDATE_USER_NOTIFICATION, runNextStartedService());
        // Null shows that no install action was started on the second launch.
        assertNull(shadowOf(mApp).getNextStartedService());
        // Still 5: the user alarms were replaced, not added.
        assertEquals(5, alarms.getScheduledAlarms().size());

        // The earliest alarm: the first install reminder
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        // Idling delivers the alarm's broadcast to the receiver, which starts the service checked
        // next.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(NotificationService.ACTION_SHOW_NOTIFICATION, runNextStartedService());
        // The reminder shows the first install message and opens the launch activity when tapped.
        Notification notification = shadowOf(mNotifications).getNotification(NotificationService.REMINDER_NOTIFICATION_ID);
        assertEquals(mApp.getResources().getStringArray(R.array.GAK_installNotificationMessages)[0],
                shadowOf(notification).getContentText().toString());
        assertEquals(GAKLaunchActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    /** Sends a download broadcast; returns the one download notification then shown. */
    private ShadowNotification download(String action, float percent) {
        // The broadcast is sent synchronously, so the receiver has posted its notification before
        // the asserts run.
        LocalBroadcastManager.getInstance(mApp).sendBroadcastSync(
                new Intent(action).putExtra(EXTRA_PERCENT, percent));
        // Exactly one notification exists at every step, because all download states share
        // DOWNLOAD_NOTIFICATION_ID.
        assertEquals(1, shadowOf(mNotifications).size());
        return shadowOf(shadowOf(mNotifications).getNotification(NotificationBuilderUtils.DOWNLOAD_NOTIFICATION_ID));
    }

    @Test
    public void downloadNotificationFollowsTheBroadcastsUntilCompletedOrFailed() {
        mApp.registerDownloaderNotification();
        assertTrue(download(ACTION_ALL_QUIZ_MEDIA_DOWNLOAD_STARTED, 0).isIndeterminate());
        ShadowNotification progress = download(ACTION_ALL_QUIZ_MEDIA_DOWNLOAD_PROGRESSED, 40.5f);
        // The 40.5 percent extra ends up as 40, both in the bar and in the text.
        assertEquals(40, progress.getProgress());
        assertEquals("40 % téléchargés", progress.getContentText().toString());
        // Completion leaves a notification that can be dismissed.
        assertFalse(download(ACTION_ALL_QUIZ_MEDIA_DOWNLOAD_COMPLETED, 0).isOngoing());
        // Unregistered on completion (and on failure): a later broadcast changes nothing
        assertEquals(mApp.getString(R.string.GAK_downloadNotificationCompleted),
                download(ACTION_ALL_QUIZ_MEDIA_DOWNLOAD_PROGRESSED, 10).getContentText().toString());

        // The receiver unregistered itself on completion, so it is registered again for the
        // failure path.
        mApp.registerDownloaderNotification();
        String failed = mApp.getString(R.string.GAK_downloadNotificationFailed);
        assertEquals(failed,
                download(ACTION_ALL_QUIZ_MEDIA_DOWNLOAD_FAILED, 0).getContentText().toString());
        // After the failure the receiver is gone, so a start broadcast leaves the failed text in
        // place.
        assertEquals(failed,
                download(ACTION_ALL_QUIZ_MEDIA_DOWNLOAD_STARTED, 0).getContentText().toString());
    }

    @Test
    public void analyticsRecordStringsAndTrackedActivities() {
        // Hits are recorded as kind:fields joined with '/'; view and action hits use the string
        // resource's text.
        mApp.analyticsTrackView(R.string.app_name);
        mApp.analyticsTrackAction(R.string.app_name, "share");
        mApp.analyticsTrackEvent("quiz", "end", "1", 12L);
        assertEquals(Arrays.asList("view:Concours Infirmier", "action:Concours Infirmier/share", "event:quiz/end/1/12"),
                AnalyticsTracker.getInstance(mApp).getHits());

        // Two starts and one stop leave one tracked activity, which is enough for the app to count
        // as being in front.
        mApp.addActivityTrack();
        mApp.addActivityTrack();
        mApp.removeActivityTrack();
        assertEquals(1, KTMediaMetrie.getInstance(mApp, null).getTrackedActivityCount());
        assertTrue(mApp.isApplicationOnFront());
    }

    /** CIAppTheme's ad config says AD_MOB; a theme without ad config gives no ads. */
    @Test
    public void contestThemeChoosesTheAdEngine() {
        assertEquals(AdMobEngine.class, mApp.getAdsEngine().getClass());
        // A new AdEngineHelper is built so that the engine is chosen from the replaced default
        // contest type.
        GAKConfigurator.GAK_CONFIGURATOR.contestTypeManager.setDefaultContestType(new ContestType("T", R.style.GAKDefaultTheme));
        assertEquals(NoAdEngine.class, new AdEngineHelper().getAdsEngine().getClass());
    }
}
