/*
 * Stand-in for the billing part of the third-party learning library (com.kreactive.feedget), written
 * from its callers. No store is reached: it answers unpaid unless a test's own call to
 * setPremiumForTest(true) says otherwise.
 */
package com.kreactive.feedget.appproduct;

import android.content.Context;

public class AppProductEngine {

    private static boolean sPremiumForTest;

    public AppProductEngine(Context context) {
    }

    public static void setDebugMode(boolean debugMode) {
    }

    /** For tests only: nothing in the app calls it. */
    public static void setPremiumForTest(boolean premium) {
        sPremiumForTest = premium;
    }

    public boolean isPremiumPurchased() {
        return sPremiumForTest;
    }
}
