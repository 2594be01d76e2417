/*
 * Binds parallel label and image arrays into rows inflated from customlistadapter. Label and image
 * sizes are scaled from the size argument, and row backgrounds alternate. ArrayAdapter takes the
 * row count from labels, so imageIds needs at least as many entries.
 */
package com.torvivan.fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.torvivan.tamilkidsapp.R;

class ImageTextAdapter extends ArrayAdapter<String> {
	Activity activity;

	String[] labels;
	int[] imageIds;
	
	int size;
	public ImageTextAdapter(Activity activity, String[] labels, int[] imageIds ,int size) {
		super(activity, R.layout.single_grid, labels);
		this.activity = activity;
		this.labels = labels;
		this.size=size;
		this.imageIds = imageIds;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GridViewHolder holder;
		View view = convertView;
		if (view == null) {
			LayoutInflater inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.customlistadapter, parent, false);
			holder = new GridViewHolder();
			holder.image = (ImageView) view.findViewById(R.id.imageView1);
			holder.label = (TextView) view.findViewById(R.id.Imagetext);
			holder.image.setLayoutParams(new RelativeLayout.LayoutParams(
					 size/8, size/8));
			
			holder.image.setPadding(5, 10, 5, 10);
			
			view.setTag(holder);
		} else {
			holder = (GridViewHolder) view.getTag();
		}
		// Sizes are bucketed on every bind, recycled views included. Example: size 800 gives text
		// size 20 by integer division and a 114-pixel image, and size 1100 gives 22 and 137. Sizes
		// below 400, or 1300 and up, keep the size/8 image from inflation and the layout's own
		// text size.
		if (size >= 1000 && size < 1300) {
			
			holder.label.setTextSize(size / 50);
			holder.image.setLayoutParams(new RelativeLayout.LayoutParams(
					 size/8, size/8));
						} else if (size >= 700 && size < 1000) {
			holder.label.setTextSize(size / 40);
			holder.image.setLayoutParams(new RelativeLayout.LayoutParams(
					 size/7, size/7));

		} else if (size >= 400 && size < 700) {
			holder.label.setTextSize(size / 20);
			holder.image.setLayoutParams(new RelativeLayout.LayoutParams(
					 size/6, size/6));
	
		}

		// Even positions use fancy_back1 and odd positions fancy_back2, each with its own label
		// colour.
		if(position%2==0){
		    holder.label.setTextColor(Color.parseColor("#f1f1f1"));
		    view.setBackgroundResource(R.drawable.fancy_back1);
        }
        else {
            holder.label.setTextColor(Color.parseColor("#5D4037"));
            view.setBackgroundResource(R.drawable.fancy_back2);
        }

		// Picasso loads the resource asynchronously into the holder's image.
		Picasso.with(activity)
				.load(imageIds[position]).into(holder.image);
		holder.label.setText(labels[position]);
		return view;
	}

	static class GridViewHolder {
		TextView label;
		ImageView image;
	}
}
