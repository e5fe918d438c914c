/*
 * Stand-in for the third-party audience measurement tracker (com.kreactive.feedget.mediametrie),
 * which no registry serves: written from its callers, it only records what it gets.
 */
package com.kreactive.feedget.mediametrie;

import android.content.Context;

/**
 * Audience measurement: counts the activities in front.
 */
public class KTMediaMetrie {

    private static KTMediaMetrie sInstance;

    private final Context mContext;
    private final String mAppName;
    private boolean mDebugMode;
    private int mTrackedActivityCount;

    private KTMediaMetrie(Context context, String appName) {
        mContext = context;
        mAppName = appName;
    }

    /**
     * @return the tracker of this context, created on the first call.
     */
    public static synchronized KTMediaMetrie getInstance(Context context, String appName) {
        if (sInstance == null || sInstance.mContext != context) {
            sInstance = new KTMediaMetrie(context, appName);
        }
        return sInstance;
    }

    public void setDebugMode(boolean debugMode) {
        mDebugMode = debugMode;
    }

    public void addActivityTrack() {
        mTrackedActivityCount++;
    }

    public void deleteActivityTrack() {
        mTrackedActivityCount--;
    }

    public String getAppName() {
        return mAppName;
    }

    public boolean isDebugMode() {
        return mDebugMode;
    }

    public int getTrackedActivityCount() {
        return mTrackedActivityCount;
    }
}
