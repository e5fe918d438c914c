/*
 * Builds a generated quiz in two stages. A direct read of the learning database draws random
 * questions and adds up their marks. The content resolver then inserts the quiz row and one
 * quiz_question link for each drawn question. setContext must be called before generateQuiz, which
 * needs the Context for the database, the name string and the resolver.
 */
package com.garrino.genericak;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.garrino.genericak.provider.learning.GenericAKLearningContract.QuestionTable;
import com.garrino.genericak.provider.learning.GenericAKLearningContract.QuizQuestionTable;
import com.garrino.genericak.provider.learning.GenericAKLearningContract.QuizTable;
import com.garrino.genericak.provider.learning.GenericAKLearningDatabase;
import com.garrino.genericak.provider.learning.GenericAKUserLearningDatabase;
import com.kreactive.feedget.learning.QuizGeneratorEngine;

/** Makes generated quizzes (the simulation's MegaQuiz) of random content questions, through the provider. */
public class GAKQuizGeneratorEngine extends QuizGeneratorEngine {

    public static final int DEFAULT_NB_QUESTIONS = 20;

    private Context mContext;

    public void setContext(Context context) {
        mContext = context;
    }

    /** Creates a free quiz of the type in the category with up to nbQuestions random questions; returns its id. */
    public int generateQuiz(int quizType, int categoryId, int nbQuestions) {
        SQLiteDatabase db = GenericAKLearningDatabase.getInstance(mContext, 6,
                GenericAKUserLearningDatabase.DATABASE_VERSION).getReadableDatabase();
        // ORDER BY RANDOM() with LIMIT draws up to nbQuestions distinct rows; if the table holds
        // fewer, all are taken, so the array is sized from the cursor count and not from
        // nbQuestions.
        Cursor questions = db.rawQuery("SELECT " + QuestionTable.ID + ", " + QuestionTable.MARK + " FROM "
                + QuestionTable.TABLE + " ORDER BY RANDOM() LIMIT ?", new String[]{String.valueOf(nbQuestions)});
        float maxMark = 0;
        int[] questionIds = new int[questions.getCount()];
        while (questions.moveToNext()) {
            // getPosition runs from 0 to count-1 in this loop, so it also serves as the array
            // index.
            questionIds[questions.getPosition()] = questions.getInt(0);
            maxMark += questions.getFloat(1);
        }
        questions.close();
        // Counting existing quizzes of the same type numbers the new one: with 3 already present,
        // the name string gets 4.
        long nbQuizzes = DatabaseUtils.queryNumEntries(db, QuizTable.TABLE, QuizTable.TYPE + " = ?",
                new String[]{String.valueOf(quizType)});

        ContentValues quiz = new ContentValues();
        quiz.put(QuizTable.NAME, mContext.getString(R.string.simulation_quiz_name, nbQuizzes + 1));
        quiz.put(QuizTable.CATEGORY_ID, categoryId);
        quiz.put(QuizTable.TYPE, quizType);
        quiz.put(QuizTable.IS_FREE, 1);
        quiz.put(QuizTable.MAX_MARK, maxMark);
        // The pass mark is half of the questions' total.
        quiz.put(QuizTable.PASS_MARK, maxMark / 2);
        quiz.put(QuizTable.POSITION, 0);
        ContentResolver resolver = mContext.getContentResolver();
        // parseId reads the new row id from the end of the URI the provider returns.
        int quizId = (int) ContentUris.parseId(resolver.insert(QuizTable.buildQuizzesUri(), quiz));

        Uri questionsUri = QuizTable.buildQuestionsUri(quizId);
        // Positions follow the draw order starting at 0; the provider adds quiz_id from the
        // questions URI.
        for (int i = 0; i < questionIds.length; i++) {
            ContentValues question = new ContentValues();
            question.put(QuizQuestionTable.QUESTION_ID, questionIds[i]);
            question.put(QuizQuestionTable.POSITION, i);
            resolver.insert(questionsUri, question);
        }
        return quizId;
    }
}
