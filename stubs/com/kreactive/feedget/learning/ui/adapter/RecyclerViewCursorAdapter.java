// Stand-in for the third-party learning library (com.kreactive.feedget), not obtainable:
// written from its callers in this project.
package com.kreactive.feedget.learning.ui.adapter;

import android.content.Context;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.kreactive.feedget.learning.ui.adapter.interfaces.IRecyclerViewHolder;
import com.kreactive.feedget.learning.ui.adapter.interfaces.IRecyclerViewType;
import com.kreactive.feedget.learning.ui.viewHolder.ViewHolderAbstract;

/**
 * One item per cursor row. With a header without data, position 0 is the header (not bound) and
 * row n is at position n + 1.
 */
public class RecyclerViewCursorAdapter extends RecyclerView.Adapter<ViewHolderAbstract> {

    private final LayoutInflater mInflater;
    private final IRecyclerViewHolder mHolderListener;
    private IRecyclerViewType mViewTypeListener;
    private boolean mHasHeaderWithoutData;
    private Cursor mCursor;

    public RecyclerViewCursorAdapter(Context context, Cursor cursor, IRecyclerViewHolder holderListener) {
        mInflater = LayoutInflater.from(context);
        mCursor = cursor;
        mHolderListener = holderListener;
    }

    public void setViewTypeListener(IRecyclerViewType viewTypeListener) {
        mViewTypeListener = viewTypeListener;
    }

    public void setHasHeaderWithoutData(boolean hasHeaderWithoutData) {
        mHasHeaderWithoutData = hasHeaderWithoutData;
    }

    public Cursor getCursor() {
        return mCursor;
    }

    /** The loader closes the old cursor. */
    public void swapCursor(Cursor cursor) {
        mCursor = cursor;
        notifyDataSetChanged();
    }

    public int getCursorPosition(int adapterPosition) {
        return mHasHeaderWithoutData ? adapterPosition - 1 : adapterPosition;
    }

    @Override
    public int getItemCount() {
        int rows = mCursor == null ? 0 : mCursor.getCount();
        return mHasHeaderWithoutData ? rows + 1 : rows;
    }

    @Override
    public int getItemViewType(int position) {
        return mViewTypeListener == null ? 0 : mViewTypeListener.getViewType(position);
    }

    @Override
    public ViewHolderAbstract onCreateViewHolder(ViewGroup parent, int viewType) {
        return mHolderListener.OnCreateViewHolderListener(mInflater, parent, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolderAbstract holder, int position) {
        // The header's row -1 fails moveToPosition, so it is left unbound.
        if (mCursor != null && mCursor.moveToPosition(getCursorPosition(position))) {
            holder.setData(mCursor);
        }
    }
}
