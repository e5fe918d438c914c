/*
 * Exercises the learning content provider through the application's ContentResolver, after
 * TestHost.createProviders runs before each test. addUserQuiz is a public static helper that
 * inserts a user quiz row with a fixed start date and returns its uri, so other tests can reuse
 * it. One test inserts rows for users 1 and 2, then reads a category's counters, the joined quiz
 * list and the explanation rows. Another registers an observer on a cursor of category children
 * and expects a change notice when a user quiz's end date is updated. A third inserts drawn
 * questions for a new quiz and reads them back in position order.
 */
package com.garrino.genericak.provider.learning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;

import com.garrino.concoursinfirmier.TestHost;
import com.garrino.genericak.provider.learning.GenericAKLearningContract.CategoryTable;
import com.garrino.genericak.provider.learning.GenericAKLearningContract.QuizQuestionTable;
import com.garrino.genericak.provider.learning.GenericAKLearningContract.QuizTable;
import com.garrino.genericak.provider.learning.GenericAKLearningContract.UserQuizTable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The learning content and the user's progress through the app's provider. */
@RunWith(RobolectricTestRunner.class)
public class GenericAKLearningProviderTest {

    /**
     * Resolver of the Robolectric application; every query, insert and update in these tests goes
     * through it.
     */
    private final ContentResolver mResolver = RuntimeEnvironment.getApplication().getContentResolver();

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each test's calls reach providers set up by TestHost.
        TestHost.createProviders();
    }

    /** A user quiz through the provider; endDate 0 = in progress. */
    public static Uri addUserQuiz(ContentResolver resolver, int userId, int quizId, long endDate, float bestMark) {
        // Only the user, quiz, end date and best mark vary between calls; the start date is always
        // 1000.
        ContentValues values = new ContentValues();
        values.put(UserQuizTable.USER_ID, userId);
        values.put(UserQuizTable.QUIZ_ID, quizId);
        values.put(UserQuizTable.START_DATE, 1000L);
        values.put(UserQuizTable.END_DATE, endDate);
        values.put(UserQuizTable.BEST_MARK, bestMark);
        // Returns the new row's uri, which the notification test updates directly.
        return resolver.insert(UserQuizTable.buildUserQuizUri(), values);
    }

    @Test
    public void onlyTheDefaultUsersQuizzesCountAndJoinTheQuizRows() {
        // User 1 finishes quiz 1 with mark 4, and user 2 finishes quiz 3 with mark 5.
        addUserQuiz(mResolver, 1, 1, 2000L, 4f);
        addUserQuiz(mResolver, 2, 3, 2000L, 5f);
        try (Cursor c = mResolver.query(CategoryTable.buildCategoryUri(2), null, null, null, null)) {
            c.moveToFirst();
            // Columns 3 and 4 of category 2's row read 3 and 1. Two finished rows exist, but one
            // belongs to user 2.
            assertEquals(3, c.getInt(3));
            assertEquals(1, c.getInt(4));
        }
        try (Cursor c = mResolver.query(CategoryTable.buildQuizzesUri(2), null, null, null, null)) {
            // The category's last quiz row must have a null in column 12.
            c.moveToLast();
            assertTrue(c.isNull(12));
        }
        try (Cursor explained = mResolver.query(CategoryTable.buildExplanationUri(3), null, null, null, null);
             Cursor notExplained = mResolver.query(CategoryTable.buildExplanationUri(2), null, null, null, null)) {
            // Category 3 has an explanation row and category 2 has none; moveToFirst returns false
            // on an empty cursor.
            assertTrue(explained.moveToFirst());
            assertFalse(notExplained.moveToFirst());
        }
    }

    @Test
    public void finishingAQuizNotifiesTheOpenLists() {
        // An end date of 0 leaves the quiz in progress; the returned uri is kept for the update
        // below.
        Uri userQuiz = addUserQuiz(mResolver, 1, 4, 0L, 0f);
        // A one-element array lets the anonymous observer set a flag that the test can read
        // afterwards.
        final boolean[] changed = {false};
        Cursor list = mResolver.query(CategoryTable.buildChildrenUri(1), null, null, null, null);
        // A null handler makes onChange run on the notifying thread instead of being posted.
        list.registerContentObserver(new ContentObserver(null) {
            @Override
            public void onChange(boolean selfChange) {
                changed[0] = true;
            }
        });
        ContentValues end = new ContentValues();
        end.put(UserQuizTable.END_DATE, 3000L);
        // The update must touch exactly one row, the one addUserQuiz created.
        assertEquals(1, mResolver.update(userQuiz, end, null, null));
        // Drains the main looper so any notification posted by the update is delivered before the
        // flag is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(changed[0]);
        // Closed by hand instead of try-with-resources because the observer stays registered until
        // the checks are done.
        list.close();
    }

    @Test
    public void aGeneratedQuizListsItsDrawnQuestionsInOrder() {
        ContentValues quiz = new ContentValues();
        quiz.put(QuizTable.TYPE, 1);
        // The new quiz's id is parsed from the uri that insert returns.
        int quizId = (int) ContentUris.parseId(mResolver.insert(QuizTable.buildQuizzesUri(), quiz));
        // The ids are deliberately unsorted, so the check proves the order follows POSITION and
        // not question id: 14 is at position 0 and must come back first.
        int[] drawn = {14, 2, 11};
        for (int i = 0; i < drawn.length; i++) {
            ContentValues row = new ContentValues();
            row.put(QuizQuestionTable.QUESTION_ID, drawn[i]);
            row.put(QuizQuestionTable.POSITION, i);
            mResolver.insert(QuizTable.buildQuestionsUri(quizId), row);
        }
        try (Cursor c = mResolver.query(QuizTable.buildQuestionsUri(quizId), null, null, null, null)) {
            assertEquals(3, c.getCount());
            // Reads the rows in drawn order; column 0 must match 14, then 2, then 11.
            for (int id : drawn) {
                c.moveToNext();
                assertEquals(id, c.getInt(0));
            }
        }
    }
}
