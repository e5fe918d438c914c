/*
 * Defines the app-prefixed action strings that CILearningProgressEngine returns for six learning
 * events. It also gives the generic progress receiver the gamification service's event action.
 * getActionEvent returns the same constant that CIGamificationService reports from getAction.
 */
package com.garrino.concoursinfirmier.receivers;

import com.garrino.concoursinfirmier.services.CIGamificationService;
import com.garrino.genericak.receivers.ProgressEventReceiver;

public class CIProgressEventReceiver extends ProgressEventReceiver {

    public static final String ACTION_UPDATE_CATEGORY_QUIZ_PROGRESS = "com.garrino.concoursinfirmier.ACTION_UPDATE_CATEGORY_QUIZ_PROGRESS";

    public static final String ACTION_LESSON_OPEN = "com.garrino.concoursinfirmier.ACTION_LESSON_OPEN";

    public static final String ACTION_QUIZ_START = "com.garrino.concoursinfirmier.ACTION_QUIZ_START";
    public static final String ACTION_QUIZ_END = "com.garrino.concoursinfirmier.ACTION_QUIZ_END";

    public static final String ACTION_SHARE_SCORE = "com.garrino.concoursinfirmier.ACTION_SHARE_SCORE";

    public static final String ACTION_START_APP = "com.garrino.concoursinfirmier.ACTION_START_APP";

    @Override
    protected String getActionEvent() {
        return CIGamificationService.ACTION_EVENT;
    }
}
