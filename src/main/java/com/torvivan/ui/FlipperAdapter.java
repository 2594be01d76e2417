/*
 * Supplies GridView cells for the memory game: one cell per picture, each inflated from
 * memory_tile and fixed to a cellSize square in pixels. getItem and getItemId carry no data, so
 * the grid's click position is the only link back to pictures.
 */
package com.torvivan.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.torvivan.tamilkidsapp.R;

/**
 * Memory game tiles. Each cell is a cellSize square ViewFlipper (flipper1) whose child 0 is the
 * closed cover and child 1 is pictures[position]. A new cell starts closed.
 */
public class FlipperAdapter extends BaseAdapter {
	private Context context;
	int[] pictures;
	int cellSize;

	public FlipperAdapter(Context context, int[] pictures, int cellSize) {
		this.context = context;
		this.pictures = pictures;
		this.cellSize = cellSize;
	}

	public int getCount() {
		return pictures.length;
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		if (v == null) {
			v = LayoutInflater.from(context).inflate(R.layout.memory_tile, parent, false);
			// The size is set only when the cell is inflated. A recycled cell already has the same
			// cellSize from its first use.
			v.setLayoutParams(new GridView.LayoutParams(cellSize, cellSize));
		}
		// A reused cell keeps the open or closed state that the game gave it.
		ImageView picture = (ImageView) v.findViewById(R.id.memoryPicture);
		picture.setImageResource(pictures[position]);
		return v;
	}
}
