/*
 * Maps quiz, lesson and app-launch events to trophy ids and opens the trophy detail dialog for a
 * chosen id. The getters for fixed events return NO_ID_TROPHY_DEFINED, so callers must treat -1 as
 * "no trophy". The score-, count- and launch-based getters compare their argument to a threshold
 * and, when it is met, read the trophy id from integer resources through the context kept since
 * construction. The current user id comes from the application's user engine, using that same
 * context.
 */
package com.garrino.genericak;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.garrino.genericak.ui.fragments.dialogs.TrophyDetailDialogFragment;
import com.kreactive.feedget.gamification.GamificationEngine;

public class GenericAKGamificationEngine extends GamificationEngine {

    /**
     * Sentinel -1 returned when an event earns no trophy; callers compare against it before
     * awarding anything.
     */
    public static final int NO_ID_TROPHY_DEFINED = -1;
    /**
     * Threshold for getTrophyNumberQuizFinishInRowId: 4 in a row yields -1, while 5 or more yields
     * the resource id.
     */
    private static final int MIN_QUIZ_FINISHED_IN_ROW = 5;
    protected Context mContext;

    public GenericAKGamificationEngine(Context context) {
        mContext = context;
    }

    /**
     * Both overloads forward to the same dialog helper and differ only in the host type passed on.
     */
    public void showDialog(Fragment fragment, int trophyId,boolean isAchievedTrophy,boolean isNewTrophy){
        TrophyDetailDialogFragment.showDialog(fragment, trophyId, isAchievedTrophy, isNewTrophy);
    }

    public void showDialog(FragmentActivity fragment, int trophyId,boolean isAchievedTrophy,boolean isNewTrophy){
        TrophyDetailDialogFragment.showDialog(fragment, trophyId, isAchievedTrophy, isNewTrophy);
    }

    @Override
    public int getUserId() {
        return GenericAKApplication.getInstance().getUserEngine().getDefaultUserId(mContext);
    }

    public int getTrophyFirstLessonReadId() {
        return NO_ID_TROPHY_DEFINED;
    }

    public int getTrophyAllLessonReadId() {
        return NO_ID_TROPHY_DEFINED;
    }

    public int getTrophyFirstQuizStartId() {
        return NO_ID_TROPHY_DEFINED;
    }

    public int getTrophyFirstQuizFinishId() {
        return NO_ID_TROPHY_DEFINED;
    }

    public int getTrophyAllQuizFinishId() {
        return NO_ID_TROPHY_DEFINED;
    }

    public int getTrophyNumberQuizFinishId(int nbQuizFinished) {
        return NO_ID_TROPHY_DEFINED;
    }

    public int getTrophyFirstGeneratedQuizFinishId() {
        return NO_ID_TROPHY_DEFINED;
    }

    /**
     * Launch threshold read by getTrophyLaunchAppNumberId, so overriding it moves the point where
     * the launch trophy is returned.
     */
    public int getMinimumRequiredLaunchForTrophy() {
        return 100;
    }

    public int getTrophyBiggestGeneratedQuizFinished() {
        return NO_ID_TROPHY_DEFINED;
    }

    public int getTropheShareScoreId(){
        return mContext.getResources().getInteger(R.integer.trophyShareScoreId);
    }

    public int getTrophyRestartQuizWithScoreId(float percentSuccess) {
        // percentSuccess is a fraction, not a percentage: any score below 1, such as 0.9, yields
        // the restart trophy id, while exactly 1 yields -1.
        return percentSuccess < 1 ? mContext.getResources().getInteger(R.integer.trophyRestartANot100PercentQuizId) : NO_ID_TROPHY_DEFINED;
    }

    public int getTrophyQuizFinishWithScoreId(float percentSuccess) {
        // Checked in order: 1 or more gives the perfect-score id, then 0.2 or less gives the
        // low-score id. For example, 0.2 takes the second branch and 0.5 matches neither, so it
        // returns -1.
        return (percentSuccess >= 1) ? mContext.getResources().getInteger(R.integer.trophyGoodAnswer100PercentInQuizId) : (percentSuccess <= 0.2f) ? mContext.getResources().getInteger(R.integer.trophyBadAnswerMoreThan80PercentQuizId) : NO_ID_TROPHY_DEFINED;
    }

    public int getTrophyGeneratedQuizFinishWithScoreId(float percentSuccess) {
        // The comparison is inclusive: 0.75 earns the id, while 0.74 returns -1.
        return percentSuccess >= 0.75 ? mContext.getResources().getInteger(R.integer.trophyGoodAnswer75PercentInGeneratedQuizId) : NO_ID_TROPHY_DEFINED;
    }

    public int getTrophyNumberQuizFinishInRowId(int nbQuizFinishedInRow) {
        return nbQuizFinishedInRow >= MIN_QUIZ_FINISHED_IN_ROW ? mContext.getResources().getInteger(R.integer.trophyDo5QuizInOneSessionId) : NO_ID_TROPHY_DEFINED;
    }

    public int getTrophyAllQuizFinishedCategoryId(int categoryId) {
        // categoryId is not used, so every call returns the same resource id and the caller alone
        // decides when a category counts as complete.
        return mContext.getResources().getInteger(R.integer.trophyFinishAllQuizOfOneCategoryId);
    }

    public int getTrophyLaunchAppNumberId(int currentLaunchNumber) {
        // Compares against the overridable minimum (100 by default): launch 99 gives -1, and
        // launch 100 or any later one gives the id.
        return currentLaunchNumber >= getMinimumRequiredLaunchForTrophy() ? mContext.getResources().getInteger(R.integer.trophyStartTheApp100TimesId) : NO_ID_TROPHY_DEFINED;
    }

    public int getTrophyNumberQuizFinishInEachCategoryId(int minNumberQuizFinishedInEachCategory) {
        // Any value of 1 or more returns the id, while 0 or a negative value returns -1.
        return minNumberQuizFinishedInEachCategory >= 1 ? mContext.getResources().getInteger(R.integer.trophyOneQuizFinishedInEachCategoryId) : NO_ID_TROPHY_DEFINED;
    }
}
