/*
 * Binds the header row of a quiz list from a cursor. The constructor caches the header's progress
 * shape and name view and builds an accent-coloured SRC_IN filter. setData turns the row's done
 * and total counts into a percentage for the shape's fill and picks a tinted or plain plus icon.
 * Unlike the category rows, the tint is built here from a colour resource instead of being
 * supplied by the caller.
 */
package com.garrino.concoursinfirmier.ui.viewHolder;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.garrino.concoursinfirmier.R;
import com.garrino.widget.shapeprogressview.ShapeProgressView;
import com.kreactive.feedget.learning.ui.adapter.RecyclerViewCursorAdapter;
import com.kreactive.feedget.learning.ui.adapter.interfaces.IRecyclerViewHolder;
import com.kreactive.feedget.learning.ui.viewHolder.ViewHolderAbstract;
import com.telly.mrvector.MrVector;

public class CIHeaderQuizViewHolder extends ViewHolderAbstract {

    private Context mContext;
    private ShapeProgressView mProgress;
    private TextView mName;
    /**
     * Built once per holder and reused by every bind, so no filter is created per row.
     */
    private PorterDuffColorFilter mColorFilter;

    public CIHeaderQuizViewHolder(Context context, View itemView, RecyclerViewCursorAdapter adapter, IRecyclerViewHolder recyclerViewAdapterListener) {
        super(itemView, adapter, recyclerViewAdapterListener);
        mContext = context;
        mProgress = (ShapeProgressView) itemView.findViewById(R.id.spv_quiz_header);
        mName = (TextView) itemView.findViewById(R.id.tv_quiz_header_name);
        // SRC_IN keeps the icon's shape from its alpha and paints it entirely in the accent
        // colour, so a completed header shows a single-colour plus sign.
        mColorFilter = new PorterDuffColorFilter(mContext.getResources().getColor(R.color.CIColorAccent), PorterDuff.Mode.SRC_IN);
    }

    /**
     * Returns the plus icon, tinted with the accent filter only when the header is complete; a
     * null inflation result is passed through without a tint.
     */
    private Drawable getIconDrawable(boolean isCompleted) {
        Resources resources = mContext.getResources();
        Drawable drawable = MrVector.inflate(resources, R.drawable.ic_plus);
        if(drawable != null) {
            if(isCompleted) {
                drawable.setColorFilter(mColorFilter);
            }
        }
        return drawable;
    }

    @Override
    public void setData(Cursor cursor) {
        // Cursor columns: 3 = total quizzes, 4 = quizzes done, 1 = header name
        int total = cursor.getInt(3);
        int done = cursor.getInt(4);
        // Same truncating division as the category rows: 3 of 4 gives 75 and 99 of 100 gives 99.
        // A category without quizzes shows 0.
        int percentage = total > 0 ? (done*100) / total : 0;
        // Complete means the truncated percentage equals 100, which needs done to equal total, for
        // example 4 of 4.
        boolean isCompleted = (percentage == 100);
        mProgress.setImageDrawable(getIconDrawable(isCompleted));
        mProgress.setProgress(percentage);
        mName.setText(cursor.getString(1));
    }

}
