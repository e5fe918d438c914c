package com.garrino.genericak.ui.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.garrino.genericak.listeners.GooglePlayGameListener;
import com.garrino.genericak.provider.gamification.GenericAKGamificationContract;
import com.garrino.genericak.task.SyncTrophiesOnGooglePlayGame;
import com.garrino.genericak.ui.fragments.GenericAKTrophyListFragment;
import com.garrino.genericak.utils.GamificationDisplayManager;
import com.google.android.gms.games.PlayGamesClient;

/**
 * Base of the home: follows the activity in front for the trophy dialogs, connects to Google Play
 * Games on start and, once connected, unlocks the achievements of the trophies achieved here
 * (SyncTrophiesOnGooglePlayGame) and offers the achievements view in the trophy list.
 */
public class OLDAKHomeActivity extends AppCompatActivity implements GamificationDisplayManager.GamificationListener,
        GooglePlayGameListener, PlayGamesClient.ConnectionListener {

    protected PlayGamesClient mPlayGamesClient;
    private boolean mIsActivityOnPause;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The trophy URIs are fixed from the authority when first used (normally by the provider).
        GenericAKGamificationContract.initAuthority(this);
        GamificationDisplayManager.register(getApplication());
        mPlayGamesClient = new PlayGamesClient(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mPlayGamesClient.connect();
    }

    @Override
    protected void onStop() {
        mPlayGamesClient.disconnect();
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mIsActivityOnPause = false;
    }

    @Override
    protected void onPause() {
        mIsActivityOnPause = true;
        super.onPause();
    }

    public boolean isActivityOnPause() {
        return mIsActivityOnPause;
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof GenericAKTrophyListFragment) {
            // The trophy list reads the connection state from its arguments in onCreate.
            Bundle args = fragment.getArguments() == null ? new Bundle() : fragment.getArguments();
            args.putBoolean(GenericAKTrophyListFragment.EXTRA_GOOGLE_PLAY_GAMES_CONNECTED, mPlayGamesClient.isConnected());
            fragment.setArguments(args);
            ((GenericAKTrophyListFragment) fragment).setGooglePlayGamesListener(this);
        }
    }

    @Override
    public void onPlayGamesConnected() {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof GenericAKTrophyListFragment) {
                ((GenericAKTrophyListFragment) fragment).setGooglePlayGamesConnectionState(true);
            }
        }
        new SyncTrophiesOnGooglePlayGame(this, this).execute();
    }

    @Override
    public void onAchievementsButtonClicked() {
        mPlayGamesClient.showAchievements(this);
    }

    /**
     * A trophy earned while this activity is in front is unlocked on Play Games at once.
     */
    @Override
    public void onTrophyUnlocked(int trophyId) {
        unlockAchievementGooglePlayGame(GamificationDisplayManager.matchTrophyIdWithGooglePlayGamesId(getResources(), trophyId));
    }

    public void unlockAchievementGooglePlayGame(String achievementId) {
        if (mPlayGamesClient.isConnected()) {
            mPlayGamesClient.unlockAchievement(achievementId);
        }
    }
}
