/*
 * Stand-in for the lead/sign-in part of the third-party learning library (com.kreactive.feedget.aklead),
 * written from its callers. It reads the lead form from the app's assets; sendLead reaches no server:
 * it keeps what it received in SENT_LEADS.
 */
package com.kreactive.feedget.aklead;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

public class LeadEngine {

    public static final List<Map<String, String>> SENT_LEADS = new ArrayList<>();

    public static void setDebugMode(boolean debugMode) {
    }

    public String getConfigFilePath(String locale) {
        return "aklead/aklead_form-" + locale + ".json";
    }

    /** Reads {"fields": [{"name", "label", "type" (optional), "required" (optional)}, ...]}. */
    public List<LeadField> loadForm(Context context, String locale) {
        List<LeadField> form = new ArrayList<>();
        try (Scanner in = new Scanner(context.getAssets().open(getConfigFilePath(locale)), "UTF-8")) {
            JSONArray fields = new JSONObject(in.useDelimiter("\\A").next()).getJSONArray("fields");
            for (int i = 0; i < fields.length(); i++) {
                form.add(new LeadField(fields.getJSONObject(i)));
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException(e);
        }
        return form;
    }

    public void sendLead(Map<String, String> values) {
        SENT_LEADS.add(values);
    }

    /** One entry of the lead form. */
    public static class LeadField {
        public static final String TYPE_EMAIL = "email";

        public final String name;
        public final String label;
        public final String type;
        public final boolean required;

        LeadField(JSONObject field) throws JSONException {
            name = field.getString("name");
            label = field.getString("label");
            type = field.optString("type");
            required = field.optBoolean("required");
        }
    }
}
