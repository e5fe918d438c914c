package com.garrino.genericak.authentication;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatDialog;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrino.genericak.GenericAKApplication;
import com.garrino.genericak.R;
import com.kreactive.feedget.aklead.LeadEngine;
import com.kreactive.feedget.aklead.LeadEngine.LeadField;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Sign-in: shows the lead form of the application's lead engine, one text field per form entry
 * (required ones marked "*"). A complete form is sent to the lead engine and the user becomes
 * connected; an empty required field or an e-mail without "@" is refused with a message.
 */
public class AuthenticationDialogFragment extends DialogFragment {

    public static final String TAG = AuthenticationDialogFragment.class.getSimpleName();

    /**
     * Told the outcome of the sign-in: implemented by the parent fragment or the activity.
     */
    public interface AuthenticationListener {
        void onUserConnected();

        void onAuthenticationCancelled();
    }

    private List<LeadField> mFields;
    private LinearLayout mFieldsLayout;
    private TextView mErrorView;

    /**
     * Shows the sign-in over the fragment, which hears the outcome if it is a listener.
     */
    public static void showDialog(Fragment fragment) {
        show(fragment.getChildFragmentManager());
    }

    /**
     * Shows the sign-in over the activity, which hears the outcome if it is a listener.
     */
    public static void showDialog(FragmentActivity activity) {
        show(activity.getSupportFragmentManager());
    }

    private static void show(FragmentManager manager) {
        new AuthenticationDialogFragment().show(manager, TAG);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new AppCompatDialog(getActivity(), getTheme());
        dialog.setTitle(R.string.auth_title);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The form takes the screen's width.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_authentication, container, false);
        mFieldsLayout = (LinearLayout) view.findViewById(R.id.auth_fields);
        mErrorView = (TextView) view.findViewById(R.id.auth_error);

        LeadEngine leadEngine = GenericAKApplication.getInstance().getLeadEngine();
        try {
            mFields = leadEngine.loadForm(getActivity(), Locale.getDefault().getLanguage());
        } catch (Exception e) {
            showError(getString(R.string.auth_error_form));
            return view;
        }
        for (LeadField field : mFields) {
            TextView label = new TextView(getActivity());
            label.setText(field.required ? field.label + " *" : field.label);
            mFieldsLayout.addView(label);

            EditText editText = new EditText(getActivity());
            editText.setTag(field.name);
            editText.setSingleLine(true);
            if (LeadField.TYPE_EMAIL.equals(field.type)) {
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            }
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

    /**
     * Checks the form; when complete, sends it, marks the user connected and closes.
     */
    protected void sendForm() {
        Map<String, String> values = new LinkedHashMap<>();
        for (LeadField field : mFields) {
            EditText editText = (EditText) mFieldsLayout.findViewWithTag(field.name);
            String value = editText.getText().toString().trim();
            if (field.required && TextUtils.isEmpty(value)) {
                showError(getString(R.string.auth_error_required, field.label));
                return;
            }
            if (LeadField.TYPE_EMAIL.equals(field.type) && !value.isEmpty() && !value.contains("@")) {
                showError(getString(R.string.auth_error_email, value));
                return;
            }
            values.put(field.name, value);
        }

        GenericAKApplication app = GenericAKApplication.getInstance();
        app.getLeadEngine().sendLead(values);
        app.getUserEngine().setUserConnected(getActivity(), true);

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
        if (getParentFragment() instanceof AuthenticationListener) {
            return (AuthenticationListener) getParentFragment();
        }
        if (getActivity() instanceof AuthenticationListener) {
            return (AuthenticationListener) getActivity();
        }
        return null;
    }
}
