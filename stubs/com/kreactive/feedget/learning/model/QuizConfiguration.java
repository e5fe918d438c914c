// Stand-in for the third-party learning library (com.kreactive.feedget), not obtainable:
// written from its callers in this project.
package com.kreactive.feedget.learning.model;

import android.os.Parcel;
import android.os.Parcelable;

/** Keeps only the flags the question pages read; the Builder ignores the others. */
public class QuizConfiguration implements Parcelable {

    private boolean mIsNoAnswerAllowed;
    private boolean mIsReadOnly;
    private boolean mIsShowValidAnswerEnabled;

    /** A question may be validated with no answer chosen (it then counts wrong). */
    public boolean isNoAnswerAllowed() {
        return mIsNoAnswerAllowed;
    }

    /** A review: answers cannot be changed nor validated. */
    public boolean isReadOnly() {
        return mIsReadOnly;
    }

    public boolean isShowValidAnswerEnabled() {
        return mIsShowValidAnswerEnabled;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBooleanArray(new boolean[]{mIsNoAnswerAllowed, mIsReadOnly, mIsShowValidAnswerEnabled});
    }

    public static final Creator<QuizConfiguration> CREATOR = new Creator<QuizConfiguration>() {
        @Override
        public QuizConfiguration createFromParcel(Parcel in) {
            boolean[] values = in.createBooleanArray();
            return new Builder().setIsNoAnswerAllowed(values[0]).setIsReadOnly(values[1])
                    .setIsShowValidAnswerEnabled(values[2]).build();
        }

        @Override
        public QuizConfiguration[] newArray(int size) {
            return new QuizConfiguration[size];
        }
    };

    public static class Builder {
        private final QuizConfiguration mConfiguration = new QuizConfiguration();

        public Builder setIsCountdownEnabled(boolean value) {
            return this;
        }

        public Builder setIsMediaLoadedFromInternet(boolean value) {
            return this;
        }

        public Builder setIsLessonAccessEnabled(boolean value) {
            return this;
        }

        public Builder setIsExplanationAccessEnabled(boolean value) {
            return this;
        }

        public Builder setIsExplanationShownWithoutError(boolean value) {
            return this;
        }

        public Builder setIsNoAnswerAllowed(boolean value) {
            mConfiguration.mIsNoAnswerAllowed = value;
            return this;
        }

        public Builder setIsAlwaysAutoAdvanceEnabled(boolean value) {
            return this;
        }

        public Builder setIsAutoAdvanceEnabledExceptInValidationMode(boolean value) {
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
            return this;
        }

        public QuizConfiguration build() {
            return mConfiguration;
        }
    }
}
