package com.garrino.genericak.provider.learning;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import com.garrino.genericak.GenericAKUserEngine;
import com.garrino.genericak.provider.learning.GenericAKLearningContract.AnswerTable;
import com.garrino.genericak.provider.learning.GenericAKLearningContract.CategoryExplanationTable;
import com.garrino.genericak.provider.learning.GenericAKLearningContract.QuizQuestionTable;
import com.garrino.genericak.provider.learning.GenericAKLearningContract.QuizTable;
import com.garrino.genericak.provider.learning.GenericAKLearningContract.UserAnswerTable;
import com.garrino.genericak.provider.learning.GenericAKLearningContract.UserQuizTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Serves the learning content joined with the default user's progress (see the URIs of
 * GenericAKLearningContract), and edits the user's quizzes and answers. Every cursor is notified
 * from the base URI, so any edit refreshes the open lists.
 */
public class GenericAKLearningProvider extends ContentProvider {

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
    protected static final int USER_ANSWER_ID = 141;

    /** Total quizzes of category c and those the user (first parameter) finished. */
    private static final String CATEGORY_STATS =
            "(SELECT COUNT(*) FROM quiz q WHERE q.category_id = c._id) AS total_quizzes, "
            + "(SELECT COUNT(*) FROM quiz q JOIN user_quiz uq ON uq.quiz_id = q._id "
            + "WHERE q.category_id = c._id AND uq.user_id = ? AND uq.end_date > 0) AS done_quizzes";

    /** Category list (inventory 2-A): 0 id, 2 name, 15 total, 16 done; 5..14 unused. */
    private static final String SQL_CATEGORY_CHILDREN = "SELECT c._id, c.parent_id, c.name, c.description, c.position, "
            + "NULL AS unused_5, NULL AS unused_6, NULL AS unused_7, NULL AS unused_8, NULL AS unused_9, "
            + "NULL AS unused_10, NULL AS unused_11, NULL AS unused_12, NULL AS unused_13, NULL AS unused_14, "
            + CATEGORY_STATS + " FROM category c WHERE c.parent_id = ? ORDER BY c.position, c._id";

    /** Category description (inventory 2-B): 0 id, 1 name, 2 description, 3 total, 4 done. */
    private static final String SQL_CATEGORY = "SELECT c._id, c.name, c.description, " + CATEGORY_STATS
            + " FROM category c WHERE c._id = ?";

    /**
     * Quiz rows (inventory 2-C): 0 quiz _id, 1 name, 2 category_id, 3 type, 4 is_free,
     * 5 user_quiz _id, 6 end_date, 7 start_date, 8 current_mark, 9 pass_mark, 10 best_mark,
     * 11 max_mark, 12 user_id, 13 current_position. The user's columns are null for a quiz never
     * started. A selection may name the quiz columns (e.g. "type = ?").
     */
    private static final String SQL_QUIZZES = "SELECT q._id, q.name, q.category_id, q.type, q.is_free, "
            + "uq.uq_id AS user_quiz_id, uq.end_date, uq.start_date, uq.current_mark, q.pass_mark, uq.best_mark, "
            + "q.max_mark, uq.user_id, uq.current_position FROM quiz q LEFT JOIN (SELECT _id AS uq_id, "
            + "quiz_id AS uq_quiz_id, user_id, start_date, end_date, current_mark, best_mark, current_position "
            + "FROM user_quiz WHERE user_id = ?) uq ON uq.uq_quiz_id = q._id";
    private static final String QUIZ_ORDER = "q.position, q._id";

    /** Questions of a content quiz (question.quiz_id) or of a generated quiz (quiz_question). */
    private static final String SQL_QUESTIONS = "SELECT qu._id, qu.quiz_id, qu.text, qu.media, qu.mark, qu.position "
            + "FROM question qu LEFT JOIN quiz_question qq ON qq.question_id = qu._id AND qq.quiz_id = ? "
            + "WHERE qu.quiz_id = ? OR qq.quiz_id IS NOT NULL ORDER BY COALESCE(qq.position, qu.position), qu._id";

    protected GenericAKLearningDatabase mDatabase;
    protected static UriMatcher sUriMatcher;

    @Override
    public boolean onCreate() {
        mDatabase = GenericAKLearningDatabase.getInstance(getContext(), 6, GenericAKUserLearningDatabase.DATABASE_VERSION);
        sUriMatcher = buildUriMatcher(GenericAKLearningContract.CONTENT_AUTHORITY);
        return true;
    }

    protected UriMatcher buildUriMatcher(String authority) {
        UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
        String category = GenericAKLearningContract.PATH_CATEGORY;
        String quiz = GenericAKLearningContract.PATH_QUIZ;
        matcher.addURI(authority, category + "/#", CATEGORY_ID);
        matcher.addURI(authority, category + "/#/" + GenericAKLearningContract.PATH_CHILDREN, CATEGORY_CHILDREN);
        matcher.addURI(authority, category + "/#/" + GenericAKLearningContract.PATH_EXPLANATION, CATEGORY_EXPLANATION);
        matcher.addURI(authority, category + "/#/" + quiz, CATEGORY_QUIZZES);
        matcher.addURI(authority, quiz, QUIZZES);
        matcher.addURI(authority, quiz + "/#", QUIZ_ID);
        matcher.addURI(authority, quiz + "/#/" + GenericAKLearningContract.PATH_QUESTION, QUIZ_QUESTIONS);
        matcher.addURI(authority, GenericAKLearningContract.PATH_QUESTION + "/#/" + GenericAKLearningContract.PATH_ANSWER, QUESTION_ANSWERS);
        matcher.addURI(authority, GenericAKLearningContract.PATH_USER_QUIZ, USER_QUIZ);
        matcher.addURI(authority, GenericAKLearningContract.PATH_USER_QUIZ + "/#", USER_QUIZ_ID);
        matcher.addURI(authority, GenericAKLearningContract.PATH_USER_ANSWER, USER_ANSWER);
        matcher.addURI(authority, GenericAKLearningContract.PATH_USER_ANSWER + "/#", USER_ANSWER_ID);
        return matcher;
    }

    /** The user whose progress is joined to the content. */
    protected int getUserId() {
        return GenericAKUserEngine.DEFAULT_USER_ID;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteDatabase db = mDatabase.getReadableDatabase();
        String user = String.valueOf(getUserId());
        int match = sUriMatcher.match(uri);
        Cursor cursor;
        switch (match) {
            case CATEGORY_CHILDREN:
                cursor = db.rawQuery(SQL_CATEGORY_CHILDREN, new String[]{user, idAt(uri, 1)});
                break;
            case CATEGORY_ID:
                cursor = db.rawQuery(SQL_CATEGORY, new String[]{user, idAt(uri, 1)});
                break;
            case CATEGORY_EXPLANATION:
                cursor = db.query(CategoryExplanationTable.TABLE, projection, CategoryExplanationTable.CATEGORY_ID + " = ?",
                        new String[]{idAt(uri, 1)}, null, null, CategoryExplanationTable.ID);
                break;
            case CATEGORY_QUIZZES:
                cursor = db.rawQuery(SQL_QUIZZES + " WHERE q.category_id = ? ORDER BY " + QUIZ_ORDER,
                        new String[]{user, idAt(uri, 1)});
                break;
            case QUIZ_ID:
                cursor = db.rawQuery(SQL_QUIZZES + " WHERE q._id = ?", new String[]{user, idAt(uri, 1)});
                break;
            case QUIZZES:
                cursor = db.rawQuery(SQL_QUIZZES + (TextUtils.isEmpty(selection) ? "" : " WHERE (" + selection + ")")
                        + " ORDER BY " + (TextUtils.isEmpty(sortOrder) ? QUIZ_ORDER : sortOrder), concat(user, selectionArgs));
                break;
            case QUIZ_QUESTIONS:
                cursor = db.rawQuery(SQL_QUESTIONS, new String[]{idAt(uri, 1), idAt(uri, 1)});
                break;
            case QUESTION_ANSWERS:
                cursor = db.query(AnswerTable.TABLE, projection, AnswerTable.QUESTION_ID + " = ?", new String[]{idAt(uri, 1)},
                        null, null, AnswerTable.POSITION + ", " + AnswerTable.ID);
                break;
            case USER_QUIZ:
            case USER_QUIZ_ID:
            case USER_ANSWER:
            case USER_ANSWER_ID:
                List<String> args = new ArrayList<>();
                String where = buildWhere(uri, match, selection, selectionArgs, args);
                cursor = db.query(tableOf(match), projection, where, args.toArray(new String[0]), null, null, sortOrder);
                break;
            default:
                throw new IllegalArgumentException("Unknown uri: " + uri);
        }
        cursor.setNotificationUri(getContext().getContentResolver(), GenericAKLearningContract.BASE_CONTENT_URI);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        switch (sUriMatcher.match(uri)) {
            case CATEGORY_ID:
                return "vnd.android.cursor.item" + GenericAKLearningContract.VENDOR_NAME + ".category";
            case CATEGORY_CHILDREN:
                return "vnd.android.cursor.dir" + GenericAKLearningContract.VENDOR_NAME + ".category";
            case CATEGORY_EXPLANATION:
                return "vnd.android.cursor.dir" + GenericAKLearningContract.VENDOR_NAME + ".category_explanation";
            case CATEGORY_QUIZZES:
            case QUIZZES:
                return "vnd.android.cursor.dir" + GenericAKLearningContract.VENDOR_NAME + ".quiz";
            case QUIZ_ID:
                return "vnd.android.cursor.item" + GenericAKLearningContract.VENDOR_NAME + ".quiz";
            case QUIZ_QUESTIONS:
                return "vnd.android.cursor.dir" + GenericAKLearningContract.VENDOR_NAME + ".question";
            case QUESTION_ANSWERS:
                return "vnd.android.cursor.dir" + GenericAKLearningContract.VENDOR_NAME + ".answer";
            case USER_QUIZ:
                return "vnd.android.cursor.dir" + GenericAKLearningContract.VENDOR_NAME + ".user_quiz";
            case USER_QUIZ_ID:
                return "vnd.android.cursor.item" + GenericAKLearningContract.VENDOR_NAME + ".user_quiz";
            case USER_ANSWER:
                return "vnd.android.cursor.dir" + GenericAKLearningContract.VENDOR_NAME + ".user_answer";
            case USER_ANSWER_ID:
                return "vnd.android.cursor.item" + GenericAKLearningContract.VENDOR_NAME + ".user_answer";
            default:
                throw new IllegalArgumentException("Unknown uri: " + uri);
        }
    }

    /**
     * Inserts a user quiz (user_quiz), a chosen answer (user_answer), a generated quiz (quiz) or
     * one question of a generated quiz (quiz/#/question: question_id and position).
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int match = sUriMatcher.match(uri);
        Uri base;
        switch (match) {
            case USER_QUIZ:
            case USER_ANSWER:
                base = uri;
                break;
            case QUIZZES:
                base = QuizTable.buildQuizzesUri();
                break;
            case QUIZ_QUESTIONS:
                values = new ContentValues(values);
                values.put(QuizQuestionTable.QUIZ_ID, Integer.parseInt(idAt(uri, 1)));
                base = uri;
                break;
            default:
                throw new IllegalArgumentException("Unknown uri: " + uri);
        }
        long id = mDatabase.getWritableDatabase().insertOrThrow(tableOf(match), null, values);
        getContext().getContentResolver().notifyChange(uri, null);
        return ContentUris.withAppendedId(base, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int match = sUriMatcher.match(uri);
        List<String> args = new ArrayList<>();
        String where = buildWhere(uri, match, selection, selectionArgs, args);
        int count = mDatabase.getWritableDatabase().update(tableOf(match), values, where, args.toArray(new String[0]));
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int match = sUriMatcher.match(uri);
        List<String> args = new ArrayList<>();
        String where = buildWhere(uri, match, selection, selectionArgs, args);
        int count = mDatabase.getWritableDatabase().delete(tableOf(match), where, args.toArray(new String[0]));
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

    /** The table edited through a match. */
    private static String tableOf(int match) {
        switch (match) {
            case USER_QUIZ:
            case USER_QUIZ_ID:
                return UserQuizTable.TABLE;
            case USER_ANSWER:
            case USER_ANSWER_ID:
                return UserAnswerTable.TABLE;
            case QUIZZES:
            case QUIZ_ID:
                return QuizTable.TABLE;
            case QUIZ_QUESTIONS:
                return QuizQuestionTable.TABLE;
            default:
                throw new IllegalArgumentException("Not editable: " + match);
        }
    }

    /** The caller's selection, narrowed to the row or quiz the uri names; fills args. */
    private static String buildWhere(Uri uri, int match, String selection, String[] selectionArgs, List<String> args) {
        String where = TextUtils.isEmpty(selection) ? null : "(" + selection + ")";
        if (selectionArgs != null) {
            args.addAll(Arrays.asList(selectionArgs));
        }
        String column = null;
        switch (match) {
            case USER_QUIZ_ID:
            case USER_ANSWER_ID:
            case QUIZ_ID:
                column = "_id";
                break;
            case QUIZ_QUESTIONS:
                column = QuizQuestionTable.QUIZ_ID;
                break;
            default:
                tableOf(match);
                break;
        }
        if (column != null) {
            where = (where == null ? "" : where + " AND ") + column + " = ?";
            args.add(idAt(uri, 1));
        }
        return where;
    }

    private static String idAt(Uri uri, int segment) {
        return uri.getPathSegments().get(segment);
    }

    private static String[] concat(String first, String[] rest) {
        List<String> args = new ArrayList<>();
        args.add(first);
        if (rest != null) {
            args.addAll(Arrays.asList(rest));
        }
        return args.toArray(new String[0]);
    }
}
