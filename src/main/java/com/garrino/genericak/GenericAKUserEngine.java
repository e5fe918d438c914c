package com.garrino.genericak;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.garrino.genericak.provider.learning.GenericAKLearningContract.UserQuizTable;
import com.garrino.genericak.provider.learning.GenericAKLearningDatabase;
import com.garrino.genericak.provider.learning.GenericAKUserLearningDatabase;

/**
 * One local user, {@link #DEFAULT_USER_ID}, used by every user data row. "Connected" (the sign-in
 * form was sent) is kept in the shared preferences.
 */
public class GenericAKUserEngine {

    public static final int DEFAULT_USER_ID = 1;

    private static final String PREF_USER_CONNECTED = "user_connected";

    public void setCurrentUser(Context context) {
        // The single local user is always the current one.
    }

    public int getDefaultUserId(Context context) {
        return DEFAULT_USER_ID;
    }

    public boolean getUserConnected(Context context) {
        return getPreferences(context).getBoolean(PREF_USER_CONNECTED, false);
    }

    public void setUserConnected(Context context, boolean connected) {
        getPreferences(context).edit().putBoolean(PREF_USER_CONNECTED, connected).apply();
    }

    /** True once the user has finished a quiz (a user_quiz row with end_date > 0). */
    public boolean hasUserAlreadyMadeOneFreeQuiz(Context context) {
        SQLiteDatabase db = GenericAKLearningDatabase.getInstance(context, 6,
                GenericAKUserLearningDatabase.DATABASE_VERSION).getReadableDatabase();
        return DatabaseUtils.queryNumEntries(db, UserQuizTable.TABLE,
                UserQuizTable.USER_ID + " = ? AND " + UserQuizTable.END_DATE + " > 0",
                new String[]{String.valueOf(getDefaultUserId(context))}) > 0;
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("com.garrino.genericak.user", Context.MODE_PRIVATE);
    }
}
