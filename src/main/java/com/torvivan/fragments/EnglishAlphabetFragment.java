/*
 * Shows a grid of letters from the enslishalpha string array, opens Detail_Activity for the tapped
 * cell, and shows an information popup from a button. onCreateView reads the screen height and
 * width, inflates the layout, sets up a MoPub banner unless the ad-free purchase is found, then
 * wires the grid adapter, the grid click and the popup button. rootView and screenWidth are kept
 * in fields because the popup handler uses them after onCreateView returns.
 */
package com.torvivan.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.mobileads.GooglePlayServicesBanner;
import com.mopub.mobileads.GooglePlayServicesInterstitial;
import com.mopub.mobileads.MoPubView;
import com.torvivan.Detail_Activity;
import com.torvivan.MainActivity;
import com.torvivan.tamilkidsapp.R;
import com.torvivan.ui.TextGridAdapter;

public class EnglishAlphabetFragment extends Fragment {
	private GridView letterGrid;
	private TextGridAdapter alphabetAdapter;
	Button popupButton;
	int screenHeight;
	/**
	 * Display width in pixels, set once in onCreateView; the popup is made 20 pixels narrower than
	 * this.
	 */
	int screenWidth;
	Display display;
	/**
	 * The most recently created popup; each button tap replaces it with a new one.
	 */
	private PopupWindow popupWindow;
	ImageButton popupCloseButton;
	View rootView;
	private TextView popupText;
	private MoPubView adView;

	/**
	 * Callback for MoPub.initializeSdk that loads the banner into adView once the SDK finishes
	 * initializing.
	 */
	private SdkInitializationListener createInitListener() {
		return new SdkInitializationListener() {
			@Override
			public void onInitializationFinished() {
				adView.loadAd();
			}
		};
	}
	
@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		screenHeight=displayMetrics.heightPixels;
		
		rootView = inflater.inflate(R.layout.english_layout, container, false);
		adView = (MoPubView) rootView.findViewById(R.id.adview);

// Set the MoPubView's ad unit id.
		adView.setAdUnitId(getString(R.string.banner));

		Bundle npaBundle = new Bundle();
		npaBundle.putString("npa", "1");

// Next, configure the SdkConfiguration to pass this extra parameter to the GooglePlayServices adapters
		SdkConfiguration sdkConfiguration = new SdkConfiguration.Builder(getString(R.string.banner)).withMediationSettings(
				new GooglePlayServicesBanner.GooglePlayServicesMediationSettings(npaBundle),
				new GooglePlayServicesInterstitial.GooglePlayServicesMediationSettings(npaBundle)
		).build();

// Finally, initialize the MoPub SDK with that SdkConfiguration, make sure to also pass it an
// SdkInitializationListener to be able to call loadAd() after the Sdk is initialized


		try
		{
			// Ads are only loaded when the ad-free item has not been purchased
			if(!MainActivity.billing.isPurchased("com.test.tamilkidsapp"))
			{
				// The listener loads the ad when initialization completes. The check below loads
				// it immediately if the SDK is already initialized and otherwise requests
				// initialization again. Any exception here, including a null MainActivity.billing,
				// ends in the outer catch, so the grid is still set up without an ad.
				MoPub.initializeSdk(getActivity(), sdkConfiguration, createInitListener());
				try {
					if (MoPub.isSdkInitialized()) {
						adView.loadAd();
					} else {
						MoPub.initializeSdk(getActivity(), sdkConfiguration, createInitListener());
					}
				}
				catch(Exception e)
				{
					MoPub.initializeSdk(getActivity(), sdkConfiguration, createInitListener());
				}
			}
		}
		catch(Exception e)
		{

		}
	display = (getActivity().getWindowManager()).getDefaultDisplay();
	Point size = new Point();
	// getSize fills both dimensions; where that method is missing, the NoSuchMethodError branch
	// falls back to the older getWidth, which supplies the width only.
	try {
	        display.getSize(size);
	} catch (NoSuchMethodError ignore) {
		size.x = display.getWidth();
		screenWidth = size.x;
	}

	 // Runs on both paths, so screenWidth always ends up as size.x.
	 screenWidth = size.x;
	letterGrid = (GridView) rootView.findViewById(R.id.Englishgrid);
	
	popupButton = (Button)rootView.findViewById(R.id.btnpopup);

	// The adapter gets the letters and the screen height; the cell position reported on a tap is
	// what Detail_Activity receives.
	alphabetAdapter = new TextGridAdapter(getActivity(), getResources().getStringArray(R.array.enslishalpha), screenHeight);
	
	letterGrid.setAdapter(alphabetAdapter);
	// Sends the zero-based cell position under the key index, so the third cell sends 2;
	// Detail_Activity must read the same key.
	letterGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		 
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Intent intent = new Intent(getActivity(), Detail_Activity.class);
			intent.putExtra("index", position);			
			startActivity(intent);
		}
	});
	
	popupButton.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
			
				LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View layout = inflater.inflate(R.layout.popupwindow,
						                               (ViewGroup) rootView.findViewById(R.id.popup_element));
				// Each tap builds a new popup and overwrites popupWindow. Its close button
				// dismisses that popup, not whatever the field holds when pressed.
				popupWindow = new PopupWindow(layout);
				final PopupWindow shownPopup = popupWindow;
				// The popup width is the screen width minus 20 pixels, so 1080 gives 1060; the
				// height wraps the content.
				popupWindow.setWidth(screenWidth-20);
				popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
				
				// Centred in the window with no offset; the view passed here only supplies the
				// window to attach to.
				popupWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
				popupText = (TextView) layout.findViewById(R.id.gettext);
				popupCloseButton = (ImageButton) layout.findViewById(R.id.getbutton);
				popupText.setText(getResources().getString(R.string.aboutenglish));
				popupCloseButton.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						shownPopup.dismiss();
						
					}
				});
			}
		});
	
	return rootView;
}
}
