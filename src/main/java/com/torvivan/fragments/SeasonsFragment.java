package com.torvivan.fragments;

import android.annotation.SuppressLint;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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
 * Shows one of three seasons at a time. The buttons and horizontal swipes move between them, and
 * each change plays that season's sound.
 */
public class SeasonsFragment extends Fragment implements View.OnTouchListener, View.OnClickListener {
	private TextView seasonText, monthsText;
	private ImageView seasonImage;
	private ImageButton prevButton, nextButton;
	
	float touchStartX, touchEndX;
	MediaPlayer mediaPlayer;
	private final Handler handler = new Handler();
	
	/**
	 * seasonImages, seasonSounds, monthNames and seasonNames are all read with currentIndex, so
	 * each must hold exactly three entries in the same order.
	 */
	private int[] seasonImages = {
			R.raw.summer,
			R.raw.rainy,
			R.raw.wintter
	};
	
	private int[] seasonSounds = {
			R.raw.season1,
			R.raw.season2,
			R.raw.season3
	};
	
	private String[] monthNames = {
		"\u0bae\u0bbe\u0b9a\u0bbf - \u0baa\u0b99\u0bcd\u0b95\u0bc1\u0ba9\u0bbf - \u0b9a\u0bbf\u0ba4\u0bcd\u0ba4\u0bbf\u0bb0\u0bc8 - \u0bb5\u0bc8\u0b95\u0bbe\u0b9a\u0bbf", 
		"ஆணி - ஆடி - ஆவணி - புரட்டாசி", 
		"ஐப்பசி - கார்த்திகை - மார்கழி - தை"
	};
	
	private String[] seasonNames = {
		"\u0b95\u0bc7\u0bbe\u0b9f\u0bc8 / Summer",
		"மழை / Rainy",
		"குளிர்கால / Winter"
	};
	/**
	 * Stays within 0..2. showNext and showPrevious never move it past either end.
	 */
	private int currentIndex = 0;
	private MoPubView adView;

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
		// The first season's delayed start must not reach the player released here.
		handler.removeCallbacksAndMessages(null);
		mediaPlayer.release();
		super.onStop();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.seasons_layout, container,false);
		adView = (MoPubView) view.findViewById(R.id.adview);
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
		prevButton = (ImageButton) view.findViewById(R.id.imageButton1);
		nextButton = (ImageButton) view.findViewById(R.id.imageButton2);
		seasonImage = (ImageView) view.findViewById(R.id.Seasonimage);
		seasonText = (TextView) view.findViewById(R.id.seasontext);
		monthsText = (TextView) view.findViewById(R.id.monthstext);
		
		prevButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		
		showSeason();
		
		view.setOnTouchListener(this);
		
		return view;
	}
	
	/**
	 * At the last season a toast is shown instead of wrapping round to the first.
	 */
	@SuppressLint("WrongConstant") public void showNext() {
		if(currentIndex < seasonImages.length -1) {
			currentIndex++;
			showSeason();
		} else
			Toast.makeText(getActivity(), "கடந்த", 40).show();
	}
	
	/**
	 * At the first season a toast is shown instead of wrapping round to the last.
	 */
	public void showPrevious() {
		if(currentIndex>0) {
			currentIndex--;
			showSeason();
		} else
			Toast.makeText(getActivity(), "முதல்", 40).show();
	}
	
	/**
	 * Replaces the image, both texts and the sound for currentIndex. It runs once when the view is
	 * created and again after every index change.
	 */
	public void showSeason() {
		seasonImage.setImageResource(seasonImages[currentIndex]);
		seasonText.setText("மாதங்கள் [ " + monthNames[currentIndex] +" ]");
		monthsText.setText(seasonNames[currentIndex]);

		// The old player is released before the next is created, so sounds never overlap.
		if(mediaPlayer!=null)
			mediaPlayer.release();
		
		mediaPlayer = MediaPlayer.create(getActivity(), seasonSounds[currentIndex]);
		// Only the first season's sound waits 1000 ms before starting. The others start at once.
		if(currentIndex > 0)
			mediaPlayer.start();
		else
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mediaPlayer.start();
				}
			}, 1000);
	}

	@Override
	public void onClick(View v) {
		// Buttons are matched by reference against the stored views.
		if(v == prevButton) 
			showPrevious();
		else if( v== nextButton)
			showNext();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch(event.getAction()) {
			case MotionEvent.ACTION_DOWN:  {
					touchStartX = event.getX();
					break;
			}
			case MotionEvent.ACTION_UP: {
				touchEndX = event.getX();
				// A finger moving left (start x greater than end x) goes forward, moving right
				// goes back, and no movement does nothing. For example, down at 300 and up at 120
				// calls showNext.
				if(touchStartX > touchEndX)
					showNext();
				else if(touchStartX < touchEndX)
					showPrevious();
				break;
			}
		}
		// Returning true for ACTION_DOWN is what lets this view receive the later ACTION_UP.
		return true;
	}
}
