/* Stand-in for the third-party learning library (com.kreactive.feedget), written from its callers. */
package com.kreactive.feedget.gamification.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.kreactive.feedget.databaseutils.EditRequestBuilder;
import com.kreactive.feedget.databaseutils.RequestBuilder;
import com.kreactive.feedget.databaseutils.SelectBuilder;

/** Runs the requests its subclass builds for its URIs; the subclass's onCreate sets mDatabase and sUriMatcher. */
public abstract class GamificationProvider extends ContentProvider {

    protected static UriMatcher sUriMatcher;

    protected GamificationDatabase mDatabase;

    protected UriMatcher buildUriMatcher(String authority) {
        return new UriMatcher(UriMatcher.NO_MATCH);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    protected SQLiteDatabase getReadableDatabase(int match) {
        return mDatabase.getReadableDatabase();
    }

    protected SQLiteDatabase getWritableDatabase(int match) {
        return mDatabase.getWritableDatabase();
    }

    protected SelectBuilder buildSelectSelection(Uri uri, int match) {
        throw new IllegalArgumentException("Unknown uri: " + uri);
    }

    protected abstract Cursor manageNotificationUri(Cursor cursor, Uri uri, int match);

    /** Inserts the values; returns the new row's URI, or null. */
    protected Uri buildInsertSelection(Uri uri, int match, ContentValues values) {
        throw new IllegalArgumentException("Unknown uri: " + uri);
    }

    protected EditRequestBuilder buildSimpleEditSelection(Uri uri, int match, EditRequestBuilder editRequestBuilder) {
        throw new IllegalArgumentException("Unknown uri: " + uri);
    }

    protected abstract RequestBuilder addUserClause(RequestBuilder selectionBuilder, String userIdColumn);

    protected RequestBuilder addUserClause(RequestBuilder selectionBuilder, String userIdColumn, int userId) {
        return selectionBuilder.where(userIdColumn + "=?", String.valueOf(userId));
    }

    protected abstract void notifyUriWhenEdit(Uri uri, int match);

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        final int match = sUriMatcher.match(uri);
        SelectBuilder builder = buildSelectSelection(uri, match);
        builder.where(selection, selectionArgs);
        return manageNotificationUri(builder.query(getReadableDatabase(match), projection, sortOrder), uri, match);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        final int match = sUriMatcher.match(uri);
        Uri inserted = buildInsertSelection(uri, match, values);
        if (inserted != null) {
            notifyUriWhenEdit(uri, match);
        }
        return inserted;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return edit(uri, values, selection, selectionArgs);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return edit(uri, null, selection, selectionArgs);
    }

    /** Updates with the values, or deletes when they are null. */
    private int edit(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        final int match = sUriMatcher.match(uri);
        EditRequestBuilder builder = buildSimpleEditSelection(uri, match, new EditRequestBuilder());
        builder.where(selection, selectionArgs);
        int count = builder.edit(getWritableDatabase(match), values);
        if (count > 0) {
            notifyUriWhenEdit(uri, match);
        }
        return count;
    }
}
