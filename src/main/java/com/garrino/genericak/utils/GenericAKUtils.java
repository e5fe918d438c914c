package com.garrino.genericak.utils;

import android.content.Context;

/**
 * Small resource helpers.
 */
public class GenericAKUtils {

    /**
     * @return the id of the drawable with this name, 0 when there is none.
     */
    public static int getDrawableResId(Context context, String drawableName) {
        return context.getResources().getIdentifier(drawableName, "drawable", context.getPackageName());
    }
}
