/*
 * Queries one trophy by id through the provider, so its rows share the list loader's column
 * indexes.
 */
package com.garrino.genericak.loaders;

import android.content.Context;
import android.support.v4.content.CursorLoader;

import com.garrino.genericak.provider.gamification.GenericAKGamificationContract.TrophyTable;

/** Loads one trophy, with the columns of TrophyListCursorLoader.PROJ_LIST. */
public class TrophyCursorLoader extends CursorLoader {

    public TrophyCursorLoader(Context context, int trophyId) {
        // No selection or sort is given because the id sits in the URI.
        super(context, TrophyTable.buildTrophyUriWithId(trophyId), TrophyListCursorLoader.PROJ_LIST.COLS,
                null, null, null);
    }
}
