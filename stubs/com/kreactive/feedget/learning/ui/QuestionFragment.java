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
import com.kreactive.feedget.learning.model.QuizConfiguration;
import com.kreactive.feedget.learning.ui.wrappers.QuestionViewWrapper;

/**
 * One page of a quiz's ViewPager: the question given by its id, shown by the wrapper that the
 * application's quiz view engine makes. The hosting activity is a {@link QuizHost}.
 */
public class QuestionFragment extends Fragment implements QuestionViewWrapper.QuestionViewWrapperListener {

    public static final String EXTRA_CATEGORY_ID = "com.kreactive.feedget.learning.EXTRA_CATEGORY_ID";
    public static final String EXTRA_USER_QUIZ_ID = "com.kreactive.feedget.learning.EXTRA_USER_QUIZ_ID";
    public static final String EXTRA_QUESTION_ID = "com.kreactive.feedget.learning.EXTRA_QUESTION_ID";
    public static final String EXTRA_IS_GENERATED_QUIZ = "com.kreactive.feedget.learning.EXTRA_IS_GENERATED_QUIZ";
    public static final String EXTRA_QUIZ_CONFIGURATION = "com.kreactive.feedget.learning.EXTRA_QUIZ_CONFIGURATION";

    /** The activity holding the quiz: gives the questions, saves the answers, ends the quiz. */
    public interface QuizHost {
        Question getQuestion(int questionId);

        void saveQuestion(int userQuizId, Question question);

        /** Called on the next access of the last page. */
        void onLastQuestionDone();
    }

    protected int mCategoryId;
    protected int mUserQuizId;
    protected int mQuestionId;
    protected boolean mIsGeneratedQuiz;
    protected QuizConfiguration mQuizConfiguration;
    protected Question mQuestion;
    protected QuestionViewWrapper mQuestionWrapper;
    private LinearLayout mContentView;

    public QuestionFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        mCategoryId = args.getInt(EXTRA_CATEGORY_ID);
        mUserQuizId = args.getInt(EXTRA_USER_QUIZ_ID);
        mQuestionId = args.getInt(EXTRA_QUESTION_ID);
        mIsGeneratedQuiz = args.getBoolean(EXTRA_IS_GENERATED_QUIZ);
        mQuizConfiguration = args.getParcelable(EXTRA_QUIZ_CONFIGURATION);
    }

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

    /** The page is built once the activity (and its views) exist. */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mQuestion = getQuizHost().getQuestion(mQuestionId);
        buildView();
    }

    protected void buildView() {
        mContentView.removeAllViews();
        mQuestionWrapper = KTLearningApplication.getInstance().getQuizViewEngine()
                .createQuestionViewWrapper(mQuestion, mContentView, mQuizConfiguration);
        mQuestionWrapper.setListener(this);
    }

    /** Saves the validated answer through the host. */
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

    /** The save of the question's answer has started. */
    public void onTaskQuestionUpdate(int userQuizId, int questionId) {
    }

    /** The question's answer is saved. */
    public void onTaskQuestionEnd(int userQuizId, int questionId) {
    }

    /**
     * Moves the host's ViewPager (this page's parent) to the next page, or ends the quiz after the
     * last one.
     */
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
