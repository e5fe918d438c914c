package com.garrino.genericak.utils;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.support.v7.view.ContextThemeWrapper;
import android.util.TypedValue;

import com.garrino.genericak.GAKConfigurator;
import com.garrino.genericak.R;

/**
 * Reads the config styles the current contest type's theme points at (see h5_attrs.xml).
 */
public class GAK_ResourcesHelper {

    /** A context themed with the default contest type's theme only. */
    public static Context buildCurrentContestTypeContext(Context context) {
        Resources.Theme theme = context.getResources().newTheme();
        theme.applyStyle(GAKConfigurator.GAK_CONFIGURATOR.contestTypeManager.getDefaultContestType().getThemeResId(), true);
        return new ContextThemeWrapper(context, theme);
    }

    /** The style at that R.styleable.GAK_dataConfig index of the theme's data config, or -1. */
    public static int getDataConfigResId(Context context, int styleableIndex) {
        TypedValue dataConfig = new TypedValue();
        if (!context.getTheme().resolveAttribute(R.attr.GAK_dataConfig, dataConfig, true)) {
            return -1;
        }
        TypedArray values = context.obtainStyledAttributes(dataConfig.resourceId, R.styleable.GAK_dataConfig);
        int resId = values.getResourceId(styleableIndex, -1);
        values.recycle();
        return resId;
    }
}
