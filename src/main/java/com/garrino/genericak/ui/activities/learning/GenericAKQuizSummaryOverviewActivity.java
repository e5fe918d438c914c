/*
 * Shows the mark engine's success estimate and its success description for the intent's quiz, and
 * opens the review screen class given by the application when the review button is tapped.
 */
package com.garrino.genericak.ui.activities.learning;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.garrino.genericak.GenericAKApplication;
import com.garrino.genericak.R;
import com.kreactive.feedget.learning.QuizMarkEngine;

/** Result of a finished quiz (the mark engine's texts) and the access to the review of the answers. */
public class GenericAKQuizSummaryOverviewActivity extends GAKQuizBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gak_quiz_summary_overview);

        QuizMarkEngine markEngine = GenericAKApplication.getInstance().getQuizMarkEngine();
        ((TextView) findViewById(R.id.tv_quiz_estimate)).setText(markEngine.getQuizSuccessEstimate(mQuiz, this));
        ((TextView) findViewById(R.id.tv_quiz_description)).setText(
                markEngine.getQuizSuccessDescription(markEngine.isQuizSuccess(mQuiz), this, mQuiz));
        findViewById(R.id.btn_quiz_review).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards this screen's extras, which include the EXTRA_USER_QUIZ_ID added by the
                // quiz screen, so the review screen can restore that run's answers.
                startActivity(new Intent(GenericAKQuizSummaryOverviewActivity.this,
                        GenericAKApplication.getInstance().getQuizSummaryDetailActivityClass())
                        .putExtras(getIntent()));
            }
        });
    }
}
