/*
 * Touch drawing view: each finger stroke builds a Path that is drawn live over a backing bitmap,
 * and when the finger lifts the path is painted into that bitmap and reset. Colour, width, alpha,
 * eraser and blur are all settings on the one stroke paint, so they change the live path and later
 * commits but not pixels already in the bitmap. When MyPaint.drawMode is 1, the stroke colour
 * steps through a 601-entry palette. The bitmap is recreated blank on every size change and can be
 * cleared to transparent.
 */
package com.torvivan;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.torvivan.tamilkidsapp.R;

import java.util.ArrayList;
import java.util.List;

public class DrawingView extends View {

	private int keyboardSize = 20;
	private int alpha = 255;
	private ArrayList<Path> redoStrokes;
	private Bitmap bitmap;
	private Canvas bitmapCanvas;
	private float lastBrushSize;
	private Paint bitmapPaint;
	private float brushSize;
	private int brushColor = 0xFF660000;

	private boolean erasing = false;
	private int colorIndex = 0;
	private final List<Integer> colorPalette;


	/**
	 * Returns the current palette position and advances it, wrapping to 0 once it reaches the
	 * size: with 601 colours it yields 0 to 600, then 0 again.
	 */
	private int getColorIndex() {
		int size = colorPalette.size();
		if (colorIndex == size) {
			colorIndex = 0;
		}

		return colorIndex++;
	}

	/**
	 * Six runs of 100 steps walk the hue circle from green through yellow, red, magenta, blue and
	 * cyan back to green, and then pure green is appended, 601 colours in all. Each step is
	 * i*255/100 in integer maths, so i=50 gives 127.
	 */
	private List<Integer> buildColorPalette() {
		final List<Integer> colors = new ArrayList<Integer>();
		int increments = 100;

		for (int i = 0; i < increments; i++) {
			int r = (i * 255) / increments;
			int g = 255;
			int b = 0;
			int color = Color.rgb(r, g, b);
			colors.add(color);
		}

		for (int i = increments; i > 0; i--) {
			int r = 255;
			int g = (i * 255) / increments;
			int b = 0;
			int color = Color.rgb(r, g, b);
			colors.add(color);
		}

		for (int i = 0; i < increments; i++) {
			int r = 255;
			int g = 0;
			int b = (i * 255) / increments;
			int color = Color.rgb(r, g, b);
			colors.add(color);
		}

		for (int i = increments; i > 0; i--) {
			int b = 255;
			int g = 0;
			int r = (i * 255) / increments;

			int color = Color.rgb(r, g, b);
			colors.add(color);
		}

		for (int i = 0; i < increments; i++) {
			int b = 255;
			int g = (i * 255) / increments;
			int r = 0;

			int color = Color.rgb(r, g, b);
			colors.add(color);
		}

		for (int i = increments; i > 0; i--) {
			int b = (i * 255) / increments;
			int g = 255;
			int r = 0;

			int color = Color.rgb(r, g, b);
			colors.add(color);
		}

		colors.add(Color.rgb(0, 255, 0));

		return colors;
	}

	private Paint strokePaint;

	private Path currentPath;

	private ArrayList<Path> strokes = new ArrayList<Path>();

	public DrawingView(Context context, AttributeSet attributes) {
		super(context, attributes);

		initPaint();
		redoStrokes = new ArrayList<Path>();
		colorPalette = buildColorPalette();
	}

	public void initPaint() {
		currentPath = new Path();
		strokePaint = new Paint();
		strokePaint.setColor(brushColor);
		strokePaint.setAntiAlias(true);
		strokePaint.setStrokeWidth(20);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeJoin(Paint.Join.ROUND);
		strokePaint.setStrokeCap(Paint.Cap.ROUND);

		bitmapPaint = new Paint(Paint.DITHER_FLAG);
		strokes.add(currentPath);

		brushSize = getResources().getInteger(R.integer.medium_size);
		lastBrushSize = brushSize;
	}

	protected void onDraw(Canvas canvas) {
		// Committed strokes come from the bitmap, and the stroke still under the finger is drawn
		// on top from the path.
		canvas.drawBitmap(this.bitmap, 0, 0, bitmapPaint);
		canvas.drawPath(currentPath, strokePaint);
	}

	public boolean onKeyDown(int key, KeyEvent keys) {

		// keyboardSize changes by 10 per up or down key and never drops below 10: from 20, down
		// gives 10, and a further down is held at 10. Every key is consumed.
		if (key == KeyEvent.KEYCODE_DPAD_UP)
			this.keyboardSize = this.keyboardSize + 10;
		if (key == KeyEvent.KEYCODE_DPAD_DOWN)
			this.keyboardSize = this.keyboardSize - 10;
		if (this.keyboardSize < 10)
			this.keyboardSize = 10;
		invalidate();

		return true;
	}

	protected void onSizeChanged(int newWidth, int newHeight, int oldWidth,
								 int oldHeight) {
		super.onSizeChanged(newWidth, newHeight, oldWidth, oldHeight);
		// A size change replaces the bitmap with a blank one of the new size, so earlier drawing
		// and any bitmap set through setImageBitmap are dropped.
		bitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
		bitmapCanvas = new Canvas(bitmap);
	}

	float upX, upY = 0;

	public boolean onTouchEvent(MotionEvent events) {
		float downX = events.getX();
		float downY = events.getY();
		float x = events.getX();
		float y = events.getY();

		switch (events.getAction()) {
			case MotionEvent.ACTION_DOWN:
				currentPath.moveTo(x, y);
				float left = Math.min(x, y);

				redoStrokes.clear();
				break;
			case MotionEvent.ACTION_MOVE:
				currentPath.lineTo(x, y);
				float xx = events.getX();
				float yy = events.getY();
				// rainbow mode cycles through the palette while drawing
				if(MyPaint.drawMode== 1 ){
				// Each move event takes the next colour, and the whole live path is drawn with the
				// latest one.
				strokePaint.setColor(colorPalette.get(getColorIndex()));
				}
				strokes.add(currentPath);
				break;
			case MotionEvent.ACTION_UP:
				// Lifting paints the finished path into the bitmap with the current paint, then
				// resets the path so the next stroke starts empty.
				bitmapCanvas.drawPath(currentPath, strokePaint);
				upX = events.getX();
				upY =events.getY();
				bitmapCanvas.drawRect(downX, downY, upX, upY,
						strokePaint);
				currentPath.reset();
				break;
			default:
				return false;
		}

		invalidate();
		return true;

	}

	public int getPaintAlpha() {
		// Converts the stored 0 to 255 alpha to a percentage: 255 gives 100, and 128 gives 50.
		return Math.round((float) alpha / 255 * 100);
	}

	public float getLastBrushSize() {
		return lastBrushSize;
	}

	public void setLastBrushSize(float lastSize) {
		lastBrushSize = lastSize;
	}

	public void setErase(boolean isErase) {
		erasing = isErase;
		// Erasing paints white rather than clearing pixels, and turning it off restores
		// brushColor.
		if (erasing)
			strokePaint.setColor(Color.WHITE);
		else
			strokePaint.setColor(brushColor);
	}


	public void clearCanvas() {
		// CLEAR mode sets every bitmap pixel to transparent, while the live path is left as it is.
		bitmapCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		invalidate();
	}

	public void setImageBitmap(Bitmap bm) {
		bitmap = bm;
		// Finished strokes go into the bitmap that is shown.
		bitmapCanvas = new Canvas(bitmap);
	}

	public void setPaintAlpha(int newAlpha) {
		// Converts a percentage to 0 to 255: 50 gives 127.5, which rounds to 128. brushColor is
		// reapplied before the alpha, so this call also ends the eraser's white.
		alpha = Math.round((float) newAlpha / 100 * 255);
		strokePaint.setColor(brushColor);
		strokePaint.setAlpha(alpha);
	}

	public void setBrushSize(float newSize) {
		// The size is given in dp and turned into pixels for the current screen, so 10 on a
		// 2.0-density display gives 20 px; lastBrushSize is left as it was.
		float pixelAmount = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				newSize, getResources().getDisplayMetrics());
		brushSize = pixelAmount;
		strokePaint.setStrokeWidth(brushSize);
	}

	public void setColor(String newColor) {
		LinearLayout paintLayout = (LinearLayout) findViewById(R.id.main_layout);
		invalidate();
		// parseColor accepts strings such as "#RRGGBB" and throws IllegalArgumentException on one
		// it cannot read.
		brushColor = Color.parseColor(newColor);
		strokePaint.setColor(brushColor);
	}
	
	public void applyBlurEffect(Canvas canvas) {
        // A SOLID blur of radius 18 keeps the stroke solid and adds a soft edge outside it, for
        // all strokes painted after this call.
        BlurMaskFilter blurMaskFilter = new BlurMaskFilter(18, BlurMaskFilter.Blur.SOLID);
        strokePaint.setMaskFilter(blurMaskFilter);
        invalidate();
        int width = bitmapCanvas.getWidth();
        int height = bitmapCanvas.getHeight();
        float x1PerCircle = getX();
        float y1PerCircle = getY();
        int radius = Math.min(width, height) / 2;
    }
}
