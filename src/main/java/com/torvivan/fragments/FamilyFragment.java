/*
 * Shows a swipeable set of pages from FamilyPagerAdapter and plays a clip for whichever page is
 * selected, with a checkbox that mutes the music stream. onCreateView sets up a MoPub banner
 * unless the ad-free purchase is found, builds the pager with CustomPageTransformer, wires the
 * mute box, starts the first page's clip and then attaches pageListener. From then on,
 * pageListener swaps the single mediaPlayer on each page change, and onDestroy releases it.
 */
package com.torvivan.fragments;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;

import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.mobileads.GooglePlayServicesBanner;
import com.mopub.mobileads.GooglePlayServicesInterstitial;
import com.mopub.mobileads.MoPubView;
import com.torvivan.MainActivity;
import com.torvivan.tamilkidsapp.R;

import pager.transformers.page.effects.CustomPageTransformer;

public class FamilyFragment extends Fragment{

	private ViewPager viewPager;
	private PagerAdapter pagerAdapter;
	CheckBox muteCheckBox;
	AudioManager audioManager;
	/**
	 * Page index whose clip plays when the view is created; it is set to 0 there and is not
	 * changed by page swipes.
	 */
	private int currentIndex;
	MediaPlayer mediaPlayer;
	private MoPubView adView;

	/**
	 * Callback for MoPub.initializeSdk; it loads the banner into adView once initialization
	 * finishes.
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
	 * Ten clips indexed by page position, so the pager adapter must present its pages in this
	 * order and have at most ten of them; for example, page 3 plays famsound4.
	 */
	private int[] soundIds = {R.raw.famsound1, R.raw.famsound2, R.raw.famsound3, R.raw.famsound4, R.raw.famsound5, R.raw.famsound6, R.raw.famsound7, R.raw.famsound8, R.raw.famsound9, R.raw.famsound10};
	View rootView;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		int height = displayMetrics.heightPixels;
		
		rootView = inflater.inflate(R.layout.family__fragment, container, false);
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
				// The listener loads the ad after initialization; the check below loads it at once
				// if the SDK is already initialized and otherwise asks again. Any exception,
				// including a null MainActivity.billing, is swallowed by the outer catch, so the
				// pager is still set up.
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
		muteCheckBox = (CheckBox)rootView.findViewById(R.id.checkBox1);
		
		viewPager = (ViewPager)rootView.findViewById(R.id.pager);
		// Built with the child fragment manager, so any page fragments the adapter creates are
		// nested under this fragment rather than under the activity.
		pagerAdapter = new FamilyPagerAdapter(getChildFragmentManager(), getContext());
		viewPager.setAdapter(pagerAdapter);
		CustomPageTransformer
				 transformer = new CustomPageTransformer();
		 
		// Passing true makes the pager draw its pages in reverse order while the transformer
		// animates them.
		viewPager.setPageTransformer(true, transformer);
		audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
		// Checking the box mutes the music stream, which MediaPlayer uses by default, and
		// unchecking it unmutes the stream. The mute is set on the device stream through
		// AudioManager, not on this player.
		muteCheckBox.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(muteCheckBox.isChecked())
					audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
				else 
					audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
			}
		});
		
		currentIndex = 0;
		
		// The first page's clip starts here directly, before pageListener is attached.
		mediaPlayer = MediaPlayer.create(getActivity(), soundIds[currentIndex]);
		mediaPlayer.start();
		viewPager.setOnPageChangeListener(pageListener);
		viewPager.setCurrentItem(currentIndex);
		return rootView;
	}
	
	/**
	 * Releases the current clip when the fragment is destroyed.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if(mediaPlayer!=null)
			mediaPlayer.release();
	}

	/**
	 * Public so that the pager can report page changes; only onPageSelected acts, by replacing the
	 * clip.
	 */
	public OnPageChangeListener pageListener = new OnPageChangeListener() {
		
		@Override
		public void onPageSelected(int position) {

			// Resets and releases the previous player before creating the next, so only the
			// selected page's clip plays; swiping to position 4 starts R.raw.famsound5.
			if(mediaPlayer!=null)
			{
			mediaPlayer.reset();
			mediaPlayer.release();
			
			}
			 mediaPlayer = MediaPlayer.create(getActivity(), soundIds[position]);
            mediaPlayer.start();
		}
		
		// Scroll progress and scroll state changes need no action.
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			
		}
		
		@Override
		public void onPageScrollStateChanged(int state) {
			
		}
	};
}
