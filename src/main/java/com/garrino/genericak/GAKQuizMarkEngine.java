/*
 * Supplies the end-of-quiz texts: pass or fail wording, and a title that also shows the current
 * and total marks.
 */
package com.garrino.genericak;

import android.content.Context;

import com.kreactive.feedget.learning.QuizMarkEngine;
import com.kreactive.feedget.learning.model.Quiz;

public class GAKQuizMarkEngine extends QuizMarkEngine {

    @Override
    public String getQuizSuccessDescription(boolean isSuccess, Context context, Quiz quiz) {
        return context.getString(isSuccess ? R.string.quiz_end_expected_mark_success : R.string.quiz_end_expected_mark_fail);
    }

    @Override
    public String getQuizSuccessEstimate(Quiz quiz, Context context) {
        // Both marks are cast to int, so 12.5 out of 20 shows as 12 and 20.
        return context.getString(isQuizSuccess(quiz) ? R.string.quiz_end_rate_title_success : R.string.quiz_end_rate_title_fail,
                (int) quiz.getCurrentMark(), (int) quiz.getTotalMark());
    }
}
