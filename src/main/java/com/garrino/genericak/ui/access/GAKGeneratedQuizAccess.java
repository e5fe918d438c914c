/*
 * Extends the quiz list delegate so that the extra "new" entry of a generated-quiz list, which
 * arrives with a null cursor, is handled here, while real rows go to the parent. Both overrides
 * call queryPendingQuiz: isQuizPending reports whether a pending quiz exists, and openQuiz opens
 * it. When none exists, openQuiz first generates a quiz of mQuizType in the delegate's category.
 */
package com.garrino.genericak.ui.access;

import android.database.Cursor;
import android.support.v4.app.Fragment;

import com.garrino.genericak.GAKQuizGeneratorEngine;
import com.garrino.genericak.GenericAKApplication;
import com.garrino.genericak.provider.learning.GenericAKLearningContract.QuizTable;
import com.kreactive.feedget.learning.ui.access.QuizListAccessDelegate;

/**
 * Generated quizzes of one type. A row opens its quiz; the "new" entry (null cursor) resumes the
 * pending one, or else generates a quiz and opens it.
 */
public class GAKGeneratedQuizAccess extends QuizListAccessDelegate {

    /**
     * The quiz type value, matched against QuizTable.TYPE and passed to the generator.
     */
    private final int mQuizType;

    public GAKGeneratedQuizAccess(Fragment fragment, boolean isGeneratedQuiz, int categoryId, int quizListMode,
                                  boolean isCategoryWithExplanation, int lessonId, int quizType) {
        super(fragment, isGeneratedQuiz, categoryId, quizListMode, isCategoryWithExplanation, lessonId);
        mQuizType = quizType;
    }

    @Override
    public boolean isQuizPending(Cursor quizRow) {
        if (quizRow != null) {
            return super.isQuizPending(quizRow);
        }
        Cursor pending = queryPendingQuiz();
        boolean isPending = pending.moveToFirst();
        pending.close();
        return isPending;
    }

    @Override
    public void openQuiz(Cursor quizRow, int quizId) {
        if (quizRow != null) {
            super.openQuiz(quizRow, quizId);
            return;
        }
        Cursor quiz = queryPendingQuiz();
        // With no pending quiz, a new one is generated with the default number of questions, and
        // its row is read back by the id the generator returns.
        if (!quiz.moveToFirst()) {
            quiz.close();
            int newQuizId = ((GAKQuizGeneratorEngine) GenericAKApplication.getInstance().getQuizGeneratorEngine())
                    .generateQuiz(mQuizType, mCategoryId, GAKQuizGeneratorEngine.DEFAULT_NB_QUESTIONS);
            quiz = mFragment.getActivity().getContentResolver().query(QuizTable.buildQuizUri(newQuizId),
                    null, null, null, null);
            quiz.moveToFirst();
        }
        // Column 0 of the quiz row is its id. The cursor is closed only after the parent has used
        // it.
        super.openQuiz(quiz, quiz.getInt(0));
        quiz.close();
    }

    /** Generated quizzes of the type that the user started and has not finished. */
    private Cursor queryPendingQuiz() {
        // user_id > 0 and end_date = 0 select quizzes the user has started but not ended. endQuiz
        // sets end_date and restartUserQuiz clears it, so a restarted generated quiz counts as
        // pending again.
        return mFragment.getActivity().getContentResolver().query(QuizTable.buildQuizzesUri(), null,
                QuizTable.TYPE + " = ? AND user_id > 0 AND end_date = 0", new String[]{String.valueOf(mQuizType)},
                null);
    }
}
