/*
 * Supplies a Gallery with square ImageViews for an array of image resource ids. Each side is one
 * fifth of itemSize. getView creates or reuses a view and passes it to loadImage. loadImage shows
 * a cached bitmap at once, or shows a placeholder while a BitmapWorkerTask decodes the image in
 * the background.
 */
package com.torvivan.fragments;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.torvivan.cache.BitmapWorkerTask;
import com.torvivan.tamilkidsapp.R;

class ImageGalleryAdapter extends BaseAdapter {
	int[] imageIds;

	private Context context;

	int backgroundRes;
	Bitmap placeholder;

	BitmapFactory.Options decodeOptions;
	
	int itemSize;

	public ImageGalleryAdapter(Context context, int[] imageIds, int itemSize) {
		this.context = context;
		this.imageIds = imageIds;
		this.itemSize = itemSize;

		decodeOptions = new BitmapFactory.Options();

		// If the theme has no gallery item background, backgroundRes is 0.
		TypedArray a = context.obtainStyledAttributes(R.styleable.Mygallery);
		backgroundRes = a.getResourceId(R.styleable.Mygallery_android_galleryItemBackground, 0);
		a.recycle();
	}

	public void loadImage(int resId, ImageView imageView) {

		String imageKey = String.valueOf(resId);

		// New work starts only when cancelPotentialWork returns true for this resource and view.
		// The memory cache is keyed by the resource id turned into a string.
		if (BitmapWorkerTask.cancelPotentialWork(resId, imageView)) {
			final BitmapWorkerTask task = new BitmapWorkerTask(imageView,
					context);
			final Bitmap bitmap = task.getBitmapFromMemCache(imageKey);
			if (bitmap != null) {
				imageView.setImageBitmap(bitmap);
			} else {
				// The placeholder drawable holds the task, which ties the view to its pending
				// load.
				final BitmapWorkerTask.AsyncDrawable asyncDrawable = new BitmapWorkerTask.AsyncDrawable(
						context.getResources(), placeholder, task);
				imageView.setImageDrawable(asyncDrawable);
				task.execute(resId);
			}
		}
	}

	public int getCount() {
		return imageIds.length;
	}

	/**
	 * getItem and getItemId carry no data. Callers such as the jobs gallery listeners work only
	 * with positions.
	 */
	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		GalleryViewHolder viewHolder = null;
		View v = convertView;
		try {
			if (v != null) {
				viewHolder = (GalleryViewHolder) v.getTag();
			} else {
				viewHolder = new GalleryViewHolder();
				viewHolder.imageView = new ImageView(context);
				v = viewHolder.imageView;
				viewHolder.imageView.setLayoutParams(new Gallery.LayoutParams(
						itemSize/5 , itemSize/5 ));
				viewHolder.imageView.setBackgroundResource(backgroundRes);
				viewHolder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);

				decodeOptions.inJustDecodeBounds = false;
				// A sample size of 4 decodes the placeholder at a quarter of its width and height,
				// one sixteenth of the pixels. It is decoded again for each newly created view and
				// shared through the placeholder field.
				decodeOptions.inSampleSize = 4;
				placeholder = BitmapFactory.decodeResource(
						context.getResources(), R.drawable.placeholder,
						decodeOptions);
				v.setTag(viewHolder);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		loadImage(imageIds[position], viewHolder.imageView);
		return v;
	}

	static class GalleryViewHolder {
		ImageView imageView;
	}
}
