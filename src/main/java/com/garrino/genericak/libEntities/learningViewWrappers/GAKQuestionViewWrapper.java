/*
 * Adapts the question view to a floating action button. The base-class button hooks do not build
 * views here; they only record in currentState which action the FAB stands for. The click listener
 * dispatches on the FAB view's own state to move to the next question or to validate the current
 * one. The FAB is looked up in the hosting activity at construction.
 */
package com.garrino.genericak.libEntities.learningViewWrappers;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.garrino.genericak.R;
import com.garrino.genericak.utils.fab.FABState;
import com.garrino.genericak.utils.fab.GAK_FabState;
import com.kreactive.feedget.learning.model.Question;
import com.kreactive.feedget.learning.model.QuizConfiguration;
import com.kreactive.feedget.learning.ui.wrappers.QuestionViewWrapper;

public class GAKQuestionViewWrapper extends QuestionViewWrapper {


    private GAK_FabState currentState;
    public FABState fabButton;


    public GAKQuestionViewWrapper(Question question, ViewGroup parentView, QuizConfiguration quizConfiguration) {
        super(question, parentView, quizConfiguration);
        // Only an Activity context can be searched for the FAB view; with any other context
        // fabButton stays null.
        if (parentView.getContext() instanceof Activity)
            fabButton = (FABState) ((Activity) parentView.getContext()).findViewById(R.id.fab);
    }

    /**
     * FAB BUTTON
     **/
    public View.OnClickListener getFabClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View fabView) {
                // Dispatches on the FAB view's state rather than on currentState, so the state
                // shown by the button decides the action.
                switch (fabButton.getCurrentState()) {
                    case Next:
                        if (mListener != null) {
                            mListener.onNextQuestionAccessClicked(GAKQuestionViewWrapper.this, mQuestion);
                        }
                        break;
                    case Check:
                        validateQuestion();
                        break;
                    default:
                        break;
                }
            }
        };
    }

    @Override
    protected void generateNextQuestionButton() {
        // No view is created; only the state is recorded, and callers read it through
        // getCurrentState.
        currentState = GAK_FabState.Next;
    }


    @Override
    protected void generateValidateButton() {
        if (mQuizConfiguration.isNoAnswerAllowed()) {
            currentState = GAK_FabState.Check;
        } else {
            currentState = null;
        }
    }


    public GAK_FabState getCurrentState() {
        return currentState;
    }

    /**
     * Sets the same null state that generateValidateButton leaves when the configuration does not
     * allow no answer.
     */
    public void resetState() {
        currentState = null;
    }
}
