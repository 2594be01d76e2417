/*
 * Lets a finger draw strokes: touches extend a Path that onDraw shows live, and on lift the path
 * is drawn into an offscreen bitmap that keeps every finished stroke. strokePaint is public so the
 * host screen can recolour it, and clearCanvas wipes the bitmap. The bitmap and its Canvas come
 * from onSizeChanged, so clearCanvas and finishing a stroke need that to have run first.
 */
package com.torvivan;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CustomView extends View {

    /**
     * Recreated on every size change, which drops any strokes kept so far.
     */
    private Bitmap bitmap;
    private Canvas canvas;
    public Paint strokePaint = new Paint();
    public Paint bitmapPaint = new Paint(Paint.DITHER_FLAG);
    private Path path = new Path();

    public CustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokePaint.setColor(Color.BLUE);
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(15);
    }

    public void clearCanvas() {
        // CLEAR mode makes every pixel transparent; a stroke still in progress lives in path and
        // is not touched.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawPath(path, strokePaint);
        canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float eventX = event.getX();
        float eventY = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                path.moveTo(eventX, eventY);
                break;

            case MotionEvent.ACTION_MOVE:
                path.lineTo(eventX, eventY);
                break;

            case MotionEvent.ACTION_UP:
                // Commits the stroke to the bitmap, then resets path so onDraw stops drawing it on
                // its own.
                canvas.drawPath(path, strokePaint);
                path.reset();
                break;
        }

        invalidate();
        return true;
    }
}
