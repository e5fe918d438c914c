// Stand-in for the third-party learning library (com.kreactive.feedget), not obtainable:
// written from its callers in this project.
package com.kreactive.feedget.learning.ui.wrappers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.kreactive.feedget.learning.KTLearningApplication;
import com.kreactive.feedget.learning.MediaDownloadEngine;
import com.kreactive.feedget.learning.model.Answer;
import com.kreactive.feedget.learning.model.Question;
import com.kreactive.feedget.learning.model.QuizConfiguration;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/** Shows a question (text, media, answer check boxes); the subclass draws the validate / next actions. */
public abstract class QuestionViewWrapper implements CompoundButton.OnCheckedChangeListener {

    public interface QuestionViewWrapperListener {
        void onQuestionValidated(QuestionViewWrapper sender, Question question);

        void onNextQuestionAccessClicked(QuestionViewWrapper sender, Question question);
    }

    protected QuestionViewWrapperListener mListener;
    protected Question mQuestion;
    protected QuizConfiguration mQuizConfiguration;
    protected List<CheckBox> mAnswerViews = new ArrayList<CheckBox>();

    public QuestionViewWrapper(Question question, ViewGroup parentView, QuizConfiguration quizConfiguration) {
        mQuestion = question;
        mQuizConfiguration = quizConfiguration;
        Context context = parentView.getContext();

        TextView textView = new TextView(context);
        textView.setText(question.getText());
        parentView.addView(textView);

        Bitmap media = loadMedia(context);
        if (media != null) {
            ImageView mediaView = new ImageView(context);
            mediaView.setImageBitmap(media);
            parentView.addView(mediaView);
        }

        for (Answer answer : question.getAnswers()) {
            CheckBox answerView = new CheckBox(context);
            answerView.setText(answer.getText());
            answerView.setChecked(answer.isChosen());
            answerView.setTag(answer);
            answerView.setOnCheckedChangeListener(this);
            parentView.addView(answerView);
            mAnswerViews.add(answerView);
        }
        refreshState();
    }

    public void setListener(QuestionViewWrapperListener listener) {
        mListener = listener;
    }

    /** The media from the assets or the downloaded files; null when none or missing. */
    protected Bitmap loadMedia(Context context) {
        if (TextUtils.isEmpty(mQuestion.getMedia())) {
            return null;
        }
        MediaDownloadEngine engine = KTLearningApplication.getInstance().getMediaDownloadEngine();
        String path = engine.getBaseUrl() + "/" + mQuestion.getMedia();
        try (InputStream in = engine.areMediaStoredInAsset() ? context.getAssets().open(path)
                : new FileInputStream(new File(context.getFilesDir(), path))) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton answerView, boolean isChecked) {
        ((Answer) answerView.getTag()).setChosen(isChecked);
        refreshState();
    }

    public void validateQuestion() {
        mQuestion.setValidated(true);
        refreshState();
        if (mListener != null) {
            mListener.onQuestionValidated(this, mQuestion);
        }
    }

    /** Locks a validated or read-only question: valid answers green (when shown), wrong choices red. */
    private void refreshState() {
        boolean isLocked = mQuizConfiguration.isReadOnly() || mQuestion.isValidated();
        for (CheckBox answerView : mAnswerViews) {
            Answer answer = (Answer) answerView.getTag();
            answerView.setEnabled(!isLocked);
            if (isLocked && answer.isValid() && (answer.isChosen() || mQuizConfiguration.isShowValidAnswerEnabled())) {
                answerView.setBackgroundColor(Color.rgb(0x81, 0xC7, 0x84));
            } else if (isLocked && answer.isChosen()) {
                answerView.setBackgroundColor(Color.rgb(0xE5, 0x73, 0x73));
            }
        }
        if (mQuizConfiguration.isReadOnly()) {
            return;
        }
        if (mQuestion.isValidated()) {
            generateNextQuestionButton();
        } else if (mQuizConfiguration.isNoAnswerAllowed() || !mQuestion.getChosenAnswers().isEmpty()) {
            generateValidateButton();
        }
    }

    protected abstract void generateNextQuestionButton();

    protected abstract void generateValidateButton();
}
