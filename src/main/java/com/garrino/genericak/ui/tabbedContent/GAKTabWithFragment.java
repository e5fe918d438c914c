package com.garrino.genericak.ui.tabbedContent;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

/** One tab of a GAKPagerSlidingTabFragment: its title and the fragment (class and arguments) it shows. */
public class GAKTabWithFragment {

    private final String mTitle;
    private final Class<? extends Fragment> mFragmentClass;
    private final Bundle mArgs;

    public GAKTabWithFragment(String title, Class<? extends Fragment> fragmentClass, Bundle args) {
        mTitle = title;
        mFragmentClass = fragmentClass;
        mArgs = args;
    }

    public String getTitle() {
        return mTitle;
    }

    public Fragment createFragment(Context context) {
        return Fragment.instantiate(context, mFragmentClass.getName(), mArgs);
    }
}
