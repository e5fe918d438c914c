/*
 * Stand-in for the lead/sign-in part of the third-party learning library
 * (com.kreactive.feedget.aklead), which no registry serves, written from its callers. It reads the
 * lead form from the app's assets; sendLead reaches no server: it keeps what it received in SENT_LEADS.
 */
package com.kreactive.feedget.aklead;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

public class LeadEngine {

    /** The leads received, in order. */
    public static final List<Map<String, String>> SENT_LEADS = new ArrayList<>();

    private static boolean sDebugMode;

    public static void setDebugMode(boolean debugMode) {
        sDebugMode = debugMode;
    }

    /**
     * @return the asset path of the lead form for the locale.
     */
    public String getConfigFilePath(String locale) {
        return "aklead/aklead_form-" + locale + ".json";
    }

    /**
     * Reads the form at {@link #getConfigFilePath(String)}: {"fields": [{"name", "label", "type",
     * "required"}, ...]}.
     */
    public List<LeadField> loadForm(Context context, String locale) throws IOException, JSONException {
        InputStream in = context.getAssets().open(getConfigFilePath(locale));
        String json;
        try {
            json = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        } finally {
            in.close();
        }
        JSONArray fields = new JSONObject(json).getJSONArray("fields");
        List<LeadField> form = new ArrayList<>();
        for (int i = 0; i < fields.length(); i++) {
            JSONObject field = fields.getJSONObject(i);
            form.add(new LeadField(field.getString("name"), field.getString("label"),
                    field.optString("type", LeadField.TYPE_TEXT), field.optBoolean("required", false)));
        }
        return form;
    }

    /**
     * Hands a filled form (field name to value) to the lead server: kept in SENT_LEADS here.
     */
    public void sendLead(Map<String, String> values) {
        SENT_LEADS.add(values);
    }

    /** One entry of the lead form. */
    public static class LeadField {
        public static final String TYPE_TEXT = "text";
        public static final String TYPE_EMAIL = "email";

        public final String name;
        public final String label;
        public final String type;
        public final boolean required;

        public LeadField(String name, String label, String type, boolean required) {
            this.name = name;
            this.label = label;
            this.type = type;
            this.required = required;
        }
    }
}
