/*
 * Category grid fragment that fixes the category to 1 and inflates each row into a
 * CICategoryViewHolder tinted with the accent colour. Rows are laid out in a grid whose column
 * count comes from a resource. On a tap it reads the category id from the adapter cursor and asks
 * the home activity to show a CIQuizListFragment for that category. Clicks assume the host
 * activity is a GAKHomeActivity.
 */
package com.garrino.concoursinfirmier.ui.fragments;

import android.database.Cursor;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garrino.concoursinfirmier.R;
import com.garrino.concoursinfirmier.ui.viewHolder.CICategoryViewHolder;
import com.garrino.genericak.ui.activities.GAKHomeActivity;
import com.garrino.genericak.ui.fragments.GenericAKCategoryListFragment;
import com.kreactive.feedget.learning.ui.CategoryListActivity;
import com.kreactive.feedget.learning.ui.viewHolder.ViewHolderAbstract;

public class CICategoryListFragment extends GenericAKCategoryListFragment {
    private PorterDuffColorFilter mColorFilter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate, so this fixed id takes precedence over any value
        // assigned there.
        mCategoryId = 1;
        // One filter is built here and shared by every view holder; SRC_IN keeps the shape of each
        // drawn pixel and replaces its colour with the accent.
        mColorFilter = new PorterDuffColorFilter(getResources().getColor(R.color.CIColorAccent), PorterDuff.Mode.SRC_IN);
    }

    public static CICategoryListFragment newInstance(int categoryId, CategoryListActivity.Mode mode) {
        CICategoryListFragment frag = new CICategoryListFragment();
        Bundle b = new Bundle();
        b.putInt("com.kreactive.feedget.learning.EXTRA_CATEGORY_ID", categoryId);
        b.putInt("com.kreactive.feedget.learning.EXTRA_CATEGORY_MODE", mode.value());
        frag.setArguments(b);
        return frag;
    }

    @Override
    public ViewHolderAbstract OnCreateViewHolderListener(LayoutInflater inflater, ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_category, parent, false);
        CICategoryViewHolder holder = new CICategoryViewHolder(itemView, mAdapter, this, getActivity());
        holder.setColorFilter(mColorFilter);
        return holder;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        int spanCount = getResources().getInteger(R.integer.recycler_item_row_number);
        return new GridLayoutManager(getActivity(), spanCount);
    }

    @Override
    public void OnViewHolderClickListener(ViewHolderAbstract viewHolder, int position) {
        Cursor cursor = mAdapter.getCursor();
        // A null cursor or a position outside the cursor does nothing; column 0 of the current row
        // is taken as the category id.
        if (cursor != null && cursor.moveToPosition(position)) {
            final int categoryId = cursor.getInt(0);

            ((GAKHomeActivity) getActivity()).showFragment(CIQuizListFragment.class, CIQuizListFragment.buildBundle(categoryId), true);
        }
    }
}
