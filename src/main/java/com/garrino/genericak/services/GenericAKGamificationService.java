package com.garrino.genericak.services;

import android.app.IntentService;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.garrino.genericak.GenericAKApplication;
import com.garrino.genericak.GenericAKGamificationEngine;
import com.garrino.genericak.loaders.TrophyListCursorLoader;
import com.garrino.genericak.model.GAKQuiz;
import com.garrino.genericak.provider.gamification.GenericAKGamificationContract.TrophyTable;
import com.garrino.genericak.provider.learning.GenericAKLearningContract.QuizTable;
import com.garrino.genericak.receivers.ProgressEventReceiver;
import com.garrino.genericak.utils.GamificationDisplayManager;
import com.garrino.genericak.utils.PreferencesHelper;
import com.kreactive.feedget.learning.LearningProgressEngine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Handles the progress events forwarded by ProgressEventReceiver (action getAction()): asks the
 * gamification engine's rules which trophies the event earns, stores each one not yet achieved and
 * shows it when the app is in front.
 */
public abstract class GenericAKGamificationService extends IntentService {

    public GenericAKGamificationService() {
        super(GenericAKGamificationService.class.getSimpleName());
    }

    /**
     * @return the action of the events this service handles.
     */
    public abstract String getAction();

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null || !getAction().equals(intent.getAction())) {
            return;
        }
        GenericAKApplication application = GenericAKApplication.getInstance();
        GenericAKGamificationEngine engine = application.getGamificationEngine();
        LearningProgressEngine progressEngine = application.getLearningProgressEngine();
        String event = intent.getStringExtra(ProgressEventReceiver.EXTRA_EVENT_ACTION);
        float score = intent.getFloatExtra(LearningProgressEngine.EXTRA_SCORE, 0);

        List<Integer> trophyIds = new ArrayList<>();
        if (progressEngine.getEndQuizAction().equals(event)) {
            trophyIds.add(engine.getTrophyQuizFinishWithScoreId(score));
            if (intent.getBooleanExtra(LearningProgressEngine.EXTRA_IS_GENERATED_QUIZ, false)) {
                trophyIds.add(engine.getTrophyGeneratedQuizFinishWithScoreId(score));
            }
            trophyIds.add(engine.getTrophyNumberQuizFinishInRowId(PreferencesHelper.incrementNbQuizInARow(this)));

            // {total, finished} per category; the all-quizzes rule looks at the quiz's category,
            // the each-category rule at the category with the fewest finished quizzes.
            Map<Integer, int[]> counts = countQuizzesPerCategory();
            int categoryId = intent.getIntExtra(LearningProgressEngine.EXTRA_CATEGORY_ID, 0);
            int[] category = counts.get(categoryId);
            if (category != null && category[1] == category[0]) {
                trophyIds.add(engine.getTrophyAllQuizFinishedCategoryId(categoryId));
            }
            int minFinished = counts.isEmpty() ? 0 : Integer.MAX_VALUE;
            for (int[] count : counts.values()) {
                minFinished = Math.min(minFinished, count[1]);
            }
            trophyIds.add(engine.getTrophyNumberQuizFinishInEachCategoryId(minFinished));
        } else if (progressEngine.getStartQuizAction().equals(event)
                && intent.getBooleanExtra(LearningProgressEngine.EXTRA_IS_RESTART, false)) {
            // On a restart the score is the quiz's previous best.
            trophyIds.add(engine.getTrophyRestartQuizWithScoreId(score));
        } else if (progressEngine.getShareScoreAction().equals(event)) {
            trophyIds.add(engine.getTropheShareScoreId());
        }
        // The launch count is a state, checked on every event.
        trophyIds.add(engine.getTrophyLaunchAppNumberId(PreferencesHelper.getCurrentAppLaunchNumber(this)));

        for (int trophyId : trophyIds) {
            if (trophyId != GenericAKGamificationEngine.NO_ID_TROPHY_DEFINED) {
                storeNewTrophy(trophyId);
            }
        }
    }

    /**
     * @return category id -> {quizzes, quizzes finished by the user}, generated quizzes left out.
     */
    protected Map<Integer, int[]> countQuizzesPerCategory() {
        Map<Integer, int[]> counts = new HashMap<>();
        Cursor cursor = getContentResolver().query(QuizTable.buildQuizzesUri(), null, QuizTable.TYPE + " != ?",
                new String[]{String.valueOf(GAKQuiz.Type.MegaQuiz.value())}, null);
        while (cursor.moveToNext()) {
            // Quiz-row columns: 2 category id, 6 end date (null or 0 until finished).
            int[] count = counts.get(cursor.getInt(2));
            if (count == null) {
                count = new int[2];
                counts.put(cursor.getInt(2), count);
            }
            count[0]++;
            if (cursor.getLong(6) > 0) {
                count[1]++;
            }
        }
        cursor.close();
        return counts;
    }

    /**
     * Stores the trophy as achieved for the user and shows it, unless it was already achieved.
     */
    protected void storeNewTrophy(int trophyId) {
        Uri trophyUri = TrophyTable.buildTrophyUriWithId(trophyId);
        Cursor cursor = getContentResolver().query(trophyUri, TrophyListCursorLoader.PROJ_LIST.COLS, null, null, null);
        boolean isAchieved = cursor.moveToFirst() && cursor.getInt(3) == 1;
        cursor.close();
        if (!isAchieved) {
            ContentValues values = new ContentValues();
            values.put(TrophyTable.ACHIEVED, 1);
            getContentResolver().insert(trophyUri, values);
            GamificationDisplayManager.showNewTrophy(trophyId);
        }
    }
}
