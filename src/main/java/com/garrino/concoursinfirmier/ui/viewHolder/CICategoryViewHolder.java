/*
 * Binds one category row of a cursor-backed list. The constructor looks up the progress shape and
 * three text views once. setData then reads the done and total quiz counts and the name from the
 * current cursor row. It turns the counts into a whole percentage that sets the shape's fill, the
 * percent label and the plus icon. The icon is tinted only when the percentage reaches exactly
 * 100, using the filter passed in through setColorFilter, so the owner sets that filter before
 * rows are bound.
 */
package com.garrino.concoursinfirmier.ui.viewHolder;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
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

/**
 * Each instance keeps its view references, so binding a row only updates texts, fill and icon and
 * never searches the layout again.
 */
public class CICategoryViewHolder extends ViewHolderAbstract {

    private Context mContext;
    /**
     * Tint for completed categories; it stays null until setColorFilter is called, and
     * getIconDrawable applies whatever value it holds at bind time.
     */
    private PorterDuffColorFilter mColorFilter;
    private ShapeProgressView mProgressView;
    private TextView mName, mTotalTests, mPercentage;

    /**
     * The context is kept for resources and formatted strings, because setData needs both each
     * time a row is bound.
     */
    public CICategoryViewHolder(final View itemView, RecyclerViewCursorAdapter adapter, IRecyclerViewHolder recyclerViewAdapterListener, Context ctx) {
        super(itemView, adapter, recyclerViewAdapterListener);
        this.mContext = ctx;
        this.mProgressView = (ShapeProgressView) itemView.findViewById(R.id.spv_category);
        this.mName = (TextView)itemView.findViewById(R.id.tv_category_name);
        this.mTotalTests = (TextView)itemView.findViewById(R.id.tv_category_total_tests);
        this.mPercentage = (TextView)itemView.findViewById(R.id.tv_category_progress);
    }

    /**
     * Inflates the plus icon from resources; a completed category gets the tint from
     * setColorFilter, any other keeps the icon's own colours, and a null inflation result is
     * returned as is.
     */
    private Drawable getIconDrawable(boolean isCompleted) {
        Resources resources = mContext.getResources();
        Drawable drawable = MrVector.inflate(resources, R.drawable.ic_plus);
        if(drawable!= null) {
            if(isCompleted) {
                drawable.setColorFilter(mColorFilter);
            }
        }
        return drawable;
    }

    public void setColorFilter(PorterDuffColorFilter colorFilter) {
        this.mColorFilter = colorFilter;
    }

    @Override
    public void setData(Cursor cursor) {
        // Cursor columns: 16 = quizzes done, 15 = total quizzes, 2 = category name
        int done = cursor.getInt(16);
        int total = cursor.getInt(15);
        // Integer division truncates: 2 of 3 done gives 66 and 199 of 200 gives 99, so 100 needs
        // every quiz done. A category without quizzes shows 0.
        int percentage = total > 0 ? (done*100) / total : 0;
        // Only exactly 100 counts as complete: with 3 of 3 done, 300 / 3 gives 100 and the icon is
        // tinted.
        boolean isCompleted = (percentage == 100);
        // The icon is chosen from the same percentage that sets the fill, so the tint and a full
        // shape always go together.
        mProgressView.setImageDrawable(getIconDrawable(isCompleted));
        mProgressView.setProgress(percentage);
        mPercentage.setText(mContext.getString(R.string.category_percent_tests_done, percentage));
        // The total passed to the string is the raw quiz count, not the percentage shown by the
        // other label.
        mTotalTests.setText(mContext.getString(R.string.category_total_tests, total));
        mName.setText(cursor.getString(2));
    }
}
