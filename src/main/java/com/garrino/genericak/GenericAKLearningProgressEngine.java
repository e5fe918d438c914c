/*
 * Returns fixed intent action strings for learning events: opening a category, changing its state
 * or quiz progress, opening a lesson, starting, pausing and ending a quiz, sharing a score and
 * starting the app. Each getter returns a constant, so a receiver must match these exact strings.
 */
package com.garrino.genericak;

import com.kreactive.feedget.learning.LearningProgressEngine;

public class GenericAKLearningProgressEngine extends LearningProgressEngine {

    @Override
    public String getOpenCategoryAction() {
        return "com.garrino.genericak.ACTION_CATEGORY_OPEN";
    }

    public String getUpdateQuizProgressCategoryAction() {
        return "com.garrino.genericak.ACTION_UPDATE_CATEGORY_QUIZ_PROGRESS";
    }

    public String getChangeStateCategoryAction() {
        return "com.garrino.genericak.ACTION_CATEGORY_CHANGE_STATE";
    }

    public String getOpenLessonAction() {
        return "com.garrino.genericak.ACTION_LESSON_OPEN";
    }

    @Override
    public String getStartQuizAction() {
        return "com.garrino.genericak.ACTION_QUIZ_START";
    }

    @Override
    public String getPauseQuizAction() {
        return "com.garrino.genericak.ACTION_QUIZ_PAUSE";
    }

    @Override
    public String getEndQuizAction() {
        return "com.garrino.genericak.ACTION_QUIZ_END";
    }

    @Override
    public String getShareScoreAction() {
        return "com.garrino.genericak.ACTION_SHARE_SCORE";
    }

    @Override
    public String getStartAppAction() {
        return "com.garrino.genericak.ACTION_START_APP";
    }
}
