/*
 * Binds one quiz row from a cursor and picks one of three progress states from the row's user id
 * and end date. A user id above zero together with an end date means finished, a user id alone
 * means started, and anything else means never started. Only finished quizzes show the best-mark
 * label, which showBestMark fills with a star icon; the other states hide it. The fill values are
 * three fixed levels rather than measured progress.
 */
package com.garrino.concoursinfirmier.ui.viewHolder;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.garrino.concoursinfirmier.R;
import com.garrino.widget.shapeprogressview.ShapeProgressView;
import com.kreactive.feedget.learning.ui.adapter.RecyclerViewCursorAdapter;
import com.kreactive.feedget.learning.ui.adapter.interfaces.IRecyclerViewHolder;
import com.kreactive.feedget.learning.ui.viewHolder.ViewHolderAbstract;
import com.telly.mrvector.MrVector;

public class CIQuizViewHolder extends ViewHolderAbstract {

    private Context mContext;

    private TextView mName, mBestMark;
    private ShapeProgressView mProgress;
    /**
     * Fixed fill levels for the progress shape: empty, half and full, matching the three states
     * chosen in setData.
     */
    private static final int QUIZ_NEVER_STARTED = 0;
    private static final int QUIZ_IN_PROGRESS = 50;
    private static final int QUIZ_COMPLETE = 100;

    public CIQuizViewHolder(Context context, View itemView, RecyclerViewCursorAdapter adapter,
                            IRecyclerViewHolder recyclerViewAdapterListener) {
        super(itemView, adapter, recyclerViewAdapterListener);
        mContext = context;
        mName = (TextView) itemView.findViewById(R.id.tv_quiz_name);
        mBestMark = (TextView) itemView.findViewById(R.id.tv_quiz_best_mark);
        mProgress = (ShapeProgressView) itemView.findViewById(R.id.spv_quiz);

    }

    @Override
    public void setData(Cursor cursor) {

        // Cursor columns: 12 = user id, 6 = quiz end date, 1 = quiz name
        int idUser = cursor.getInt(12);
        long dateEnd = cursor.getLong(6);

        // Both values must be positive for a finished quiz: user 5 with end date 0 falls to the
        // next branch and shows half fill.
        if (idUser > 0 && dateEnd > 0) {
            showBestMark(cursor);
            mProgress.setProgress(QUIZ_COMPLETE);

        } else if (idUser > 0) {
            mProgress.setProgress(QUIZ_IN_PROGRESS);
            // Hidden explicitly because showBestMark makes the label visible, and a holder rebound
            // after showing a finished quiz would otherwise keep the old mark.
            mBestMark.setVisibility(View.GONE);

        } else {
            // A user id of zero or below means no attempt, whatever the end date holds.
            mProgress.setProgress(QUIZ_NEVER_STARTED);
            mBestMark.setVisibility(View.GONE);
        }
        mName.setText(cursor.getString(1));
    }

    /**
     * Reads the best and maximum marks, formats them into the rate string, and shows the label
     * with a star icon on its left.
     */
    private void showBestMark(Cursor cursor) {
        // Cursor columns: 11 = maximum mark, 10 = best mark
        float maximumMark = cursor.getFloat(11);
        float bestMark = cursor.getFloat(10);
        // The int casts truncate: a best mark of 7.5 out of 20.0 is shown as 7 and 20.
        String rate = mContext.getString(R.string.text_tv_rate, ((int) bestMark), ((int) maximumMark));

        mBestMark.setVisibility(View.VISIBLE);
        mBestMark.setText(rate);
        // setCompoundDrawables draws each drawable at its current bounds, which is why
        // getIconDrawable sets them before returning.
        mBestMark.setCompoundDrawables(getIconDrawable(R.drawable.ic_star_quiz), null, null, null);
    }

    /**
     * Inflates the given vector resource and sizes it to its intrinsic width and height so it can
     * be used as a compound drawable; a null result is returned unchanged.
     */
    private Drawable getIconDrawable(int idDrawable) {
        Resources resources = mContext.getResources();
        Drawable drawable = MrVector.inflate(resources, idDrawable);
        if(drawable!= null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        return drawable;
    }
}
