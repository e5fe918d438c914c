package com.garrino.genericak.services;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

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

/**
 * Reads a quiz with its questions and the user's answers, and saves the user's progress (answers,
 * marks, position, dates), all through the learning provider.
 */
public class GAKQuizService {

    /** Quiz-row columns (see the provider's quiz URIs). */
    public static final int COL_USER_QUIZ_ID = 5;
    public static final int COL_END_DATE = 6;
    public static final int COL_CURRENT_MARK = 8;
    public static final int COL_BEST_MARK = 10;
    public static final int COL_USER_ID = 12;
    public static final int COL_CURRENT_POSITION = 13;

    /** @return the quiz row of the quiz, moved to its first row (the caller closes it). */
    public static Cursor queryQuizRow(Context context, int quizId) {
        Cursor row = context.getContentResolver().query(QuizTable.buildQuizUri(quizId), null, null, null, null);
        row.moveToFirst();
        return row;
    }

    /**
     * Loads the quiz (name, category, type, pass mark, the user's current mark), its questions and
     * their answers; the total mark is the sum of the questions' marks.
     */
    public static Quiz loadQuiz(Context context, int quizId) {
        ContentResolver resolver = context.getContentResolver();
        GAKQuiz quiz = new GAKQuiz();
        Cursor row = queryQuizRow(context, quizId);
        quiz.setId(row.getInt(0));
        quiz.setName(row.getString(1));
        quiz.setCategoryId(row.getInt(2));
        quiz.setType(row.getInt(3));
        quiz.setPassMark(row.getFloat(9));
        quiz.setCurrentMark(row.getFloat(COL_CURRENT_MARK));
        row.close();

        float totalMark = 0f;
        Cursor questions = resolver.query(QuizTable.buildQuestionsUri(quizId), null, null, null, null);
        while (questions.moveToNext()) {
            Question question = new Question(questions.getInt(questions.getColumnIndex(QuestionTable.ID)),
                    questions.getString(questions.getColumnIndex(QuestionTable.TEXT)),
                    questions.getString(questions.getColumnIndex(QuestionTable.MEDIA)),
                    questions.getFloat(questions.getColumnIndex(QuestionTable.MARK)));
            Cursor answers = resolver.query(QuestionTable.buildAnswersUri(question.getId()), null, null, null, null);
            while (answers.moveToNext()) {
                question.getAnswers().add(new Answer(answers.getInt(answers.getColumnIndex(AnswerTable.ID)),
                        answers.getString(answers.getColumnIndex(AnswerTable.TEXT)),
                        answers.getInt(answers.getColumnIndex(AnswerTable.IS_VALID)) == 1));
            }
            answers.close();
            quiz.getQuestions().add(question);
            totalMark += question.getMark();
        }
        questions.close();
        quiz.setTotalMark(totalMark);
        return quiz;
    }

    /**
     * Marks the first validatedCount questions validated and chooses the answers the user saved.
     */
    public static void restoreAnswers(Context context, int userQuizId, Quiz quiz, int validatedCount) {
        Cursor cursor = context.getContentResolver().query(UserAnswerTable.buildUserAnswerUri(),
                new String[]{UserAnswerTable.QUESTION_ID, UserAnswerTable.ANSWER_ID},
                UserAnswerTable.USER_QUIZ_ID + " = ?", new String[]{String.valueOf(userQuizId)}, null);
        while (cursor.moveToNext()) {
            for (Question question : quiz.getQuestions()) {
                for (Answer answer : question.getAnswers()) {
                    if (question.getId() == cursor.getInt(0) && answer.getId() == cursor.getInt(1)) {
                        answer.setChosen(true);
                    }
                }
            }
        }
        cursor.close();
        for (int i = 0; i < validatedCount && i < quiz.getQuestions().size(); i++) {
            quiz.getQuestions().get(i).setValidated(true);
        }
    }

    /** Creates the user's row of the quiz, started now. @return its id. */
    public static int createUserQuiz(Context context, int quizId) {
        ContentValues values = new ContentValues();
        values.put(UserQuizTable.USER_ID, GenericAKApplication.getInstance().getUserEngine().getDefaultUserId(context));
        values.put(UserQuizTable.QUIZ_ID, quizId);
        values.put(UserQuizTable.START_DATE, System.currentTimeMillis());
        Uri uri = context.getContentResolver().insert(UserQuizTable.buildUserQuizUri(), values);
        return (int) ContentUris.parseId(uri);
    }

    /** Starts a finished quiz again: clears its end date, mark, position and answers; the best mark stays. */
    public static void restartUserQuiz(Context context, int userQuizId) {
        ContentValues values = new ContentValues();
        values.put(UserQuizTable.START_DATE, System.currentTimeMillis());
        values.put(UserQuizTable.END_DATE, 0);
        values.put(UserQuizTable.CURRENT_MARK, 0);
        values.put(UserQuizTable.CURRENT_POSITION, 0);
        updateUserQuiz(context, userQuizId, values);
        context.getContentResolver().delete(UserAnswerTable.buildUserAnswerUri(),
                UserAnswerTable.USER_QUIZ_ID + " = ?", new String[]{String.valueOf(userQuizId)});
    }

    /**
     * Saves the chosen answers of a validated question, the quiz's current mark and the position
     * to resume at.
     */
    public static void saveAnswer(Context context, int userQuizId, Question question, int nextPosition, float currentMark) {
        for (Answer answer : question.getChosenAnswers()) {
            ContentValues values = new ContentValues();
            values.put(UserAnswerTable.USER_QUIZ_ID, userQuizId);
            values.put(UserAnswerTable.QUESTION_ID, question.getId());
            values.put(UserAnswerTable.ANSWER_ID, answer.getId());
            context.getContentResolver().insert(UserAnswerTable.buildUserAnswerUri(), values);
        }
        ContentValues values = new ContentValues();
        values.put(UserQuizTable.CURRENT_MARK, currentMark);
        values.put(UserQuizTable.CURRENT_POSITION, nextPosition);
        updateUserQuiz(context, userQuizId, values);
    }

    /** Ends the quiz now with its mark and the best mark so far. */
    public static void endQuiz(Context context, int userQuizId, float currentMark, float bestMark) {
        ContentValues values = new ContentValues();
        values.put(UserQuizTable.END_DATE, System.currentTimeMillis());
        values.put(UserQuizTable.CURRENT_MARK, currentMark);
        values.put(UserQuizTable.BEST_MARK, bestMark);
        updateUserQuiz(context, userQuizId, values);
    }

    private static void updateUserQuiz(Context context, int userQuizId, ContentValues values) {
        context.getContentResolver().update(
                ContentUris.withAppendedId(UserQuizTable.buildUserQuizUri(), userQuizId), values, null, null);
    }
}
