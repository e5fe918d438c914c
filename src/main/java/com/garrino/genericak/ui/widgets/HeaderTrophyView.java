/*
 * A centred 24 sp text view for the trophy list header; it stays empty until setContent fills it.
 */
package com.garrino.genericak.ui.widgets;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.garrino.genericak.R;

/** Header of the trophy list: "achieved / total". */
public class HeaderTrophyView extends TextView {

    public HeaderTrophyView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextSize(24);
    }

    /**
     * The counts go into header_trophy_count in this order: the user's achieved count, then the
     * app's total.
     */
    public void setContent(int totalTrophyUser, int totalTrophyApp) {
        setText(getResources().getString(R.string.header_trophy_count, totalTrophyUser, totalTrophyApp));
    }
}
