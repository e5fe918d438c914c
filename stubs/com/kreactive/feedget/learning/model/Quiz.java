// Stand-in for the third-party learning library (com.kreactive.feedget), not obtainable:
// written from its callers in this project.
package com.kreactive.feedget.learning.model;

import java.util.ArrayList;
import java.util.List;

public class Quiz {

    public enum ValidationMode {
        ByQuestion
    }

    protected int mId;
    protected String mName;
    protected int mCategoryId;
    protected float mPassMark;
    protected float mTotalMark;
    protected float mCurrentMark;
    protected List<Question> mQuestions = new ArrayList<Question>();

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

    public Question getQuestion(int questionId) {
        for (Question question : mQuestions) {
            if (question.getId() == questionId) {
                return question;
            }
        }
        return null;
    }

    public float computeCurrentMark() {
        mCurrentMark = 0f;
        for (Question question : mQuestions) {
            mCurrentMark += question.getUserMark();
        }
        return mCurrentMark;
    }
}
