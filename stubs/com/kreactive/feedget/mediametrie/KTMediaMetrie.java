/*
 * Stand-in for the third-party audience measurement tracker (com.kreactive.feedget.mediametrie),
 * which no registry serves: written from its callers, it only counts the activities in front.
 */
package com.kreactive.feedget.mediametrie;

import android.content.Context;

public class KTMediaMetrie {

    private static KTMediaMetrie sInstance;

    private final Context mContext;
    private int mTrackedActivityCount;

    private KTMediaMetrie(Context context) {
        mContext = context;
    }

    public static synchronized KTMediaMetrie getInstance(Context context, String appName) {
        if (sInstance == null || sInstance.mContext != context) {
            sInstance = new KTMediaMetrie(context);
        }
        return sInstance;
    }

    public void setDebugMode(boolean debugMode) {
    }

    public void addActivityTrack() {
        mTrackedActivityCount++;
    }

    public void deleteActivityTrack() {
        mTrackedActivityCount--;
    }

    public int getTrackedActivityCount() {
        return mTrackedActivityCount;
    }
}
