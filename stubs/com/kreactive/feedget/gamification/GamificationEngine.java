/* Stand-in for the third-party learning library (com.kreactive.feedget), written from its callers. */
package com.kreactive.feedget.gamification;

/** Base of the app's gamification engine: getInstance() is the last one built. */
public abstract class GamificationEngine {

    private static GamificationEngine sInstance;

    public GamificationEngine() {
        sInstance = this;
    }

    public static GamificationEngine getInstance() {
        return sInstance;
    }

    public abstract int getUserId();
}
