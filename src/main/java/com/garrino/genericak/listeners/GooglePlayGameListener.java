package com.garrino.genericak.listeners;

/** Implemented by the screen holding the Google Play Games connection. */
public interface GooglePlayGameListener {

    void onAchievementsButtonClicked();
}
