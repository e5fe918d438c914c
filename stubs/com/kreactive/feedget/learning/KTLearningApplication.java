/*
 * Stand-in for the third-party learning library's application base (com.kreactive.feedget), which
 * no registry serves: only the members this project calls, written from its callers.
 */
package com.kreactive.feedget.learning;

import android.app.Application;

import com.kreactive.feedget.contentaccess.ContentAccessEngine;

/**
 * Holds the engines the subclass creates lazily and counts the activities in front.
 */
public abstract class KTLearningApplication extends Application {

    protected static KTLearningApplication sAppInstance;

    protected Object mUserEngine;
    protected MediaDownloadEngine mMediaDownloadEngine;
    protected LearningProgressEngine mLearningProgressEngine;
    protected QuizViewEngine mQuizViewEngine;
    protected ContentAccessEngine mContentAccessEngine;
    protected QuizGeneratorEngine mQuizGeneratorEngine;
    protected QuizMarkEngine mQuizMarkEngine;
    /** Number of activities between their onResume and onPause. */
    protected int mActivityCount;

    public static KTLearningApplication getInstance() {
        return sAppInstance;
    }

    public abstract Object getUserEngine();

    public void addActivityTrack() {
        mActivityCount++;
    }

    public void removeActivityTrack() {
        mActivityCount--;
    }

    public abstract MediaDownloadEngine getMediaDownloadEngine();

    public abstract Class<?> getContentAccessServiceClass();

    public abstract Class<?> getQuizSummaryDetailActivityClass();

    public abstract Class<?> getQuizSummaryOverviewActivityClass();

    public abstract LearningProgressEngine getLearningProgressEngine();

    public abstract QuizViewEngine getQuizViewEngine();

    public abstract ContentAccessEngine getContentAccessEngine();

    public abstract QuizGeneratorEngine getQuizGeneratorEngine();

    public abstract Class<?> getQuizServiceClass();

    public abstract QuizMarkEngine getQuizMarkEngine();
}
