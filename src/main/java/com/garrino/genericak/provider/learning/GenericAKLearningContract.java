package com.garrino.genericak.provider.learning;

import android.net.Uri;

/**
 * Tables, columns and URIs of the learning content and of the user's learning data. The app sets
 * the authority, base URI and vendor name (see CILearningContract.initAuthority) before the
 * provider builds its URI matcher.
 */
public class GenericAKLearningContract {

    public static String CONTENT_AUTHORITY = "com.garrino.genericak.learning.authority";
    public static Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);
    public static String VENDOR_NAME = "/vnd.com.garrino.genericak.learning";

    public static final String PATH_CATEGORY = "category";
    public static final String PATH_CHILDREN = "children";
    public static final String PATH_EXPLANATION = "explanation";
    public static final String PATH_QUIZ = "quiz";
    public static final String PATH_QUESTION = "question";
    public static final String PATH_ANSWER = "answer";
    public static final String PATH_USER_QUIZ = "user_quiz";
    public static final String PATH_USER_ANSWER = "user_answer";

    /** Categories: parent_id 0 for the root (category 1), children point at their parent. */
    public static final class CategoryTable {
        public static final String TABLE = "category";
        public static final String ID = "_id";
        public static final String PARENT_ID = "parent_id";
        public static final String NAME = "name";
        public static final String DESCRIPTION = "description";
        public static final String POSITION = "position";

        /** category/#/children: the category list cursor (inventory 2-A). */
        public static Uri buildChildrenUri(int categoryId) {
            return BASE_CONTENT_URI.buildUpon().appendPath(PATH_CATEGORY)
                    .appendPath(String.valueOf(categoryId)).appendPath(PATH_CHILDREN).build();
        }

        /** category/#: the category description cursor (inventory 2-B). */
        public static Uri buildCategoryUri(int categoryId) {
            return BASE_CONTENT_URI.buildUpon().appendPath(PATH_CATEGORY)
                    .appendPath(String.valueOf(categoryId)).build();
        }

        /** category/#/explanation: the category's explanation rows (inventory 2-D). */
        public static Uri buildExplanationUri(int categoryId) {
            return buildCategoryUri(categoryId).buildUpon().appendPath(PATH_EXPLANATION).build();
        }

        /** category/#/quiz: the quiz-row cursor of the category's quizzes (inventory 2-C). */
        public static Uri buildQuizzesUri(int categoryId) {
            return buildCategoryUri(categoryId).buildUpon().appendPath(PATH_QUIZ).build();
        }
    }

    public static final class CategoryExplanationTable {
        public static final String TABLE = "category_explanation";
        public static final String ID = "_id";
        public static final String CATEGORY_ID = "category_id";
        public static final String TEXT = "text";
    }

    /** Quizzes: type is a GAKQuiz.Type value (1 MegaQuiz = generated, 2 Lesson, 3 Mini). */
    public static final class QuizTable {
        public static final String TABLE = "quiz";
        public static final String ID = "_id";
        public static final String CATEGORY_ID = "category_id";
        public static final String NAME = "name";
        public static final String TYPE = "type";
        public static final String IS_FREE = "is_free";
        public static final String PASS_MARK = "pass_mark";
        public static final String MAX_MARK = "max_mark";
        public static final String POSITION = "position";

        /** quiz: the quiz-row cursor of all quizzes; selection on the quiz table's columns. */
        public static Uri buildQuizzesUri() {
            return BASE_CONTENT_URI.buildUpon().appendPath(PATH_QUIZ).build();
        }

        /** quiz/#: the quiz-row cursor of one quiz. */
        public static Uri buildQuizUri(int quizId) {
            return buildQuizzesUri().buildUpon().appendPath(String.valueOf(quizId)).build();
        }

        /** quiz/#/question: the quiz's questions in order (content or generated quiz). */
        public static Uri buildQuestionsUri(int quizId) {
            return buildQuizUri(quizId).buildUpon().appendPath(PATH_QUESTION).build();
        }
    }

    /** Questions of a content quiz: quiz_id; a generated quiz lists its questions in quiz_question. */
    public static final class QuestionTable {
        public static final String TABLE = "question";
        public static final String ID = "_id";
        public static final String QUIZ_ID = "quiz_id";
        public static final String TEXT = "text";
        public static final String MEDIA = "media";
        public static final String MARK = "mark";
        public static final String POSITION = "position";

        /** question/#/answer: the question's answers in order. */
        public static Uri buildAnswersUri(int questionId) {
            return BASE_CONTENT_URI.buildUpon().appendPath(PATH_QUESTION)
                    .appendPath(String.valueOf(questionId)).appendPath(PATH_ANSWER).build();
        }
    }

    /** The questions drawn for a generated quiz. */
    public static final class QuizQuestionTable {
        public static final String TABLE = "quiz_question";
        public static final String QUIZ_ID = "quiz_id";
        public static final String QUESTION_ID = "question_id";
        public static final String POSITION = "position";
    }

    public static final class AnswerTable {
        public static final String TABLE = "answer";
        public static final String ID = "_id";
        public static final String QUESTION_ID = "question_id";
        public static final String TEXT = "text";
        public static final String IS_VALID = "is_valid";
        public static final String POSITION = "position";
    }

    /** One row per user and quiz: a restart clears end_date and current_mark, best_mark stays. */
    public static final class UserQuizTable {
        public static final String TABLE = "user_quiz";
        public static final String ID = "_id";
        public static final String USER_ID = "user_id";
        public static final String QUIZ_ID = "quiz_id";
        public static final String START_DATE = "start_date";
        public static final String END_DATE = "end_date";
        public static final String CURRENT_MARK = "current_mark";
        public static final String BEST_MARK = "best_mark";
        public static final String CURRENT_POSITION = "current_position";

        /** user_quiz (insert) and user_quiz/# (update). */
        public static Uri buildUserQuizUri() {
            return BASE_CONTENT_URI.buildUpon().appendPath(PATH_USER_QUIZ).build();
        }
    }

    /** The answers the user chose, one row per chosen answer. */
    public static final class UserAnswerTable {
        public static final String TABLE = "user_answer";
        public static final String ID = "_id";
        public static final String USER_QUIZ_ID = "user_quiz_id";
        public static final String QUESTION_ID = "question_id";
        public static final String ANSWER_ID = "answer_id";

        public static Uri buildUserAnswerUri() {
            return BASE_CONTENT_URI.buildUpon().appendPath(PATH_USER_ANSWER).build();
        }
    }
}
