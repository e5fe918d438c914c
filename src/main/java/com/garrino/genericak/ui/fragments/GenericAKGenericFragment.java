package com.garrino.genericak.ui.fragments;

import android.support.v4.app.Fragment;

/**
 * Base of the genericak fragments: knows whether it is loading its data.
 */
public class GenericAKGenericFragment extends Fragment {

    protected boolean mIsRefreshing;

    /**
     * Set while the fragment loads its data.
     */
    protected void setActivityRefreshingState(boolean isRefreshing) {
        mIsRefreshing = isRefreshing;
    }
}
