/*
 * Records one finger stroke as a smoothed path and paints it with a fixed blue, anti-aliased,
 * round-capped stroke 20 pixels wide. onTouchEvent passes down, move and up events to touchStart,
 * touchMove and touchUp, which extend the shared path from lastX/lastY. It then invalidates so
 * onDraw repaints the whole path.
 */
package com.torvivan;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

class DrawView extends View {
    public Paint paint = new Paint();
    private Path path = new Path();
    public Bitmap bitmap;
    float lastX;
    float lastY;
    int width;
    int height;
    public DrawView(Context context, int width, int height) {
        super(context);
        this.width = width;
        this.height = height;
        paint.setColor(Color.BLUE);
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(20);
    }

    public void touchMove(float x, float y) {
        float dx = Math.abs(x - lastX);
        float dy = Math.abs(y - lastY);
        // A move under 5 pixels on both axes is dropped and lastX/lastY stay put, so small jitters
        // add up until one axis reaches 5.
        if (dx >= 5 || dy >= 5) {
            // The last point is the control point and the midpoint is the end, e.g. last (0,0) and
            // touch (10,4) end the curve at (5,2).
            path.quadTo(lastX, lastY, (lastX + x) / 2, (lastY + y) / 2);
            lastX = x;
            lastY = y;
        }
    }

    public void touchStart(float x, float y) {
        path.moveTo(x, y);
        lastX = x;
        lastY = y;
    }

    public void touchUp(float x, float y) {
        path.lineTo(x, y);
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawPath(path, paint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The bitmap is sized from the constructor's width and height, not from the new w and h
        // passed here.
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStart(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                touchMove(x, y);
                break;
            case MotionEvent.ACTION_UP:
                touchUp(x, y);
                break;
            default:
                // Other actions return at once without calling invalidate.
                return true;
        }
        invalidate();
        return true;
    }
}
