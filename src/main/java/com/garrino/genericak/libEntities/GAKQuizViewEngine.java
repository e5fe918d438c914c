/*
 * Plugs the app's own question screen and question view into the quiz library. The engine returns
 * a GenericAKQuestionFragment for each question page and a GAKQuestionViewWrapper for each
 * question's views, passing every argument through unchanged and in the same order.
 */
package com.garrino.genericak.libEntities;

import android.view.ViewGroup;

import com.garrino.genericak.libEntities.learningViewWrappers.GAKQuestionViewWrapper;
import com.garrino.genericak.ui.fragments.GenericAKQuestionFragment;
import com.kreactive.feedget.learning.QuizViewEngine;
import com.kreactive.feedget.learning.model.Question;
import com.kreactive.feedget.learning.model.QuizConfiguration;
import com.kreactive.feedget.learning.ui.QuestionFragment;
import com.kreactive.feedget.learning.ui.wrappers.QuestionViewWrapper;

public class GAKQuizViewEngine extends QuizViewEngine {

    @Override
    public QuestionFragment createQuestionFragment(int categoryId, boolean isGeneratedQuiz, int userQuizId,
                                                   int questionId, QuizConfiguration quizConfiguration) {
        return GenericAKQuestionFragment.newInstance(categoryId, isGeneratedQuiz, userQuizId, questionId,
                quizConfiguration);
    }

    @Override
    public QuestionViewWrapper createQuestionViewWrapper(Question question, ViewGroup parentView,
                                                         QuizConfiguration quizConfiguration) {
        // A new wrapper is made on each call; none is reused between questions.
        return new GAKQuestionViewWrapper(question, parentView, quizConfiguration);
    }
}
