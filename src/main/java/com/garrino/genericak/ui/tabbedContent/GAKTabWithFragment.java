package com.garrino.genericak.ui.tabbedContent;

import android.support.v4.app.Fragment;

/**
 * One tab of a GAKPagerSlidingTabFragment: its title and the fragment (class and arguments) it shows.
 */
public class GAKTabWithFragment {

    private final String mTitle;
    private final Class<? extends Fragment> mFragmentClass;
    private final android.os.Bundle mArgs;

    public GAKTabWithFragment(String title, Class<? extends Fragment> fragmentClass, android.os.Bundle args) {
        mTitle = title;
        mFragmentClass = fragmentClass;
        mArgs = args;
    }

    public String getTitle() {
        return mTitle;
    }

    /** A new instance of the tab's fragment with its arguments. */
    public Fragment createFragment() {
        try {
            Fragment fragment = mFragmentClass.newInstance();
            fragment.setArguments(mArgs);
            return fragment;
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException("Cannot create " + mFragmentClass.getName(), e);
        }
    }
}
