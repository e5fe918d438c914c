package com.garrino.genericak.loaders;

import android.content.Context;
import android.support.v4.content.CursorLoader;

import com.garrino.genericak.provider.gamification.GenericAKGamificationContract.Tables;
import com.garrino.genericak.provider.gamification.GenericAKGamificationContract.TrophyTable;

/** Loads every trophy with the current user's achieved flag. */
public class TrophyListCursorLoader extends CursorLoader {

    /** Columns: 0 _id, 1 trophy id, 2 name id, 3 achieved (null when never achieved). */
    public interface PROJ_LIST {
        String[] COLS = {
                Tables.TROPHY + "." + TrophyTable._ID + " AS " + TrophyTable._ID,
                Tables.TROPHY + "." + TrophyTable.ID,
                Tables.TROPHY + "." + TrophyTable.NAME_ID,
                Tables.USER_TROPHY + "." + TrophyTable.ACHIEVED};
    }

    public TrophyListCursorLoader(Context context) {
        super(context, TrophyTable.buildTrophyUri(), PROJ_LIST.COLS, null, null, Tables.TROPHY + "." + TrophyTable._ID);
    }
}
