// Stand-in for the third-party learning library (com.kreactive.feedget), not obtainable:
// written from its callers in this project.
package com.kreactive.feedget.learning;

import android.content.Context;

import com.kreactive.feedget.learning.model.Quiz;

public abstract class QuizMarkEngine {

    public boolean isQuizSuccess(Quiz quiz) {
        return quiz.getPassMark() <= quiz.getCurrentMark();
    }

    public abstract String getQuizSuccessDescription(boolean isSuccess, Context context, Quiz quiz);

    public abstract String getQuizSuccessEstimate(Quiz quiz, Context context);
}
