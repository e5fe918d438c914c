/*
 * Stand-in for the third-party learning library's gamification provider (com.kreactive.feedget),
 * which no registry serves: only the members this project calls, written from its callers.
 */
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
import com.kreactive.feedget.gamification.GamificationEngine;

/**
 * Runs query/insert/update/delete through the hooks a subclass overrides: the subclass matches its
 * URIs (the base registers none) and builds the requests, the base runs them and notifies. The
 * subclass's onCreate sets mDatabase and sUriMatcher.
 */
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

    protected Cursor manageNotificationUri(Cursor cursor, Uri uri, int match) {
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    /** Inserts the values and returns the new row's URI (null when nothing was inserted). */
    protected Uri buildInsertSelection(Uri uri, int match, ContentValues values) {
        throw new IllegalArgumentException("Unknown uri: " + uri);
    }

    protected EditRequestBuilder buildSimpleEditSelection(Uri uri, int match, EditRequestBuilder editRequestBuilder) {
        throw new IllegalArgumentException("Unknown uri: " + uri);
    }

    /** Restricts the request to the engine's current user. */
    protected RequestBuilder addUserClause(RequestBuilder selectionBuilder, String userIdColumn) {
        return addUserClause(selectionBuilder, userIdColumn, GamificationEngine.getInstance().getUserId());
    }

    protected RequestBuilder addUserClause(RequestBuilder selectionBuilder, String userIdColumn, int userId) {
        return selectionBuilder.where(userIdColumn + "=?", String.valueOf(userId));
    }

    protected void notifyUriWhenEdit(Uri uri, int match) {
        getContext().getContentResolver().notifyChange(uri, null);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        final int match = sUriMatcher.match(uri);
        SelectBuilder builder = buildSelectSelection(uri, match);
        builder.where(selection, selectionArgs);
        Cursor cursor = builder.query(getReadableDatabase(match), projection, sortOrder);
        return manageNotificationUri(cursor, uri, match);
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
        final int match = sUriMatcher.match(uri);
        EditRequestBuilder builder = buildSimpleEditSelection(uri, match, new EditRequestBuilder());
        builder.where(selection, selectionArgs);
        int count = builder.update(getWritableDatabase(match), values);
        if (count > 0) {
            notifyUriWhenEdit(uri, match);
        }
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        final int match = sUriMatcher.match(uri);
        EditRequestBuilder builder = buildSimpleEditSelection(uri, match, new EditRequestBuilder());
        builder.where(selection, selectionArgs);
        int count = builder.delete(getWritableDatabase(match));
        if (count > 0) {
            notifyUriWhenEdit(uri, match);
        }
        return count;
    }
}
