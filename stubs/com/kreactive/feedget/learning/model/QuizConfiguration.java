// Stand-in for the third-party learning library (com.kreactive.feedget), not obtainable:
// written from its callers in this project.
package com.kreactive.feedget.learning.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * How a quiz is played or reviewed; built with {@link Builder}, handed to the question pages as a
 * Parcelable argument.
 */
public class QuizConfiguration implements Parcelable {

    private boolean mIsCountdownEnabled;
    private boolean mIsMediaLoadedFromInternet;
    private boolean mIsLessonAccessEnabled;
    private boolean mIsExplanationAccessEnabled;
    private boolean mIsExplanationShownWithoutError;
    private boolean mIsNoAnswerAllowed;
    private boolean mIsAlwaysAutoAdvanceEnabled;
    private boolean mIsAutoAdvanceEnabledExceptInValidationMode;
    private boolean mIsReadOnly;
    private boolean mIsShowValidAnswerEnabled;
    private Quiz.ValidationMode mValidationMode = Quiz.ValidationMode.ByQuestion;

    private QuizConfiguration() {
    }

    /** @return true when a question may be validated with no answer chosen (it then counts wrong). */
    public boolean isNoAnswerAllowed() {
        return mIsNoAnswerAllowed;
    }

    /** @return true for a review: answers cannot be changed nor validated. */
    public boolean isReadOnly() {
        return mIsReadOnly;
    }

    /** @return true when the valid answers are shown once a question is validated or reviewed. */
    public boolean isShowValidAnswerEnabled() {
        return mIsShowValidAnswerEnabled;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBooleanArray(new boolean[]{mIsCountdownEnabled, mIsMediaLoadedFromInternet,
                mIsLessonAccessEnabled, mIsExplanationAccessEnabled, mIsExplanationShownWithoutError,
                mIsNoAnswerAllowed, mIsAlwaysAutoAdvanceEnabled, mIsAutoAdvanceEnabledExceptInValidationMode,
                mIsReadOnly, mIsShowValidAnswerEnabled});
        dest.writeInt(mValidationMode.ordinal());
    }

    public static final Creator<QuizConfiguration> CREATOR = new Creator<QuizConfiguration>() {
        @Override
        public QuizConfiguration createFromParcel(Parcel in) {
            boolean[] values = new boolean[10];
            in.readBooleanArray(values);
            return new Builder().setIsCountdownEnabled(values[0])
                    .setIsMediaLoadedFromInternet(values[1])
                    .setIsLessonAccessEnabled(values[2])
                    .setIsExplanationAccessEnabled(values[3])
                    .setIsExplanationShownWithoutError(values[4])
                    .setIsNoAnswerAllowed(values[5])
                    .setIsAlwaysAutoAdvanceEnabled(values[6])
                    .setIsAutoAdvanceEnabledExceptInValidationMode(values[7])
                    .setIsReadOnly(values[8])
                    .setIsShowValidAnswerEnabled(values[9])
                    .setValidationMode(Quiz.ValidationMode.values()[in.readInt()])
                    .build();
        }

        @Override
        public QuizConfiguration[] newArray(int size) {
            return new QuizConfiguration[size];
        }
    };

    public static class Builder {
        private final QuizConfiguration mConfiguration = new QuizConfiguration();

        public Builder setIsCountdownEnabled(boolean value) {
            mConfiguration.mIsCountdownEnabled = value;
            return this;
        }

        public Builder setIsMediaLoadedFromInternet(boolean value) {
            mConfiguration.mIsMediaLoadedFromInternet = value;
            return this;
        }

        public Builder setIsLessonAccessEnabled(boolean value) {
            mConfiguration.mIsLessonAccessEnabled = value;
            return this;
        }

        public Builder setIsExplanationAccessEnabled(boolean value) {
            mConfiguration.mIsExplanationAccessEnabled = value;
            return this;
        }

        public Builder setIsExplanationShownWithoutError(boolean value) {
            mConfiguration.mIsExplanationShownWithoutError = value;
            return this;
        }

        public Builder setIsNoAnswerAllowed(boolean value) {
            mConfiguration.mIsNoAnswerAllowed = value;
            return this;
        }

        public Builder setIsAlwaysAutoAdvanceEnabled(boolean value) {
            mConfiguration.mIsAlwaysAutoAdvanceEnabled = value;
            return this;
        }

        public Builder setIsAutoAdvanceEnabledExceptInValidationMode(boolean value) {
            mConfiguration.mIsAutoAdvanceEnabledExceptInValidationMode = value;
            return this;
        }

        public Builder setIsReadOnly(boolean value) {
            mConfiguration.mIsReadOnly = value;
            return this;
        }

        public Builder setIsShowValidAnswerEnabled(boolean value) {
            mConfiguration.mIsShowValidAnswerEnabled = value;
            return this;
        }

        public Builder setValidationMode(Quiz.ValidationMode value) {
            mConfiguration.mValidationMode = value;
            return this;
        }

        public QuizConfiguration build() {
            return mConfiguration;
        }
    }
}
