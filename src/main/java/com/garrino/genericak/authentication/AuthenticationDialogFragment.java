/*
 * Builds the form views at runtime from the lead engine's field list and tags each EditText with
 * its field name, so that sendForm can find it again. Validation runs field by field in list order
 * and stops at the first failure, so only one error shows at a time. On success the values go to
 * the lead engine, the connected flag is stored and the dialog closes. The host activity is then
 * told, if it implements the listener; a cancel also tells it.
 */
package com.garrino.genericak.authentication;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrino.genericak.GenericAKApplication;
import com.garrino.genericak.R;
import com.kreactive.feedget.aklead.LeadEngine.LeadField;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Sign-in: the lead engine's form, one text field per entry (required ones marked "*"). A complete
 * form is sent to the lead engine and the user becomes connected; else a message says what is wrong.
 */
public class AuthenticationDialogFragment extends DialogFragment {

    public static final String TAG = AuthenticationDialogFragment.class.getSimpleName();

    /** Told the outcome when the activity implements it. */
    public interface AuthenticationListener {
        void onUserConnected();

        void onAuthenticationCancelled();
    }

    /**
     * Kept from onCreateView so that sendForm validates against the same fields the views were
     * built from.
     */
    private List<LeadField> mFields;
    private LinearLayout mFieldsLayout;
    private TextView mErrorView;

    public static void showDialog(Fragment fragment) {
        new AuthenticationDialogFragment().show(fragment.getChildFragmentManager(), TAG);
    }

    public static void showDialog(FragmentActivity activity) {
        new AuthenticationDialogFragment().show(activity.getSupportFragmentManager(), TAG);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new AppCompatDialog(getActivity(), getTheme());
        dialog.setTitle(R.string.auth_title);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_authentication, container, false);
        mFieldsLayout = (LinearLayout) view.findViewById(R.id.auth_fields);
        mErrorView = (TextView) view.findViewById(R.id.auth_error);
        // The form is loaded in the device language, so labels follow the locale.
        mFields = GenericAKApplication.getInstance().getLeadEngine().loadForm(getActivity(),
                Locale.getDefault().getLanguage());
        for (LeadField field : mFields) {
            TextView label = new TextView(getActivity());
            label.setText(field.required ? field.label + " *" : field.label);
            mFieldsLayout.addView(label);
            EditText editText = new EditText(getActivity());
            // The tag is the lookup key in sendForm; two fields sharing a name would resolve to a
            // single view.
            editText.setTag(field.name);
            mFieldsLayout.addView(editText);
        }
        view.findViewById(R.id.auth_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendForm();
            }
        });
        return view;
    }

    protected void sendForm() {
        // LinkedHashMap keeps the values in form order.
        Map<String, String> values = new LinkedHashMap<>();
        for (LeadField field : mFields) {
            String value = ((EditText) mFieldsLayout.findViewWithTag(field.name)).getText().toString().trim();
            if (field.required && value.isEmpty()) {
                showError(getString(R.string.auth_error_required, field.label));
                return;
            }
            // The email check only asks for an '@', and an empty optional email passes; for
            // example 'a@b' passes and 'ab' fails.
            if (LeadField.TYPE_EMAIL.equals(field.type) && !value.isEmpty() && !value.contains("@")) {
                showError(getString(R.string.auth_error_email, value));
                return;
            }
            values.put(field.name, value);
        }
        GenericAKApplication app = GenericAKApplication.getInstance();
        app.getLeadEngine().sendLead(values);
        app.getUserEngine().setUserConnected(getActivity(), true);
        // Read before dismiss, so the host is taken while the fragment is still attached.
        AuthenticationListener listener = getListener();
        dismiss();
        if (listener != null) {
            listener.onUserConnected();
        }
    }

    private void showError(String message) {
        mErrorView.setText(message);
        mErrorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        AuthenticationListener listener = getListener();
        if (listener != null) {
            listener.onAuthenticationCancelled();
        }
    }

    private AuthenticationListener getListener() {
        // Only the host activity is checked, so when shown from a fragment there is no callback
        // unless the activity implements the listener.
        return getActivity() instanceof AuthenticationListener ? (AuthenticationListener) getActivity() : null;
    }
}
