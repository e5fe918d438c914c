/*
 * Content provider that adds trophy URIs to the library's gamification provider and routes them to
 * a separate trophy database. onCreate sets up the contract authority, opens the library database
 * and the trophy database with the same resource version, and builds the URI matcher. The matched
 * code then chooses the database in the readable and writable hooks and the request shape in the
 * select, insert and edit hooks, and any other code is passed to the base class. Trophy reads join
 * each trophy to the current user's user_trophy rows, and inserts go to user_trophy stamped with
 * the default user id.
 */
package com.garrino.genericak.provider.gamification;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.Log;

import com.garrino.genericak.GenericAKApplication;
import com.garrino.genericak.GenericAKGamificationEngine;
import com.garrino.genericak.R;
import com.kreactive.feedget.databaseutils.EditRequestBuilder;
import com.kreactive.feedget.databaseutils.Join;
import com.kreactive.feedget.databaseutils.RequestBuilder;
import com.kreactive.feedget.databaseutils.SelectBuilder;
import com.kreactive.feedget.databaseutils.Table;
import com.kreactive.feedget.gamification.provider.GamificationDatabase;
import com.kreactive.feedget.gamification.provider.GamificationProvider;

public class GenericAKGamificationProvider extends GamificationProvider {

    private static final String TAG = GenericAKGamificationProvider.class.getSimpleName();

    protected GenericAKGamificationDatabase mTrophyDatabase;

    /**
     * Match codes for the trophy list and single-trophy paths; each switch below tests them before
     * falling back to the base class.
     */
    protected static final int TROPHY = 200;
    protected static final int TROPHY_ID = 201;


    @Override
    public boolean onCreate() {
        Log.i(TAG, "onCreate()");
        Context context = getContext();
        // Must come before anything touches TrophyTable, whose static URI and MIME types are built
        // from the authority set here.
        GenericAKGamificationContract.initAuthority(context);
        String databaseName = context.getString(R.string.gamificationDatabaseName);

        int databaseVersion = context.getResources().getInteger(R.integer.gamificationDatabaseCurrentVersion);
        // Both databases receive the same version, so raising that resource integer is what
        // triggers the trophy database's onUpgrade.
        mDatabase = new GamificationDatabase(context, databaseVersion);
        mTrophyDatabase = new GenericAKGamificationDatabase(context, databaseName, databaseVersion);
        final String authority = context.getString(R.string.gamificationDatabaseContentAuthority);
        // The override below extends the base matcher, so a single matcher serves both the library
        // URIs and the trophy URIs.
        sUriMatcher = buildUriMatcher(authority);
        return true;
    }

    @Override
    protected UriMatcher buildUriMatcher(String authority) {
        final UriMatcher matcher = super.buildUriMatcher(authority);
        matcher.addURI(authority, GenericAKGamificationContract.PATH_TROPHY, TROPHY);
        // # accepts only digits, so a path ending in trophy/12 matches TROPHY_ID while trophy/abc
        // does not.
        matcher.addURI(authority, GenericAKGamificationContract.PATH_TROPHY + "/#", TROPHY_ID);
        return matcher;
    }

    @Override
    public String getType(Uri uri) {
        final int match = sUriMatcher.match(uri);
        String type;
        switch (match) {
            case TROPHY:
                type = GenericAKGamificationContract.TrophyTable.CONTENT_TYPE;
                break;
            case TROPHY_ID:
                type = GenericAKGamificationContract.TrophyTable.CONTENT_TYPE_ITEM;
                break;
            default:
                type = super.getType(uri);
        }
        return type;
    }

    @Override
    protected SQLiteDatabase getReadableDatabase(int match) {
        SQLiteDatabase readableDatabase;
        switch (match) {
            case TROPHY:
            case TROPHY_ID:
                // Both trophy codes read from the trophy database, because the trophy and
                // user_trophy tables live there and not in the library database.
                readableDatabase = mTrophyDatabase.getReadableDatabase();
                break;
            default:
                readableDatabase = super.getReadableDatabase(match);
                break;
        }
        return readableDatabase;
    }

    @Override
    protected SQLiteDatabase getWritableDatabase(int match) {
        SQLiteDatabase writeableDatabase;
        switch(match) {
            case TROPHY:
            case TROPHY_ID:
                writeableDatabase = mTrophyDatabase.getWritableDatabase();
                break;
            default:
                writeableDatabase = super.getWritableDatabase(match);
                break;
        }
        return writeableDatabase;
    }

    @Override
    protected SelectBuilder buildSelectSelection(Uri uri, int match) {
        SelectBuilder selectBuilder = new SelectBuilder();
        switch (match) {
            case TROPHY:
                // The user clause is attached to the user_trophy subselect rather than to the
                // outer query, so the left join keeps trophies the user has no row for, with null
                // user columns.
                SelectBuilder userTrophySelect = new SelectBuilder().table(new Table(GenericAKGamificationContract.Tables.USER_TROPHY)).mapTo(GenericAKGamificationContract.Tables.USER_TROPHY);
                addUserClause(userTrophySelect, GenericAKGamificationContract.Tables.USER_TROPHY + "." + GenericAKGamificationContract.UserTrophyColumns.USER_FK_ID);
                Join trophyTrophyUserJoin = new Join(new Table(GenericAKGamificationContract.Tables.TROPHY), Join.JoinType.LEFT_JOIN, userTrophySelect, GenericAKGamificationContract.Tables.TROPHY + "." + GenericAKGamificationContract.TrophyColumns.ID + "=" +GenericAKGamificationContract.Tables.USER_TROPHY + "." +GenericAKGamificationContract.UserTrophyColumns.TROPHY_FK_ID);
                selectBuilder.table(trophyTrophyUserJoin);
                break;
            case TROPHY_ID:
                String trophyId = GenericAKGamificationContract.TrophyTable.getTrophyId(uri);
                SelectBuilder trophyUserSelect = new SelectBuilder().table(new Table(GenericAKGamificationContract.Tables.USER_TROPHY)).mapTo(GenericAKGamificationContract.Tables.USER_TROPHY);
                addUserClause(trophyUserSelect, GenericAKGamificationContract.Tables.USER_TROPHY + "." + GenericAKGamificationContract.UserTrophyColumns.USER_FK_ID);
                Join trophyUserJoin = new Join(new Table(GenericAKGamificationContract.Tables.TROPHY), Join.JoinType.LEFT_JOIN, trophyUserSelect, GenericAKGamificationContract.Tables.TROPHY + "." + GenericAKGamificationContract.TrophyColumns.ID + "=" +
                                GenericAKGamificationContract.Tables.USER_TROPHY + "." + GenericAKGamificationContract.UserTrophyColumns.TROPHY_FK_ID);
                // Same join as the list case, narrowed on trophy.id; the id string from the URI is
                // bound as an argument instead of being concatenated.
                selectBuilder.table(trophyUserJoin).where(GenericAKGamificationContract.Tables.TROPHY + "." + GenericAKGamificationContract.TrophyColumns.ID + "=?", trophyId);
                break;
            default:
                selectBuilder = super.buildSelectSelection(uri, match);
        }
        return selectBuilder;
    }

    @Override
    protected Cursor manageNotificationUri(Cursor cursor, Uri uri, int match) {
        final ContentResolver resolver = getContext().getContentResolver();
        // Registers the queried URI, which notifyUriWhenEdit later signals after edits.
        cursor.setNotificationUri(resolver, uri);
        return cursor;
    }

    @Override
    protected Uri buildInsertSelection(Uri uri, int match, ContentValues values) {
        final SQLiteDatabase db = getWritableDatabase(match);
        Uri selectionUri = null;
        switch (match) {
            case TROPHY_ID:
                // The segment contains only digits, since TROPHY_ID is registered with #.
                int trophyId = Integer.parseInt(GenericAKGamificationContract.TrophyTable.getTrophyId(uri));
                // The caller's values are extended with both foreign keys, overwriting any trophy
                // or user id the caller set.
                values.put(GenericAKGamificationContract.UserTrophyColumns.TROPHY_FK_ID, trophyId);
                values.put(GenericAKGamificationContract.UserTrophyColumns.USER_FK_ID, GenericAKApplication.getInstance().getUserEngine().getDefaultUserId(getContext()));
                // The insert result is ignored, and the returned URI names the trophy rather than
                // the new row; inserts on the TROPHY list code go to the base class.
                db.insert(GenericAKGamificationContract.Tables.USER_TROPHY, null, values);
                selectionUri = GenericAKGamificationContract.TrophyTable.buildTrophyUriWithId(trophyId);
                break;
            default:
                // Any other match is left to the base class, whose URI is returned.
                selectionUri = super.buildInsertSelection(uri, match, values);
        }
        return selectionUri;
    }

    @Override
    protected EditRequestBuilder buildSimpleEditSelection(Uri uri, int match, EditRequestBuilder editRequestBuilder) {
        switch (match) {
            case TROPHY:
                // Edits on the trophy list touch only the current user's user_trophy rows, not the
                // trophy definitions.
                editRequestBuilder.table(GenericAKGamificationContract.Tables.USER_TROPHY);
                addUserClause(editRequestBuilder, GenericAKGamificationContract.Tables.USER_TROPHY + "." + GenericAKGamificationContract.UserTrophyColumns.USER_FK_ID);
                break;
            case TROPHY_ID:
                String trophyId = GenericAKGamificationContract.TrophyTable.getTrophyId(uri);
                // Matches trophy_fk_id instead of trophy.id, because the edit runs on user_trophy
                // alone; the user clause is then added as a further filter.
                editRequestBuilder.table(GenericAKGamificationContract.Tables.USER_TROPHY).where(GenericAKGamificationContract.Tables.USER_TROPHY + "." + GenericAKGamificationContract.UserTrophyColumns.TROPHY_FK_ID + "=?", trophyId);
                addUserClause(editRequestBuilder, GenericAKGamificationContract.Tables.USER_TROPHY + "." + GenericAKGamificationContract.UserTrophyColumns.USER_FK_ID);
                break;
            default:
                editRequestBuilder = super.buildSimpleEditSelection(uri, match, editRequestBuilder);
        }
        return editRequestBuilder;
    }

    @Override
    protected RequestBuilder addUserClause(RequestBuilder selectionBuilder, String userIdColumn) {
        // The engine is asked on every request, so the user who is current when the query runs is
        // the one applied.
        final int userId = GenericAKGamificationEngine.getInstance().getUserId();
        return addUserClause(selectionBuilder, userIdColumn, userId);
    }

    @Override
    protected void notifyUriWhenEdit(Uri uri, int match) {
        // A null observer means no registered observer is skipped when the change is announced.
        getContext().getContentResolver().notifyChange(uri, null);
    }
}
