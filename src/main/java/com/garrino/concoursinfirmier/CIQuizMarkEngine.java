/*
 * Turns a quiz's marks into end-of-quiz text. One method picks a description that separates
 * perfect, passed and failed results. The other picks a title filled with the current and total
 * marks.
 */
package com.garrino.concoursinfirmier;

import android.content.Context;

import com.garrino.genericak.GAKQuizMarkEngine;
import com.kreactive.feedget.learning.model.Quiz;

public class CIQuizMarkEngine extends GAKQuizMarkEngine {

    @Override
    public String getQuizSuccessDescription(boolean isSuccess, Context context, Quiz quiz) {
        // The marks are compared untruncated, so only full marks are reported as perfect.
        float totalMark = quiz.getTotalMark();
        float currentMark = quiz.getCurrentMark();

        int descriptionId;

        // This check comes first, so a perfect score wins over isSuccess: 20 of 20 gives the
        // perfect text even when isSuccess is false.
        if (currentMark == totalMark) {
            descriptionId = R.string.quiz_end_expected_mark_perfect;
        } else if (isSuccess) {
            descriptionId = R.string.quiz_end_expected_mark_success;
        } else {
            descriptionId = R.string.quiz_end_expected_mark_fail;
        }

        return context.getString(descriptionId);
    }

    @Override
    public String getQuizSuccessEstimate(Quiz quiz, Context context) {
        // The pass test is inclusive, so a pass mark of 10 with a current mark of 10 picks the
        // success title. Both marks are cast to int, dropping any fraction, so 12.5 of 20 is shown
        // as 12 and 20.
        return context.getString(quiz.getPassMark() <= quiz.getCurrentMark() ? R.string.quiz_end_rate_title_success : R.string.quiz_end_rate_title_fail,
                (int) quiz.getCurrentMark(), (int) quiz.getTotalMark());
    }
}
