/*
 * Pairs a thumbnail Gallery with a ViewPager of job slides, keeps the two on the same position,
 * and plays that position's clip, with a banner ad above. Selecting in the gallery moves the
 * pager. The pager's page-selected listener moves the gallery back and replaces the single shared
 * MediaPlayer with the clip for that position. Tapping a gallery item also plays its clip. onStop
 * releases the player. Ads are set up only when the billing check reports the purchase id as not
 * bought.
 */
package com.torvivan.fragments;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Gallery;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.mobileads.GooglePlayServicesBanner;
import com.mopub.mobileads.GooglePlayServicesInterstitial;
import com.mopub.mobileads.MoPubView;
import com.torvivan.MainActivity;
import com.torvivan.tamilkidsapp.R;
import com.torvivan.ui.SlidePagerAdapter;

public class JobsFragment extends Fragment {
	private Gallery jobsGallery;

	MediaPlayer player;
	ViewPager jobsPager;
	SlidePagerAdapter jobsAdapter;
	int screenHeight;
	String[] jobTitles;

	private MoPubView adView;
	/**
	 * jobImages and jobSounds each hold 35 entries and are paired by index, so position i shows
	 * jobImages[i] and plays jobSounds[i]. Valid positions are 0 to 34.
	 */
	private int[] jobImages = new int[] { R.raw.job1, R.raw.job2, R.raw.job3,
			R.raw.job4, R.raw.job5, R.raw.job6, R.raw.job7, R.raw.job8,
			R.raw.job9, R.raw.job10, R.raw.job11, R.raw.job12, R.raw.job13,
			R.raw.job14, R.raw.job15, R.raw.job16, R.raw.job18, R.raw.job19,
			R.raw.job20, R.raw.job21, R.raw.job22, R.raw.job23, R.raw.job24,
			R.raw.job25, R.raw.job17, R.raw.job26, R.raw.job27, R.raw.job28,
			R.raw.job29, R.raw.job30, R.raw.job31, R.raw.job33, R.raw.job35,
			R.raw.job36, R.raw.job37, };

	private int[] jobSounds = new int[] { R.raw.jobsound1, R.raw.jobsound2,
			R.raw.jobsound3, R.raw.jobsound4, R.raw.jobsound5, R.raw.jobsound6,
			R.raw.jobsound7, R.raw.jobsound8, R.raw.jobsound9, R.raw.jobsound10,
			R.raw.jobsound11, R.raw.jobsound12, R.raw.jobsound13,
			R.raw.jobsound14, R.raw.jobsound15, R.raw.jobsound16,
			R.raw.jobsound17, R.raw.jobsound18, R.raw.jobsound19,
			R.raw.jobsound20, R.raw.jobsound21, R.raw.jobsound22,
			R.raw.jobsound23, R.raw.jobsound24, R.raw.jobsound25,
			R.raw.jobsound26, R.raw.jobsound27, R.raw.jobsound28,
			R.raw.jobsound29, R.raw.jobsound30, R.raw.jobsound31,
			R.raw.jobsound32, R.raw.jobsound33, R.raw.jobsound34,
			R.raw.jobsound35, };

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {


		DisplayMetrics displayMetrics = new DisplayMetrics();

		getActivity().getWindowManager().getDefaultDisplay()
				.getMetrics(displayMetrics);
		// The screen height in pixels sizes the gallery thumbnails, since ImageGalleryAdapter
		// makes each item one fifth of it. For example, 1920 gives 384 pixels.
		screenHeight = displayMetrics.heightPixels;

		View rootView = inflater
				.inflate(R.layout.jobs_fragment, container, false);
		adView = (MoPubView) rootView.findViewById(R.id.adview);
		adView.setAdUnitId(getString(R.string.banner));
		Bundle npaBundle = new Bundle();
		npaBundle.putString("npa", "1");

		SdkConfiguration sdkConfiguration = new SdkConfiguration.Builder(getString(R.string.banner))
				.withMediationSettings(new
								GooglePlayServicesBanner.GooglePlayServicesMediationSettings(npaBundle),
						new GooglePlayServicesInterstitial.GooglePlayServicesMediationSettings(npaBundle))
				.build();
		// Failures in the billing check or the SDK setup are swallowed, so the gallery and pager
		// below are still built. The listener loads the banner after initialization, and an SDK
		// that is already initialized loads it at once.
		try
		{
			if(!MainActivity.billing.isPurchased("com.test.tamilkidsapp"))
			{
				MoPub.initializeSdk(getActivity(), sdkConfiguration, createSdkListener());
				try {
					if (MoPub.isSdkInitialized()) {
						adView.loadAd();
					}

					else {


						MoPub.initializeSdk(getActivity(), sdkConfiguration, createSdkListener());
					}
				}
				catch(Exception e){
					MoPub.initializeSdk(getActivity(), sdkConfiguration, createSdkListener());
				}

				}
		}
		catch (Exception e){}

		jobsGallery = (Gallery) rootView.findViewById(R.id.JobsGallery);

		jobsGallery.setAdapter(new ImageGalleryAdapter(getActivity(), jobImages,
				screenHeight));
		// The titles come from the jobs string array and go to SlidePagerAdapter with the images
		// and sounds, all indexed by the same position.
		jobTitles=getResources().getStringArray(R.array.jobs);
		jobsPager=(ViewPager) rootView.findViewById(R.id.viewPager);
		jobsAdapter=new SlidePagerAdapter(getActivity(),jobImages,jobSounds,jobTitles);
		jobsPager.setAdapter(jobsAdapter);

		// Selecting item 0 starts the gallery in step with the pager's first page.
		jobsGallery.setSelection(0);
		jobsGallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

				// Moving the pager to a different page fires onPageSelected below, which plays the
				// clip. This listener itself plays nothing.
				jobsPager.setCurrentItem(position);

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		jobsGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Releasing first keeps at most one clip playing. Tapping the item that is already
				// selected restarts its clip with a new player.
				if(player!=null) {
					player.release();
				}
				player = MediaPlayer.create(getActivity(), jobSounds[position]);
				player.start();
			}
		});

		ViewPager.OnPageChangeListener pagerListener =new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// Moves the gallery to match a swipe. The old player is then replaced, because a
				// released MediaPlayer cannot be started again.
				jobsGallery.setSelection(position);

				if(player!=null) {
					player.release();
				}
				player = MediaPlayer.create(getActivity(), jobSounds[position]);
				player.start();

			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

			@Override
			public void onPageScrollStateChanged(int state) {}

		};
		jobsPager.setOnPageChangeListener(pagerListener);
		return rootView;
	}
	
	/**
	 * Releases the current clip when the fragment stops, so its audio does not carry on after this
	 * screen stops.
	 */
	public void onStop() {
		if(player!=null){
			player.release();
		}
		super.onStop();
	}
	/**
	 * Each call returns a new listener that loads the banner into adView when SDK initialization
	 * finishes.
	 */
	private SdkInitializationListener createSdkListener() {
		return new SdkInitializationListener() {

			@Override
			public void onInitializationFinished() {
				adView.loadAd();
			}
		};
	}
}
