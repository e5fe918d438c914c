package com.garrino.genericak.ui.activities.learning;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.garrino.genericak.GenericAKApplication;
import com.garrino.genericak.R;
import com.garrino.genericak.services.GAKQuizService;
import com.kreactive.feedget.learning.QuizMarkEngine;
import com.kreactive.feedget.learning.model.Quiz;

/**
 * Result of a finished quiz: the mark engine's estimate and description, and the access to the
 * review of the answers.
 */
public class GenericAKQuizSummaryOverviewActivity extends AppCompatActivity {

    protected Quiz mQuiz;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gak_quiz_summary_overview);
        mQuiz = GAKQuizService.loadQuiz(this, getIntent().getIntExtra(GenericAKQuizActivity.EXTRA_QUIZ_ID, 0));
        setTitle(mQuiz.getName());

        QuizMarkEngine markEngine = GenericAKApplication.getInstance().getQuizMarkEngine();
        ((TextView) findViewById(R.id.tv_quiz_estimate)).setText(markEngine.getQuizSuccessEstimate(mQuiz, this));
        ((TextView) findViewById(R.id.tv_quiz_description)).setText(
                markEngine.getQuizSuccessDescription(markEngine.isQuizSuccess(mQuiz), this, mQuiz));
        findViewById(R.id.btn_quiz_review).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(GenericAKQuizSummaryOverviewActivity.this,
                        GenericAKApplication.getInstance().getQuizSummaryDetailActivityClass())
                        .putExtras(getIntent()));
            }
        });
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
