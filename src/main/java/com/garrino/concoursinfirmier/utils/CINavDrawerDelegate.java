/*
 * Customises the generic navigation drawer only in how a menu item gets its icon: the drawable
 * resource is loaded through ContextCompat with the delegate's activity and set on the item
 * unchanged.
 */
package com.garrino.concoursinfirmier.utils;

import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.view.MenuItem;

import com.garrino.genericak.ui.activities.GAKHomeActivity;
import com.garrino.genericak.utils.GAKNavDrawerDelegate;

public class CINavDrawerDelegate extends GAKNavDrawerDelegate {

    public CINavDrawerDelegate(GAKHomeActivity activity) {
        super(activity);
    }

    @Override
    protected void setImage(MenuItem item, @DrawableRes int iconId) {
        Drawable image = ContextCompat.getDrawable(activity, iconId);
        item.setIcon(image);
    }
}
