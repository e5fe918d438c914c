/*
 * Keeps one Google Play Games client for the activity's life, connected in onStart and
 * disconnected in onStop, and passes its state to each GenericAKTrophyListFragment: through the
 * fragment's arguments when it attaches, and through setGooglePlayGamesConnectionState once a
 * connection is reported. A connection also starts a SyncTrophiesOnGooglePlayGame task. Each
 * trophy unlocked in the app is mapped to a Play Games achievement id and sent only if the client
 * is connected at that moment.
 */
package com.garrino.genericak.ui.activities;

import android.arch.lifecycle.Lifecycle;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.garrino.genericak.listeners.GooglePlayGameListener;
import com.garrino.genericak.provider.gamification.GenericAKGamificationContract;
import com.garrino.genericak.task.SyncTrophiesOnGooglePlayGame;
import com.garrino.genericak.ui.fragments.GenericAKTrophyListFragment;
import com.garrino.genericak.utils.GamificationDisplayManager;
import com.google.android.gms.games.PlayGamesClient;

/** Base of the home: connected to Google Play Games while started, it syncs the achieved trophies. */
public class OLDAKHomeActivity extends GAKTrackedActivity implements GamificationDisplayManager.GamificationListener,
        GooglePlayGameListener, PlayGamesClient.ConnectionListener {

    protected PlayGamesClient mPlayGamesClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Before super.onCreate, which re-attaches a restored trophy list (onAttachFragment).
        mPlayGamesClient = new PlayGamesClient(this);
        super.onCreate(savedInstanceState);
        // Before TrophyTable is used, normally done by the provider.
        GenericAKGamificationContract.initAuthority(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Connected after super.onStart and disconnected before super.onStop, so the connection
        // spans the started period.
        mPlayGamesClient.connect();
    }

    @Override
    protected void onStop() {
        mPlayGamesClient.disconnect();
        super.onStop();
    }

    public boolean isActivityOnPause() {
        // True for any state below RESUMED, so an activity that is started but not resumed counts
        // as paused, and so does one only created.
        return !getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof GenericAKTrophyListFragment) {
            // The trophy list reads the connection state from its arguments in onCreate.
            Bundle args = fragment.getArguments() == null ? new Bundle() : fragment.getArguments();
            // The flag is the client's state at attach time; arguments already set on the fragment
            // are kept, and only this key is overwritten.
            args.putBoolean(GenericAKTrophyListFragment.EXTRA_GOOGLE_PLAY_GAMES_CONNECTED, mPlayGamesClient.isConnected());
            fragment.setArguments(args);
            ((GenericAKTrophyListFragment) fragment).setGooglePlayGamesListener(this);
        }
    }

    @Override
    public void onPlayGamesConnected() {
        // Only fragments already in the support fragment manager are updated here; one attached
        // later gets the state from onAttachFragment.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof GenericAKTrophyListFragment) {
                ((GenericAKTrophyListFragment) fragment).setGooglePlayGamesConnectionState(true);
            }
        }
        // Runs on every connection, so a reconnection after onStop and onStart syncs again.
        new SyncTrophiesOnGooglePlayGame(this, this).execute();
    }

    @Override
    public void onAchievementsButtonClicked() {
        mPlayGamesClient.showAchievements(this);
    }

    @Override
    public void onTrophyUnlocked(int trophyId) {
        unlockAchievementGooglePlayGame(GamificationDisplayManager.matchTrophyIdWithGooglePlayGamesId(getResources(), trophyId));
    }

    public void unlockAchievementGooglePlayGame(String achievementId) {
        // While disconnected the unlock is skipped here; onPlayGamesConnected starts the sync task
        // on the next connection.
        if (mPlayGamesClient.isConnected()) {
            mPlayGamesClient.unlockAchievement(achievementId);
        }
    }
}
