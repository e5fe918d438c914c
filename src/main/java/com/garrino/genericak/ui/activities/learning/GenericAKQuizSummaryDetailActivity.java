/*
 * Restores every saved answer of the user quiz named by EXTRA_USER_QUIZ_ID into the quiz, then
 * shows its pages read-only with the valid answers and without the floating button. The title
 * follows the page in view as a number out of the page count. makeDefaultQuizConfiguration and
 * buildActionBarContent are hooks a subclass can override.
 */
package com.garrino.genericak.ui.activities.learning;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.View;

import com.garrino.genericak.R;
import com.garrino.genericak.services.GAKQuizService;
import com.kreactive.feedget.learning.model.QuizConfiguration;

/** Review of a finished quiz: its questions read-only, with the user's and the valid answers. */
public class GenericAKQuizSummaryDetailActivity extends GAKQuizBaseActivity implements ViewPager.OnPageChangeListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gak_quiz);
        findViewById(R.id.fab).setVisibility(View.GONE);
        buildActionBarContent();

        int userQuizId = getIntent().getIntExtra(EXTRA_USER_QUIZ_ID, 0);
        // The question count is passed as the limit, so the answers of the whole quiz are
        // restored.
        GAKQuizService.restoreAnswers(this, userQuizId, mQuiz, mQuiz.getQuestions().size());
        setUpPager(userQuizId, makeDefaultQuizConfiguration());
        mViewPager.addOnPageChangeListener(this);
        // The listener is not called for the page shown first, so the title is set here for page
        // 0.
        onPageSelected(0);
    }

    protected QuizConfiguration makeDefaultQuizConfiguration() {
        return new QuizConfiguration.Builder().setIsNoAnswerAllowed(true).setIsReadOnly(true)
                .setIsShowValidAnswerEnabled(true).build();
    }

    protected void buildActionBarContent() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onPageSelected(int position) {
        // Page index 2 of 10 passes 3 and 10 to the format string.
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
}
