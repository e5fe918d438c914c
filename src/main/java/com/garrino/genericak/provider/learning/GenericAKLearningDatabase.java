package com.garrino.genericak.provider.learning;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.util.Scanner;

/**
 * The learning database: the content, created from the SQL script in assets, and the user's tables
 * (GenericAKUserLearningDatabase).
 */
public class GenericAKLearningDatabase extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "GenericAK_learning.db";
    /** Statements each ending with ';' at the end of a line. */
    public static final String CONTENT_SCRIPT = "learning/content.sql";

    private static GenericAKLearningDatabase sInstance;

    private final Context mContext;

    private GenericAKLearningDatabase(Context context, int contentVersion) {
        super(context, DATABASE_NAME, null, contentVersion);
        mContext = context;
    }

    /** One instance per application (a new application, as in tests, gets its own). */
    public static synchronized GenericAKLearningDatabase getInstance(Context context, int contentVersion, int userVersion) {
        if (sInstance == null || sInstance.mContext != context.getApplicationContext()) {
            sInstance = new GenericAKLearningDatabase(context.getApplicationContext(), contentVersion);
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try (Scanner statements = new Scanner(mContext.getAssets().open(CONTENT_SCRIPT), "UTF-8").useDelimiter(";\\s*\n")) {
            while (statements.hasNext()) {
                db.execSQL(statements.next());
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        GenericAKUserLearningDatabase.createTables(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The content ships at version 6 only.
    }
}
