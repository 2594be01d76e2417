/*
 * Shows a list of days, each row built from a title in the days string array and a picture in
 * weekImages, and plays a recorded clip when a row is tapped. onCreateView reads the screen
 * height, inflates the layout, sets up a MoPub banner unless the ad-free purchase is found, then
 * binds the adapter and registers the fragment as the click handler. One MediaPlayer field holds
 * the clip in play; each tap releases it before creating the next, and onStop and onDestroy
 * release it too.
 */
package com.torvivan.fragments;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.mobileads.GooglePlayServicesBanner;
import com.mopub.mobileads.GooglePlayServicesInterstitial;
import com.mopub.mobileads.MoPubView;
import com.torvivan.MainActivity;
import com.torvivan.tamilkidsapp.R;

public class DaysFragment extends Fragment implements OnItemClickListener{

	private ListView daysList;
	ImageTextAdapter adapter;
	/**
	 * Display height in pixels, read in onCreateView and handed to the adapter.
	 */
	int screenHeight;
	MediaPlayer mediaPlayer;
	/**
	 * These pictures go to the list adapter. Taps play from daySounds.
	 */
	private int[] weekImages = {R.raw.sunday, R.raw.monday, R.raw.tuesday, R.raw.wednesday, R.raw.thusday, R.raw.friday, R.raw.saturday};
	/**
	 * Indexed by the tapped row position, so its order must match the days array: position 0 plays
	 * day1 and position 6 plays day7, so the list can have at most seven rows.
	 */
	private int[] daySounds = {R.raw.day1, R.raw.day2, R.raw.day3, R.raw.day4, R.raw.day5, R.raw.day6, R.raw.day7};
	MoPubView adView;

	/**
	 * Builds the callback handed to MoPub.initializeSdk; when the SDK reports that initialization
	 * has finished, it loads the banner into adView, which is assigned before any initialization
	 * request.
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
	public void onStop() {
		// Releasing on stop ends playback when the fragment leaves the screen instead of waiting
		// for destroy.
		super.onStop();
		if(mediaPlayer!=null)
			mediaPlayer.release();
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		if(mediaPlayer!=null)
			mediaPlayer.release();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		DisplayMetrics displayMetrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		screenHeight=displayMetrics.heightPixels;
		View view = inflater.inflate(R.layout.days_layout, container, false);
		adView = (MoPubView) view.findViewById(R.id.adview);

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
				// The listener loads the ad once initialization completes. The check below loads
				// it at once if the SDK is already initialized and otherwise asks again, so more
				// than one listener can end up calling loadAd.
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
		// Any exception from the billing check or the ad setup, including a null
		// MainActivity.billing, is swallowed by the outer catch, so the ad is skipped and the list
		// is still built.
		daysList = (ListView)view.findViewById(R.id.DaysList);

		 adapter = new ImageTextAdapter(getActivity(), getResources().getStringArray(R.array.days), weekImages, screenHeight);		
		daysList.setAdapter(adapter);
		daysList.setOnItemClickListener(this);
		
		return view;
	}

	/**
	 * Releases the previous player before creating the next, so only one clip plays at a time; for
	 * example, tapping the third row (position 2) creates and starts a player for R.raw.day3.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		if(mediaPlayer!=null)
		mediaPlayer.release();
		mediaPlayer = MediaPlayer.create(getActivity(), daySounds[position]);
		mediaPlayer.start();
	}
}
