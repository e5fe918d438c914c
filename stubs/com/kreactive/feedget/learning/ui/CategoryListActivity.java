// Stand-in for the third-party learning library (com.kreactive.feedget), not obtainable:
// written from its callers in this project (only its nested Mode is used).
package com.kreactive.feedget.learning.ui;

/**
 * Holds the display mode of a category list.
 */
public class CategoryListActivity {

    public enum Mode {
        LESSON(0), QUIZ(1);

        private final int mValue;

        Mode(int value) {
            mValue = value;
        }

        public int value() {
            return mValue;
        }
    }
}
