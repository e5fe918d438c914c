/*
 * Stand-in for the third-party learning library's media download receiver (com.kreactive.feedget),
 * which no registry serves: only the members this project calls, written from its callers.
 */
package com.kreactive.feedget.learning.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class MediaDownloadReceiver extends BroadcastReceiver {

    public static final String ACTION_ALL_QUIZ_MEDIA_DOWNLOAD_STARTED = "com.kreactive.feedget.learning.ACTION_ALL_QUIZ_MEDIA_DOWNLOAD_STARTED";
    public static final String ACTION_ALL_QUIZ_MEDIA_DOWNLOAD_PROGRESSED = "com.kreactive.feedget.learning.ACTION_ALL_QUIZ_MEDIA_DOWNLOAD_PROGRESSED";
    public static final String ACTION_ALL_QUIZ_MEDIA_DOWNLOAD_COMPLETED = "com.kreactive.feedget.learning.ACTION_ALL_QUIZ_MEDIA_DOWNLOAD_COMPLETED";
    public static final String ACTION_ALL_QUIZ_MEDIA_DOWNLOAD_FAILED = "com.kreactive.feedget.learning.ACTION_ALL_QUIZ_MEDIA_DOWNLOAD_FAILED";
    /** float, 0..100, with the progress action. */
    public static final String EXTRA_PERCENT = "com.kreactive.feedget.learning.EXTRA_PERCENT";

    private AllQuizMediaDownloadListener mAllQuizListener;

    public void registerAllQuizListener(AllQuizMediaDownloadListener listener) {
        mAllQuizListener = listener;
    }

    public static IntentFilter getIntentFilter() {
        IntentFilter filter = new IntentFilter(ACTION_ALL_QUIZ_MEDIA_DOWNLOAD_STARTED);
        filter.addAction(ACTION_ALL_QUIZ_MEDIA_DOWNLOAD_PROGRESSED);
        filter.addAction(ACTION_ALL_QUIZ_MEDIA_DOWNLOAD_COMPLETED);
        filter.addAction(ACTION_ALL_QUIZ_MEDIA_DOWNLOAD_FAILED);
        return filter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ACTION_ALL_QUIZ_MEDIA_DOWNLOAD_STARTED.equals(action)) {
            mAllQuizListener.onAllQuizMediaDownloadStarted();
        } else if (ACTION_ALL_QUIZ_MEDIA_DOWNLOAD_PROGRESSED.equals(action)) {
            mAllQuizListener.onAllQuizMediaDownloadProgressed(intent.getFloatExtra(EXTRA_PERCENT, 0f));
        } else if (ACTION_ALL_QUIZ_MEDIA_DOWNLOAD_COMPLETED.equals(action)) {
            mAllQuizListener.onAllQuizMediaDownloadCompleted();
        } else {
            mAllQuizListener.onAllQuizMediaDownloadFailed();
        }
    }

    public interface AllQuizMediaDownloadListener {
        void onAllQuizMediaDownloadStarted();

        void onAllQuizMediaDownloadProgressed(float percent);

        void onAllQuizMediaDownloadCompleted();

        void onAllQuizMediaDownloadFailed();
    }
}
