package com.garrino.genericak.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.garrino.genericak.R;
import com.garrino.genericak.libEntities.learningViewWrappers.GAKQuestionViewWrapper;
import com.garrino.genericak.utils.fab.FABState;
import com.garrino.genericak.utils.fab.GAK_FabState;
import com.kreactive.feedget.learning.model.Question;
import com.kreactive.feedget.learning.model.QuizConfiguration;
import com.kreactive.feedget.learning.ui.QuestionFragment;
import com.kreactive.feedget.learning.ui.wrappers.QuestionViewWrapper;

/**
 * Fragment qui contient une question
 */

public class GenericAKQuestionFragment extends QuestionFragment {

    private FABState fabButton;
    private boolean isBuild;

    /**
     * Constructeur par défaut de GenericAKQuestionFragment
     */
    public GenericAKQuestionFragment() {
        super();
    }

    /**
     * Crée une instance de GenericAKQuestionFragment
     */
    public static GenericAKQuestionFragment newInstance(int categoryId, boolean isGeneratedQuiz, int userQuizId,
                                               int questionId, QuizConfiguration quizConfiguration){
        GenericAKQuestionFragment frag = new GenericAKQuestionFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("com.kreactive.feedget.learning.EXTRA_CATEGORY_ID", categoryId);
        bundle.putInt("com.kreactive.feedget.learning.EXTRA_USER_QUIZ_ID", userQuizId);
        bundle.putInt("com.kreactive.feedget.learning.EXTRA_QUESTION_ID", questionId);
        bundle.putBoolean("com.kreactive.feedget.learning.EXTRA_IS_GENERATED_QUIZ", isGeneratedQuiz);
        bundle.putParcelable("com.kreactive.feedget.learning.EXTRA_QUIZ_CONFIGURATION", quizConfiguration);

        frag.setArguments(bundle);

        return frag;
    }

    /**
     * Méthode appelée à la création de la vue après onCreateView();
     * Elle est utilisée ici pour récupérer la référence vers le FAB de l'activité
     * @param view              La vue créée.
     * @param savedInstanceState
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The FAB belongs to the activity and is shared by every question fragment. The cast
        // requires R.id.fab to be a FABState.
        fabButton = (FABState)getActivity().findViewById(R.id.fab);
    }

    @Override
    protected void buildView() {
        super.buildView();
        // Set after super.buildView() so ensureFabInteraction never reads a wrapper that is not
        // built yet.
        isBuild = true;

        ensureFabInteraction();
    }

    /**
     * setUserVisibleHint est une méthode appelée lorque le fragment est visible par l'utilisateur
     * ou non
     * @param isVisibleToUser       Flag indiquant si le fragment est visible par l'utilisateur.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser){
        super.setUserVisibleHint(isVisibleToUser);

        // This can arrive before the view exists. The isBuild guard in ensureFabInteraction covers
        // that case.
        ensureFabInteraction();
    }

    @Override
    public void onTaskQuestionUpdate(int userQuizId, int questionId) {
        super.onTaskQuestionUpdate(userQuizId, questionId);

        ensureFabInteraction();
    }

    @Override
    public void onTaskQuestionEnd(int userQuizId, int questionId){
        super.onTaskQuestionEnd(userQuizId, questionId);

        ensureFabInteraction();
    }

    /**
     * Only the visible, built fragment rebinds the shared FAB. Off-screen pages would otherwise
     * overwrite its listener and state. It is rerun on build, on visibility change and on each
     * question task update or end.
     */
    private void ensureFabInteraction(){
        //On met uniquement à jour le FAB si le fragment est visible par l'utilisateur
        if(getUserVisibleHint() && isBuild){
            GAKQuestionViewWrapper questionWrapper = (GAKQuestionViewWrapper)mQuestionWrapper;
            if(questionWrapper != null) {
                fabButton.setOnClickListener(questionWrapper.getFabClickListener());

                GAK_FabState currState = questionWrapper.getCurrentState();

                fabButton.setState(currState);

                // With any back stack entry present, the FAB is hidden after its state is applied.
                if(this.getFragmentManager().getBackStackEntryCount() > 0){
                    fabButton.hide();
                }
            }
        }
    }

    /**
     * Méthode appelée lors de la sélection de la prochaine question de ce quiz
     * Cette méthode est redéfinie
     */
    @Override
    protected void showNextQuestion() {
        /*
         * On reset le state du FAB
         */
        GAKQuestionViewWrapper questionWrapper = (GAKQuestionViewWrapper)mQuestionWrapper;
        // FAB state is reset before the base class moves on, so the next question starts from the
        // wrapper's initial state.
        questionWrapper.resetState();

        super.showNextQuestion();
    }

    @Override
    public void onQuestionValidated(QuestionViewWrapper sender, Question question) {
        super.onQuestionValidated(sender, question);

        /* Masque le clavier */
        closeKeyboard();
    }

    private void closeKeyboard() {
        FragmentActivity activity = getActivity();
        if(activity != null) {
            InputMethodManager inputManager = (InputMethodManager)
                    activity.getSystemService(Context.INPUT_METHOD_SERVICE);

            View currentFocusedView = activity.getCurrentFocus();

            // Hiding needs a window token. With no focused view, the keyboard is left as it is.
            if (currentFocusedView != null) {
                inputManager.hideSoftInputFromWindow(currentFocusedView.getWindowToken(), 0);
            }
        }
    }

}
