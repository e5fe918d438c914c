package com.garrino.genericak.provider.learning;

import android.net.Uri;

/**
 * Tables, columns and URIs of the learning data. The app sets the authority, base URI and vendor
 * name (CILearningContract.initAuthority) before the provider builds its URI matcher.
 */
public class GenericAKLearningContract {

    public static String CONTENT_AUTHORITY = "com.garrino.genericak.learning.authority";
    public static Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);
    public static String VENDOR_NAME = "/vnd.com.garrino.genericak.learning";

    /** Categories: the root is category 1, its children point at it with parent_id. */
    public static final class CategoryTable {

        /** The category list cursor. */
        public static Uri buildChildrenUri(int categoryId) {
            return Uri.withAppendedPath(BASE_CONTENT_URI, "category/" + categoryId + "/children");
        }

        /** The category description cursor. */
        public static Uri buildCategoryUri(int categoryId) {
            return Uri.withAppendedPath(BASE_CONTENT_URI, "category/" + categoryId);
        }

        public static Uri buildExplanationUri(int categoryId) {
            return Uri.withAppendedPath(BASE_CONTENT_URI, "category/" + categoryId + "/explanation");
        }

        /** The quiz-row cursor of the category's quizzes. */
        public static Uri buildQuizzesUri(int categoryId) {
            return Uri.withAppendedPath(BASE_CONTENT_URI, "category/" + categoryId + "/quiz");
        }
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

        /** The quiz-row cursor of all quizzes, selected on its columns. */
        public static Uri buildQuizzesUri() {
            return Uri.withAppendedPath(BASE_CONTENT_URI, "quiz");
        }

        public static Uri buildQuizUri(int quizId) {
            return Uri.withAppendedPath(BASE_CONTENT_URI, "quiz/" + quizId);
        }

        /** The quiz's questions in order (content or generated quiz). */
        public static Uri buildQuestionsUri(int quizId) {
            return Uri.withAppendedPath(BASE_CONTENT_URI, "quiz/" + quizId + "/question");
        }
    }

    public static final class QuestionTable {
        public static final String TABLE = "question";
        public static final String ID = "_id";
        public static final String TEXT = "text";
        public static final String MEDIA = "media";
        public static final String MARK = "mark";

        public static Uri buildAnswersUri(int questionId) {
            return Uri.withAppendedPath(BASE_CONTENT_URI, "question/" + questionId + "/answer");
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
        public static final String ID = "_id";
        public static final String TEXT = "text";
        public static final String IS_VALID = "is_valid";
    }

    /** One row per user and quiz: a restart clears end_date and current_mark, best_mark stays. */
    public static final class UserQuizTable {
        public static final String TABLE = "user_quiz";
        public static final String USER_ID = "user_id";
        public static final String QUIZ_ID = "quiz_id";
        public static final String START_DATE = "start_date";
        public static final String END_DATE = "end_date";
        public static final String CURRENT_MARK = "current_mark";
        public static final String BEST_MARK = "best_mark";
        public static final String CURRENT_POSITION = "current_position";

        /** Insert on user_quiz, update on user_quiz/#. */
        public static Uri buildUserQuizUri() {
            return Uri.withAppendedPath(BASE_CONTENT_URI, "user_quiz");
        }
    }

    /** The answers the user chose, one row per chosen answer. */
    public static final class UserAnswerTable {
        public static final String TABLE = "user_answer";
        public static final String USER_QUIZ_ID = "user_quiz_id";
        public static final String QUESTION_ID = "question_id";
        public static final String ANSWER_ID = "answer_id";

        public static Uri buildUserAnswerUri() {
            return Uri.withAppendedPath(BASE_CONTENT_URI, "user_answer");
        }
    }
}
