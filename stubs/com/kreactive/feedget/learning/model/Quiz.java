// Stand-in for the third-party learning library (com.kreactive.feedget), not obtainable:
// written from its callers in this project.
package com.kreactive.feedget.learning.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A quiz with its marks and its questions.
 */
public class Quiz {

    /** When answers are checked: after each question, or once at the end of the quiz. */
    public enum ValidationMode {
        ByQuestion, ByQuiz
    }

    protected int mId;
    protected String mName;
    protected int mCategoryId;
    protected int mType;
    protected float mPassMark;
    protected float mTotalMark;
    protected float mCurrentMark;
    protected List<Question> mQuestions = new ArrayList<Question>();

    public Quiz() {
    }

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public int getCategoryId() {
        return mCategoryId;
    }

    public void setCategoryId(int categoryId) {
        mCategoryId = categoryId;
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }

    public float getPassMark() {
        return mPassMark;
    }

    public void setPassMark(float passMark) {
        mPassMark = passMark;
    }

    public float getTotalMark() {
        return mTotalMark;
    }

    public void setTotalMark(float totalMark) {
        mTotalMark = totalMark;
    }

    public float getCurrentMark() {
        return mCurrentMark;
    }

    public void setCurrentMark(float currentMark) {
        mCurrentMark = currentMark;
    }

    public List<Question> getQuestions() {
        return mQuestions;
    }

    /**
     * Sums the marks of the questions answered right into the current mark.
     */
    public float computeCurrentMark() {
        float mark = 0f;
        for (Question question : mQuestions) {
            mark += question.getUserMark();
        }
        mCurrentMark = mark;
        return mark;
    }
}
