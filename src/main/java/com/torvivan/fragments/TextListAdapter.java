/*
 * An ArrayAdapter over the English names whose getView fills a two-text row for each position and
 * sizes both texts from the value passed in. Rows are recycled through a ViewHolder kept in the
 * view's tag. The inflated resource therefore needs the englishtext and tamiltext views.
 */
package com.torvivan.fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.torvivan.tamilkidsapp.R;

/**
 * List rows pairing english[i] with tamil[i]. The row count comes from english, so tamil needs an
 * entry for every English name.
 */
class TextListAdapter extends ArrayAdapter<String> {
	Context context;
	int resource;
	String[] english;
	String[] tamil;
	int size;

	public TextListAdapter(Context context, int resource, String[] english, String[] tamil, int size) {
		super(context, resource, english);
		this.context = context;
		this.resource = resource;
		this.english = english;
		this.tamil = tamil;
		this.size = size;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		View view = convertView;
		if (view == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(resource, parent, false);
			holder = new ViewHolder();
			holder.englishText = (TextView) view.findViewById(R.id.englishtext);
			holder.tamilText = (TextView) view.findViewById(R.id.tamiltext);
			// The tag lets a recycled row skip findViewById, and it must hold a ViewHolder for the
			// cast in the else branch.
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		holder.englishText.setText(english[position]);
		holder.tamilText.setText(tamil[position]);
		// Text size in sp scales with the size value, for example 1080/50 = 21, 800/35 = 22,
		// 480/20 = 24. Values under 400, or 1300 and above, keep the layout's text size.
		if (size >= 1000 && size < 1300) {
			// Integer division truncates before the call: 1299/50 gives 25, not 25.98.
			holder.englishText.setTextSize(size / 50);
			holder.tamilText.setTextSize(size / 50);
		} else if (size >= 700 && size < 1000) {
			holder.englishText.setTextSize(size / 35);
			holder.tamilText.setTextSize(size / 35);
		} else if (size >= 400 && size < 700) {
			holder.englishText.setTextSize(size / 20);
			holder.tamilText.setTextSize(size / 20);
		}
		return view;
	}

	static class ViewHolder {
		TextView englishText;
		TextView tamilText;
	}
}
