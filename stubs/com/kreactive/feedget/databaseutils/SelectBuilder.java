/* Stand-in for the third-party learning library (com.kreactive.feedget), written from its callers. */
package com.kreactive.feedget.databaseutils;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/** A SELECT on a table or a join; mapTo names it as the subselect of a Join. */
public class SelectBuilder extends RequestBuilder {

    private Table mTable;
    private String mAlias;

    public SelectBuilder table(Table table) {
        mTable = table;
        return this;
    }

    public SelectBuilder mapTo(String alias) {
        mAlias = alias;
        return this;
    }

    private String toSql(String[] projection, String sortOrder, List<String> args) {
        StringBuilder sb = new StringBuilder("SELECT ")
                .append(projection == null ? "*" : TextUtils.join(", ", projection))
                .append(" FROM ").append(mTable.toSql(args));
        if (!mClauses.isEmpty()) {
            sb.append(" WHERE ").append(getSelection());
            args.addAll(mArgs);
        }
        if (!TextUtils.isEmpty(sortOrder)) {
            sb.append(" ORDER BY ").append(sortOrder);
        }
        return sb.toString();
    }

    String toSubSelectSql(List<String> args) {
        return "(" + toSql(null, null, args) + ") AS " + mAlias;
    }

    public Cursor query(SQLiteDatabase db, String[] projection, String sortOrder) {
        List<String> args = new ArrayList<>();
        String sql = toSql(projection, sortOrder, args);
        return db.rawQuery(sql, args.toArray(new String[0]));
    }
}
