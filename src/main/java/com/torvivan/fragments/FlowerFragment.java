/*
 * Shows flower pictures in a horizontal gallery strip and a swipeable pager that share one
 * position index, and plays the matching word sound when a page is selected or a gallery item is
 * tapped. onCreateView builds both widgets from the parallel image, sound and name arrays, then
 * links them so a selection in either moves the other. A banner ad is set up first, but only when
 * the billing object does not report the product as purchased. The single MediaPlayer field is
 * released before each new sound and again in onDestroy.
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

public class FlowerFragment extends Fragment {
	/**
	 * Indexed by the shared gallery and pager position, so it must match flowerImages and the
	 * flowers string array in length and order. Each holds 19 entries here.
	 */
	private int[] wordSounds = {R.raw.tflwsound1,R.raw.tflwsound2,R.raw.tflwsound3,R.raw.tflwsound4,R.raw.tflwsound5,R.raw.tflwsound6,R.raw.tflwsound7,R.raw.tflwsound8,R.raw.tflwsound9,R.raw.tflwsound10,
    		R.raw.tflwsound11,R.raw.tflwsound12,R.raw.tflwsound13,R.raw.tflwsound14,R.raw.tflwsound15,R.raw.tflwsound16,R.raw.tflwsound17,R.raw.tflwsound18,R.raw.tflwsound19
    		};
	/**
	 * Passed to both the gallery adapter and the pager adapter, so both widgets show pictures in
	 * the same order.
	 */
	private int[] flowerImages = {R.raw.flower1,R.raw.flower2,R.raw.flower3,R.raw.flower4,R.raw.flower5,R.raw.flower6,R.raw.flower7,R.raw.flower8,R.raw.flower9,R.raw.flower10,
			R.raw.flower11,R.raw.flower12,R.raw.flower13,R.raw.flower14,R.raw.flower15,R.raw.flower16,R.raw.flower17,R.raw.flower18,R.raw.flower19
			 };
	SlidePagerAdapter pagerAdapter;
	/**
	 * Null until the first sound plays; each new sound releases the previous player before
	 * replacing it, so at most one player is held.
	 */
	MediaPlayer mp;
	ViewPager viewPager;
	/**
	 * Pixel height of the default display, passed to ImageGalleryAdapter.
	 */
	int ScreenHeight;
	String[] flwName;
	private Gallery gallery;
	private MoPubView adView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
    	DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        
        ScreenHeight = displaymetrics.heightPixels;
        View rootView = inflater.inflate(
                R.layout.flower_fragment_layout, container, false);
        // createInitListener's callback reads this field, so it must be set before any
        // initializeSdk call below.
        adView = (MoPubView) rootView.findViewById(R.id.adview);
        adView.setAdUnitId(getString(R.string.banner));
        Bundle eventExtras;
        eventExtras=new Bundle();
        eventExtras.putString("npa", "1");
   	// The same extras ("npa" set to "1") go into both the banner and the interstitial mediation
   	// settings, and the R.string.banner id serves as both the SDK init id and the view's ad unit.
   	SdkConfiguration sdkconfiguration=new SdkConfiguration.Builder(getString(R.string.banner)).withMediationSettings(new GooglePlayServicesBanner.GooglePlayServicesMediationSettings(eventExtras),
   			new GooglePlayServicesInterstitial.GooglePlayServicesMediationSettings(eventExtras)).build();
   	// Any exception inside this outer try is swallowed, so the gallery and pager below are still
   	// built even if the ad setup fails.
   	try{
			if(!MainActivity.billing.isPurchased("com.test.tamilkidsapp"))
		{
				   	// Initialization is requested first; if the SDK then reports itself
				   	// initialized the ad loads at once, otherwise initialization is requested
				   	// again and the listener loads the ad when it finishes.
				   	MoPub.initializeSdk(getActivity(), sdkconfiguration, createInitListener());
   	try{
   if (MoPub.isSdkInitialized()) {
	   adView.loadAd();
   } else {
	   MoPub.initializeSdk(getActivity(), sdkconfiguration, createInitListener());
   }
}
   catch(Exception e)
   {
	   // If the initialized check throws, initialization is requested again so the listener can
	   // still load the ad.
	   MoPub.initializeSdk(getActivity(), sdkconfiguration, createInitListener());
   }
		}
	}catch(Exception e)
	{
		
	}
     // here we are using the image gallery .
        gallery = (Gallery) rootView.findViewById(R.id.FlowerGallery);
        gallery.setAdapter(new ImageGalleryAdapter(getActivity(),flowerImages,ScreenHeight));

        // These names go to the pager alongside the images and sounds and are indexed by the same
        // position.
        flwName =getResources().getStringArray(R.array.flowers);
        viewPager = (ViewPager) rootView.findViewById(R.id.viewPager);
        pagerAdapter = new SlidePagerAdapter(getActivity(),flowerImages,wordSounds,flwName);
        viewPager.setAdapter(pagerAdapter);
        // Starts the gallery at position 0, which is also the pager's default first page.
        gallery.setSelection(0);
        gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				
                // Moving the pager fires its onPageSelected, which sets the gallery to this same
                // position and plays the sound.
                viewPager.setCurrentItem(position);
				
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
        gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent,
					View view, int position, long id) {
				 // Tapping an item replays its sound even if it is already selected, so the old
				 // player is released first.
				 if (mp != null) {
				        mp.release();
				    }
				 mp = MediaPlayer.create(getActivity(),
						 wordSounds[position]);
	   			  mp.start();
				
			}
	   	});
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int arg0) {
				
			}

			@Override
			public void onPageScrolled(int arg0, float arg1,
					int arg2) {
				
			}

			@Override
			public void onPageSelected(int position) {
				// Keeps the gallery in step when the user swipes the pager.
				gallery.setSelection(position);
				if (mp != null) {
			        mp.release();
			    }
				 mp = MediaPlayer.create(getActivity(),
						 wordSounds[position]);
	   			  mp.start();
				
			}

        });
     
      
        return rootView;
    }
	/**
	 * The callback loads the banner once the SDK finishes initializing; a new listener is made for
	 * each initializeSdk call.
	 */
	private SdkInitializationListener createInitListener() {
		return new SdkInitializationListener()
		{
			@Override
			public void onInitializationFinished() {
				adView.loadAd();
				
			}
		};
	}
    @Override
    public void onDestroy() {
        // mp is still null if no sound was ever played.
        if (mp != null) {
            mp.release();
        }
        super.onDestroy();
    }}
