/*
 * Fills the home activity's navigation drawer from three parallel resource arrays and turns a
 * tapped entry into a fragment swap. buildMenu must run before selectItem, because it stores the
 * menu and the fragment class names that selectItem reads by position. Each entry's menu item id
 * and its order both equal its array index. So a tapped item's id is also its index into the class
 * names, e.g. the third title gets id 2 and opens gak_drawer_fragments[2].
 */
package com.garrino.genericak.utils;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.Menu;
import android.view.MenuItem;

import com.garrino.genericak.R;
import com.garrino.genericak.ui.activities.GAKHomeActivity;

/**
 * The home's drawer from resources: R.array.gak_drawer_titles, gak_drawer_fragments (support
 * fragment class names) and gak_drawer_icons, one entry per index (its menu item id).
 */
public class GAKNavDrawerDelegate implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Subclasses can reach the hosting activity through this field, e.g. from an overridden
     * setImage.
     */
    protected GAKHomeActivity activity;

    private Menu mMenu;
    private String[] mFragmentClassNames;

    public GAKNavDrawerDelegate(GAKHomeActivity activity) {
        this.activity = activity;
    }

    public void buildMenu(NavigationView navigationView) {
        Resources res = activity.getResources();
        String[] titles = res.getStringArray(R.array.gak_drawer_titles);
        mFragmentClassNames = res.getStringArray(R.array.gak_drawer_fragments);
        TypedArray icons = res.obtainTypedArray(R.array.gak_drawer_icons);
        mMenu = navigationView.getMenu();
        // The loop runs over the titles, so the fragment and icon arrays need at least as many
        // entries. An icon entry without a resource gives id 0.
        for (int i = 0; i < titles.length; i++) {
            setImage(mMenu.add(Menu.NONE, i, i, titles[i]).setCheckable(true), icons.getResourceId(i, 0));
        }
        icons.recycle();
        navigationView.setNavigationItemSelectedListener(this);
    }

    /**
     * Overridable hook that decides how an entry's icon is applied; here it sets the drawable
     * directly.
     */
    protected void setImage(MenuItem item, @DrawableRes int iconId) {
        item.setIcon(iconId);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        selectItem(item.getItemId());
        activity.closeDrawer();
        // Returning true shows the tapped item as the selected one.
        return true;
    }

    /** Shows the fragment of the entry at the position, above an emptied back stack. */
    @SuppressWarnings("unchecked")
    public void selectItem(int position) {
        Class<? extends Fragment> fragmentClass;
        try {
            fragmentClass = (Class<? extends Fragment>) Class.forName(mFragmentClassNames[position]);
        } catch (ClassNotFoundException e) {
            // A class name in the array that does not resolve fails as an unchecked exception.
            throw new IllegalStateException(e);
        }
        MenuItem item = mMenu.findItem(position);
        item.setChecked(true);
        activity.setTitle(item.getTitle());
        // Pops every back stack entry, so the drawer's fragment becomes the root and Back does not
        // lead to screens opened from the previous entry.
        activity.getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        activity.showFragment(fragmentClass, null, false);
    }
}
