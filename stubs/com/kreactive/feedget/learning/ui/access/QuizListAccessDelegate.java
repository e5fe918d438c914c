// Stand-in for the third-party learning library (com.kreactive.feedget), not obtainable:
// written from its callers in this project.
package com.kreactive.feedget.learning.ui.access;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.garrino.genericak.ui.activities.learning.GenericAKQuizActivity;
import com.kreactive.feedget.learning.KTLearningApplication;

/** Opens a quiz of a list from its quiz-row cursor (user_id at 12, end_date at 6). */
public class QuizListAccessDelegate {

    protected Fragment mFragment;
    protected boolean mIsGeneratedQuiz;
    protected int mCategoryId;

    public QuizListAccessDelegate(Fragment fragment, boolean isGeneratedQuiz, int categoryId, int quizListMode,
                                  boolean isCategoryWithExplanation, int lessonId) {
        mFragment = fragment;
        mIsGeneratedQuiz = isGeneratedQuiz;
        mCategoryId = categoryId;
    }

    public boolean isQuizPending(Cursor quizRow) {
        return quizRow.getInt(12) > 0 && quizRow.getLong(6) == 0;
    }

    /** The quiz screen resumes a pending quiz where it stopped. */
    public void openQuiz(Cursor quizRow, int quizId) {
        Context context = mFragment.getActivity();
        // Content access: a quiz not marked free opens only with the premium product.
        if (!KTLearningApplication.getInstance().getContentAccessEngine().isQuizAccessible(quizRow)) {
            Toast.makeText(context, com.garrino.genericak.R.string.content_access_refused, Toast.LENGTH_LONG).show();
            return;
        }
        context.startActivity(GenericAKQuizActivity.buildIntent(context, quizId, mIsGeneratedQuiz));
    }
}
