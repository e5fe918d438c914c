package com.garrino.genericak.ui.activities.learning;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.garrino.genericak.GenericAKApplication;
import com.garrino.genericak.R;
import com.garrino.genericak.services.GAKQuizService;
import com.kreactive.feedget.learning.model.Question;
import com.kreactive.feedget.learning.model.Quiz;
import com.kreactive.feedget.learning.model.QuizConfiguration;
import com.kreactive.feedget.learning.ui.QuestionFragment;

/**
 * Review of a finished quiz: its questions read-only, with the user's and the valid answers.
 */
public class GenericAKQuizSummaryDetailActivity extends AppCompatActivity
        implements ViewPager.OnPageChangeListener, QuestionFragment.QuizHost {

    protected ViewPager mViewPager;
    protected Quiz mQuiz;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gak_quiz_summary_detail);
        buildActionBarContent();

        final int userQuizId = getIntent().getIntExtra(GenericAKQuizActivity.EXTRA_USER_QUIZ_ID, 0);
        final boolean isGeneratedQuiz = getIntent().getBooleanExtra(GenericAKQuizActivity.EXTRA_IS_GENERATED_QUIZ, false);
        mQuiz = GAKQuizService.loadQuiz(this, getIntent().getIntExtra(GenericAKQuizActivity.EXTRA_QUIZ_ID, 0));
        GAKQuizService.restoreAnswers(this, userQuizId, mQuiz, mQuiz.getQuestions().size());

        final QuizConfiguration configuration = makeDefaultQuizConfiguration();
        mViewPager = (ViewPager) findViewById(R.id.quiz_summary_pager);
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return GenericAKApplication.getInstance().getQuizViewEngine().createQuestionFragment(
                        mQuiz.getCategoryId(), isGeneratedQuiz, userQuizId,
                        mQuiz.getQuestions().get(position).getId(), configuration);
            }

            @Override
            public int getCount() {
                return mQuiz.getQuestions().size();
            }
        });
        mViewPager.addOnPageChangeListener(this);
        onPageSelected(0);
    }

    /** Read-only pages showing the valid answers. */
    protected QuizConfiguration makeDefaultQuizConfiguration() {
        return new QuizConfiguration.Builder()
                .setIsNoAnswerAllowed(true)
                .setIsReadOnly(true)
                .setIsShowValidAnswerEnabled(true)
                .setValidationMode(Quiz.ValidationMode.ByQuestion)
                .build();
    }

    /** Called once the action bar exists, before the first page is selected. */
    protected void buildActionBarContent() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onPageSelected(int position) {
        setTitle(getString(R.string.quiz_default_title, position + 1, mViewPager.getAdapter().getCount()));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public Question getQuestion(int questionId) {
        for (Question question : mQuiz.getQuestions()) {
            if (question.getId() == questionId) {
                return question;
            }
        }
        return null;
    }

    /** Nothing is saved in a review. */
    @Override
    public void saveQuestion(int userQuizId, Question question) {
    }

    @Override
    public void onLastQuestionDone() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        GenericAKApplication.getInstance().addActivityTrack();
    }

    @Override
    protected void onPause() {
        super.onPause();
        GenericAKApplication.getInstance().removeActivityTrack();
    }
}
