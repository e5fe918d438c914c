/* Stand-in for the third-party learning library (com.kreactive.feedget), written from its callers. */
package com.kreactive.feedget.databaseutils;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

/** An UPDATE or DELETE on one table with bound arguments. */
public class EditRequestBuilder extends RequestBuilder {

    private String mTable;

    public EditRequestBuilder table(String table) {
        mTable = table;
        return this;
    }

    /** Updates with the values, or deletes when they are null. */
    public int edit(SQLiteDatabase db, ContentValues values) {
        return values == null ? db.delete(mTable, getSelection(), getSelectionArgs())
                : db.update(mTable, values, getSelection(), getSelectionArgs());
    }
}
