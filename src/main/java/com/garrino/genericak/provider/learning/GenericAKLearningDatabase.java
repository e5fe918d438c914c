package com.garrino.genericak.provider.learning;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.garrino.genericak.provider.learning.GenericAKLearningContract.AnswerTable;
import com.garrino.genericak.provider.learning.GenericAKLearningContract.CategoryExplanationTable;
import com.garrino.genericak.provider.learning.GenericAKLearningContract.CategoryTable;
import com.garrino.genericak.provider.learning.GenericAKLearningContract.QuestionTable;
import com.garrino.genericak.provider.learning.GenericAKLearningContract.QuizQuestionTable;
import com.garrino.genericak.provider.learning.GenericAKLearningContract.QuizTable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The learning database: the content (categories, quizzes, questions, answers), created from the
 * SQL script shipped in assets, and the user's tables (GenericAKUserLearningDatabase). A new
 * content version replaces the content and keeps the user's data.
 */
public class GenericAKLearningDatabase extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "GenericAK_learning.db";
    /** Content script: CREATE TABLE and INSERT statements, each ending with ';' at the end of a line. */
    public static final String CONTENT_SCRIPT = "learning/content.sql";

    private static final String[] CONTENT_TABLES = {CategoryTable.TABLE, CategoryExplanationTable.TABLE,
            QuizTable.TABLE, QuestionTable.TABLE, QuizQuestionTable.TABLE, AnswerTable.TABLE};

    private static GenericAKLearningDatabase sInstance;

    private final Context mContext;

    private GenericAKLearningDatabase(Context context, int contentVersion) {
        super(context, DATABASE_NAME, null, contentVersion);
        mContext = context;
    }

    /**
     * The single instance. contentVersion is the database version; userVersion is the user tables'
     * version (GenericAKUserLearningDatabase.DATABASE_VERSION), whose tables are created alongside.
     * One instance per application (a new application, as in tests, gets its own).
     */
    public static synchronized GenericAKLearningDatabase getInstance(Context context, int contentVersion, int userVersion) {
        if (sInstance == null || sInstance.mContext != context.getApplicationContext()) {
            sInstance = new GenericAKLearningDatabase(context.getApplicationContext(), contentVersion);
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        runContentScript(db);
        GenericAKUserLearningDatabase.createTables(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (String table : CONTENT_TABLES) {
            db.execSQL("DROP TABLE IF EXISTS " + table);
        }
        runContentScript(db);
    }

    private void runContentScript(SQLiteDatabase db) {
        String script;
        try (InputStream in = mContext.getAssets().open(CONTENT_SCRIPT)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            script = out.toString("UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException("Missing learning content " + CONTENT_SCRIPT, e);
        }
        // Comment lines ("-- ...") are dropped, then the statements are split at their ';'.
        for (String statement : script.replaceAll("(?m)^--.*$", "").split(";\\s*\n")) {
            String sql = statement.trim();
            if (!sql.isEmpty()) {
                db.execSQL(sql);
            }
        }
    }
}
