package com.garrino.concoursinfirmier.ui.activities.learning;

import com.garrino.genericak.ui.activities.learning.GenericAKQuizSummaryOverviewActivity;

/**
 * The app's quiz result screen.
 */
public class CIQuizSummaryOverviewActivity extends GenericAKQuizSummaryOverviewActivity {
}
