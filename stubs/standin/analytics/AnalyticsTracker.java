/*
 * Stand-in for the analytics SDK behind StatisticsWrapper (not available to this build): a plain
 * recorder of the views, actions and events it got, in order.
 */
package standin.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class AnalyticsTracker {

    private static AnalyticsTracker sInstance;

    private final Context mContext;
    private final List<String> mHits = new ArrayList<String>();

    private AnalyticsTracker(Context context) {
        mContext = context;
    }

    public static synchronized AnalyticsTracker getInstance(Context context) {
        if (sInstance == null || sInstance.mContext != context) {
            sInstance = new AnalyticsTracker(context);
        }
        return sInstance;
    }

    public void sendView(String screenName) {
        mHits.add("view:" + screenName);
    }

    public void sendAction(String screenName, String action) {
        mHits.add("action:" + screenName + "/" + action);
    }

    public void sendEvent(String category, String action, String label, Long value) {
        mHits.add("event:" + category + "/" + action + "/" + label + "/" + value);
    }

    public List<String> getHits() {
        return mHits;
    }
}
