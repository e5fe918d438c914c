package com.garrino.genericak.utils;

import android.content.Context;

/**
 * Trophy values from resources, by the trophy's name id (an entry of R.array.trophiesList):
 * integer <nameId>Id, bool <nameId>Hidden, strings <nameId>Name and <nameId>Desc.
 */
public class TrophyHelper {

    private static int getResId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getIdentifierTrophy(Context context, String nameId) {
        return context.getResources().getInteger(getResId(context, nameId + "Id", "integer"));
    }

    /** 1 for a hidden trophy, 0 otherwise. */
    public static int getHiddenIdentifierTrophy(Context context, String nameId) {
        return context.getResources().getBoolean(getResId(context, nameId + "Hidden", "bool")) ? 1 : 0;
    }

    public static String getNameIdentifierTrophy(Context context, String nameId) {
        return context.getString(getResId(context, nameId + "Name", "string"));
    }

    public static String getDescIdentifierTrophy(Context context, String nameId) {
        return context.getString(getResId(context, nameId + "Desc", "string"));
    }
}
