/*
 * Extends the library quiz with a numeric type code mapped to MegaQuiz, Lesson or Mini, and with a
 * class id string for mini quizzes.
 */
package com.garrino.genericak.model;

import android.util.SparseArray;

import com.kreactive.feedget.learning.model.Quiz;

public class GAKQuiz extends Quiz {

    public enum Type {
        MegaQuiz(1), Lesson(2), Mini(3);

        private final int mValue;

        /**
         * Built once from each constant's value. fromInt returns Lesson for any unknown code, such
         * as 0 or 4.
         */
        private static final SparseArray<Type> intToTypeMap = new SparseArray<Type>();

        static {
            for (Type type : Type.values()) {
                intToTypeMap.put(type.mValue, type);
            }
        }

        Type(int value) {
            mValue = value;
        }

        public static Type fromInt(int i) {
            Type type = intToTypeMap.get(i);
            if (type == null) {
                return Lesson;
            }
            return type;
        }

        public int value() {
            return mValue;
        }
    }

    public static final String CLASS_ID_MINI = "Mini" + Quiz.class.getSimpleName();

}
