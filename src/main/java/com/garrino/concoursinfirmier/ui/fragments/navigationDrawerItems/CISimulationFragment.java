/*
 * Simulation screen built as a tab pager with a single tab that hosts CIOneSimulationFragment. The
 * tab title and the analytics view name are both formatted with the contest type name, and the
 * view is tracked each time it is created.
 */
package com.garrino.concoursinfirmier.ui.fragments.navigationDrawerItems;

import android.os.Bundle;
import android.view.View;

import com.garrino.concoursinfirmier.R;
import com.garrino.concoursinfirmier.ui.fragments.CIOneSimulationFragment;
import com.garrino.genericak.GenericAKApplication;
import com.garrino.genericak.ui.fragments.GAKPagerSlidingTabFragment;
import com.garrino.genericak.ui.fragments.navigationDrawerItems.GAKSimulationFragment;
import com.garrino.genericak.ui.tabbedContent.GAKTabWithFragment;

import java.util.ArrayList;

/**
 * A fragment where simulations are displayed.
 */
public class CISimulationFragment extends GAKPagerSlidingTabFragment {
    /**
     * The tag uses the simple name of GAKSimulationFragment, not the name of this class.
     */
    public final String TAG = GAKSimulationFragment.class.getSimpleName();

    @Override
    protected ArrayList getTabPagerItems() {
        ArrayList data = new ArrayList<>();
        data.add(new GAKTabWithFragment(
                getString(R.string.fragmentSimulationPagerTitle, getContestTypeName()),
                CIOneSimulationFragment.class,
                CIOneSimulationFragment.buildBundle(0, 1)));
        return data;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // super.onViewCreated runs first; tracking then casts the application to
        // GenericAKApplication, so the host application must be of that type.
        super.onViewCreated(view, savedInstanceState);
        // Track the view.
        String trackedView = getString(R.string.appTrackingViewSimulations, getContestTypeName());
        ((GenericAKApplication)getActivity().getApplication()).analyticsTrackView(trackedView);
    }
}
