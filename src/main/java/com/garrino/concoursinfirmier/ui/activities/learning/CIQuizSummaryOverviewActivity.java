/*
 * Uses the generic quiz summary overview screen as is, under this app's package.
 */
package com.garrino.concoursinfirmier.ui.activities.learning;

import com.garrino.genericak.ui.activities.learning.GenericAKQuizSummaryOverviewActivity;

public class CIQuizSummaryOverviewActivity extends GenericAKQuizSummaryOverviewActivity {
}
