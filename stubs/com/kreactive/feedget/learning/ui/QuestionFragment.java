// Stand-in for the third-party learning library (com.kreactive.feedget), not obtainable:
// written from its callers in this project.
package com.kreactive.feedget.learning.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.kreactive.feedget.learning.KTLearningApplication;
import com.kreactive.feedget.learning.model.Question;
import com.kreactive.feedget.learning.model.Quiz;
import com.kreactive.feedget.learning.model.QuizConfiguration;
import com.kreactive.feedget.learning.ui.wrappers.QuestionViewWrapper;

/** One page of a quiz's ViewPager, in a {@link QuizHost} activity. */
public class QuestionFragment extends Fragment implements QuestionViewWrapper.QuestionViewWrapperListener {

    public interface QuizHost {
        Quiz getQuiz();

        void saveQuestion(int userQuizId, Question question);

        /** Called on the next access of the last page. */
        void onLastQuestionDone();
    }

    protected int mUserQuizId;
    protected QuizConfiguration mQuizConfiguration;
    protected Question mQuestion;
    protected QuestionViewWrapper mQuestionWrapper;
    private LinearLayout mContentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scrollView = new ScrollView(inflater.getContext());
        mContentView = new LinearLayout(inflater.getContext());
        mContentView.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        mContentView.setPadding(padding, padding, padding, padding);
        scrollView.addView(mContentView);
        return scrollView;
    }

    /** Built once the activity's FAB exists. */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        mUserQuizId = args.getInt("com.kreactive.feedget.learning.EXTRA_USER_QUIZ_ID");
        mQuizConfiguration = args.getParcelable("com.kreactive.feedget.learning.EXTRA_QUIZ_CONFIGURATION");
        mQuestion = getQuizHost().getQuiz().getQuestion(args.getInt("com.kreactive.feedget.learning.EXTRA_QUESTION_ID"));
        buildView();
    }

    protected void buildView() {
        mQuestionWrapper = KTLearningApplication.getInstance().getQuizViewEngine()
                .createQuestionViewWrapper(mQuestion, mContentView, mQuizConfiguration);
        mQuestionWrapper.setListener(this);
    }

    @Override
    public void onQuestionValidated(QuestionViewWrapper sender, Question question) {
        onTaskQuestionUpdate(mUserQuizId, question.getId());
        getQuizHost().saveQuestion(mUserQuizId, question);
        onTaskQuestionEnd(mUserQuizId, question.getId());
    }

    @Override
    public void onNextQuestionAccessClicked(QuestionViewWrapper sender, Question question) {
        showNextQuestion();
    }

    public void onTaskQuestionUpdate(int userQuizId, int questionId) {
    }

    public void onTaskQuestionEnd(int userQuizId, int questionId) {
    }

    /** The page's parent is the host's ViewPager. */
    protected void showNextQuestion() {
        ViewPager pager = (ViewPager) getView().getParent();
        int next = pager.getCurrentItem() + 1;
        if (next < pager.getAdapter().getCount()) {
            pager.setCurrentItem(next);
        } else {
            getQuizHost().onLastQuestionDone();
        }
    }

    private QuizHost getQuizHost() {
        return (QuizHost) getActivity();
    }
}
