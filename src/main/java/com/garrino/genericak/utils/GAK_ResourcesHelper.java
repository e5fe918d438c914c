package com.garrino.genericak.utils;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.support.v7.view.ContextThemeWrapper;
import android.util.TypedValue;

import com.garrino.genericak.GAKConfigurator;
import com.garrino.genericak.R;

/**
 * Reads the configuration resources of the current contest type: its theme points at a data config
 * style (attribute GAK_dataConfig), whose attributes point at the other config styles.
 */
public class GAK_ResourcesHelper {

    /**
     * @return a context themed with the default contest type's theme only (nothing of the
     * context's own theme).
     */
    public static Context buildCurrentContestTypeContext(Context context) {
        Resources.Theme theme = context.getResources().newTheme();
        theme.applyStyle(GAKConfigurator.GAK_CONFIGURATOR.contestTypeManager.getDefaultContestType().getThemeResId(), true);
        return new ContextThemeWrapper(context, theme);
    }

    /**
     * @param styleableIndex an index of R.styleable.GAK_dataConfig
     * @return the style the theme's data config gives at that index, or -1 when absent.
     */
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
