package com.garrino.genericak.ui.activities.learning;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.garrino.genericak.GenericAKApplication;
import com.garrino.genericak.R;
import com.garrino.genericak.services.GAKQuizService;
import com.kreactive.feedget.learning.LearningProgressEngine;
import com.kreactive.feedget.learning.model.Question;
import com.kreactive.feedget.learning.model.Quiz;
import com.kreactive.feedget.learning.model.QuizConfiguration;
import com.kreactive.feedget.learning.ui.QuestionFragment;

/**
 * Plays a quiz: one page per question, made by the application's quiz view engine, sharing the
 * activity's FAB. A pending quiz resumes where it stopped, a finished one starts again. The last
 * Next ends the quiz and opens the application's summary overview.
 */
public class GenericAKQuizActivity extends AppCompatActivity implements QuestionFragment.QuizHost {

    public static final String EXTRA_QUIZ_ID = "com.kreactive.feedget.learning.EXTRA_QUIZ_ID";
    public static final String EXTRA_USER_QUIZ_ID = "com.kreactive.feedget.learning.EXTRA_USER_QUIZ_ID";
    public static final String EXTRA_IS_GENERATED_QUIZ = "com.kreactive.feedget.learning.EXTRA_IS_GENERATED_QUIZ";

    protected ViewPager mViewPager;
    protected Quiz mQuiz;
    protected int mUserQuizId;
    protected boolean mIsGeneratedQuiz;
    private float mBestMark;
    private boolean mIsEnded;

    public static Intent buildIntent(Context context, int quizId, boolean isGeneratedQuiz) {
        return new Intent(context, GenericAKQuizActivity.class)
                .putExtra(EXTRA_QUIZ_ID, quizId)
                .putExtra(EXTRA_IS_GENERATED_QUIZ, isGeneratedQuiz);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gak_quiz);
        int quizId = getIntent().getIntExtra(EXTRA_QUIZ_ID, 0);
        mIsGeneratedQuiz = getIntent().getBooleanExtra(EXTRA_IS_GENERATED_QUIZ, false);
        mQuiz = GAKQuizService.loadQuiz(this, quizId);
        setTitle(mQuiz.getName());

        Cursor row = GAKQuizService.queryQuizRow(this, quizId);
        boolean isStarted = row.getInt(GAKQuizService.COL_USER_ID) > 0;
        boolean isRestart = isStarted && row.getLong(GAKQuizService.COL_END_DATE) > 0;
        mBestMark = row.getFloat(GAKQuizService.COL_BEST_MARK);
        int position = 0;
        if (!isStarted) {
            mUserQuizId = GAKQuizService.createUserQuiz(this, quizId);
        } else {
            mUserQuizId = row.getInt(GAKQuizService.COL_USER_QUIZ_ID);
            if (isRestart) {
                GAKQuizService.restartUserQuiz(this, mUserQuizId);
            } else {
                position = row.getInt(GAKQuizService.COL_CURRENT_POSITION);
                GAKQuizService.restoreAnswers(this, mUserQuizId, mQuiz, position);
            }
        }
        row.close();

        Bundle extras = buildProgressExtras(isRestart ? mBestMark : mQuiz.computeCurrentMark());
        extras.putBoolean(LearningProgressEngine.EXTRA_IS_RESTART, isRestart);
        sendProgress(getProgressEngine().getStartQuizAction(), extras);

        final QuizConfiguration configuration = makeQuizConfiguration();
        mViewPager = (ViewPager) findViewById(R.id.quiz_pager);
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return GenericAKApplication.getInstance().getQuizViewEngine().createQuestionFragment(
                        mQuiz.getCategoryId(), mIsGeneratedQuiz, mUserQuizId,
                        mQuiz.getQuestions().get(position).getId(), configuration);
            }

            @Override
            public int getCount() {
                return mQuiz.getQuestions().size();
            }
        });
        mViewPager.setCurrentItem(Math.min(position, mQuiz.getQuestions().size() - 1), false);
    }

    /** Play mode: checked question by question, a question may be validated with no answer. */
    protected QuizConfiguration makeQuizConfiguration() {
        return new QuizConfiguration.Builder()
                .setIsNoAnswerAllowed(true)
                .setIsShowValidAnswerEnabled(true)
                .setValidationMode(Quiz.ValidationMode.ByQuestion)
                .build();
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
        if (!mIsEnded) {
            sendProgress(getProgressEngine().getPauseQuizAction(), buildProgressExtras(mQuiz.computeCurrentMark()));
        }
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

    @Override
    public void saveQuestion(int userQuizId, Question question) {
        GAKQuizService.saveAnswer(this, userQuizId, question, mQuiz.getQuestions().indexOf(question) + 1,
                mQuiz.computeCurrentMark());
    }

    /**
     * Ends the quiz (end date, mark, best mark kept as the highest), broadcasts it and opens the
     * summary overview.
     */
    @Override
    public void onLastQuestionDone() {
        float mark = mQuiz.computeCurrentMark();
        mIsEnded = true;
        GAKQuizService.endQuiz(this, mUserQuizId, mark, Math.max(mBestMark, mark));
        sendProgress(getProgressEngine().getEndQuizAction(), buildProgressExtras(mark));
        startActivity(new Intent(this, GenericAKApplication.getInstance().getQuizSummaryOverviewActivityClass())
                .putExtra(EXTRA_QUIZ_ID, mQuiz.getId())
                .putExtra(EXTRA_USER_QUIZ_ID, mUserQuizId)
                .putExtra(EXTRA_IS_GENERATED_QUIZ, mIsGeneratedQuiz));
        finish();
    }

    /** Quiz id, category id, generated flag and the score mark / total mark. */
    private Bundle buildProgressExtras(float mark) {
        Bundle extras = new Bundle();
        extras.putInt(LearningProgressEngine.EXTRA_QUIZ_ID, mQuiz.getId());
        extras.putInt(LearningProgressEngine.EXTRA_CATEGORY_ID, mQuiz.getCategoryId());
        extras.putBoolean(LearningProgressEngine.EXTRA_IS_GENERATED_QUIZ, mIsGeneratedQuiz);
        extras.putFloat(LearningProgressEngine.EXTRA_SCORE, mQuiz.getTotalMark() > 0 ? mark / mQuiz.getTotalMark() : 0f);
        return extras;
    }

    private void sendProgress(String action, Bundle extras) {
        getProgressEngine().sendEvent(this, action, extras);
    }

    private LearningProgressEngine getProgressEngine() {
        return GenericAKApplication.getInstance().getLearningProgressEngine();
    }
}
