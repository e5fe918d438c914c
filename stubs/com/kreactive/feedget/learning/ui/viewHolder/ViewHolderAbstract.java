// Stand-in for the third-party learning library (com.kreactive.feedget), not obtainable:
// written from its callers in this project.
package com.kreactive.feedget.learning.ui.viewHolder;

import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.kreactive.feedget.learning.ui.adapter.RecyclerViewCursorAdapter;
import com.kreactive.feedget.learning.ui.adapter.interfaces.IRecyclerViewHolder;

/**
 * A view holder bound to one cursor row. A tap on the item is reported to the listener (when
 * there is one) with the item's cursor row.
 */
public abstract class ViewHolderAbstract extends RecyclerView.ViewHolder {

    protected RecyclerViewCursorAdapter mAdapter;
    protected IRecyclerViewHolder mListener;

    public ViewHolderAbstract(View itemView, RecyclerViewCursorAdapter adapter, IRecyclerViewHolder listener) {
        super(itemView);
        mAdapter = adapter;
        mListener = listener;
        if (listener != null) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        mListener.OnViewHolderClickListener(ViewHolderAbstract.this, mAdapter.getCursorPosition(position));
                    }
                }
            });
        }
    }

    /** Binds the row the cursor is moved to. */
    public abstract void setData(Cursor cursor);
}
