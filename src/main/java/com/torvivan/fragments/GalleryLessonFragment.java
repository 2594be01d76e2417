/*
 * Base for the picture lessons: a subclass hands over its layout, gallery id, names array and
 * parallel picture and sound arrays, and onCreateView builds the whole screen from them. After
 * inflating, it sets up the banner when the billing check does not report the purchase. It then
 * gives a Gallery and a ViewPager the same pictures and links them through their listeners, so
 * either one drives the other. Gallery taps and page changes share one MediaPlayer field, and
 * onDestroy frees the last player.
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

/**
 * A gallery lesson, as FruitFragment: a Gallery strip and a ViewPager over the same pictures, kept
 * in step; a tap or a page change plays that item's sound. The lessons that extend it differ only in
 * their layout, gallery, names, pictures and sounds.
 */
public abstract class GalleryLessonFragment extends Fragment {
	/**
	 * Resource ids from the subclass constructor, used only while onCreateView inflates and fills
	 * the screen.
	 */
	private final int layoutId, galleryId, namesId;
	String[] itemNames;
	/**
	 * Looked up with the gallery or pager position, so it must match itemImages and the names
	 * string array in length and order.
	 */
	private final int[] itemSounds;
	/**
	 * Both adapters get this array, which keeps gallery item n and page n on the same item.
	 */
	private final int[] itemImages;
	SlidePagerAdapter pagerAdapter;
	MediaPlayer mp;
	ViewPager viewPager;
	/**
	 * Screen height in pixels, taken anew on each onCreateView and passed to ImageGalleryAdapter.
	 */
	int ScreenHeight;
	private Gallery gallery;
	private MoPubView adView;

	GalleryLessonFragment(int layoutId, int galleryId, int namesId, int[] itemImages, int[] itemSounds) {
		this.layoutId = layoutId;
		this.galleryId = galleryId;
		this.namesId = namesId;
		this.itemImages = itemImages;
		this.itemSounds = itemSounds;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

		ScreenHeight = displaymetrics.heightPixels;
		View rootView = inflater.inflate(
				layoutId, container, false);
		adView = (MoPubView) rootView.findViewById(R.id.adview);
		// The same banner string serves as the ad unit id here and as the SdkConfiguration key
		// below.
		adView.setAdUnitId(getString(R.string.banner));
		Bundle eventExtras;
		eventExtras=new Bundle();
		eventExtras.putString("npa", "1");
		// Both mediation settings get the one extras bundle built above.
		SdkConfiguration sdkconfiguration=new SdkConfiguration.Builder(getString(R.string.banner)).withMediationSettings(new GooglePlayServicesBanner.GooglePlayServicesMediationSettings(eventExtras),
				new GooglePlayServicesInterstitial.GooglePlayServicesMediationSettings(eventExtras)).build();
		try{
			// Ads are set up only when this purchase is absent. An exception from the check lands
			// in the outer catch, so ads are skipped and the layout continues.
			if(!MainActivity.billing.isPurchased("com.test.tamilkidsapp"))
			{
				MoPub.initializeSdk(getActivity(), sdkconfiguration, createInitListener());
				try{
					// An SDK that is already initialized can load the banner directly. Otherwise the init listener
					// loads it once setup completes.
					if (MoPub.isSdkInitialized()) {
						adView.loadAd();
					} else {
						MoPub.initializeSdk(getActivity(), sdkconfiguration, createInitListener());
					}
				}
				catch(Exception e)
				{
					MoPub.initializeSdk(getActivity(), sdkconfiguration, createInitListener());
				}
			}
		}catch(Exception e)
		{

		}

		gallery = (Gallery) rootView.findViewById(galleryId);
		gallery.setAdapter(new ImageGalleryAdapter(getActivity(),itemImages,ScreenHeight));

		itemNames=getResources().getStringArray(namesId);
		viewPager = (ViewPager) rootView.findViewById(R.id.viewPager);
		// The pager gets the same images and sounds as the gallery, so a tap on a page picture
		// plays the same sound as a tap on that gallery item.
		pagerAdapter = new SlidePagerAdapter(getActivity(),itemImages,itemSounds,itemNames);
		viewPager.setAdapter(pagerAdapter);
		gallery.setSelection(0);
		// A gallery selection moves the pager, and a page change moves the gallery back. Neither
		// side reports an unchanged position, so the exchange stops after one pass.
		gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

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
				// Releasing before creating keeps at most one player open and stops the previous
				// word sound.
				if (mp != null) {
					mp.release();
				}
				// The position comes from the gallery, which has one item per picture, so
				// itemSounds needs at least as many entries as itemImages.
				mp = MediaPlayer.create(getActivity(),
						itemSounds[position]);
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
				// Changing the page also plays its word sound, so swiping speaks each name.
				gallery.setSelection(position);
				if (mp != null) {
					mp.release();
				}
				mp = MediaPlayer.create(getActivity(),
						itemSounds[position]);
				mp.start();

			}

		});

		return rootView;
	}
	/**
	 * adView must be assigned before this listener can fire.
	 */
	private SdkInitializationListener createInitListener() {
		return new SdkInitializationListener()
		{
			@Override
			public void onInitializationFinished() {
				// Loads the banner of the fragment instance that created this listener once the
				// SDK reports that setup is done.
				adView.loadAd();

			}
		};
	}
	@Override
	public void onDestroy() {
		// Frees whichever player the last tap or page change created.
		if (mp != null) {
			mp.release();
		}
		super.onDestroy();
	}
}
