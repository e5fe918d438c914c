/*
 * Builds one ViewPager page per tab item the subclass returns: the page's fragment comes from its
 * tab item, which also gives the tab's title. The TabLayout is linked to the pager so tabs and
 * swipes stay in step.
 */
package com.garrino.genericak.ui.fragments;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garrino.genericak.GAKConfigurator;
import com.garrino.genericak.R;
import com.garrino.genericak.ui.tabbedContent.GAKTabWithFragment;

import java.util.ArrayList;

/** Tabs over a ViewPager, one page per GAKTabWithFragment of getTabPagerItems(). */
public abstract class GAKPagerSlidingTabFragment extends Fragment {

    protected abstract ArrayList<GAKTabWithFragment> getTabPagerItems();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pager_sliding_tab, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read once per view creation; the adapter keeps this list, so another list needs a new
        // view.
        final ArrayList<GAKTabWithFragment> tabs = getTabPagerItems();
        ViewPager pager = (ViewPager) view.findViewById(R.id.gak_view_pager);
        // The child fragment manager ties the pages to this fragment rather than to the activity.
        pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Called only when the pager holds no fragment for that position.
                return tabs.get(position).createFragment(getActivity());
            }

            @Override
            public int getCount() {
                return tabs.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabs.get(position).getTitle();
            }
        });
        ((TabLayout) view.findViewById(R.id.gak_tab_layout)).setupWithViewPager(pager);
    }

    protected String getContestTypeName() {
        // Name of the configurator's default contest type, for subclasses.
        return GAKConfigurator.GAK_CONFIGURATOR.contestTypeManager.getDefaultContestType().getName();
    }
}
