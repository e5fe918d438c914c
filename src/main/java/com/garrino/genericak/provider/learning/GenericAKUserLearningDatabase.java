/*
 * Holds the SQL for the two tables that record a user's progress through quizzes. There is one
 * user_quiz row per user and quiz, and user_answer rows point back to that row through
 * user_quiz_id.
 */
package com.garrino.genericak.provider.learning;

import android.database.sqlite.SQLiteDatabase;

/** The user's learning data (started and finished quizzes, chosen answers), in the learning database file. */
public class GenericAKUserLearningDatabase {

    public static int DATABASE_VERSION = 1;

    public static void createTables(SQLiteDatabase db) {
        // The UNIQUE pair allows only one row per user and quiz, and a restart reuses that row.
        // The dates, marks and position all start at 0, and an end_date of 0 means the quiz is
        // unfinished.
        db.execSQL("CREATE TABLE user_quiz (_id INTEGER PRIMARY KEY AUTOINCREMENT, user_id INTEGER NOT NULL, "
                + "quiz_id INTEGER NOT NULL, start_date INTEGER DEFAULT 0, end_date INTEGER DEFAULT 0, "
                + "current_mark REAL DEFAULT 0, best_mark REAL DEFAULT 0, current_position INTEGER DEFAULT 0, "
                + "UNIQUE (user_id, quiz_id))");
        // There is one row per chosen answer, so a question with several chosen answers has
        // several rows under the same user_quiz_id.
        db.execSQL("CREATE TABLE user_answer (_id INTEGER PRIMARY KEY AUTOINCREMENT, user_quiz_id INTEGER NOT NULL, "
                + "question_id INTEGER NOT NULL, answer_id INTEGER NOT NULL)");
    }
}
