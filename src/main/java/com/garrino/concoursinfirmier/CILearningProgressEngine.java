/*
 * Supplies the action strings the generic progress engine uses for learning events. Six of them
 * come from CIProgressEventReceiver's constants and carry this app's package prefix. The category
 * open, category state change and quiz pause actions are fixed strings under the generic library's
 * package instead.
 */
package com.garrino.concoursinfirmier;

import com.garrino.concoursinfirmier.receivers.CIProgressEventReceiver;
import com.garrino.genericak.GenericAKLearningProgressEngine;

public class CILearningProgressEngine extends GenericAKLearningProgressEngine {

    @Override
    public String getOpenCategoryAction() {
        // Unlike the receiver-backed actions, this string sits under the library package, not the
        // app's.
        return "com.garrino.genericak.ACTION_CATEGORY_OPEN";
    }

    @Override
    public String getUpdateQuizProgressCategoryAction() {
        return CIProgressEventReceiver.ACTION_UPDATE_CATEGORY_QUIZ_PROGRESS;
    }

    @Override
    public String getChangeStateCategoryAction() {
        return "com.garrino.genericak.ACTION_CATEGORY_CHANGE_STATE";
    }

    @Override
    public String getOpenLessonAction() {
        return CIProgressEventReceiver.ACTION_LESSON_OPEN;
    }

    @Override
    public String getStartQuizAction() {
        return CIProgressEventReceiver.ACTION_QUIZ_START;
    }

    @Override
    public String getPauseQuizAction() {
        return "com.garrino.genericak.ACTION_QUIZ_PAUSE";
    }

    @Override
    public String getEndQuizAction() {
        return CIProgressEventReceiver.ACTION_QUIZ_END;
    }

    @Override
    public String getShareScoreAction() {
        return CIProgressEventReceiver.ACTION_SHARE_SCORE;
    }

    @Override
    public String getStartAppAction() {
        return CIProgressEventReceiver.ACTION_START_APP;
    }
}
