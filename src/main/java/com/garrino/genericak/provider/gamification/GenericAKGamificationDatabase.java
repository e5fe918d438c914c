/*
 * Creates and upgrades the SQLite store that holds trophy definitions and the table linking users
 * to trophies. On creation both tables are built from SQL assembled in a StringBuilder. The trophy
 * table is then filled from the trophiesList string array, with each name resolved to an id and a
 * hidden flag through TrophyHelper. Upgrading from version 0 drops and recreates everything, while
 * upgrading from version 1 rewrites the name and hidden values of existing trophy rows by id and
 * leaves user_trophy untouched.
 */
package com.garrino.genericak.provider.gamification;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

import com.garrino.genericak.R;
import com.garrino.genericak.provider.gamification.GenericAKGamificationContract.Tables;
import com.garrino.genericak.provider.gamification.GenericAKGamificationContract.TrophyColumns;
import com.garrino.genericak.provider.gamification.GenericAKGamificationContract.UserTrophyColumns;
import com.garrino.genericak.utils.TrophyHelper;

public class GenericAKGamificationDatabase extends SQLiteOpenHelper {

    private static final String TAG = GenericAKGamificationDatabase.class.getSimpleName();
    private static final boolean DEBUG_MODE = false;

    public static String DATABASE_NAME = "GenericAK_gamification";

    public static final int DATABASE_VERSION_1_0 = 1;
    public static int DATABASE_VERSION = DATABASE_VERSION_1_0;


    private final Context mContext;

    public GenericAKGamificationDatabase(Context context, String dbName, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, dbName, factory, version);
        mContext = context;
    }

    public GenericAKGamificationDatabase(Context context, String dbName, int version) {
        this(context, dbName, null, version);
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        createDatabase(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Switches only on the old version: an upgrade from any version above 1 does nothing, and
        // newVersion is not consulted.
        switch(oldVersion) {
            case 0:
                reset(db);
                // The return skips the version-1 step, since reset has already inserted fresh
                // trophy rows.
                return;
            case DATABASE_VERSION_1_0:
                //Updating trophy values
                insertOrUpdateTrophyValues(db, false);
                break;
            default:
        }
    }

    public void createDatabase(SQLiteDatabase db) {
        StringBuilder sb = new StringBuilder();
        createTrophyTable(sb);
        db.execSQL(sb.toString());
        // Clears the builder so the second statement is not appended to the first, because each
        // execSQL call runs one statement.
        sb.setLength(0);

        createUserTrophyTable(sb);
        db.execSQL(sb.toString());

        // Runs after both tables exist; insertion mode also writes the id column.
        insertOrUpdateTrophyValues(db, true);

    }

    /**
     * The autoincrement _id key is separate from the id column, which holds the id derived from
     * resources and used for joins and lookups.
     */
    protected final StringBuilder createTrophyTable(StringBuilder sb) {
        sb.append("CREATE TABLE ").append(Tables.TROPHY)
                .append(" ( '").append(BaseColumns._ID).append("' INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, '")
                .append(TrophyColumns.ID).append("' INTEGER NOT NULL, '")
                .append(TrophyColumns.NAME_ID).append("' TEXT NOT NULL, '")
                .append(TrophyColumns.HIDDEN).append("' INTEGER NOT NULL")
                .append(" );");
        return sb;
    }

    protected final StringBuilder createUserTrophyTable(StringBuilder sb) {
        sb.append("CREATE TABLE ").append(Tables.USER_TROPHY)
                .append(" ( '").append(UserTrophyColumns.TROPHY_FK_ID).append("' INTEGER NOT NULL, '")
                .append(UserTrophyColumns.USER_FK_ID).append("' INTEGER NOT NULL, '")
                .append(UserTrophyColumns.ACHIEVED).append("' INTEGER NOT NULL DEFAULT 0")
                .append(" );");
        return sb;
    }

    /**
     * With insertion true, one row is added per array entry; with false, only rows whose id
     * matches are updated, so entries not yet in the table are not added.
     */
    protected void insertOrUpdateTrophyValues(SQLiteDatabase db, boolean insertion) {
        String[] trophyNameIdList = mContext.getResources().getStringArray(R.array.trophiesList);
        for (int i=0; i<trophyNameIdList.length; i++) {
            String nameIdTrophy = trophyNameIdList[i];
            createRowDatabase(db, insertion, nameIdTrophy);
        }
    }

    private void createRowDatabase(SQLiteDatabase db, boolean insertion, String nameIdTrophy) {
        ContentValues contentValues = new ContentValues();
        int trophyId = TrophyHelper.getIdentifierTrophy(mContext, nameIdTrophy);
        int trophyHidden = TrophyHelper.getHiddenIdentifierTrophy(mContext, nameIdTrophy);
        contentValues.put(TrophyColumns.NAME_ID, nameIdTrophy);
        contentValues.put(TrophyColumns.HIDDEN, trophyHidden);
        insertOrUpdateRow(db, contentValues, Tables.TROPHY, TrophyColumns.ID, trophyId, insertion);
    }

    public void reset(SQLiteDatabase db) {
        // Dropping both tables discards every user's trophy rows before the tables are recreated.
        db.execSQL("DROP TABLE IF EXISTS " + Tables.TROPHY);
        db.execSQL("DROP TABLE IF EXISTS " + Tables.USER_TROPHY);
        createDatabase(db);
    }

    protected void insertOrUpdateRow(SQLiteDatabase dbConnector, ContentValues values, String table, String columnId, int id, boolean inserting) {
        if (inserting) {
            values.put(columnId, id);
            dbConnector.insert(table, null, values);
        } else {
            // The update leaves the id column unchanged, because columnId is put into values only
            // when inserting.
            dbConnector.update(table, values, columnId + " = ? ", new String[]{Integer.toString(id)});
        }
    }




}
