/*
 * Static helpers that read a quiz, with its questions and answers, from the learning content
 * provider and record one user's attempt in the user_quiz and user_answer tables. createUserQuiz
 * returns the user_quiz id, which the other writers take as their key. saveAnswer stores a
 * question's chosen answers and moves the position and mark, and endQuiz stamps the end date and
 * marks. restartUserQuiz resets the same row and its answers for another attempt. restoreAnswers
 * rebuilds the chosen and validated state of a quiz that loadQuiz has built.
 */
package com.garrino.genericak.services;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.garrino.genericak.GenericAKApplication;
import com.garrino.genericak.model.GAKQuiz;
import com.garrino.genericak.provider.learning.GenericAKLearningContract.AnswerTable;
import com.garrino.genericak.provider.learning.GenericAKLearningContract.QuestionTable;
import com.garrino.genericak.provider.learning.GenericAKLearningContract.QuizTable;
import com.garrino.genericak.provider.learning.GenericAKLearningContract.UserAnswerTable;
import com.garrino.genericak.provider.learning.GenericAKLearningContract.UserQuizTable;
import com.kreactive.feedget.learning.model.Answer;
import com.kreactive.feedget.learning.model.Question;
import com.kreactive.feedget.learning.model.Quiz;

/** Reads a quiz and saves the user's progress through the learning provider. */
public class GAKQuizService {

    /** Quiz-row columns (see the provider's quiz URIs). */
    public static final int COL_USER_QUIZ_ID = 5;
    /**
     * Greater than 0 once the quiz is finished: endQuiz sets it to the current time, and
     * restartUserQuiz sets it back to 0.
     */
    public static final int COL_END_DATE = 6;
    /**
     * Holds whatever best mark the caller last passed to endQuiz, and restartUserQuiz leaves it
     * unchanged.
     */
    public static final int COL_BEST_MARK = 10;
    public static final int COL_USER_ID = 12;
    /**
     * Holds the nextPosition that saveAnswer last stored, and restartUserQuiz resets it to 0.
     */
    public static final int COL_CURRENT_POSITION = 13;

    /** The quiz row, moved to its first row (the caller closes it). */
    public static Cursor queryQuizRow(Context context, int quizId) {
        Cursor row = context.getContentResolver().query(QuizTable.buildQuizUri(quizId), null, null, null, null);
        row.moveToFirst();
        return row;
    }

    /** The total mark sums the questions' marks. */
    public static Quiz loadQuiz(Context context, int quizId) {
        ContentResolver resolver = context.getContentResolver();
        GAKQuiz quiz = new GAKQuiz();
        Cursor row = queryQuizRow(context, quizId);
        // Quiz-row columns are read by fixed index here: 0 id, 1 name, 2 category id, 8 current
        // mark, 9 pass mark. They have to match the provider's quiz projection.
        quiz.setId(row.getInt(0));
        quiz.setName(row.getString(1));
        quiz.setCategoryId(row.getInt(2));
        quiz.setPassMark(row.getFloat(9));
        quiz.setCurrentMark(row.getFloat(8));
        // The row is closed before the question loop, so at most the question cursor and one
        // answer cursor are open at the same time.
        row.close();

        // Example: three questions marked 1, 2 and 2 give a total mark of 5, whatever the pass
        // mark is.
        float totalMark = 0f;
        Cursor questions = resolver.query(QuizTable.buildQuestionsUri(quizId), null, null, null, null);
        while (questions.moveToNext()) {
            // Question and answer columns are found by name, unlike the quiz row's fixed indexes.
            Question question = new Question(questions.getInt(questions.getColumnIndex(QuestionTable.ID)),
                    questions.getString(questions.getColumnIndex(QuestionTable.TEXT)),
                    questions.getString(questions.getColumnIndex(QuestionTable.MEDIA)),
                    questions.getFloat(questions.getColumnIndex(QuestionTable.MARK)));
            // Runs one answers query per question, and each cursor is closed before the next
            // question is read.
            Cursor answers = resolver.query(QuestionTable.buildAnswersUri(question.getId()), null, null, null, null);
            while (answers.moveToNext()) {
                // Only an IS_VALID value of exactly 1 makes an answer valid; 0 or any other value
                // reads as false.
                question.getAnswers().add(new Answer(answers.getInt(answers.getColumnIndex(AnswerTable.ID)),
                        answers.getString(answers.getColumnIndex(AnswerTable.TEXT)),
                        answers.getInt(answers.getColumnIndex(AnswerTable.IS_VALID)) == 1));
            }
            answers.close();
            // Questions keep the provider's order, and restoreAnswers marks questions validated by
            // their index in this list.
            quiz.getQuestions().add(question);
            totalMark += question.getMark();
        }
        questions.close();
        quiz.setTotalMark(totalMark);
        return quiz;
    }

    /** Chooses the answers the user saved and marks the first validatedCount questions validated. */
    public static void restoreAnswers(Context context, int userQuizId, Quiz quiz, int validatedCount) {
        // Only two columns are projected, so column 0 is the question id and column 1 the answer
        // id.
        Cursor cursor = context.getContentResolver().query(UserAnswerTable.buildUserAnswerUri(),
                new String[]{UserAnswerTable.QUESTION_ID, UserAnswerTable.ANSWER_ID},
                UserAnswerTable.USER_QUIZ_ID + " = ?", new String[]{String.valueOf(userQuizId)}, null);
        while (cursor.moveToNext()) {
            // Each saved row sets the matching answer of its question as chosen, so a question
            // with several saved rows ends up with several chosen answers.
            for (Answer answer : quiz.getQuestion(cursor.getInt(0)).getAnswers()) {
                if (answer.getId() == cursor.getInt(1)) {
                    answer.setChosen(true);
                }
            }
        }
        cursor.close();
        // validatedCount is used as an index bound, so it has to be at most the number of
        // questions. Example: a value of 2 validates the first two questions in load order.
        for (int i = 0; i < validatedCount; i++) {
            quiz.getQuestions().get(i).setValidated(true);
        }
    }

    public static int createUserQuiz(Context context, int quizId) {
        ContentValues values = new ContentValues();
        // The row belongs to the user engine's default user, with the start date set to now. The
        // end date, marks and position take the table defaults of 0.
        values.put(UserQuizTable.USER_ID, GenericAKApplication.getInstance().getUserEngine().getDefaultUserId(context));
        values.put(UserQuizTable.QUIZ_ID, quizId);
        values.put(UserQuizTable.START_DATE, System.currentTimeMillis());
        // The new row id is the last segment of the URI the insert returns, narrowed to int.
        return (int) ContentUris.parseId(context.getContentResolver().insert(UserQuizTable.buildUserQuizUri(), values));
    }

    /** Starts a finished quiz again: clears its end date, mark, position and answers; the best mark stays. */
    public static void restartUserQuiz(Context context, int userQuizId) {
        ContentValues values = new ContentValues();
        values.put(UserQuizTable.START_DATE, System.currentTimeMillis());
        // Setting END_DATE to 0 makes the quiz unfinished again, which is what the generated-quiz
        // pending query tests with end_date = 0.
        values.put(UserQuizTable.END_DATE, 0);
        values.put(UserQuizTable.CURRENT_MARK, 0);
        values.put(UserQuizTable.CURRENT_POSITION, 0);
        updateUserQuiz(context, userQuizId, values);
        // The saved answers are deleted as well, so a later restoreAnswers finds none for the new
        // attempt.
        context.getContentResolver().delete(UserAnswerTable.buildUserAnswerUri(),
                UserAnswerTable.USER_QUIZ_ID + " = ?", new String[]{String.valueOf(userQuizId)});
    }

    public static void saveAnswer(Context context, int userQuizId, Question question, int nextPosition, float currentMark) {
        // Inserts one user_answer row for each chosen answer. A question with no chosen answer
        // adds no row but still updates the position and mark.
        for (Answer answer : question.getChosenAnswers()) {
            ContentValues values = new ContentValues();
            values.put(UserAnswerTable.USER_QUIZ_ID, userQuizId);
            values.put(UserAnswerTable.QUESTION_ID, question.getId());
            values.put(UserAnswerTable.ANSWER_ID, answer.getId());
            context.getContentResolver().insert(UserAnswerTable.buildUserAnswerUri(), values);
        }
        // currentMark is the running total the caller computed, and it overwrites the stored mark
        // rather than being added to it.
        ContentValues values = new ContentValues();
        values.put(UserQuizTable.CURRENT_MARK, currentMark);
        values.put(UserQuizTable.CURRENT_POSITION, nextPosition);
        updateUserQuiz(context, userQuizId, values);
    }

    /**
     * Stores whatever best mark it is given, so keeping the higher of the old and new marks is up
     * to the caller.
     */
    public static void endQuiz(Context context, int userQuizId, float currentMark, float bestMark) {
        ContentValues values = new ContentValues();
        values.put(UserQuizTable.END_DATE, System.currentTimeMillis());
        values.put(UserQuizTable.CURRENT_MARK, currentMark);
        values.put(UserQuizTable.BEST_MARK, bestMark);
        updateUserQuiz(context, userQuizId, values);
    }

    /**
     * The row is picked by the id appended to the URI, so no selection is passed.
     */
    private static void updateUserQuiz(Context context, int userQuizId, ContentValues values) {
        context.getContentResolver().update(
                ContentUris.withAppendedId(UserQuizTable.buildUserQuizUri(), userQuizId), values, null, null);
    }
}
