/*
 * Home screen set up in onCreate. It makes the toolbar the action bar, links the drawer to it with
 * a toggle, and has the drawer delegate fill the navigation view and select its first item on a
 * fresh start. showFragment swaps the fragment in the content container, tagged with the class's
 * simple name. The title is saved in the instance state so it survives re-creation, and back
 * closes an open drawer before leaving the screen.
 */
package com.garrino.genericak.ui.activities;

import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;

import com.garrino.genericak.R;
import com.garrino.genericak.utils.GAKNavDrawerDelegate;

/** Home: a toolbar, a drawer built by the drawer delegate, and a container for the chosen fragment. */
public class GAKHomeActivity extends OLDAKHomeActivity {

    /**
     * Bundle key for the title, which the fragment manager does not restore.
     */
    private static final String STATE_TITLE = "title";

    protected DrawerLayout mDrawerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before the views below are looked up.
        setContentView(R.layout.activity_gak_home);

        Toolbar toolbar = (Toolbar) findViewById(R.id.gak_toolbar);
        setSupportActionBar(toolbar);
        // Runs after setSupportActionBar because it uses getSupportActionBar. Subclasses override
        // it to change the bar.
        buildActionBarContent();

        mDrawerLayout = (DrawerLayout) findViewById(R.id.gak_drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, mDrawerLayout, toolbar,
                R.string.gak_drawer_open, R.string.gak_drawer_close);
        mDrawerLayout.addDrawerListener(toggle);
        // syncState matches the toggle icon to the drawer's current open or closed state.
        toggle.syncState();

        // Subclasses supply their own delegate by overriding getNavDrawerDelegate.
        GAKNavDrawerDelegate navDrawerDelegate = getNavDrawerDelegate();
        navDrawerDelegate.buildMenu((NavigationView) findViewById(R.id.gak_nav_view));
        // After a re-creation the fragment manager restores what was shown, and the title is restored here.
        if (savedInstanceState == null) {
            navDrawerDelegate.selectItem(0);
        } else {
            setTitle(savedInstanceState.getCharSequence(STATE_TITLE));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putCharSequence(STATE_TITLE, getTitle());
    }

    protected void buildActionBarContent() {
        getSupportActionBar().setDisplayShowTitleEnabled(true);
    }

    protected GAKNavDrawerDelegate getNavDrawerDelegate() {
        return new GAKNavDrawerDelegate(this);
    }

    /** Shows a new instance of the fragment class, with the arguments, in the content container. */
    public void showFragment(Class<? extends Fragment> fragmentClass, Bundle args, boolean addToBackStack) {
        Fragment fragment = Fragment.instantiate(this, fragmentClass.getName(), args);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(R.id.gak_content, fragment, fragmentClass.getSimpleName());
        if (addToBackStack) {
            // With the back stack, back returns to the previous fragment; without it, back leaves
            // the activity once the drawer is closed.
            transaction.addToBackStack(fragmentClass.getSimpleName());
        }
        transaction.commit();
    }

    /**
     * Closes the drawer on the start side, which is the side onBackPressed checks.
     */
    public void closeDrawer() {
        mDrawerLayout.closeDrawer(GravityCompat.START);
    }

    @Override
    public void onBackPressed() {
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            closeDrawer();
        } else {
            super.onBackPressed();
        }
    }
}
