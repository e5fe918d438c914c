/*
 * Builds one trophy cell in code: a vertical layout with a square logo above a centred name. The
 * cell is its own click listener and passes each tap on to the single listener set from outside,
 * along with the trophy id stored by setContent. Until setContent runs, mId is 0.
 */
package com.garrino.genericak.ui.widgets;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrino.genericak.R;
import com.garrino.genericak.utils.GenericAKUtils;

/** One trophy of the list: its logo above its name, faded until achieved; a tap reports its id. */
public class TrophyView extends LinearLayout implements View.OnClickListener {

    public interface OnItemTrophyClickListener {
        void onItemTrophyClick(View v, int id);
    }

    private final ImageView mLogo;
    private final TextView mName;
    private int mId;
    private OnItemTrophyClickListener mListener;

    public TrophyView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // The logo is a square whose side, in pixels, comes from R.dimen.trophy_logo_size.
        int logoSize = getResources().getDimensionPixelSize(R.dimen.trophy_logo_size);
        mLogo = new ImageView(context);
        addView(mLogo, new LayoutParams(logoSize, logoSize));
        mName = new TextView(context);
        mName.setGravity(Gravity.CENTER);
        addView(mName);
        setOnClickListener(this);
    }

    public void setOnItemTrophyClickListener(OnItemTrophyClickListener listener) {
        mListener = listener;
    }

    public void setContent(int id, String name, String imageFkId, int isAchieved) {
        mId = id;
        mName.setText(name);
        mLogo.setImageResource(GenericAKUtils.getDrawableResId(getContext(), imageFkId));
        // Only isAchieved equal to 1 counts as achieved. Any other value, e.g. 0 or 2, sets the
        // whole cell, logo and name alike, to 0.3 alpha.
        setAlpha(isAchieved == 1 ? 1f : 0.3f);
    }

    @Override
    public void onClick(View v) {
        // Reports this cell rather than the clicked view, with the id from the last setContent.
        mListener.onItemTrophyClick(this, mId);
    }
}
