/*
 * Wraps a TrophyCursorAdapter it creates itself and gives a list rows instead of trophies: row r
 * covers trophy positions r × nbItemPerRow up to the next row's first. Changes in the inner
 * adapter are forwarded so the list redraws. Cursor swaps, click listeners and achievement lookups
 * go straight to the inner adapter and use trophy positions, not row indexes.
 */
package com.garrino.genericak.ui.adapters;

import android.content.Context;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.Space;

/** Lays the trophies of a TrophyCursorAdapter out nbItemPerRow per list row. */
public class MultiItemRowTrophyAdapter extends BaseAdapter {

    private final TrophyCursorAdapter mTrophyAdapter;
    private final int mNbItemPerRow;
    private final int mSpacing;

    public MultiItemRowTrophyAdapter(Context context, int nbItemPerRow, int spacing) {
        mNbItemPerRow = nbItemPerRow;
        mSpacing = spacing;
        mTrophyAdapter = new TrophyCursorAdapter(context);
        // Without this observer a swapCursor on the inner adapter would not refresh the rows.
        mTrophyAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mTrophyAdapter.setOnItemClickListenenr(listener);
    }

    public Cursor swapCursor(Cursor cursor) {
        return mTrophyAdapter.swapCursor(cursor);
    }

    public int getItemIsAchieved(int position) {
        return mTrophyAdapter.getItemIsAchieved(position);
    }

    @Override
    public int getCount() {
        // Ceiling division: 7 trophies at 3 per row give (7 + 2) / 3 = 3 rows; nbItemPerRow must
        // be positive, since 0 throws ArithmeticException.
        return (mTrophyAdapter.getCount() + mNbItemPerRow - 1) / mNbItemPerRow;
    }

    @Override
    public Object getItem(int row) {
        return row;
    }

    @Override
    public long getItemId(int row) {
        return row;
    }

    @Override
    public View getView(int row, View convertView, ViewGroup parent) {
        // convertView is not reused: a new row and new cells are built each time.
        LinearLayout rowView = new LinearLayout(parent.getContext());
        rowView.setPadding(mSpacing, mSpacing / 2, mSpacing, mSpacing / 2);
        // Row 2 at 3 per row covers positions 6, 7 and 8.
        for (int position = row * mNbItemPerRow; position < (row + 1) * mNbItemPerRow; position++) {
            // Empty cells complete the last row so every cell keeps the same width.
            View cell = position < mTrophyAdapter.getCount()
                    ? mTrophyAdapter.getView(position, null, rowView) : new Space(parent.getContext());
            // Width 0 with weight 1 splits the row into equal cells.
            rowView.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        return rowView;
    }
}
