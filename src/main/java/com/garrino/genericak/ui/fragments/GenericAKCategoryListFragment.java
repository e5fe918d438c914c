/*
 * Reads the parent category id from the arguments in onCreate, builds a RecyclerView with an empty
 * cursor adapter whose holder callbacks go to this fragment, and runs one loader for that
 * category's children once the view exists. The loaded cursor replaces the adapter's in
 * onLoadFinished and is released on reset. The loader is destroyed with the view and started again
 * with the next one.
 */
package com.garrino.genericak.ui.fragments;

import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garrino.genericak.R;
import com.garrino.genericak.provider.learning.GenericAKLearningContract.CategoryTable;
import com.kreactive.feedget.learning.LearningProgressEngine;
import com.kreactive.feedget.learning.ui.CategoryListActivity;
import com.kreactive.feedget.learning.ui.adapter.RecyclerViewCursorAdapter;
import com.kreactive.feedget.learning.ui.adapter.interfaces.IRecyclerViewHolder;
import com.kreactive.feedget.learning.utils.Utils;

/**
 * The child categories of mCategoryId in a RecyclerView; subclasses make the holders and handle the
 * taps. Loaded once the view exists, so a subclass may change mCategoryId after super.onCreate.
 */
public abstract class GenericAKCategoryListFragment extends Fragment
        implements IRecyclerViewHolder, LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Loader id, used by restartLoader and destroyLoader here and otherwise unread.
     */
    protected static final int LOADER_CATEGORIES = 1306141316;

    protected int mCategoryId;
    protected RecyclerView mRecyclerView;
    protected RecyclerViewCursorAdapter mAdapter;

    /** Lessons are the only mode: nothing reads it. */
    public static Bundle buildBundle(int categoryId, CategoryListActivity.Mode mode) {
        Bundle args = new Bundle();
        args.putInt(LearningProgressEngine.EXTRA_CATEGORY_ID, categoryId);
        return args;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set, as buildBundle makes them; a missing id reads as 0.
        mCategoryId = getArguments().getInt(LearningProgressEngine.EXTRA_CATEGORY_ID);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root must be a RecyclerView, since the inflated view is cast and returned
        // as is.
        mRecyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_category_list, container, false);
        mRecyclerView.setLayoutManager(getLayoutManager());
        // Starts with a null cursor, so the list stays empty until the loader delivers.
        mAdapter = new RecyclerViewCursorAdapter(getActivity(), null, this);
        mRecyclerView.setAdapter(mAdapter);
        return mRecyclerView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Restarted rather than initialised, so each new view queries again with the current
        // mCategoryId.
        Utils.restartLoader(this, LOADER_CATEGORIES, null, this);
    }

    @Override
    public void onDestroyView() {
        Utils.destroyLoader(this, LOADER_CATEGORIES);
        super.onDestroyView();
    }

    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // The id is ignored, as this fragment runs a single loader.
        return new CursorLoader(getActivity(), CategoryTable.buildChildrenUri(mCategoryId), null, null, null, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        mAdapter.swapCursor(cursor);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Drops the adapter's reference before the loader closes its cursor.
        mAdapter.swapCursor(null);
    }
}
