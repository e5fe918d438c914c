/*
 * Keeps counters and flags in one private preferences file. increment reads a value, adds one,
 * writes it back asynchronously with apply and returns the new value. So a quiz streak or the
 * launch count is 1 after the first call.
 */
package com.garrino.genericak.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Counters and flags kept in the app's shared preferences.
 */
public class PreferencesHelper {

    private static final String KEY_NB_QUIZ_IN_A_ROW = "nbQuizInARow";
    private static final String KEY_APP_LAUNCH_NUMBER = "appLaunchNumber";
    private static final String KEY_INSTALL_NOTIFICATION_CREATED = "installNotificationCreated";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("GenericAKPreferences", Context.MODE_PRIVATE);
    }

    /**
     * A missing key reads as 0, so the first call returns 1. If 4 is stored, 5 is written and
     * returned.
     */
    private static int increment(Context context, String key) {
        int value = getPreferences(context).getInt(key, 0) + 1;
        getPreferences(context).edit().putInt(key, value).apply();
        return value;
    }

    /**
     * Resetting writes 0 instead of removing the key; both read back as 0.
     */
    public static void resetNbQuizInARow(Context context) {
        getPreferences(context).edit().putInt(KEY_NB_QUIZ_IN_A_ROW, 0).apply();
    }

    public static int incrementNbQuizInARow(Context context) {
        return increment(context, KEY_NB_QUIZ_IN_A_ROW);
    }

    public static boolean isInstallNotificationCreated(Context context) {
        return getPreferences(context).getBoolean(KEY_INSTALL_NOTIFICATION_CREATED, false);
    }

    /**
     * The flag is only ever set to true; no method here clears it.
     */
    public static void setInstallNotificationCreated(Context context) {
        getPreferences(context).edit().putBoolean(KEY_INSTALL_NOTIFICATION_CREATED, true).apply();
    }

    public static int incrementCurrentAppLaunchNumber(Context context) {
        return increment(context, KEY_APP_LAUNCH_NUMBER);
    }

    public static int getCurrentAppLaunchNumber(Context context) {
        return getPreferences(context).getInt(KEY_APP_LAUNCH_NUMBER, 0);
    }
}
