/*
 * Offers four buttons that open game screens: three start Game_Activity and save which button was
 * pressed as an int under key "id" in the private "Gameoption" preferences, while the fourth opens
 * MemoryGameActivity without writing preferences. onCreateView sets up a medium-rectangle ad
 * unless the billing object reports the product as purchased, then wires all four buttons to one
 * shared click listener that branches on the view id.
 */
package com.torvivan.fragments;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.mobileads.GooglePlayServicesBanner;
import com.mopub.mobileads.GooglePlayServicesInterstitial;
import com.mopub.mobileads.MoPubView;
import com.torvivan.Game_Activity;
import com.torvivan.MainActivity;
import com.torvivan.MemoryGameActivity;
import com.torvivan.tamilkidsapp.R;

public class GameFragment extends Fragment {
	View rootView;
	 private Button letterButton,numberButton,pictureButton;
	 private Button memoryButton;
		SharedPreferences preferences;
		SharedPreferences.Editor preferencesEditor;
		private MoPubView adView;
	    @Override
	    public View onCreateView(LayoutInflater inflater, ViewGroup container,
	            Bundle savedInstanceState) {
	    	 // The editor is kept in a field so the click listener can reuse it for every button
	    	 // press.
	    	 preferences=getActivity().getSharedPreferences("Gameoption", getActivity().MODE_PRIVATE);
	   	 preferencesEditor=preferences.edit();
	        rootView = inflater.inflate(
	                R.layout.game_layout, container, false);
	        // createInitListener's callback reads adView, so it is assigned before any
	        // initialization request.
	        adView = (MoPubView) rootView.findViewById(R.id.adview);
	        adView.setAdUnitId(getString(R.string.mediumrectangular));
	        Bundle eventExtras;
	        eventExtras=new Bundle();
	        eventExtras.putString("npa", "1");
	   	// The mediumrectangular id is used both as the SDK init id and as this view's ad unit,
	   	// with the "npa"/"1" extras on both mediation settings.
	   	SdkConfiguration sdkconfiguration=new SdkConfiguration.Builder(getString(R.string.mediumrectangular)).withMediationSettings(new GooglePlayServicesBanner.GooglePlayServicesMediationSettings(eventExtras),
	   			new GooglePlayServicesInterstitial.GooglePlayServicesMediationSettings(eventExtras)).build();
	   	// Any exception in the ad setup is swallowed, so the buttons below are still wired.
	   	try{
				if(!MainActivity.billing.isPurchased("com.test.tamilkidsapp"))
			{
					   	// If the SDK then reports itself initialized the ad loads at once;
					   	// otherwise, or if the check throws, initialization is requested again and
					   	// the listener loads the ad.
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
		   MoPub.initializeSdk(getActivity(), sdkconfiguration, createInitListener());
	   }
			}
	   	}catch(Exception e)
	   	{
	   		
	   	}
	   	
	        numberButton = (Button) rootView.findViewById(R.id.Numberbtn);
	        letterButton=(Button) rootView.findViewById(R.id.Letterbtn);
	        pictureButton=(Button) rootView.findViewById(R.id.Picbtn);
		memoryButton=(Button) rootView.findViewById(R.id.memory_btn);
	        // All four buttons share one listener, which tells them apart by view id.
	        letterButton.setOnClickListener(buttonClickListener);
	        numberButton.setOnClickListener(buttonClickListener);
	        pictureButton.setOnClickListener(buttonClickListener);
		memoryButton.setOnClickListener(buttonClickListener);
	        return rootView;
	    }
		private SdkInitializationListener createInitListener() {
			return new SdkInitializationListener()
			{
				@Override
				public void onInitializationFinished() {
					adView.loadAd();
					
				}
			};
		}
	    /**
	     * Created when the fragment is constructed, before onCreateView, but it touches
	     * preferencesEditor only on a click, after onCreateView has set it.
	     */
	    final View.OnClickListener buttonClickListener = new View.OnClickListener() {
			public void onClick(View v) {
	            //creating intents to each activities
	            switch (v.getId()) {
	            	case R.id.Letterbtn:
						// The activity is started before the choice is saved; commit writes
						// synchronously and returns once the value is stored.
						startActivity(new Intent(getActivity(), Game_Activity.class));
	                    // Letterbtn stores 1, Numberbtn stores 2 and Picbtn stores 3.
	                    preferencesEditor.putInt("id", 1);
	                    preferencesEditor.commit();
	                    
	                    
	                    break;
	                case R.id.Numberbtn:
	                    startActivity(new Intent(getActivity(),
	                    		Game_Activity.class));
					preferencesEditor.putInt("id", 2);
					preferencesEditor.commit();

					break;
					 
				case R.id.Picbtn:
					startActivity(new Intent(getActivity(),
							Game_Activity.class));
					preferencesEditor.putInt("id", 3);
					preferencesEditor.commit();

					break;
					


				// No preference is written here, so "id" keeps whatever value an earlier button
				// saved.
				case R.id.memory_btn:
					startActivity(new Intent(getActivity(), MemoryGameActivity.class));
				break;


			}}

	};

}
