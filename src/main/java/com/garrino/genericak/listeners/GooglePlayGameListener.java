package com.garrino.genericak.listeners;

/**
 * Implemented by the screen managing the Google Play Games connection.
 */
public interface GooglePlayGameListener {

    /** The achievements menu was chosen: show the Play Games achievements. */
    void onAchievementsButtonClicked();
}
