/*
 * Inflates the info layout and returns it. The two TextViews are looked up into locals and left
 * with the text the layout defines.
 */
package com.torvivan.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.torvivan.tamilkidsapp.R;

public class InfoFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        TextView AppInfoText,AppDetailText;



        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.info_fragment_layout, container, false);
        AppInfoText = (TextView) rootView.findViewById(R.id.Appinfo);
        AppDetailText=(TextView) rootView.findViewById(R.id.Appdetail);


        return rootView;
    }

}
