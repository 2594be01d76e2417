/*
 * Shows bird pictures in a horizontal Gallery strip and a ViewPager of slides, keeps the two on
 * the same bird, and plays that bird's sound. onCreateView sets up a banner ad only when the
 * purchase check says the app is not bought. It then builds both adapters from birdImageIds and
 * gives the pager birdSoundIds and the birdsname string array as well. Selecting a gallery item
 * moves the pager. A page change moves the gallery selection and plays that page's sound, and
 * tapping a gallery item also plays its sound. The one mediaPlayer field is shared by those
 * listeners and by onStop, which stops and releases it.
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

public class BirdsFragment extends Fragment {

	/**
	 * Read by the init listener when SDK setup finishes, so it must be assigned before
	 * initializeSdk is called.
	 */
	private MoPubView adView;

	/**
	 * Each call returns a new listener that loads the banner once the ad SDK reports it is ready.
	 */
	private SdkInitializationListener createInitListener() {
		return new SdkInitializationListener() {
			@Override
			public void onInitializationFinished() {
				adView.loadAd();
			}
		};
	}

	ViewPager viewPager;
	SlidePagerAdapter pagerAdapter;
	/**
	 * Holds the one sound that can play at a time; each new sound releases the player held here
	 * before creating the next.
	 */
	MediaPlayer mediaPlayer;
	String[] birdNames;

	@Override
	public void onStop() {

		// Still null if no gallery tap or page change has created a player yet.
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
		}
		super.onStop();
	}

	int screenHeight;
	private Gallery gallery;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		DisplayMetrics metrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(
				metrics);
		// Height in pixels, passed to the gallery adapter.
		screenHeight = metrics.heightPixels;
		View v = inflater.inflate(R.layout.bird_fragment_layout, container,
				false);

		adView = (MoPubView) v.findViewById(R.id.adview);
		adView.setAdUnitId(getString(R.string.banner));

		// The same "npa" extra is handed to both the banner and the interstitial mediation
		// settings.
		Bundle extras = new Bundle();
		extras.putString("npa", "1");
		SdkConfiguration sdkConfiguration = new SdkConfiguration.Builder(
				getString(R.string.banner))
				.withMediationSettings(
						new GooglePlayServicesBanner.GooglePlayServicesMediationSettings(
								extras),
						new GooglePlayServicesInterstitial.GooglePlayServicesMediationSettings(
								extras)).build();
		// The outer empty catch swallows any failure in the purchase check or the SDK calls, so
		// the gallery and pager are still built, just without an ad.
		try {
			// Ads are only shown when the app has not been purchased
			if (!MainActivity.billing.isPurchased("com.test.tamilkidsapp")) {
				MoPub.initializeSdk(getActivity(), sdkConfiguration,
						createInitListener());
				// If the SDK already reports it is ready, the banner loads at once. Otherwise, or
				// if the check throws, setup is requested again and the listener loads the ad when
				// it completes.
				try {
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

		gallery = (Gallery) v.findViewById(R.id.BirdGallery);

		// Gallery and pager both index birdImageIds, so one position means the same bird in both
		// views.
		gallery.setAdapter(new ImageGalleryAdapter(getActivity(), birdImageIds, screenHeight));

		birdNames = getResources().getStringArray(R.array.birdsname);

		viewPager = (ViewPager) v.findViewById(R.id.viewPager);
		// Position i in the image, sound and name arrays must describe the same bird, because the
		// pager indexes them in parallel.
		pagerAdapter = new SlidePagerAdapter(getActivity(), birdImageIds,
				birdSoundIds, birdNames);
		viewPager.setAdapter(pagerAdapter);

		gallery.setSelection(0);

		gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(
					AdapterView<?> parent, View view,
					int position, long id) {
				// Keeps the pager on the bird just selected in the strip.
				viewPager.setCurrentItem(position);
			}

			@Override
			public void onNothingSelected(
					AdapterView<?> parent) {

			}
		});

		gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent,
					View view, int position, long id) {
				// Releasing the old player first stops a sound still playing and frees it before
				// the tapped bird's sound starts.
				if (mediaPlayer != null) {
					mediaPlayer.release();
				}
				mediaPlayer = MediaPlayer.create(getActivity(),
						birdSoundIds[position]);
				mediaPlayer.start();
			}
		});

		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// Mirrors the page back to the strip, so swiping the pager also highlights the
				// matching thumbnail.
				gallery.setSelection(position);

				if (mediaPlayer != null) {
					mediaPlayer.release();
				}
				mediaPlayer = MediaPlayer.create(getActivity(),
						birdSoundIds[position]);
				mediaPlayer.start();

			}

			@Override
			public void onPageScrolled(int arg0,
					float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

		return v;
	}

	/**
	 * 25 sounds, one per entry of birdImageIds (also 25), in the same order. A new bird must be
	 * added to both arrays at the same index.
	 */
	private int[] birdSoundIds = { R.raw.bird1, R.raw.bird2, R.raw.bird3,
			R.raw.bird4, R.raw.bird5, R.raw.bird6, R.raw.bird7, R.raw.bird8,
			R.raw.bird9, R.raw.bird10, R.raw.bird11, R.raw.bird12,
			R.raw.bird13, R.raw.bird14, R.raw.bird15, R.raw.bird16,
			R.raw.bird17, R.raw.bird18, R.raw.bird19, R.raw.bird20,
			R.raw.bird21, R.raw.bird22, R.raw.bird23, R.raw.bird24,
			R.raw.bird25 };

	/**
	 * Drawables in the same bird order as birdSoundIds; index 0 pairs with R.raw.bird1.
	 */
	private int[] birdImageIds = {

	R.drawable.mor, R.drawable.popat, R.drawable.kabootar, R.drawable.chimanni,
			R.drawable.kavala, R.drawable.bhaardwaj, R.drawable.salunkhi,
			R.drawable.khandya, R.drawable.bulbul, R.drawable.kokilaa,
			R.drawable.vedaraghu, R.drawable.kotwaal, R.drawable.sutaarpakshi,
			R.drawable.hola_pakshi, R.drawable.sasaana, R.drawable.karkocha,
			R.drawable.bagla, R.drawable.shahamrug, R.drawable.landhor,
			R.drawable.badak, R.drawable.rajhans, R.drawable.ghaar,
			R.drawable.garud, R.drawable.gidhaad, R.drawable.ghubad_owl

	};
}
