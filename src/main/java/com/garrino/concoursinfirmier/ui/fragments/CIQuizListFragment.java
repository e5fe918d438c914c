/*
 * Quiz list for one category, laid out as a grid with a full-width header above the quizzes. The
 * adapter asks this fragment for view types, so position 0 becomes a header bound to category
 * statistics from a separate loader, and every other position becomes a CIQuizViewHolder. Quiz
 * rows come from the inherited quiz-list loader. A refresh restarts the statistics loader so the
 * header follows the data.
 */
package com.garrino.concoursinfirmier.ui.fragments;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garrino.concoursinfirmier.R;
import com.garrino.concoursinfirmier.ui.viewHolder.CIHeaderQuizViewHolder;
import com.garrino.concoursinfirmier.ui.viewHolder.CIQuizViewHolder;
import com.garrino.genericak.GenericAKAppProductEngine;
import com.garrino.genericak.GenericAKApplication;
import com.garrino.genericak.loaders.CategoryDescriptionCursorLoader;
import com.garrino.genericak.ui.fragments.GAKQuizRecyclerFragment;
import com.kreactive.feedget.learning.ui.adapter.interfaces.IRecyclerViewType;
import com.kreactive.feedget.learning.ui.viewHolder.ViewHolderAbstract;
import com.kreactive.feedget.learning.utils.Utils;

public class CIQuizListFragment extends GAKQuizRecyclerFragment implements IRecyclerViewType {

    /**
     * Loader id for the header statistics; onLoadFinished and onLoaderReset tell this loader apart
     * from the inherited loader ids by this value.
     */
    private static final int LOADER_QUIZ_STATS = 1507011055;
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    /**
     * The header holder and the latest statistics cursor are kept together because either one may
     * arrive first; see getHeaderViewHolder.
     */
    private CIHeaderQuizViewHolder mHeaderView;
    private Cursor mCursor;

    public static Bundle buildBundle(int categoryId) {
        Bundle args = new Bundle();
        args.putInt("com.kreactive.feedget.learning.EXTRA_CATEGORY_ID", categoryId);
        return args;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_quiz_list;
    }

    @Override
    protected void bindView(View view) {
        // Premium status is read only while the fragment is attached to an activity; otherwise
        // mHasPremium keeps its previous value.
        if (getActivity() != null) {
            GenericAKAppProductEngine productEngine = (GenericAKAppProductEngine) ((GenericAKApplication) getActivity().getApplication())
                    .getAppProductEngine();
            mHasPremium = productEngine.hasPremiumProduct();
        }
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(getLayoutManager());
        mRecyclerView.setHasFixedSize(true);
        mAdapter = buildAdapter();
        // Registering this fragment as the view type listener lets the adapter call getViewType,
        // which puts the header at position 0.
        mAdapter.setViewTypeListener(this);
        mAdapter.setHasHeaderWithoutData(true);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        int spanCount = getResources().getInteger(R.integer.recycler_item_row_number);
        final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), spanCount);
        // The header spans the whole row and each quiz takes one cell: with a span count of 2,
        // position 0 takes 2 cells and positions 1 and 2 share the next row. mAdapter is read only
        // at layout time, so it can be assigned after this lookup is built.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return mAdapter.getItemViewType(position) == TYPE_HEADER
                        ? layoutManager.getSpanCount()
                        : 1;
            }
        });
        return layoutManager;
    }

    @Override
    public ViewHolderAbstract OnCreateViewHolderListener(LayoutInflater inflater, ViewGroup parent, int viewType) {
        int layoutRes = viewType == TYPE_HEADER ? R.layout.view_header_quiz : R.layout.item_quiz;
        View item = inflater.inflate(layoutRes, parent, false);
        // Any view type other than TYPE_HEADER is treated as a quiz row.
        return viewType == TYPE_HEADER ? getHeaderViewHolder(item) : new CIQuizViewHolder(getActivity(), item, mAdapter, this);
    }

    private CIHeaderQuizViewHolder getHeaderViewHolder(View item) {
        // Whichever happens later, creating the holder or loading the stats, applies the data. If
        // the cursor arrived first, it is applied here; otherwise onLoadFinished applies it. The
        // cursor stays open: the loader owns it and closes it.
        mHeaderView = new CIHeaderQuizViewHolder(getActivity(), item, mAdapter, null);
        if (mCursor != null) {
            mHeaderView.setData(mCursor);
        }

        return mHeaderView;
    }

    @Override
    public int getViewType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    protected void refreshUI() {
        super.refreshUI();
        // Restarting the loader instead of initialising it forces a new statistics query on each
        // refresh.
        Utils.restartLoader(this, LOADER_QUIZ_STATS, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
        return id == LOADER_QUIZ_STATS
                ? new CategoryDescriptionCursorLoader(getActivity(), mCategoryId)
                : super.onCreateLoader(id, bundle);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        switch (loader.getId()) {
            case LOADER_QUIZ_STATS:
                // Only a cursor with at least one row is kept, and it is already positioned on
                // that row; an empty or null result leaves the previous statistics in place.
                if (cursor != null && cursor.moveToFirst()) {
                    mCursor = cursor;
                    if (mHeaderView != null) {
                        mHeaderView.setData(mCursor);
                    }
                }
                break;
            case LOADER_CATEGORY_EXPLANATION:
                // A category counts as having an explanation only if its loader returned at least
                // one row.
                mIsCategoryWithExplanation = cursor != null && cursor.moveToFirst();
                break;
            case LOADER_QUIZ_LIST:
                // An empty quiz list is not swapped in, so the adapter keeps the cursor it already
                // had.
                if (cursor != null && cursor.getCount() > 0) {
                    displayQuizList(cursor);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        if (loader.getId() == LOADER_QUIZ_STATS) {
            // Dropping the reference keeps getHeaderViewHolder from applying a cursor the loader
            // has released.
            mCursor = null;
        } else {
            super.onLoaderReset(loader);
        }
    }

    @Override
    protected void displayQuizList(Cursor cursor) {
        if (mAdapter != null) {
            mAdapter.swapCursor(cursor);
        }
    }

    @Override
    protected void dispatchDestroyLoader() {
        super.dispatchDestroyLoader();
        // The statistics loader is destroyed together with the inherited loaders.
        Utils.destroyLoader(this, LOADER_QUIZ_STATS);
    }
}
