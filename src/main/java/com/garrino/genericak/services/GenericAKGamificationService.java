/*
 * An IntentService that turns progress events into trophies. onHandleIntent runs on the worker
 * thread: it reads which event was forwarded and its score, asks the gamification engine for the
 * trophy id each rule gives, and passes each id to storeNewTrophy. On a quiz end it also counts
 * quizzes per category from the provider for the category trophies. The app-launch-count trophy is
 * checked last on every event. storeNewTrophy skips undefined ids and trophies already achieved,
 * so the same id can be offered on many events without being shown twice.
 */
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

import java.util.HashMap;
import java.util.Map;

/** Handles the events ProgressEventReceiver forwards: stores the trophies the engine's rules give. */
public abstract class GenericAKGamificationService extends IntentService {

    /**
     * The string names the worker thread. IntentService handles its intents one at a time on that
     * thread.
     */
    public GenericAKGamificationService() {
        super("GenericAKGamificationService");
    }

    /** The action of the events this service handles. */
    public abstract String getAction();

    @Override
    protected void onHandleIntent(Intent intent) {
        GenericAKApplication application = GenericAKApplication.getInstance();
        GenericAKGamificationEngine engine = application.getGamificationEngine();
        LearningProgressEngine progressEngine = application.getLearningProgressEngine();
        String event = intent.getStringExtra(ProgressEventReceiver.EXTRA_EVENT_ACTION);
        // A missing score reads as 0.
        float score = intent.getFloatExtra(LearningProgressEngine.EXTRA_SCORE, 0);

        if (progressEngine.getEndQuizAction().equals(event)) {
            storeNewTrophy(engine.getTrophyQuizFinishWithScoreId(score));
            if (intent.getBooleanExtra(LearningProgressEngine.EXTRA_IS_GENERATED_QUIZ, false)) {
                storeNewTrophy(engine.getTrophyGeneratedQuizFinishWithScoreId(score));
            }
            // Each end event increments the stored in-a-row counter, and the engine's trophy is
            // looked up with the value that call returns.
            storeNewTrophy(engine.getTrophyNumberQuizFinishInRowId(PreferencesHelper.incrementNbQuizInARow(this)));

            // Category id -> {quizzes, finished}: the all-quizzes rule looks at the quiz's category,
            // the each-category rule at the category with the fewest finished quizzes.
            Map<Integer, int[]> counts = new HashMap<>();
            // Mega quizzes are left out of both counts.
            Cursor cursor = getContentResolver().query(QuizTable.buildQuizzesUri(), null, QuizTable.TYPE + " != ?",
                    new String[]{String.valueOf(GAKQuiz.Type.MegaQuiz.value())}, null);
            while (cursor.moveToNext()) {
                // Quiz-row columns: 2 category id, 6 end date (> 0 once finished).
                int[] count = counts.get(cursor.getInt(2));
                // The first quiz of a category creates that category's counter at {0, 0}.
                if (count == null) {
                    count = new int[2];
                    counts.put(cursor.getInt(2), count);
                }
                count[0]++;
                // Example: a category with 4 quizzes, 3 of which have an end date, counts {4, 3},
                // so its all-quizzes trophy is not offered.
                if (cursor.getLong(6) > 0) {
                    count[1]++;
                }
            }
            cursor.close();
            // A missing category extra reads as 0. If no counter exists for that id, the
            // all-quizzes trophy is skipped.
            int categoryId = intent.getIntExtra(LearningProgressEngine.EXTRA_CATEGORY_ID, 0);
            int[] category = counts.get(categoryId);
            if (category != null && category[1] == category[0]) {
                storeNewTrophy(engine.getTrophyAllQuizFinishedCategoryId(categoryId));
            }
            // Starting at MAX_VALUE lets min find the smallest finished count, and with no quizzes
            // at all the value 0 is used instead. Example: finished counts {3, 1, 5} give 1.
            int minFinished = counts.isEmpty() ? 0 : Integer.MAX_VALUE;
            for (int[] count : counts.values()) {
                minFinished = Math.min(minFinished, count[1]);
            }
            storeNewTrophy(engine.getTrophyNumberQuizFinishInEachCategoryId(minFinished));
        } else if (progressEngine.getStartQuizAction().equals(event)
                && intent.getBooleanExtra(LearningProgressEngine.EXTRA_IS_RESTART, false)) {
            // On a restart the score is the quiz's previous best.
            storeNewTrophy(engine.getTrophyRestartQuizWithScoreId(score));
        } else if (progressEngine.getShareScoreAction().equals(event)) {
            storeNewTrophy(engine.getTropheShareScoreId());
        }
        // Runs after every event, including events that match none of the branches above.
        storeNewTrophy(engine.getTrophyLaunchAppNumberId(PreferencesHelper.getCurrentAppLaunchNumber(this)));
    }

    /** Stores and shows the trophy, unless it is NO_ID_TROPHY_DEFINED or already achieved. */
    private void storeNewTrophy(int trophyId) {
        if (trophyId == GenericAKGamificationEngine.NO_ID_TROPHY_DEFINED) {
            return;
        }
        Uri trophyUri = TrophyTable.buildTrophyUriWithId(trophyId);
        // Column 3 of the list projection is the achieved flag. A trophy with no row counts as not
        // achieved.
        Cursor cursor = getContentResolver().query(trophyUri, TrophyListCursorLoader.PROJ_LIST.COLS, null, null, null);
        boolean isAchieved = cursor.moveToFirst() && cursor.getInt(3) == 1;
        cursor.close();
        if (!isAchieved) {
            ContentValues values = new ContentValues();
            values.put(TrophyTable.ACHIEVED, 1);
            // Writes ACHIEVED 1 to the trophy's own URI, then has the display manager show the new
            // trophy.
            getContentResolver().insert(trophyUri, values);
            GamificationDisplayManager.showNewTrophy(trophyId);
        }
    }
}
