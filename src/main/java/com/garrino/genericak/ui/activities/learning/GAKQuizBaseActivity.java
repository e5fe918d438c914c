/*
 * Loads the quiz named by the EXTRA_QUIZ_ID extra in onCreate and titles the screen with its name.
 * Subclasses then set their content view and call setUpPager, which fills the quiz_pager ViewPager
 * with one question page per question of that quiz. The QuizHost callbacks saveQuestion and
 * onLastQuestionDone do nothing here, so only a subclass that overrides them stores answers or
 * ends the quiz.
 */
package com.garrino.genericak.ui.activities.learning;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.garrino.genericak.GenericAKApplication;
import com.garrino.genericak.R;
import com.garrino.genericak.services.GAKQuizService;
import com.garrino.genericak.ui.activities.GAKTrackedActivity;
import com.kreactive.feedget.learning.model.Question;
import com.kreactive.feedget.learning.model.Quiz;
import com.kreactive.feedget.learning.model.QuizConfiguration;
import com.kreactive.feedget.learning.ui.QuestionFragment;

/** Base of the quiz screens: the intent's quiz, a pager of its question pages, the activity tracking. */
public abstract class GAKQuizBaseActivity extends GAKTrackedActivity implements QuestionFragment.QuizHost {

    /**
     * Intent keys shared by the quiz screen and the summary screens, which receive these extras
     * copied from the intent that opened the quiz.
     */
    public static final String EXTRA_QUIZ_ID = "com.kreactive.feedget.learning.EXTRA_QUIZ_ID";
    public static final String EXTRA_USER_QUIZ_ID = "com.kreactive.feedget.learning.EXTRA_USER_QUIZ_ID";
    public static final String EXTRA_IS_GENERATED_QUIZ = "com.kreactive.feedget.learning.EXTRA_IS_GENERATED_QUIZ";

    protected ViewPager mViewPager;
    protected Quiz mQuiz;
    protected boolean mIsGeneratedQuiz;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate; each subclass here calls super.onCreate first, so mQuiz is
        // ready for its own setup.
        mQuiz = GAKQuizService.loadQuiz(this, getIntent().getIntExtra(EXTRA_QUIZ_ID, 0));
        mIsGeneratedQuiz = getIntent().getBooleanExtra(EXTRA_IS_GENERATED_QUIZ, false);
        setTitle(mQuiz.getName());
    }

    protected void setUpPager(final int userQuizId, final QuizConfiguration configuration) {
        // Needs the content view, so it must be called after setContentView with a layout that
        // contains R.id.quiz_pager.
        mViewPager = (ViewPager) findViewById(R.id.quiz_pager);
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The adapter asks for a page only when it holds no fragment for that position;
                // the page is built by the application's quiz view engine from the question id at
                // that position, the user quiz id and the configuration given here.
                return GenericAKApplication.getInstance().getQuizViewEngine().createQuestionFragment(
                        mQuiz.getCategoryId(), mIsGeneratedQuiz, userQuizId,
                        mQuiz.getQuestions().get(position).getId(), configuration);
            }

            @Override
            public int getCount() {
                // One page per question; a quiz with no questions gives an empty pager.
                return mQuiz.getQuestions().size();
            }
        });
    }

    @Override
    public Quiz getQuiz() {
        return mQuiz;
    }

    @Override
    public void saveQuestion(int userQuizId, Question question) {
    }

    @Override
    public void onLastQuestionDone() {
    }
}
