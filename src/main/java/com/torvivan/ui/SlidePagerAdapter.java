/*
 * A PagerAdapter that uses each page's root view as its key. instantiateItem inflates slide_page,
 * fills it for the position and adds it to the container, and destroyItem removes it again. All
 * pages of one adapter share a single MediaPlayer field.
 */
package com.torvivan.ui;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.torvivan.tamilkidsapp.R;

/**
 * Pager of the gallery lessons. Page i shows images[i] with names[i], and a tap on the picture
 * plays sounds[i]. The three arrays are read with the same position, so they must match in length
 * and order.
 */
public class SlidePagerAdapter extends PagerAdapter {
	Context context;
	int[] images;
	int[] sounds;
	String[] names;
	MediaPlayer mp;

	public SlidePagerAdapter(Context context, int[] images, int[] sounds, String[] names) {
		this.context = context;
		this.images = images;
		this.sounds = sounds;
		this.names = names;
	}

	@Override
	public int getCount() {
		return images.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Identity is enough because instantiateItem returns the inflated page itself as the key.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		View page = LayoutInflater.from(context).inflate(R.layout.slide_page, container, false);
		ImageView image = (ImageView) page.findViewById(R.id.slideImage);
		TextView name = (TextView) page.findViewById(R.id.slideText);
		image.setImageResource(images[position]);
		name.setText(names[position]);
		image.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Releasing before creating keeps one player open and stops the previous sound.
				if (mp != null) {
					mp.release();
				}
				mp = MediaPlayer.create(context, sounds[position]);
				mp.start();
			}
		});
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
