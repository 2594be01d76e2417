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
 * A gallery strip and a ViewPager over the same 23 items, kept on the same position. Tapping an
 * item or changing page plays that item's sound.
 */
public class SchoolFragment extends Fragment {
	ViewPager viewPager;
	Gallery gallery;
	SlidePagerAdapter pagerAdapter;
	String[] schoolNames;
	MediaPlayer mediaPlayer;
	int pixelHeight;
    private MoPubView adView;

    private SdkInitializationListener createInitListener() {
        return new SdkInitializationListener() {
            @Override
            public void onInitializationFinished() {
                adView.loadAd();
            }
        };
    }
	/**
	 * imageIds, soundIds and R.array.School are all read with one position, so they must keep
	 * equal length and matching order. For example, position 22 is s23, ss23 and the 23rd name.
	 */
	private int[] imageIds = {R.raw.s1, R.raw.s2, R.raw.s3,
			R.raw.s4, R.raw.s5, R.raw.s6,
			R.raw.s7, R.raw.s8, R.raw.s9,
			R.raw.s10, R.raw.s11, R.raw.s12,
			R.raw.s13, R.raw.s14, R.raw.s15,
			R.raw.s16, R.raw.s17, R.raw.s18,
			R.raw.s19, R.raw.s20, R.raw.s21,
			R.raw.s22, R.raw.s23,
	};

	private int[] soundIds = {R.raw.ss1, R.raw.ss2, R.raw.ss3,
			R.raw.ss4, R.raw.ss5, R.raw.ss6,
			R.raw.ss7, R.raw.ss8, R.raw.ss9,
			R.raw.ss10, R.raw.ss11, R.raw.ss12,
			R.raw.ss13, R.raw.ss14, R.raw.ss15,
			R.raw.ss16, R.raw.ss17, R.raw.ss18,
			R.raw.ss19, R.raw.ss20, R.raw.ss21,
			R.raw.ss22, R.raw.ss23,
	};

	/**
	 * Releases any player before super.onStop(). The field is null until a sound has been played, hence
	 * the check.
	 */
	@Override
	public void onStop() {
		if(mediaPlayer!=null)
			mediaPlayer.release();
		super.onStop();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		DisplayMetrics metrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
		pixelHeight = metrics.heightPixels;
		View rootView = inflater.inflate(R.layout.school__fragment,container,false);
        adView = (MoPubView) rootView.findViewById(R.id.adview);
        adView.setAdUnitId(getString(R.string.banner));

        /**
         * Google Mediation setup
         */

        Bundle extras = new Bundle();
        extras.putString("npa", "1");

// Save these settings to pass to the SDK

        SdkConfiguration sdkConfiguration = new SdkConfiguration.Builder(getString(R.string.banner))
                .withMediationSettings(
                        new GooglePlayServicesBanner.GooglePlayServicesMediationSettings(extras),
                        new GooglePlayServicesInterstitial.GooglePlayServicesMediationSettings(extras)
                )
                .build();

        // Failures in ad setup are caught so the gallery and pager are still built.
        try {
            if (!MainActivity.billing.isPurchased("com.test.tamilkidsapp")) {
                MoPub.initializeSdk(getActivity(), sdkConfiguration, createInitListener());
                try {
                    if (MoPub.isSdkInitialized()) {
                        adView.loadAd();
                    } else {
                        MoPub.initializeSdk(getActivity(), sdkConfiguration, createInitListener());
                    }
                } catch (Exception ex) {
                    MoPub.initializeSdk(getActivity(), sdkConfiguration, createInitListener());
                }
            }
        }
        catch(Exception ex){
            // ad setup failures are ignored
        }

		gallery = (Gallery) rootView.findViewById(R.id.FoodGallery);
		gallery.setAdapter(new ImageGalleryAdapter(getActivity(), imageIds ,pixelHeight));

		schoolNames = getResources().getStringArray(R.array.School);
		viewPager = (ViewPager) rootView.findViewById(R.id.viewPager);
		pagerAdapter = new SlidePagerAdapter(getActivity(), imageIds, soundIds, schoolNames);
		viewPager.setAdapter(pagerAdapter);

		// Starts both views on the first item so they agree before any touch.
		gallery.setSelection(0);
		// Gallery selection moves the pager, and the page listener below moves the gallery back,
		// so the two stay in step.
		gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				viewPager.setCurrentItem(position);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v,int position, long id) {
				// The previous player is released first so that only one sound plays at a time and
				// its resources are freed.
				if (mediaPlayer != null) 
					mediaPlayer.release();

				mediaPlayer = MediaPlayer.create(getActivity(), soundIds[position]);
				mediaPlayer.start();
			}});

		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}
			@Override
			public void onPageSelected(int position) {
				gallery.setSelection(position);
				if (mediaPlayer != null) 
					mediaPlayer.release();

				mediaPlayer = MediaPlayer.create(getActivity(), soundIds[position]);
				mediaPlayer.start();
			}
		});
		return rootView ;
	}
}
