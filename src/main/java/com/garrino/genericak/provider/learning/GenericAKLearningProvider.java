/*
 * Maps content URIs to SQL over the learning database. query picks a raw statement for each URI
 * code and binds the default user's id first wherever progress is joined. insert, update and
 * delete share tableOf to reach the few writable tables. A subclass must set mDatabase, and
 * sUriMatcher from buildUriMatcher with the app's authority, before any call, since every method
 * reads both.
 */
package com.garrino.genericak.provider.learning;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.garrino.genericak.GenericAKUserEngine;
import com.garrino.genericak.provider.learning.GenericAKLearningContract.QuizQuestionTable;
import com.garrino.genericak.provider.learning.GenericAKLearningContract.QuizTable;
import com.garrino.genericak.provider.learning.GenericAKLearningContract.UserAnswerTable;
import com.garrino.genericak.provider.learning.GenericAKLearningContract.UserQuizTable;

/**
 * The learning content joined with the default user's progress, and the user's edits. Every cursor
 * is notified from the base URI, so any edit refreshes the open lists.
 */
public abstract class GenericAKLearningProvider extends ContentProvider {

    /**
     * Codes returned by the URI matcher; query and tableOf switch on them.
     */
    protected static final int CATEGORY_ID = 100;
    protected static final int CATEGORY_CHILDREN = 101;
    protected static final int CATEGORY_EXPLANATION = 102;
    protected static final int CATEGORY_QUIZZES = 103;
    protected static final int QUIZZES = 110;
    protected static final int QUIZ_ID = 111;
    protected static final int QUIZ_QUESTIONS = 112;
    protected static final int QUESTION_ANSWERS = 120;
    protected static final int USER_QUIZ = 130;
    protected static final int USER_QUIZ_ID = 131;
    protected static final int USER_ANSWER = 140;

    /** Total quizzes of category c and those the user (first parameter) finished. */
    private static final String CATEGORY_STATS =
            "(SELECT COUNT(*) FROM quiz q WHERE q.category_id = c._id) AS total_quizzes, "
            + "(SELECT COUNT(*) FROM quiz q JOIN user_quiz uq ON uq.quiz_id = q._id "
            + "WHERE q.category_id = c._id AND uq.user_id = ? AND uq.end_date > 0) AS done_quizzes";

    /** Category list: 0 id, 2 name, 15 total, 16 done. */
    private static final String SQL_CATEGORY_CHILDREN = "SELECT c._id, c.parent_id, c.name, c.description, c.position, "
            + "NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, "
            + CATEGORY_STATS + " FROM category c WHERE c.parent_id = ? ORDER BY c.position, c._id";

    /** Category description: 0 id, 1 name, 2 description, 3 total, 4 done. */
    private static final String SQL_CATEGORY = "SELECT c._id, c.name, c.description, " + CATEGORY_STATS
            + " FROM category c WHERE c._id = ?";

    /**
     * Quiz rows: 1 name, 6 end date, 10 best mark, 11 maximum mark, 12 user id, 13 current position;
     * the user's columns are null for a quiz never started.
     */
    private static final String SQL_QUIZZES = "SELECT q._id, q.name, q.category_id, q.type, q.is_free, "
            + "uq._id AS user_quiz_id, uq.end_date, uq.start_date, uq.current_mark, q.pass_mark, uq.best_mark, "
            + "q.max_mark, uq.user_id, uq.current_position FROM quiz q "
            + "LEFT JOIN user_quiz uq ON uq.quiz_id = q._id AND uq.user_id = ?";

    /** Questions of a content quiz (question.quiz_id) or of a generated quiz (quiz_question). */
    private static final String SQL_QUESTIONS = "SELECT qu._id, qu.quiz_id, qu.text, qu.media, qu.mark, qu.position "
            + "FROM question qu LEFT JOIN quiz_question qq ON qq.question_id = qu._id AND qq.quiz_id = ? "
            + "WHERE qu.quiz_id = ? OR qq.quiz_id IS NOT NULL ORDER BY COALESCE(qq.position, qu.position), qu._id";

    /**
     * Must be set by the subclass before any query or write.
     */
    protected GenericAKLearningDatabase mDatabase;
    /**
     * Static, so one matcher serves every instance; it is built by buildUriMatcher with the app's
     * authority.
     */
    protected static UriMatcher sUriMatcher;

    /**
     * The # wildcard matches a numeric segment, so idOf can read segment 1 for every id pattern;
     * for example category/7/children gives "7".
     */
    protected UriMatcher buildUriMatcher(String authority) {
        UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
        matcher.addURI(authority, "category/#", CATEGORY_ID);
        matcher.addURI(authority, "category/#/children", CATEGORY_CHILDREN);
        matcher.addURI(authority, "category/#/explanation", CATEGORY_EXPLANATION);
        matcher.addURI(authority, "category/#/quiz", CATEGORY_QUIZZES);
        matcher.addURI(authority, "quiz", QUIZZES);
        matcher.addURI(authority, "quiz/#", QUIZ_ID);
        matcher.addURI(authority, "quiz/#/question", QUIZ_QUESTIONS);
        matcher.addURI(authority, "question/#/answer", QUESTION_ANSWERS);
        matcher.addURI(authority, "user_quiz", USER_QUIZ);
        matcher.addURI(authority, "user_quiz/#", USER_QUIZ_ID);
        matcher.addURI(authority, "user_answer", USER_ANSWER);
        return matcher;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteDatabase db = mDatabase.getReadableDatabase();
        // There is a single local user, so every progress join binds this id.
        String user = String.valueOf(GenericAKUserEngine.DEFAULT_USER_ID);
        Cursor cursor;
        switch (sUriMatcher.match(uri)) {
            case CATEGORY_CHILDREN:
                // The user id binds first because CATEGORY_STATS, which holds the first '?', comes
                // before the WHERE clause.
                cursor = db.rawQuery(SQL_CATEGORY_CHILDREN, new String[]{user, idOf(uri)});
                break;
            case CATEGORY_ID:
                cursor = db.rawQuery(SQL_CATEGORY, new String[]{user, idOf(uri)});
                break;
            case CATEGORY_EXPLANATION:
                cursor = db.rawQuery("SELECT * FROM category_explanation WHERE category_id = ?", new String[]{idOf(uri)});
                break;
            case CATEGORY_QUIZZES:
                // Same order here: the user '?' of the LEFT JOIN comes before the category '?'.
                cursor = db.rawQuery(SQL_QUIZZES + " WHERE q.category_id = ? ORDER BY q.position, q._id",
                        new String[]{user, idOf(uri)});
                break;
            case QUIZ_ID:
                cursor = db.rawQuery(SQL_QUIZZES + " WHERE q._id = ?", new String[]{user, idOf(uri)});
                break;
            case QUIZZES:
                // The callers select on the quiz-row columns, e.g. "type = ?".
                String[] args = new String[selectionArgs.length + 1];
                // The user id goes in front of the caller's arguments to bind the join's '?'
                // before those of the selection; for example, selection 'type = ?' with {"1"}
                // becomes {user, "1"}.
                args[0] = user;
                System.arraycopy(selectionArgs, 0, args, 1, selectionArgs.length);
                // A sort order from the caller replaces the default order by position, then id.
                cursor = db.rawQuery(SQL_QUIZZES + " WHERE " + selection + " ORDER BY "
                        + (sortOrder == null ? "q.position, q._id" : sortOrder), args);
                break;
            case QUIZ_QUESTIONS:
                // The quiz id binds twice: once for the quiz_question join and once for the
                // question's own quiz_id.
                cursor = db.rawQuery(SQL_QUESTIONS, new String[]{idOf(uri), idOf(uri)});
                break;
            case QUESTION_ANSWERS:
                cursor = db.rawQuery("SELECT * FROM answer WHERE question_id = ? ORDER BY position, _id", new String[]{idOf(uri)});
                break;
            case USER_ANSWER:
                // A plain table query, so the projection, selection and sort are used as given.
                cursor = db.query(UserAnswerTable.TABLE, projection, selection, selectionArgs, null, null, sortOrder);
                break;
            default:
                throw new IllegalArgumentException("Unknown uri: " + uri);
        }
        cursor.setNotificationUri(getContext().getContentResolver(), GenericAKLearningContract.BASE_CONTENT_URI);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // No MIME type is reported for any URI.
        return null;
    }

    /** Inserts into user_quiz, user_answer, quiz (a generated quiz) or quiz/#/question (one of its questions). */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int match = sUriMatcher.match(uri);
        if (match == QUIZ_QUESTIONS) {
            // Copies the caller's values before adding quiz_id from the URI, so the caller's
            // object stays unchanged.
            values = new ContentValues(values);
            values.put(QuizQuestionTable.QUIZ_ID, idOf(uri));
        }
        // insertOrThrow raises an SQLException on failure instead of returning -1; a URI with no
        // writable table fails earlier, in tableOf.
        long id = mDatabase.getWritableDatabase().insertOrThrow(tableOf(match), null, values);
        getContext().getContentResolver().notifyChange(uri, null);
        // The returned URI is the insert URI plus the new row id; for example, quiz with id 42
        // gives quiz/42, which parseId reads back.
        return ContentUris.withAppendedId(uri, id);
    }

    /** Updates the row of user_quiz/#. */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Always targets the row whose _id is in the URI, whatever selection is passed; for
        // example, user_quiz/5 updates row 5.
        return notifyChange(uri, mDatabase.getWritableDatabase().update(tableOf(sUriMatcher.match(uri)), values,
                "_id = ?", new String[]{idOf(uri)}));
    }

    /** Deletes the rows of user_answer matching the selection. */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // The selection and its arguments pass through unchanged; the table comes from the URI
        // code.
        return notifyChange(uri, mDatabase.getWritableDatabase().delete(tableOf(sUriMatcher.match(uri)), selection, selectionArgs));
    }

    private int notifyChange(Uri uri, int count) {
        // Observers are told only when at least one row changed.
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

    /**
     * Maps a URI code to its writable table; any other code throws, so read-only content cannot be
     * edited through the provider.
     */
    private static String tableOf(int match) {
        switch (match) {
            case USER_QUIZ:
            case USER_QUIZ_ID:
                return UserQuizTable.TABLE;
            case USER_ANSWER:
                return UserAnswerTable.TABLE;
            case QUIZZES:
                return QuizTable.TABLE;
            case QUIZ_QUESTIONS:
                return QuizQuestionTable.TABLE;
            default:
                throw new IllegalArgumentException("Not editable: " + match);
        }
    }

    private static String idOf(Uri uri) {
        // Segment 0 is the resource name and segment 1 its id, for every pattern that carries one.
        return uri.getPathSegments().get(1);
    }
}
