package com.garrino.widget.shapeprogressview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView drawn inside a ring: a light full track and, over it, an arc for the progress
 * (0..100, clockwise from the top).
 */
public class ShapeProgressView extends ImageView {

    private static final float STROKE_DP = 4;

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private int mProgress;

    public ShapeProgressView(Context context) {
        this(context, null);
    }

    public ShapeProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = STROKE_DP * getResources().getDisplayMetrics().density;
        mTrackPaint.setStyle(Paint.Style.STROKE);
        mTrackPaint.setStrokeWidth(stroke);
        mTrackPaint.setColor(Color.LTGRAY);
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(stroke);
        mProgressPaint.setColor(Color.rgb(0x00, 0x96, 0x88));
        setScaleType(ScaleType.CENTER_INSIDE);
        int padding = (int) (stroke * 2);
        setPadding(padding, padding, padding, padding);
    }

    /** Progress in percent, kept within 0..100. */
    public void setProgress(int progress) {
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return mProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = mTrackPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2 + half;
        float top = (getHeight() - size) / 2 + half;
        mOval.set(left, top, left + size - 2 * half, top + size - 2 * half);
        canvas.drawArc(mOval, 0, 360, false, mTrackPaint);
        canvas.drawArc(mOval, -90, 360f * mProgress / 100, false, mProgressPaint);
        super.onDraw(canvas);
    }
}
