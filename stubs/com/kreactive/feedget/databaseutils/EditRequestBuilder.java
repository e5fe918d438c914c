/*
 * Stand-in for the third-party learning library's SQL request builders (com.kreactive.feedget),
 * which no registry serves: only the members this project calls, written from its callers.
 */
package com.kreactive.feedget.databaseutils;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

/**
 * Builds an UPDATE or DELETE on one table with bound arguments.
 */
public class EditRequestBuilder extends RequestBuilder {

    private String mTable;

    public EditRequestBuilder table(String table) {
        mTable = table;
        return this;
    }

    public int update(SQLiteDatabase db, ContentValues values) {
        return db.update(mTable, values, getSelection(), getSelectionArgs());
    }

    public int delete(SQLiteDatabase db) {
        return db.delete(mTable, getSelection(), getSelectionArgs());
    }
}
