/*
 * Builds the month list screen. onCreateView first sets up a banner ad only when the purchase
 * check reports no purchase, then fills a ListView through TextImageAdapter with the tamilmonths
 * string array and lunarMonthImageIds, and the fragment handles row taps itself. onItemClick
 * indexes tamilMonthSoundIds by row position, so the string array, both id arrays and the list
 * rows must match in order and count. The mediaPlayer field is shared by onItemClick, onStop and
 * onDestroy, which release it.
 */
package com.torvivan.fragments;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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

/**
 * Lists the twelve month names and plays a sound for the tapped row. The arrays are instance
 * fields set at construction, so they exist before onCreateView builds the adapter.
 */
public class TamilMonthsFragment extends Fragment implements
		AdapterView.OnItemClickListener {

	/**
	 * Display height in pixels, handed to the list adapter.
	 */
	int screenHeight;
	View rootView;
	private ListView listView;
	private TextImageAdapter adapter;
	private MoPubView adView;
	/**
	 * At most one player is kept; each row tap replaces it.
	 */
	MediaPlayer mediaPlayer;

	/**
	 * Each call builds a fresh listener that loads the banner once the ad SDK finishes starting
	 * up.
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
	 * Frees the sound player when the fragment leaves the screen; onDestroy does the same on
	 * teardown.
	 */
	@Override
	public void onStop() {
		super.onStop();
		if(mediaPlayer != null)
		{
			mediaPlayer.release();	
		}
		
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if(mediaPlayer != null)
		{
			mediaPlayer.release();	
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		DisplayMetrics metrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(
				metrics);
		screenHeight = metrics.heightPixels;
		rootView = inflater.inflate(R.layout.marathi_months_layout,
				container, false);
		adView = (MoPubView) rootView.findViewById(R.id.adview);
		adView.setAdUnitId(getString(R.string.banner));
		Bundle extras = new Bundle();
		extras.putString("npa", "1");
		SdkConfiguration sdkConfiguration = new SdkConfiguration.Builder(
				getString(R.string.banner))
				.withMediationSettings(
						new GooglePlayServicesBanner.GooglePlayServicesMediationSettings(
								extras),
						new GooglePlayServicesInterstitial.GooglePlayServicesMediationSettings(
								extras)).build();
		// Any exception from the purchase check or the SDK calls is swallowed, so the month list
		// is still built without an ad.
		try {
			// Ads are only shown when the app has not been purchased
			if (!MainActivity.billing.isPurchased("com.test.tamilkidsapp")) {
				MoPub.initializeSdk(getActivity(), sdkConfiguration,
						createInitListener());
				try {
					// Loads at once if the SDK is already ready; otherwise setup is requested
					// again and the listener loads the banner later.
					if (MoPub.isSdkInitialized()) {
						adView.loadAd();
					} else {
						MoPub.initializeSdk(getActivity(), sdkConfiguration,
								createInitListener());
					}
				} catch (Exception ex) {
					MoPub.initializeSdk(getActivity(), sdkConfiguration,
							createInitListener());
				}
			}
		} catch (Exception ex) {
		}

		listView = (ListView) rootView.findViewById(R.id.ListDays);
		// Row i shows element i of the tamilmonths array with image lunarMonthImageIds[i].
		adapter = new TextImageAdapter(getActivity(), getResources()
				.getStringArray(R.array.tamilmonths), lunarMonthImageIds, screenHeight);
		listView.setAdapter(adapter);
		listView.setFastScrollEnabled(true);
		// The fragment itself receives row taps through its onItemClick.
		listView.setOnItemClickListener(this);

		
		int mShortAnimationDuration = getResources().getInteger(
				android.R.integer.config_shortAnimTime);

		return rootView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Releasing the previous player stops a sound that is still playing before the new row's
		// sound begins.
		if(mediaPlayer != null)
		{
			mediaPlayer.release();
		}
		// The position is the row index. For example, tapping the third row gives position 2,
		// which plays R.raw.tamilmonth3.
		mediaPlayer = MediaPlayer.create(getActivity(), tamilMonthSoundIds[position]);
		mediaPlayer.start();
	}

	/**
	 * Twelve entries, one per list row, in display order.
	 */
	private int[] tamilMonthSoundIds = { R.raw.tamilmonth1, R.raw.tamilmonth2,
										 R.raw.tamilmonth3, R.raw.tamilmonth4,
										 R.raw.tamilmonth5, R.raw.tamilmonth6,
										 R.raw.tamilmonth7, R.raw.tamilmonth8,
										 R.raw.tamilmonth9, R.raw.tamilmonth10,
										 R.raw.tamilmonth11, R.raw.tamilmonth12 };

	
	/**
	 * Twelve raw resource ids used as row images, in the same month order as tamilMonthSoundIds.
	 */
	private int[] lunarMonthImageIds = { R.raw.chaitra, R.raw.vaisakha,
										 R.raw.jyaishtha, R.raw.ashadha, 
										 R.raw.shravana, R.raw.bhadrapada, 
										 R.raw.ashwina, R.raw.karttika,
										 R.raw.magrashirsha, R.raw.pausha, 
										 R.raw.magha, R.raw.phalguna };
}
