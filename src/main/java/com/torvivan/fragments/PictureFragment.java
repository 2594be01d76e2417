/*
 * Builds one page from its arguments alone and keeps no fields, so a recreated fragment shows the
 * same page from the same bundle. The arguments must be set before the view is created. Under
 * Bundle's defaults, a missing key gives image id 0 and null text.
 */
package com.torvivan.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.torvivan.tamilkidsapp.R;

/**
 * One page of the family and good-habits pagers. The pager adapter sets the arguments: the picture
 * resource id under "imagekey" and its description under "discriptionkey".
 */
public class PictureFragment extends Fragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.picture_fragment, container, false);
		ImageView pictureImage = (ImageView) rootView.findViewById(R.id.pictureImage);
		TextView pictureText = (TextView) rootView.findViewById(R.id.pictureText);
		Bundle args = getArguments();
		pictureImage.setImageResource(args.getInt("imagekey"));
		pictureText.setText(args.getString("discriptionkey"));
		return rootView;
	}
}
