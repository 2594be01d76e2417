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

/**
 * List rows with an icon and a label. The row count comes from names, so images needs an entry for
 * every name.
 */
class TextImageAdapter extends ArrayAdapter<String> {
    Activity context;
    String names[];
    int images[];
    int size;

    public TextImageAdapter(Activity context, String[] names, int[] images, int size) {
        super(context, R.layout.customlistadapter, names);
        this.context = context;
        this.names = names;
        this.size = size;
        this.images = images;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final ViewHolder holder;
        // Views are inflated only for new rows. Recycled rows reuse the holder stored in their
        // tag.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.customlistadapter, parent, false);
            holder = new ViewHolder();
            holder.imageView = (ImageView)view.findViewById(R.id.imageView1);
            // The icon is a square one eighth of size on each side; for example, 1080 gives 135
            // px.
            holder.imageView.setLayoutParams(new RelativeLayout.LayoutParams(size/8,size/8));
            holder.imageView.setPadding(5,5,5,5);
            holder.nameView = (TextView)view.findViewById(R.id.Imagetext);
            view.setTag(holder);
        } else {
            holder = (ViewHolder)view.getTag();
        }

        Picasso.with(context).load(images[position]).into(holder.imageView);

        holder.nameView.setText(names[position]);
        // Scale the label text with the screen height
        // Examples: 1080/50 = 21 sp, 800/35 = 22 sp, 480/20 = 24 sp. Sizes under 400, or 1300 and
        // above, keep the layout's text size.
        if (size >= 1000 && size < 1300) {
            holder.nameView.setTextSize(size / 50);
        } else if (size >= 700 && size < 1000) {
            holder.nameView.setTextSize(size / 35);
        } else if (size >= 400 && size < 700) {
            holder.nameView.setTextSize(size / 20);
        }
        // Even rows get light text on fancy_back1 and odd rows get dark text on fancy_back2. Both
        // are set on every call because a recycled row may still carry the other style.
        int resid = 0;
        if (position % 2 == 0) {
            holder.nameView.setTextColor(Color.parseColor("#f1f1f1"));
            resid = R.drawable.fancy_back1;
        } else {
            holder.nameView.setTextColor(Color.parseColor("#5D4037"));
            resid = R.drawable.fancy_back2;
        }
        view.setBackgroundResource(resid);
        return view;
    }

    static class ViewHolder {
        TextView nameView;
        ImageView imageView;

        ViewHolder() {
        }
    }

}
