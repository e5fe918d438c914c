/*
 * Draws a progress ring around its image: first a full light grey circle, then an arc whose sweep
 * is proportional to mProgress, starting at twelve o'clock. Padding of twice the stroke width
 * keeps the image clear of the ring. setProgress invalidates the view so the ring redraws with the
 * new value.
 */
package com.garrino.widget.shapeprogressview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An ImageView inside a ring: a light track and an arc for the progress (0..100, clockwise from the top). */
public class ShapeProgressView extends ImageView {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private int mProgress;

    public ShapeProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stroke is 4 dp turned into pixels; e.g. at density 2 it is 8 px and the padding is
        // 16 px.
        float stroke = 4 * getResources().getDisplayMetrics().density;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(stroke);
        setScaleType(ScaleType.CENTER_INSIDE);
        int padding = (int) (stroke * 2);
        setPadding(padding, padding, padding, padding);
    }

    public void setProgress(int progress) {
        mProgress = progress;
        invalidate();
    }

    public int getProgress() {
        return mProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = mPaint.getStrokeWidth() / 2;
        // Insetting by half the stroke keeps the stroked circle inside the view. The oval is the
        // largest square centred in the view.
        float size = Math.min(getWidth(), getHeight()) - 2 * half;
        float left = (getWidth() - size) / 2;
        float top = (getHeight() - size) / 2;
        mOval.set(left, top, left + size, top + size);
        mPaint.setColor(Color.LTGRAY);
        canvas.drawArc(mOval, 0, 360, false, mPaint);
        mPaint.setColor(Color.rgb(0x00, 0x96, 0x88));
        // The sweep is 3.6 degrees per unit, e.g. 50 gives 180. A sweep of 360 or more draws the
        // whole circle, and a negative sweep runs counter-clockwise.
        canvas.drawArc(mOval, -90, 3.6f * mProgress, false, mPaint);
        // The image is drawn last, so it sits over the ring.
        super.onDraw(canvas);
    }
}
