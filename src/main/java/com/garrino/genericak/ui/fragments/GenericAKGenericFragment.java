package com.garrino.genericak.ui.fragments;

import android.support.v4.app.Fragment;

/** Base of the genericak fragments. */
public class GenericAKGenericFragment extends Fragment {

    /** Told while the fragment loads its data; nothing shows it here. */
    protected void setActivityRefreshingState(boolean isRefreshing) {
    }
}
