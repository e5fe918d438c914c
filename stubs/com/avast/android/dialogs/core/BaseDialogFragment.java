/* Stand-in for the avast android-styled-dialogs library (com.avast.android.dialogs), written from its callers. */
package com.avast.android.dialogs.core;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;

/** A DialogFragment showing the Builder's view above its negative and positive buttons. */
public abstract class BaseDialogFragment extends DialogFragment {

    protected abstract Builder build(Builder initialBuilder);

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return build(new Builder(getActivity())).mBuilder.create();
    }

    public static class Builder {

        private final AlertDialog.Builder mBuilder;

        public Builder(Context context) {
            mBuilder = new AlertDialog.Builder(context);
        }

        public Builder setView(View view) {
            mBuilder.setView(view);
            return this;
        }

        public Builder setPositiveButton(int textId, View.OnClickListener listener) {
            mBuilder.setPositiveButton(textId, onClick(listener));
            return this;
        }

        public Builder setNegativeButton(int textId, View.OnClickListener listener) {
            mBuilder.setNegativeButton(textId, onClick(listener));
            return this;
        }

        private static DialogInterface.OnClickListener onClick(final View.OnClickListener listener) {
            return new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The listener gets a null view in this stub, whereas the library passes it
                    // the button that was clicked.
                    listener.onClick(null);
                }
            };
        }
    }
}
