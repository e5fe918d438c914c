// Stand-in for the third-party learning library (com.kreactive.feedget), not obtainable:
// written from its callers in this project.
package com.kreactive.feedget.learning;

import android.view.ViewGroup;

import com.kreactive.feedget.learning.model.Question;
import com.kreactive.feedget.learning.model.QuizConfiguration;
import com.kreactive.feedget.learning.ui.QuestionFragment;
import com.kreactive.feedget.learning.ui.wrappers.QuestionViewWrapper;

public abstract class QuizViewEngine {

    public abstract QuestionFragment createQuestionFragment(int categoryId, boolean isGeneratedQuiz,
            int userQuizId, int questionId, QuizConfiguration quizConfiguration);

    public abstract QuestionViewWrapper createQuestionViewWrapper(Question question, ViewGroup parentView,
            QuizConfiguration quizConfiguration);
}
