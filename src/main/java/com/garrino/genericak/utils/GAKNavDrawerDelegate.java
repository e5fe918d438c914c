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
 * Builds the home's drawer from resources: R.array.gak_drawer_titles, gak_drawer_fragments (full
 * class names of support fragments) and gak_drawer_icons, one entry per index. Choosing an entry
 * shows a new instance of its fragment.
 */
public class GAKNavDrawerDelegate implements NavigationView.OnNavigationItemSelectedListener {

    protected GAKHomeActivity activity;

    private Menu mMenu;
    private String[] mFragmentClassNames;

    public GAKNavDrawerDelegate(GAKHomeActivity activity) {
        this.activity = activity;
    }

    /**
     * Adds one menu item per drawer entry, its id being its index, and listens to the choices.
     */
    public void buildMenu(NavigationView navigationView) {
        Resources res = activity.getResources();
        String[] titles = res.getStringArray(R.array.gak_drawer_titles);
        mFragmentClassNames = res.getStringArray(R.array.gak_drawer_fragments);
        TypedArray icons = res.obtainTypedArray(R.array.gak_drawer_icons);

        mMenu = navigationView.getMenu();
        for (int i = 0; i < titles.length; i++) {
            MenuItem item = mMenu.add(Menu.NONE, i, i, titles[i]).setCheckable(true);
            setImage(item, icons.getResourceId(i, 0));
        }
        icons.recycle();
        navigationView.setNavigationItemSelectedListener(this);
    }

    /**
     * Sets the entry's icon.
     */
    protected void setImage(MenuItem item, @DrawableRes int iconId) {
        item.setIcon(iconId);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        selectItem(item.getItemId());
        activity.closeDrawer();
        return true;
    }

    /**
     * Shows the fragment of the entry at the position, above an emptied back stack.
     */
    @SuppressWarnings("unchecked")
    public void selectItem(int position) {
        Class<? extends Fragment> fragmentClass;
        try {
            fragmentClass = (Class<? extends Fragment>) Class.forName(mFragmentClassNames[position]);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("Drawer entry without its fragment class", e);
        }
        MenuItem item = mMenu.findItem(position);
        item.setChecked(true);
        activity.setTitle(item.getTitle());
        activity.getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        activity.showFragment(fragmentClass, null, false);
    }
}
