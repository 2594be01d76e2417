/*
 * Shows a list of months through TextListAdapter with two parallel string arrays and plays a
 * recorded clip when a row is tapped. onCreateView reads the screen height, inflates the layout,
 * sets up a MoPub banner unless the ad-free purchase is found, then binds the list and its click
 * handler. One MediaPlayer field holds the clip in play; each tap releases it before creating the
 * next, and onDestroy releases it.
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

public class EnglishMonthsFragment extends Fragment {

	
	private ListView monthsList;
	int screenHeight;
	MediaPlayer mediaPlayer;
	/**
	 * Twelve clips indexed by row position: position 0 plays tmonth1 and position 11 plays
	 * tmonth12, so the englishmonths array must keep this order and hold at most twelve rows.
	 */
	private int[] monthSounds = {R.raw.tmonth1, R.raw.tmonth2, R.raw.tmonth3, R.raw.tmonth4, R.raw.tmonth5, R.raw.tmonth6, R.raw.tmonth7, R.raw.tmonth8, R.raw.tmonth9, R.raw.tmonth10, R.raw.tmonth11, R.raw.tmonth12};
	MoPubView adView;

	/**
	 * Callback for MoPub.initializeSdk; it loads the banner into adView once the SDK reports that
	 * initialization has finished.
	 */
	private SdkInitializationListener createInitListener() {
		return new SdkInitializationListener() {
			@Override
			public void onInitializationFinished() {
				adView.loadAd();
			}
		};
	}
	/**
	 * Only destroy releases the player here. With no onStop override, a clip that is already
	 * playing can run on after the fragment stops.
	 */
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
		View view = inflater.inflate(R.layout.englishmonths_layout, container, false);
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
				// The listener loads the ad after initialization; the check below loads it right
				// away if the SDK is already initialized and otherwise requests initialization
				// again. Exceptions, including a null MainActivity.billing, reach the outer catch,
				// which leaves the list setup below untouched.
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

		monthsList = (ListView) view.findViewById(R.id.listView1);
		// TextListAdapter receives the center_text row layout, the englishmonths and
		// englistomarathihmonths arrays and the screen height; the row position reported on a tap
		// indexes monthSounds.
		monthsList.setAdapter(new TextListAdapter(getActivity(), R.layout.center_text, getResources().getStringArray(R.array.englishmonths), getResources().getStringArray(R.array.englistomarathihmonths), screenHeight));
		monthsList.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Releases the previous player first so that clips never overlap; tapping the
				// fifth row (position 4) creates and starts R.raw.tmonth5.
				if(mediaPlayer!=null)
					mediaPlayer.release();
				mediaPlayer = MediaPlayer.create(getActivity(), monthSounds[position]);
				mediaPlayer.start();
			}
		});
		return view;
	}
}
