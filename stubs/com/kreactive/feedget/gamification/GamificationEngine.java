/*
 * Stand-in for the third-party learning library's gamification engine (com.kreactive.feedget),
 * which no registry serves: only the members this project calls, written from its callers.
 */
package com.kreactive.feedget.gamification;

/**
 * Base of the application's gamification engine: the last engine built is the one getInstance()
 * returns (the application builds one at start).
 */
public class GamificationEngine {

    private static GamificationEngine sInstance;

    public GamificationEngine() {
        sInstance = this;
    }

    public static GamificationEngine getInstance() {
        return sInstance;
    }

    /** The user whose trophies are read and written. */
    public int getUserId() {
        return 0;
    }
}
