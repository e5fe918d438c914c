// Stand-in for the third-party learning library (com.kreactive.feedget), not obtainable:
// written from its callers in this project.
package com.kreactive.feedget.learning.model;

public class Answer {

    protected int mId;
    protected String mText;
    protected boolean mIsValid;
    protected boolean mIsChosen;

    public Answer(int id, String text, boolean isValid) {
        mId = id;
        mText = text;
        mIsValid = isValid;
    }

    public int getId() {
        return mId;
    }

    public String getText() {
        return mText;
    }

    public boolean isValid() {
        return mIsValid;
    }

    public boolean isChosen() {
        return mIsChosen;
    }

    public void setChosen(boolean isChosen) {
        mIsChosen = isChosen;
    }
}
