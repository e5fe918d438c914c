// Stand-in for the third-party learning library (com.kreactive.feedget), not obtainable:
// written from its callers in this project.
package com.kreactive.feedget.learning.ui.viewHolder;

import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.kreactive.feedget.learning.ui.adapter.RecyclerViewCursorAdapter;
import com.kreactive.feedget.learning.ui.adapter.interfaces.IRecyclerViewHolder;

/** A view holder bound to one cursor row; a tap is reported to the listener, if any, with that row. */
public abstract class ViewHolderAbstract extends RecyclerView.ViewHolder {

    public ViewHolderAbstract(View itemView, final RecyclerViewCursorAdapter adapter, final IRecyclerViewHolder listener) {
        super(itemView);
        if (listener != null) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.OnViewHolderClickListener(ViewHolderAbstract.this, adapter.getCursorPosition(getAdapterPosition()));
                }
            });
        }
    }

    public abstract void setData(Cursor cursor);
}
