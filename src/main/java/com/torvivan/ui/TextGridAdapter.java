/*
 * A BaseAdapter for a GridView of text items. getItem returns the string and getItemId its
 * position. getView builds TextViews in code rather than inflating a layout. A new TextView gets
 * its cell size, bold centred style and colour once; a recycled one keeps those, and only its text
 * size, background and text are set again.
 */
package com.torvivan.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.torvivan.tamilkidsapp.R;

/**
 * Grid of letters or numbers, one TextView cell per item. The size argument is the screen height;
 * it sets both the cell size and the text size, as BarakhadiFragment's ConsonantGridAdapter does.
 */
public class TextGridAdapter extends BaseAdapter {
    private Context context;
    private String[] items;
    int size;

    public TextGridAdapter(Context context, String[] items, int size) {
        this.context = context;
        this.items = items;
        this.size = size;
    }

    public int getCount() {
        return items.length;
    }

    public Object getItem(int position) {
        return items[position];
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv;

        if (convertView == null) {
            tv = new TextView(context);
            // Square cells of one tenth of the size value, so a 1920 px height gives 192 x 192 px
            // cells.
            tv.setLayoutParams(new GridView.LayoutParams(size / 10, size / 10));
            tv.setTypeface(null, Typeface.BOLD);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(Color.parseColor("#79443b"));
        } else {
            tv = (TextView) convertView;
        }
        // Text size in sp scales with the size value in three bands: 1080/33 = 32, 800/29 = 27,
        // 500/22 = 22. Values below 400, or 1300 and up, keep the default text size.
        if (size >= 1000 && size < 1300) {
            // Integer division: 1299/33 gives 39.
            tv.setTextSize(size / 33);
        } else if (size >= 700 && size < 1000) {
            tv.setTextSize(size / 29);
        } else if (size >= 400 && size < 700) {
            tv.setTextSize(size / 22);
        }
        // Set on every bind, for new and recycled cells alike.
        tv.setBackgroundResource(R.drawable.grid_child_back);
        tv.setText(items[position]);

        return tv;
    }
}
