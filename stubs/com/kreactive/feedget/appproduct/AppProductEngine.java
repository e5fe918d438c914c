/*
 * Stand-in for the billing part of the third-party learning library (com.kreactive.feedget),
 * which no registry serves, written from its callers. No store is reached: it answers unpaid,
 * unless a test's own call to setPremiumForTest(true) says otherwise. It records what it was asked.
 */
package com.kreactive.feedget.appproduct;

import android.content.Context;

public class AppProductEngine {

    private static boolean sDebugMode;
    private static boolean sPremiumForTest;

    /** How many times the premium state was asked. */
    public static int sPremiumAskedCount;

    protected final Context mContext;

    public AppProductEngine(Context context) {
        mContext = context;
    }

    public static void setDebugMode(boolean debugMode) {
        sDebugMode = debugMode;
    }

    /**
     * For tests only: sets the answer of the billing stand-in. Nothing in the app calls it.
     */
    public static void setPremiumForTest(boolean premium) {
        sPremiumForTest = premium;
    }

    /**
     * @return whether the premium product was bought: false unless a test said otherwise.
     */
    public boolean isPremiumPurchased() {
        sPremiumAskedCount++;
        return sPremiumForTest;
    }
}
