/*
 * Home screen activity that turns on the action bar title and gets its navigation drawer behaviour
 * from a CINavDrawerDelegate built around this activity, through hooks of GAKHomeActivity.
 */
package com.garrino.concoursinfirmier.ui.activities;

import android.support.annotation.NonNull;

import com.garrino.concoursinfirmier.utils.CINavDrawerDelegate;
import com.garrino.genericak.ui.activities.GAKHomeActivity;
import com.garrino.genericak.utils.GAKNavDrawerDelegate;

public class CIHomeActivity extends GAKHomeActivity {
    @Override
    protected void buildActionBarContent() {
        getSupportActionBar().setDisplayShowTitleEnabled(true);
    }

    @NonNull
    @Override
    protected GAKNavDrawerDelegate getNavDrawerDelegate() {
        return new CINavDrawerDelegate(this);
    }
}
