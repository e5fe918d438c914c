/*
 * Stand-in for the third-party learning library's gamification database (com.kreactive.feedget),
 * which no registry serves: only the members this project calls, written from its callers.
 */
package com.kreactive.feedget.gamification.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The library's own gamification database. The app keeps its trophies in its own database, so
 * this one holds no table; it is opened only for URIs the app does not handle.
 */
public class GamificationDatabase extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "feedget_gamification";

    public GamificationDatabase(Context context, int version) {
        super(context, DATABASE_NAME, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
