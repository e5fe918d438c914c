/*
 * Binds trophy rows from a cursor to TrophyView items and forwards a TrophyView click to an
 * AdapterView-style listener. newView makes this adapter each view's trophy-click listener,
 * bindView fills the view from columns 1 to 3, and onItemTrophyClick maps the clicked id back to a
 * position by scanning the cursor. Each lookup moves the shared cursor.
 */
package com.garrino.genericak.ui.adapters;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.garrino.genericak.ui.widgets.TrophyView;
import com.garrino.genericak.utils.TrophyHelper;

public class TrophyCursorAdapter extends CursorAdapter
		implements TrophyView.OnItemTrophyClickListener {

	protected final LayoutInflater mInflater;

	private static final String	TAG						= TrophyCursorAdapter.class.getSimpleName();
	private static final boolean	DEBUG_MODE	= false;
	/**
	 * Set through setOnItemClickListenenr; while it is null, trophy clicks are dropped.
	 */
	AdapterView.OnItemClickListener mListener;
	public void setOnItemClickListenenr(AdapterView.OnItemClickListener listener)
	{
		mListener = listener;
	}

	public TrophyCursorAdapter(Context context)
	{
		this(context, null);
	}

	public TrophyCursorAdapter(Context context, Cursor c)
	{
		super(context, c, 0);

		mInflater = LayoutInflater.from(context);
	}

	@Override
	public long getItemId(int position)
	{
		// Returns column 1 (the trophy id) as the row id, not _id; returns 0 when the data is
		// invalid or the position is out of range.
		return (mDataValid
						&& mCursor != null
						&& mCursor.moveToPosition(position))
							? mCursor.getLong(1) : 0;
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent)
	{
		TrophyView v = new TrophyView(mContext);
        // Clicks on this view come back to onItemTrophyClick, which passes them on to mListener.
        v.setOnItemTrophyClickListener(this);
        return v;
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor)
	{
		// Columns: 1 = trophy id, 2 = name identifier, 3 = achieved flag
		int id = cursor.getInt(1);
		String nameId = cursor.getString(2);
		String name = TrophyHelper.getNameIdentifierTrophy(mContext, nameId);

		// Builds the image key from the name identifier; for example, "Gold" gives "gold_logo".
		String imageFkId = nameId.toLowerCase() + "_logo";
		int isAchivied = cursor.getInt(3);

		TrophyView trophy = (TrophyView) view;
		trophy.setContent(id, name, imageFkId, isAchivied);
		trophy.setTag(cursor.getPosition());
	}

	@Override
	public void onItemTrophyClick(View v, int id) {
		if(mListener!=null)
		{
			// The parent argument is always null here, so listeners cannot use it.
			mListener.onItemClick(null, v, getItemPositionFromId(id), id);
		}
	}

	/**
	 * Scans forward from the first row and returns the 0-based position of the first row whose
	 * column 1 equals id. Returns 0 when no row matches or the data is invalid. The cursor is left
	 * on the matching row or past the last row.
	 */
	public int getItemPositionFromId(int id){
		if(mDataValid && mCursor != null && mCursor.moveToFirst()){
			int idItem = 0;
			int position = 0;
			do{
				idItem = mCursor.getInt(1);
				if(id == idItem){
					return position;
				}
				position++;
			}while(mCursor.moveToNext());
		}
		return 0;
	}


	public int getItemIsAchieved(int position)
	{
		return (mDataValid
						&& mCursor != null
						&& mCursor.moveToPosition(position))
							? mCursor.getInt(3) : 0;
	}
}
