/*
 * Shows fruit pictures in a gallery strip and a swipeable pager that share one position, and plays
 * the fruit's word sound on a page selection or a gallery tap. onCreateView first sets up a banner
 * ad unless the billing object reports the product as purchased. It then gives both widgets the
 * same image array, gives the pager the sound and name arrays, and links the widgets so a
 * selection in either moves the other. One MediaPlayer field holds the current sound, released
 * before each replacement and in onDestroy.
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

public class FruitFragment extends Fragment {
	/**
	 * Filled in onCreateView from R.array.fruits and passed to the pager; its order must match the
	 * image and sound arrays.
	 */
	String[] fruitNames;
	/**
	 * Looked up with the gallery or pager position, so it must match fruitImages and the fruits
	 * string array in length and order. Each has 20 entries here.
	 */
	private int[] wordSounds = {R.raw.tfruitsound1,R.raw.tfruitsound2,R.raw.tfruitsound3,R.raw.tfruitsound4,R.raw.tfruitsound5,R.raw.tfruitsound6,R.raw.tfruitsound7,R.raw.tfruitsound8,R.raw.tfruitsound9,R.raw.tfruitsound10,
    		R.raw.tfruitsound11,R.raw.tfruitsound12,R.raw.tfruitsound13,R.raw.tfruitsound14,R.raw.tfruitsound15,R.raw.tfruitsound16,R.raw.tfruitsound17,R.raw.tfruitsound18,R.raw.tfruitsound19,R.raw.tfruitsound20
    		};
	/**
	 * Shared by the gallery adapter and the pager adapter, so a position means the same fruit in
	 * both.
	 */
	private int[] fruitImages = {R.raw.fruit1,R.raw.fruit2,R.raw.fruit3,R.raw.fruit4,R.raw.fruit5,R.raw.fruit6,R.raw.fruit7,R.raw.fruit8,R.raw.fruit9,R.raw.fruit10,
			R.raw.fruit11,R.raw.fruit12,R.raw.fruit13,R.raw.fruit14,R.raw.fruit15,R.raw.fruit16,R.raw.fruit17,R.raw.fruit18,R.raw.fruit19,R.raw.fruit20
			 };
	SlidePagerAdapter pagerAdapter;
	/**
	 * Holds the most recent player, or null before any sound has played.
	 */
	MediaPlayer mp;
	ViewPager viewPager;
	int ScreenHeight;
	private Gallery gallery;
	private MoPubView adView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
    	DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        
        // The display height in pixels is handed to ImageGalleryAdapter when the gallery is built.
        ScreenHeight = displaymetrics.heightPixels;
        View rootView = inflater.inflate(
                R.layout.fruit_fragment_layout, container, false);
        // Assigned before initialization starts, because the init listener's callback calls loadAd
        // on this field.
        adView = (MoPubView) rootView.findViewById(R.id.adview);
        adView.setAdUnitId(getString(R.string.banner));
        Bundle eventExtras;
        eventExtras=new Bundle();
        eventExtras.putString("npa", "1");
   	// Builds one SDK configuration from the R.string.banner id and applies the "npa"/"1" extras to
   	// both banner and interstitial mediation.
   	SdkConfiguration sdkconfiguration=new SdkConfiguration.Builder(getString(R.string.banner)).withMediationSettings(new GooglePlayServicesBanner.GooglePlayServicesMediationSettings(eventExtras),
   			new GooglePlayServicesInterstitial.GooglePlayServicesMediationSettings(eventExtras)).build();
   	try{
			// Ads are set up only when isPurchased returns false for this product id; any
			// exception here is caught and ignored.
			if(!MainActivity.billing.isPurchased("com.test.tamilkidsapp"))
		{
				   	// After this request, an SDK that already reports itself initialized loads the
				   	// ad directly; otherwise initialization is requested again with a listener
				   	// that loads it.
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
	   // A failing initialized check falls back to another initialization request.
	   MoPub.initializeSdk(getActivity(), sdkconfiguration, createInitListener());
   }
		}
	}catch(Exception e)
	{
		
	}

     // here we are using the image gallery .
        gallery = (Gallery) rootView.findViewById(R.id.FruitGallery);
        gallery.setAdapter(new ImageGalleryAdapter(getActivity(),fruitImages,ScreenHeight));

        fruitNames=getResources().getStringArray(R.array.fruits);
        viewPager = (ViewPager) rootView.findViewById(R.id.viewPager);
        pagerAdapter = new SlidePagerAdapter(getActivity(),fruitImages,wordSounds,fruitNames);
        viewPager.setAdapter(pagerAdapter);
        // Position 0 matches the pager's default first page.
        gallery.setSelection(0);
        gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				
                // The pager's onPageSelected then sets the gallery to this position and plays its
                // sound.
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
				 // Releasing first means a tap on the current item restarts its sound with a fresh
				 // player.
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
				// Moves the gallery to follow a swipe, then plays the new page's sound.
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
	 * Each call makes a new listener whose callback loads the banner after initialization
	 * finishes.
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
        // Releases the last player if one was ever created.
        if (mp != null) {
            mp.release();
        }
        super.onDestroy();
    }}
