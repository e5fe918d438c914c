/* Stand-in for the third-party learning library (com.kreactive.feedget), written from its callers. */
package com.kreactive.feedget.databaseutils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Base of the request builders: WHERE clauses joined with AND, and their bound arguments. */
public abstract class RequestBuilder {

    protected final List<String> mClauses = new ArrayList<>();
    protected final List<String> mArgs = new ArrayList<>();

    /** Adds a clause whose "?" are bound to args; an empty clause (a null selection) adds nothing. */
    public RequestBuilder where(String clause, String... args) {
        if (!TextUtils.isEmpty(clause)) {
            mClauses.add("(" + clause + ")");
            if (args != null) {
                mArgs.addAll(Arrays.asList(args));
            }
        }
        return this;
    }

    public String getSelection() {
        return mClauses.isEmpty() ? null : TextUtils.join(" AND ", mClauses);
    }

    public String[] getSelectionArgs() {
        return mArgs.toArray(new String[0]);
    }
}
