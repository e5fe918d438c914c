// Stand-in for the third-party learning library (com.kreactive.feedget), not obtainable:
// written from its callers in this project (only its nested Mode is used).
package com.kreactive.feedget.learning.ui;

public class CategoryListActivity {

    public enum Mode {
        LESSON;

        public int value() {
            return ordinal();
        }
    }
}
