package com.garrino.genericak.utils;

import android.content.Context;

public class GenericAKUtils {

    /** The id of the drawable with this name, 0 when there is none. */
    public static int getDrawableResId(Context context, String drawableName) {
        return context.getResources().getIdentifier(drawableName, "drawable", context.getPackageName());
    }
}
