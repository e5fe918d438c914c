// Stand-in for the third-party learning library (com.kreactive.feedget), not obtainable:
// written from its callers in this project.
package com.kreactive.feedget.learning.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One question: text, optional media file name, mark, answers (with the user's choices) and
 * whether it was validated.
 */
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

    /** @return the media file name, or null when the question has none. */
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

    /**
     * @return true when the chosen answers are exactly the valid ones; no answer chosen is wrong.
     */
    public boolean isRight() {
        boolean anyChosen = false;
        for (Answer answer : mAnswers) {
            if (answer.isChosen() != answer.isValid()) {
                return false;
            }
            anyChosen |= answer.isChosen();
        }
        return anyChosen;
    }

    /** @return the question's mark when it was validated right, else 0. */
    public float getUserMark() {
        return mIsValidated && isRight() ? mMark : 0f;
    }
}
