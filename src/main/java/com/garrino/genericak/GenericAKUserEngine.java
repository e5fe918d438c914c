package com.garrino.genericak;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.garrino.genericak.provider.learning.GenericAKLearningContract.UserQuizTable;
import com.garrino.genericak.provider.learning.GenericAKLearningDatabase;
import com.garrino.genericak.provider.learning.GenericAKUserLearningDatabase;

/**
 * The app has one local user, {@link #DEFAULT_USER_ID}: every user data row uses it. The user is
 * "connected" once the sign-in form was sent; that state is kept in the shared preferences.
 */
public class GenericAKUserEngine {

    public static final int DEFAULT_USER_ID = 1;

    private static final String PREFS_NAME = "com.garrino.genericak.user";
    private static final String PREF_USER_CONNECTED = "user_connected";

    /** Content database version given to GenericAKLearningDatabase. */
    private static final int CONTENT_DATABASE_VERSION = 6;

    /** The user the data is read and written for: always the default (single local) user. */
    protected int mCurrentUserId = DEFAULT_USER_ID;

    /**
     * Makes the default user the current one.
     */
    public void setCurrentUser(Context context) {
        mCurrentUserId = getDefaultUserId(context);
    }

    public int getDefaultUserId(Context context) {
        return DEFAULT_USER_ID;
    }

    /**
     * @return true once the sign-in form has been sent, for this and later starts.
     */
    public boolean getUserConnected(Context context) {
        return getPreferences(context).getBoolean(PREF_USER_CONNECTED, false);
    }

    /**
     * Called by the sign-in once the lead form was accepted.
     */
    public void setUserConnected(Context context, boolean connected) {
        getPreferences(context).edit().putBoolean(PREF_USER_CONNECTED, connected).apply();
    }

    /**
     * @return true once the default user has finished a quiz (a user_quiz row with end_date > 0).
     */
    public boolean hasUserAlreadyMadeOneFreeQuiz(Context context) {
        SQLiteDatabase db = GenericAKLearningDatabase.getInstance(context, CONTENT_DATABASE_VERSION,
                GenericAKUserLearningDatabase.DATABASE_VERSION).getReadableDatabase();
        long finished = DatabaseUtils.queryNumEntries(db, UserQuizTable.TABLE,
                UserQuizTable.USER_ID + " = ? AND " + UserQuizTable.END_DATE + " > 0",
                new String[]{String.valueOf(getDefaultUserId(context))});
        return finished > 0;
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
