/*
 * Opens the user's run of a quiz from the row GAKQuizService returns for it, and reports start,
 * pause and end events with the score as a fraction of the total mark to the application's
 * LearningProgressEngine. Each saved question is written through GAKQuizService. The last question
 * ends the run, stores the best mark and hands over to the summary overview screen with the same
 * extras plus the user quiz id.
 */
package com.garrino.genericak.ui.activities.learning;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;

import com.garrino.genericak.GenericAKApplication;
import com.garrino.genericak.R;
import com.garrino.genericak.services.GAKQuizService;
import com.kreactive.feedget.learning.LearningProgressEngine;
import com.kreactive.feedget.learning.model.Question;
import com.kreactive.feedget.learning.model.QuizConfiguration;

/** Plays a quiz: a pending one resumes where it stopped, a finished one starts again. */
public class GenericAKQuizActivity extends GAKQuizBaseActivity {

    protected int mUserQuizId;
    private float mBestMark;
    /**
     * Set when the last question is done, so the onPause that follows finish() sends no pause
     * event after the end event.
     */
    private boolean mIsEnded;
    private final LearningProgressEngine mProgressEngine = GenericAKApplication.getInstance().getLearningProgressEngine();

    public static Intent buildIntent(Context context, int quizId, boolean isGeneratedQuiz) {
        return new Intent(context, GenericAKQuizActivity.class)
                .putExtra(EXTRA_QUIZ_ID, quizId)
                .putExtra(EXTRA_IS_GENERATED_QUIZ, isGeneratedQuiz);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gak_quiz);

        Cursor row = GAKQuizService.queryQuizRow(this, mQuiz.getId());
        // Three cases: no user id yet creates a new user quiz shown from page 0; a started run
        // with an end date is restarted from page 0; a started run without one restores its
        // answers up to the stored position and reopens that page.
        boolean isStarted = row.getInt(GAKQuizService.COL_USER_ID) > 0;
        boolean isRestart = isStarted && row.getLong(GAKQuizService.COL_END_DATE) > 0;
        mBestMark = row.getFloat(GAKQuizService.COL_BEST_MARK);
        int position = 0;
        if (!isStarted) {
            mUserQuizId = GAKQuizService.createUserQuiz(this, mQuiz.getId());
        } else {
            mUserQuizId = row.getInt(GAKQuizService.COL_USER_QUIZ_ID);
            if (isRestart) {
                GAKQuizService.restartUserQuiz(this, mUserQuizId);
            } else {
                position = row.getInt(GAKQuizService.COL_CURRENT_POSITION);
                GAKQuizService.restoreAnswers(this, mUserQuizId, mQuiz, position);
            }
        }
        // Closed once every needed column is read; nothing below uses the cursor.
        row.close();

        // A restart reports the stored best mark; otherwise the current mark, which for a resumed
        // run already counts the restored answers.
        sendProgress(mProgressEngine.getStartQuizAction(), isRestart ? mBestMark : mQuiz.computeCurrentMark(), isRestart);

        setUpPager(mUserQuizId, new QuizConfiguration.Builder()
                .setIsNoAnswerAllowed(true).setIsShowValidAnswerEnabled(true).build());
        mViewPager.setCurrentItem(position, false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!mIsEnded) {
            sendProgress(mProgressEngine.getPauseQuizAction(), mQuiz.computeCurrentMark(), false);
        }
    }

    @Override
    public void saveQuestion(int userQuizId, Question question) {
        // The position passed is one more than the question's index, e.g. 3 for the question at
        // index 2, together with the mark after this answer.
        GAKQuizService.saveAnswer(this, userQuizId, question, mQuiz.getQuestions().indexOf(question) + 1,
                mQuiz.computeCurrentMark());
    }

    /** Keeps the best mark so far. */
    @Override
    public void onLastQuestionDone() {
        float mark = mQuiz.computeCurrentMark();
        mIsEnded = true;
        // The best mark kept is the larger of the stored one and this run's, e.g. stored 14 and
        // mark 12 keep 14.
        GAKQuizService.endQuiz(this, mUserQuizId, mark, Math.max(mBestMark, mark));
        sendProgress(mProgressEngine.getEndQuizAction(), mark, false);
        startActivity(new Intent(this, GenericAKApplication.getInstance().getQuizSummaryOverviewActivityClass())
                .putExtras(getIntent()).putExtra(EXTRA_USER_QUIZ_ID, mUserQuizId));
        // Finishing removes the quiz screen, so leaving the summary does not come back to a run
        // that has ended.
        finish();
    }

    private void sendProgress(String action, float mark, boolean isRestart) {
        Bundle extras = new Bundle();
        extras.putInt(LearningProgressEngine.EXTRA_QUIZ_ID, mQuiz.getId());
        extras.putInt(LearningProgressEngine.EXTRA_CATEGORY_ID, mQuiz.getCategoryId());
        extras.putBoolean(LearningProgressEngine.EXTRA_IS_GENERATED_QUIZ, mIsGeneratedQuiz);
        extras.putBoolean(LearningProgressEngine.EXTRA_IS_RESTART, isRestart);
        // The score is a fraction of the total mark, e.g. 12 of 20 gives 0.6; as this is float
        // division, a zero total gives NaN or infinity rather than an exception.
        extras.putFloat(LearningProgressEngine.EXTRA_SCORE, mark / mQuiz.getTotalMark());
        mProgressEngine.sendEvent(this, action, extras);
    }
}
