/* Stand-in for the Google Play Games sign-in and achievements client: connects at once, records the calls. */
package com.google.android.gms.games;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class PlayGamesClient {

    public interface ConnectionListener {
        void onPlayGamesConnected();
    }

    private final ConnectionListener mListener;
    private boolean mConnected;
    private final List<String> mUnlockedAchievements = new ArrayList<>();
    private int mAchievementsViewShownCount;

    public PlayGamesClient(ConnectionListener listener) {
        mListener = listener;
    }

    public void connect() {
        mConnected = true;
        // The listener is called synchronously, before connect returns, whereas Google Play
        // services reports a connection later through a callback.
        mListener.onPlayGamesConnected();
    }

    public void disconnect() {
        mConnected = false;
    }

    public boolean isConnected() {
        return mConnected;
    }

    public void unlockAchievement(String achievementId) {
        mUnlockedAchievements.add(achievementId);
    }

    public void showAchievements(Activity activity) {
        mAchievementsViewShownCount++;
    }

    public List<String> getUnlockedAchievements() {
        return mUnlockedAchievements;
    }

    public int getAchievementsViewShownCount() {
        return mAchievementsViewShownCount;
    }
}
