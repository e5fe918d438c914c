/*
 * Stand-in for the content access part of the third-party learning library (com.kreactive.feedget),
 * written from its callers: a quiz marked free is open to all, the others only with the premium product.
 */
package com.kreactive.feedget.contentaccess;

import android.content.Context;
import android.database.Cursor;

import com.kreactive.feedget.appproduct.AppProductEngine;

public class ContentAccessEngine {

    /** Column of the quiz-row cursor holding is_free. */
    public static final int COLUMN_QUIZ_IS_FREE = 4;

    private final AppProductEngine mAppProductEngine;

    public ContentAccessEngine(Context context) {
        mAppProductEngine = new AppProductEngine(context);
    }

    public static void setDebugMode(boolean debugMode) {
    }

    public void setUserId(int userId) {
        // One local user: the rules don't depend on it.
    }

    public boolean isQuizAccessible(Cursor quizRow) {
        return quizRow.getInt(COLUMN_QUIZ_IS_FREE) == 1 || mAppProductEngine.isPremiumPurchased();
    }
}
