// Stand-in for the third-party learning library (com.kreactive.feedget), not obtainable:
// written from its callers in this project.
package com.kreactive.feedget.learning.model;

import java.util.ArrayList;
import java.util.List;

/** One question: text, optional media file name, mark, answers and whether it was validated. */
public class Question {

    protected int mId;
    protected String mText;
    protected String mMedia;
    protected float mMark;
    protected List<Answer> mAnswers = new ArrayList<Answer>();
    protected boolean mIsValidated;

    public Question(int id, String text, String media, float mark) {
        mId = id;
        mText = text;
        mMedia = media;
        mMark = mark;
    }

    public int getId() {
        return mId;
    }

    public String getText() {
        return mText;
    }

    public String getMedia() {
        return mMedia;
    }

    public float getMark() {
        return mMark;
    }

    public List<Answer> getAnswers() {
        return mAnswers;
    }

    public List<Answer> getChosenAnswers() {
        List<Answer> chosen = new ArrayList<Answer>();
        for (Answer answer : mAnswers) {
            if (answer.isChosen()) {
                chosen.add(answer);
            }
        }
        return chosen;
    }

    public boolean isValidated() {
        return mIsValidated;
    }

    public void setValidated(boolean isValidated) {
        mIsValidated = isValidated;
    }

    /** The mark when validated with exactly the valid answers chosen (none chosen is wrong), else 0. */
    public float getUserMark() {
        for (Answer answer : mAnswers) {
            if (answer.isChosen() != answer.isValid()) {
                return 0f;
            }
        }
        return mIsValidated && !getChosenAnswers().isEmpty() ? mMark : 0f;
    }
}
