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

import com.garrino.genericak.provider.learning.GenericAKLearningContract.CategoryTable;
import com.garrino.genericak.provider.learning.GenericAKLearningContract.QuizTable;
import com.garrino.genericak.provider.learning.GenericAKLearningContract.UserQuizTable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The learning content and the user's progress through the app's provider (CILearningProvider). */
@RunWith(RobolectricTestRunner.class)
public class GenericAKLearningProviderTest {

    private ContentResolver mResolver;

    /** The app's provider: Android creates it at process start, Robolectric on first use. */
    static final String AUTHORITY = "com.garrino.concoursinfirmier.learning.authority";

    @Before
    public void setUp() {
        mResolver = RuntimeEnvironment.getApplication().getContentResolver();
        mResolver.acquireContentProviderClient(AUTHORITY).close();
    }

    /** A user quiz of user 1 (or another user) through the provider; endDate 0 = in progress. */
    static Uri addUserQuiz(ContentResolver resolver, int userId, int quizId, long endDate, float bestMark) {
        ContentValues values = new ContentValues();
        values.put(UserQuizTable.USER_ID, userId);
        values.put(UserQuizTable.QUIZ_ID, quizId);
        values.put(UserQuizTable.START_DATE, 1000L);
        values.put(UserQuizTable.END_DATE, endDate);
        values.put(UserQuizTable.BEST_MARK, bestMark);
        return resolver.insert(UserQuizTable.buildUserQuizUri(), values);
    }

    @Test
    public void categoriesDescriptionAndQuizRowsFollowTheDefaultUsersProgress() {
        addUserQuiz(mResolver, 1, 1, 2000L, 4f);  // finished
        addUserQuiz(mResolver, 1, 2, 0L, 0f);     // in progress: not done
        addUserQuiz(mResolver, 2, 3, 2000L, 5f);  // another user's: not counted

        try (Cursor c = mResolver.query(CategoryTable.buildChildrenUri(1), null, null, null, null)) {
            assertEquals(3, c.getCount());
            assertTrue(c.getColumnCount() >= 17);
            c.moveToFirst();
            assertEquals(2, c.getInt(0));
            assertEquals("Biologie humaine", c.getString(2));
            assertEquals(3, c.getInt(15));
            assertEquals(1, c.getInt(16));
            c.moveToNext();
            assertEquals("Calculs de doses", c.getString(2));
            assertEquals(0, c.getInt(16));
        }
        try (Cursor c = mResolver.query(CategoryTable.buildCategoryUri(2), null, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals("Biologie humaine", c.getString(1));
            assertEquals(3, c.getInt(3));
            assertEquals(1, c.getInt(4));
        }
        try (Cursor c = mResolver.query(CategoryTable.buildQuizzesUri(2), null, null, null, null)) {
            assertEquals(3, c.getCount());
            c.moveToFirst();
            assertEquals("Le cœur et la circulation", c.getString(1));
            assertEquals(1, c.getInt(12));
            assertTrue(c.getLong(6) > 0);
            assertEquals(4f, c.getFloat(10), 0f);
            assertEquals(5f, c.getFloat(11), 0f);
            c.moveToNext();
            assertEquals(1, c.getInt(12));
            assertEquals(0, c.getLong(6));
            c.moveToNext();
            assertTrue(c.isNull(12));
        }
        try (Cursor explained = mResolver.query(CategoryTable.buildExplanationUri(3), null, null, null, null);
             Cursor notExplained = mResolver.query(CategoryTable.buildExplanationUri(2), null, null, null, null)) {
            assertTrue(explained.moveToFirst());
            assertFalse(notExplained.moveToFirst());
        }
    }

    @Test
    public void finishingAQuizNotifiesTheOpenListsAndCountsItDone() {
        Uri userQuiz = addUserQuiz(mResolver, 1, 6, 0L, 0f);
        Cursor list = mResolver.query(CategoryTable.buildChildrenUri(1), null, null, null, null);
        final boolean[] changed = {false};
        list.registerContentObserver(new ContentObserver(null) {
            @Override
            public void onChange(boolean selfChange) {
                changed[0] = true;
            }
        });
        ContentValues end = new ContentValues();
        end.put(UserQuizTable.END_DATE, 3000L);
        assertEquals(1, mResolver.update(userQuiz, end, null, null));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(changed[0]);
        list.close();
        try (Cursor c = mResolver.query(CategoryTable.buildCategoryUri(4), null, null, null, null)) {
            c.moveToFirst();
            assertEquals(1, c.getInt(4));
        }
    }

    @Test
    public void aGeneratedQuizListsItsDrawnQuestionsInOrder() {
        ContentValues quiz = new ContentValues();
        quiz.put(QuizTable.NAME, "Simulation");
        quiz.put(QuizTable.TYPE, 1);
        long quizId = ContentUris.parseId(mResolver.insert(QuizTable.buildQuizzesUri(), quiz));
        int[] drawn = {14, 2, 21};
        for (int i = 0; i < drawn.length; i++) {
            ContentValues row = new ContentValues();
            row.put(GenericAKLearningContract.QuizQuestionTable.QUESTION_ID, drawn[i]);
            row.put(GenericAKLearningContract.QuizQuestionTable.POSITION, i);
            mResolver.insert(QuizTable.buildQuestionsUri((int) quizId), row);
        }
        try (Cursor c = mResolver.query(QuizTable.buildQuestionsUri((int) quizId), null, null, null, null)) {
            assertEquals(3, c.getCount());
            for (int id : drawn) {
                c.moveToNext();
                assertEquals(id, c.getInt(0));
            }
        }
        try (Cursor c = mResolver.query(QuizTable.buildQuizzesUri(), null, QuizTable.TYPE + " = ?", new String[]{"1"}, null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals(quizId, c.getLong(0));
        }
    }
}
