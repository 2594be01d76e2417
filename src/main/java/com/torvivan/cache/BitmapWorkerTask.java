/*
 * Decodes a drawable resource on a background thread and hands the bitmap to an ImageView only if
 * that view still belongs to this task. The view and its task are linked through AsyncDrawable:
 * the view's drawable holds the task. Both onPostExecute and cancelPotentialWork find the task by
 * reading that drawable. cancelPotentialWork decides whether a new request on a view needs a new
 * task, and cancels a task that loads a different resource.
 */
package com.torvivan.cache;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.LruCache;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

/**
 * Decodes a picture resource off the main thread and shows it on an ImageView. Decoded bitmaps go
 * into one memory cache shared by all tasks, keyed by the resource id as text.
 */
public class BitmapWorkerTask extends AsyncTask<Integer, Void, Bitmap> {
	// An eighth of the heap, counted in kilobytes.
	private static final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(
			(int) (Runtime.getRuntime().maxMemory() / 1024 / 8)) {
		@Override
		protected int sizeOf(String key, Bitmap bitmap) {
			// Counts entries in kilobytes to match the capacity's unit. A 1000 x 1000 ARGB_8888
			// bitmap has 4,000,000 bytes and counts as 3906.
			return bitmap.getByteCount() / 1024;
		}
	};

	private final WeakReference<ImageView> imageViewReference;
	private Context context;
	/**
	 * The resource id this task decodes. It is 0 until doInBackground starts, and
	 * cancelPotentialWork cancels a task still at 0.
	 */
	private int data = 0;

	public BitmapWorkerTask(ImageView imageView, Context context) {
		// The view may go away while the task runs, so only a weak reference is held.
		imageViewReference = new WeakReference<ImageView>(imageView);
		this.context = context;
	}

	@Override
	protected Bitmap doInBackground(Integer... params) {
		data = params[0];
		// A resource that cannot be decoded gives null. The null skips the cache and reaches
		// onPostExecute, which then leaves the view unchanged.
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), data);
		if (bitmap != null) {
			memoryCache.put(String.valueOf(data), bitmap);
		}
		return bitmap;
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		if (isCancelled()) {
			// Dropping the result of a cancelled task keeps a superseded load from drawing over
			// the view.
			bitmap = null;
		}
		if (bitmap != null) {
			final ImageView imageView = imageViewReference.get();
			// A recycled view may have been handed to another task; only its own task sets it.
			if (imageView != null && getBitmapWorkerTask(imageView) == this) {
				imageView.setImageBitmap(bitmap);
			}
		}
	}

	public Bitmap getBitmapFromMemCache(String key) {
		// The key has to be the same text key doInBackground stores under, String.valueOf of the
		// resource id. Null means the bitmap was never cached or has been evicted.
		return memoryCache.get(key);
	}

	/**
	 * Returns false when the view's task already loads this id, so no new work is needed. A task
	 * for another id is cancelled.
	 */
	public static boolean cancelPotentialWork(int data, ImageView imageView) {
		final BitmapWorkerTask bitmapWorkerTask = getBitmapWorkerTask(imageView);
		if (bitmapWorkerTask != null) {
			final int bitmapData = bitmapWorkerTask.data;
			// Example: the view's task has data 5. A request for 5 returns false and lets that
			// task run on, while a request for 7 cancels it and returns true.
			if (bitmapData == 0 || bitmapData != data) {
				bitmapWorkerTask.cancel(true);
			} else {
				return false;
			}
		}
		// A view without an AsyncDrawable has no task, so new work is needed.
		return true;
	}

	private static BitmapWorkerTask getBitmapWorkerTask(ImageView imageView) {
		if (imageView != null) {
			final Drawable drawable = imageView.getDrawable();
			if (drawable instanceof AsyncDrawable) {
				return ((AsyncDrawable) drawable).getBitmapWorkerTask();
			}
		}
		return null;
	}

	/**
	 * Shown on the view while its task runs, and ties the view to that task. The placeholder
	 * bitmap may be null.
	 */
	public static class AsyncDrawable extends BitmapDrawable {
		/**
		 * Held weakly, so the drawable alone does not keep the task reachable. get() may then
		 * return null, which getBitmapWorkerTask's callers treat as no task.
		 */
		private final WeakReference<BitmapWorkerTask> bitmapWorkerTaskReference;

		public AsyncDrawable(Resources res, Bitmap bitmap,
				BitmapWorkerTask bitmapWorkerTask) {
			super(res, bitmap);
			bitmapWorkerTaskReference = new WeakReference<BitmapWorkerTask>(
					bitmapWorkerTask);
		}

		public BitmapWorkerTask getBitmapWorkerTask() {
			return bitmapWorkerTaskReference.get();
		}
	}
}
