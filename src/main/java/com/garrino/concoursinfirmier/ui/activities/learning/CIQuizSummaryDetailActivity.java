/*
 * Quiz review screen that supplies a fixed read-only quiz configuration, turns on the action bar
 * up arrow, and retitles the bar with the question number each time the pager changes page.
 * onPageSelected depends on buildActionBarContent having stored the action bar first.
 */
package com.garrino.concoursinfirmier.ui.activities.learning;

import android.support.v7.app.ActionBar;

import com.garrino.concoursinfirmier.R;
import com.garrino.genericak.ui.activities.learning.GenericAKQuizSummaryDetailActivity;
import com.kreactive.feedget.learning.model.Quiz;
import com.kreactive.feedget.learning.model.QuizConfiguration;

public class CIQuizSummaryDetailActivity extends GenericAKQuizSummaryDetailActivity {
    private ActionBar mActionBar;

    @Override
    protected QuizConfiguration makeDefaultQuizConfiguration() {
        // Answers are shown rather than taken: read-only, valid answers revealed, validation
        // question by question, no countdown, and no lessons, explanations or internet media.
        return new QuizConfiguration.Builder()
                .setIsCountdownEnabled(false)
                .setIsMediaLoadedFromInternet(false)
                .setIsLessonAccessEnabled(false)
                .setIsExplanationAccessEnabled(false)
                .setIsExplanationShownWithoutError(false)
                .setIsNoAnswerAllowed(true)
                .setIsAlwaysAutoAdvanceEnabled(false)
                .setIsAutoAdvanceEnabledExceptInValidationMode(true)
                .setIsReadOnly(true)
                .setIsShowValidAnswerEnabled(true)
                .setValidationMode(Quiz.ValidationMode.ByQuestion)
                .build();
    }

    @Override
    protected void buildActionBarContent() {
        mActionBar = getSupportActionBar();

        mActionBar.setDisplayHomeAsUpEnabled(true);
    }

    /**
     * position is zero-based, so page 0 of a 10-page adapter passes 1 and 10 to the title format.
     */
    @Override
    public void onPageSelected(int position) {
        // Build action bar title with question number.
        mActionBar.setTitle(
                getString(
                        R.string.quiz_default_title,
                        position + 1,
                        mViewPager.getAdapter().getCount()
                )
        );
    }
}
