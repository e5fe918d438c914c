// Stand-in for the third-party learning library (com.kreactive.feedget), not obtainable:
// written from its callers in this project.
package com.kreactive.feedget.learning;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public abstract class LearningProgressEngine {

    public static final String EXTRA_QUIZ_ID = "com.kreactive.feedget.learning.EXTRA_QUIZ_ID";
    public static final String EXTRA_CATEGORY_ID = "com.kreactive.feedget.learning.EXTRA_CATEGORY_ID";
    /** float, current mark / total mark (0..1). */
    public static final String EXTRA_SCORE = "com.kreactive.feedget.learning.EXTRA_SCORE";
    public static final String EXTRA_IS_GENERATED_QUIZ = "com.kreactive.feedget.learning.EXTRA_IS_GENERATED_QUIZ";
    /** boolean, on the start of a quiz finished before. */
    public static final String EXTRA_IS_RESTART = "com.kreactive.feedget.learning.EXTRA_IS_RESTART";

    public abstract String getOpenCategoryAction();

    public abstract String getStartQuizAction();

    public abstract String getPauseQuizAction();

    public abstract String getEndQuizAction();

    public abstract String getShareScoreAction();

    public abstract String getStartAppAction();

    public void sendEvent(Context context, String action, Bundle extras) {
        context.sendBroadcast(new Intent(action).setPackage(context.getPackageName()).putExtras(extras));
    }
}
