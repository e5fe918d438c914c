/*
 * Defines the trophy table and column names, plus the content URIs and MIME types for trophies, on
 * top of the library contract. initAuthority sets the shared authority, base URI and vendor name
 * from string resources. It must run before TrophyTable is first loaded, because TrophyTable's
 * static fields read those values when the class initialises.
 */
package com.garrino.genericak.provider.gamification;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.provider.BaseColumns;
import android.util.Log;

import com.garrino.genericak.R;
import com.kreactive.feedget.gamification.provider.GamificationContract;

public class GenericAKGamificationContract extends GamificationContract {

    private static final String TAG = GenericAKGamificationContract.class.getSimpleName();

    /**
     * Column names reused by the database's CREATE statements and by the provider's joins, so
     * renaming one changes both the schema and the queries.
     */
    protected interface TrophyColumns {
        String ID = "id";
        String NAME_ID = "name_id";
        String HIDDEN = "hidden";
    }

    protected interface UserTrophyColumns {
        String TROPHY_FK_ID = "trophy_fk_id";
        String USER_FK_ID = "user_fk_id";
        String ACHIEVED = "achieved";
    }

    public interface Tables {
        String TROPHY = "trophy";
        String USER_TROPHY = "user_trophy";
    }

    public static void initAuthority(Context context) {
        CONTENT_AUTHORITY = context.getString(R.string.gamificationDatabaseContentAuthority);
        BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);
        VENDOR_NAME = context.getString(R.string.gamificationDatabaseVendorName);
        Log.d(TAG, "CONTENT_AUTHORITY=[" + CONTENT_AUTHORITY + "]");
        Log.d(TAG, "BASE_CONTENT_URI=[" + BASE_CONTENT_URI + "]");
        Log.d(TAG, "VENDOR_NAME=[" + VENDOR_NAME + "]");
    }

    public static final String PATH_TROPHY = "trophy";

    /**
     * Implements both column interfaces so that trophy and user_trophy column names from a joined
     * row can be reached through one class.
     */
    public static class TrophyTable implements TrophyColumns, BaseColumns, UserTrophyColumns {
        public static final String CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE + VENDOR_NAME + "." + PATH_TROPHY;
        public static final String CONTENT_TYPE_ITEM = ContentResolver.CURSOR_ITEM_BASE_TYPE + VENDOR_NAME + "." + PATH_TROPHY;
        /**
         * Captured once at class initialisation, so later calls to initAuthority do not change it.
         */
        private static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_TROPHY).build();

        public static Uri buildTrophyUri() {
            return CONTENT_URI;
        }

        public static Uri buildTrophyUriWithId(int trophyId) {
            return CONTENT_URI.buildUpon().appendPath(String.valueOf(trophyId)).build();
        }

        public static String getTrophyId(Uri uri) {
            // Segment 0 is the trophy path and segment 1 is the id, so a URI ending in trophy/12
            // gives "12"; the id is returned as a string.
            return uri.getPathSegments().get(1);
        }
    }


}
