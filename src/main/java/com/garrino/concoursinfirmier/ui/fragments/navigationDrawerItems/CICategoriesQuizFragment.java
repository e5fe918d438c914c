/*
 * Category tab pager with a single tab, titled from the rules string resource, that hosts a
 * CICategoryListFragment opened in lesson mode for DEFAULT_CATEGORY_ID.
 */
package com.garrino.concoursinfirmier.ui.fragments.navigationDrawerItems;

import com.garrino.concoursinfirmier.R;
import com.garrino.concoursinfirmier.ui.fragments.CICategoryListFragment;
import com.garrino.genericak.ui.fragments.GAKPagerSlidingTabFragment;
import com.garrino.genericak.ui.tabbedContent.GAKTabWithFragment;
import com.kreactive.feedget.learning.ui.CategoryListActivity;

import java.util.ArrayList;

public class CICategoriesQuizFragment extends GAKPagerSlidingTabFragment {
    /**
     * This value is passed in the tab's arguments, but CICategoryListFragment.onCreate then sets
     * its own category id to 1.
     */
    protected static final int DEFAULT_CATEGORY_ID = 0;

    @Override
    protected ArrayList getTabPagerItems() {
        ArrayList data = new ArrayList<>();
        data.add(new GAKTabWithFragment(
                getString(R.string.fragmentCourseRulesPagerTitleRules),
                CICategoryListFragment.class,
                CICategoryListFragment.buildBundle(DEFAULT_CATEGORY_ID, CategoryListActivity.Mode.LESSON)));
        return data;
    }
}
