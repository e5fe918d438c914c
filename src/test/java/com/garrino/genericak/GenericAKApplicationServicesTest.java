package com.garrino.genericak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.garrino.genericak.utils.NotificationBuilderUtils;
import com.kreactive.feedget.learning.receivers.MediaDownloadReceiver;
import com.kreactive.feedget.mediametrie.KTMediaMetrie;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotification;

import java.util.Arrays;

import standin.analytics.AnalyticsTracker;

/**
 * Download notifications and analytics of the started application.
 */
@RunWith(RobolectricTestRunner.class)
public class GenericAKApplicationServicesTest {

    private final GenericAKApplication mApp = GenericAKApplication.getInstance();

    /** Sends a download broadcast; returns the download notification then shown. */
    private ShadowNotification download(String action, float percent) {
        LocalBroadcastManager.getInstance(mApp).sendBroadcastSync(
                new Intent(action).putExtra(MediaDownloadReceiver.EXTRA_PERCENT, percent));
        NotificationManager manager = (NotificationManager) mApp.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).size());
        return shadowOf(shadowOf(manager).getNotification(NotificationBuilderUtils.DOWNLOAD_NOTIFICATION_ID));
    }

    @Test
    public void downloadNotificationFollowsTheBroadcastsUntilCompleted() {
        mApp.registerDownloaderNotification();
        assertTrue(download(MediaDownloadReceiver.ACTION_ALL_QUIZ_MEDIA_DOWNLOAD_STARTED, 0).isIndeterminate());
        ShadowNotification progress = download(MediaDownloadReceiver.ACTION_ALL_QUIZ_MEDIA_DOWNLOAD_PROGRESSED, 40.5f);
        assertEquals(40, progress.getProgress());
        assertEquals("40 % téléchargés", progress.getContentText().toString());
        assertEquals(100, download(MediaDownloadReceiver.ACTION_ALL_QUIZ_MEDIA_DOWNLOAD_PROGRESSED, 100).getProgress());
        ShadowNotification completed = download(MediaDownloadReceiver.ACTION_ALL_QUIZ_MEDIA_DOWNLOAD_COMPLETED, 0);
        assertEquals(mApp.getString(R.string.GAK_downloadNotificationCompleted), completed.getContentText().toString());
        assertFalse(completed.isOngoing());
        // Unregistered on completion: a later broadcast changes nothing
        assertEquals(mApp.getString(R.string.GAK_downloadNotificationCompleted),
                download(MediaDownloadReceiver.ACTION_ALL_QUIZ_MEDIA_DOWNLOAD_PROGRESSED, 10).getContentText().toString());
    }

    @Test
    public void failedDownloadIsShownAndStopsListening() {
        mApp.registerDownloaderNotification();
        download(MediaDownloadReceiver.ACTION_ALL_QUIZ_MEDIA_DOWNLOAD_PROGRESSED, 30);
        ShadowNotification failed = download(MediaDownloadReceiver.ACTION_ALL_QUIZ_MEDIA_DOWNLOAD_FAILED, 0);
        assertEquals(mApp.getString(R.string.GAK_downloadNotificationFailed), failed.getContentText().toString());
        assertEquals(mApp.getString(R.string.GAK_downloadNotificationFailed),
                download(MediaDownloadReceiver.ACTION_ALL_QUIZ_MEDIA_DOWNLOAD_STARTED, 0).getContentText().toString());
    }

    @Test
    public void analyticsRecordStringsAndTrackedActivities() {
        mApp.analyticsTrackView(R.string.app_name);
        mApp.analyticsTrackAction(R.string.app_name, "share");
        mApp.analyticsTrackEvent("quiz", "end", "1", 12L);
        assertEquals(Arrays.asList("view:Concours Infirmier", "action:Concours Infirmier/share", "event:quiz/end/1/12"),
                AnalyticsTracker.getInstance(mApp).getHits());

        KTMediaMetrie mediaMetrie = KTMediaMetrie.getInstance(mApp.getApplicationContext(), null);
        mApp.addActivityTrack();
        mApp.addActivityTrack();
        mApp.removeActivityTrack();
        assertEquals(1, mediaMetrie.getTrackedActivityCount());
        assertTrue(mApp.isApplicationOnFront());
    }
}
