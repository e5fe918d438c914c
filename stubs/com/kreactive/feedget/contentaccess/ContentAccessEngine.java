/*
 * Stand-in for the content access part of the third-party learning library
 * (com.kreactive.feedget), which no registry serves: only the members this project calls, written
 * from its callers.
 */
package com.kreactive.feedget.contentaccess;

import android.content.Context;
import android.database.Cursor;

import com.kreactive.feedget.appproduct.AppProductEngine;

/**
 * Says which quizzes the user may open: a quiz marked free is open to all, the others only with
 * the premium product.
 */
public class ContentAccessEngine {

    /** Column of the quiz-row cursor holding is_free. */
    public static final int COLUMN_QUIZ_IS_FREE = 4;

    private static boolean sDebugMode;

    private final AppProductEngine mAppProductEngine;
    private int mUserId;

    public ContentAccessEngine(Context context) {
        mAppProductEngine = new AppProductEngine(context);
    }

    public static void setDebugMode(boolean debugMode) {
        sDebugMode = debugMode;
    }

    public void setUserId(int userId) {
        mUserId = userId;
    }

    public int getUserId() {
        return mUserId;
    }

    /**
     * @param quizRow a quiz-row cursor moved to the quiz.
     * @return true when the quiz is free or the premium product was bought.
     */
    public boolean isQuizAccessible(Cursor quizRow) {
        return quizRow.getInt(COLUMN_QUIZ_IS_FREE) == 1 || mAppProductEngine.isPremiumPurchased();
    }
}
