package com.garrino.genericak.provider.learning;

import android.database.sqlite.SQLiteDatabase;

import com.garrino.genericak.provider.learning.GenericAKLearningContract.UserAnswerTable;
import com.garrino.genericak.provider.learning.GenericAKLearningContract.UserQuizTable;

/**
 * The user's learning data (started and finished quizzes with their marks, chosen answers). Its
 * tables live in the learning database file; this class holds their version and SQL.
 */
public class GenericAKUserLearningDatabase {

    public static int DATABASE_VERSION = 1;

    static final String[] CREATE_TABLES = {
            "CREATE TABLE " + UserQuizTable.TABLE + " ("
                    + UserQuizTable.ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + UserQuizTable.USER_ID + " INTEGER NOT NULL, "
                    + UserQuizTable.QUIZ_ID + " INTEGER NOT NULL, "
                    + UserQuizTable.START_DATE + " INTEGER DEFAULT 0, "
                    + UserQuizTable.END_DATE + " INTEGER DEFAULT 0, "
                    + UserQuizTable.CURRENT_MARK + " REAL DEFAULT 0, "
                    + UserQuizTable.BEST_MARK + " REAL DEFAULT 0, "
                    + UserQuizTable.CURRENT_POSITION + " INTEGER DEFAULT 0, "
                    + "UNIQUE (" + UserQuizTable.USER_ID + ", " + UserQuizTable.QUIZ_ID + "))",
            "CREATE TABLE " + UserAnswerTable.TABLE + " ("
                    + UserAnswerTable.ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + UserAnswerTable.USER_QUIZ_ID + " INTEGER NOT NULL, "
                    + UserAnswerTable.QUESTION_ID + " INTEGER NOT NULL, "
                    + UserAnswerTable.ANSWER_ID + " INTEGER NOT NULL)"
    };

    /** Creates the user tables in the given database. */
    public static void createTables(SQLiteDatabase db) {
        for (String sql : CREATE_TABLES) {
            db.execSQL(sql);
        }
    }
}
