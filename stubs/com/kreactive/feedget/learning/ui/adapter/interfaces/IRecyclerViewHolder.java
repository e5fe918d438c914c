// Stand-in for the third-party learning library (com.kreactive.feedget), not obtainable:
// written from its callers in this project.
package com.kreactive.feedget.learning.ui.adapter.interfaces;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.kreactive.feedget.learning.ui.viewHolder.ViewHolderAbstract;

/** Creates the view holders of a RecyclerViewCursorAdapter and receives their taps. */
public interface IRecyclerViewHolder {

    ViewHolderAbstract OnCreateViewHolderListener(LayoutInflater inflater, ViewGroup parent, int viewType);

    /** position is the cursor row of the tapped item. */
    void OnViewHolderClickListener(ViewHolderAbstract viewHolder, int position);
}
