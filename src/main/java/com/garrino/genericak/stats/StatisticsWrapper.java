/*
 * A thin wrapper over the analytics tracker. Screen views and actions can be given as a string or
 * as a string resource id, which is resolved through the stored context, and raw events pass
 * straight through.
 */
package com.garrino.genericak.stats;

import android.content.Context;

import standin.analytics.AnalyticsTracker;

public class StatisticsWrapper {

    private final Context mContext;
    private final AnalyticsTracker mTracker;

    public StatisticsWrapper(Context context) {
        mContext = context;
        // The tracker is obtained with the application context, while mContext is the context
        // passed in and is used only to resolve strings.
        mTracker = AnalyticsTracker.getInstance(context.getApplicationContext());
    }

    public void trackView(int screenNameResId) {
        trackView(mContext.getString(screenNameResId));
    }

    public void trackView(String screenName) {
        mTracker.sendView(screenName);
    }

    public void trackAction(int screenNameResId, String action) {
        trackAction(mContext.getString(screenNameResId), action);
    }

    public void trackAction(String screenName, String action) {
        mTracker.sendAction(screenName, action);
    }

    /**
     * value is boxed, so callers can pass null.
     */
    public void trackEvent(String category, String action, String label, Long value) {
        mTracker.sendEvent(category, action, label, value);
    }
}
