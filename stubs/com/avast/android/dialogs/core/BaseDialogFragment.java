/*
 * Stand-in for the avast android-styled-dialogs library (com.avast.android.dialogs), which no
 * registry serves: only the members this project calls, written from its callers.
 */
package com.avast.android.dialogs.core;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * A support DialogFragment whose content is what the subclass puts in the Builder: a view, then a
 * bar with the negative and positive buttons.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    protected abstract Builder build(Builder initialBuilder);

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return build(new Builder(getActivity())).create();
    }

    public static class Builder {

        private final Context mContext;
        private View mView;
        private Button mPositiveButton;
        private Button mNegativeButton;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setView(View view) {
            mView = view;
            return this;
        }

        public Builder setPositiveButton(int textId, View.OnClickListener listener) {
            mPositiveButton = makeButton(textId, listener);
            return this;
        }

        public Builder setNegativeButton(int textId, View.OnClickListener listener) {
            mNegativeButton = makeButton(textId, listener);
            return this;
        }

        private Button makeButton(int textId, View.OnClickListener listener) {
            Button button = new Button(mContext);
            button.setText(textId);
            button.setOnClickListener(listener);
            return button;
        }

        /** The dialog content: the view above the buttons (negative, then positive, at the end). */
        public View create() {
            LinearLayout content = new LinearLayout(mContext);
            content.setOrientation(LinearLayout.VERTICAL);
            if (mView != null) {
                content.addView(mView);
            }
            LinearLayout buttons = new LinearLayout(mContext);
            buttons.setGravity(Gravity.END);
            if (mNegativeButton != null) {
                buttons.addView(mNegativeButton);
            }
            if (mPositiveButton != null) {
                buttons.addView(mPositiveButton);
            }
            content.addView(buttons);
            return content;
        }
    }
}
