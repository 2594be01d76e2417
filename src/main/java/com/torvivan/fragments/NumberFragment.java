package com.torvivan.fragments;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.mobileads.GooglePlayServicesBanner;
import com.mopub.mobileads.GooglePlayServicesInterstitial;
import com.mopub.mobileads.MoPubView;
import com.torvivan.Detail_Activity;
import com.torvivan.DisplayPictureActivity;
import com.torvivan.MainActivity;
import com.torvivan.tamilkidsapp.R;
import com.torvivan.ui.TextGridAdapter;

/**
 * Grid of text items from R.array.ujalani. Tapping an item opens Detail_Activity, and the popup
 * button opens DisplayPictureActivity. A banner is set up only when the billing check returns
 * false.
 */
public class NumberFragment extends Fragment {
	View rootView;
    TextView popupButton;
	Display display;
	int pixelHeight;
	private TextGridAdapter numberAdapter;
	private GridView gridView;
    private MoPubView adView;

    /**
     * The listener calls adView.loadAd, so adView must be assigned before any initializeSdk call,
     * as it is below.
     */
    private SdkInitializationListener createInitListener() {
        return new SdkInitializationListener() {
            @Override
            public void onInitializationFinished() {
                adView.loadAd();
            }
        };
    }
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,	Bundle savedInstanceState) {
		DisplayMetrics metrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
		pixelHeight = metrics.heightPixels;

		rootView = inflater.inflate(R.layout.number_fragment_layout, container, false);
        adView = (MoPubView) rootView.findViewById(R.id.adview);
        adView.setAdUnitId(getString(R.string.banner));

        /**
         * Google Mediation setup
         */

        Bundle extras = new Bundle();
        // "npa" set to "1" asks the Google network for non-personalized ads. The same extras go to
        // both the banner and the interstitial settings.
        extras.putString("npa", "1");

// Save these settings to pass to the SDK

        SdkConfiguration sdkConfiguration = new SdkConfiguration.Builder(getString(R.string.banner))
                .withMediationSettings(
                        new GooglePlayServicesBanner.GooglePlayServicesMediationSettings(extras),
                        new GooglePlayServicesInterstitial.GooglePlayServicesMediationSettings(extras)
                )
                .build();

        // Any exception from the billing check or the ad calls is swallowed, so the grid below is
        // still built.
        try {
            if (!MainActivity.billing.isPurchased("com.test.tamilkidsapp")) {
                MoPub.initializeSdk(getActivity(), sdkConfiguration, createInitListener());
                try {
                    // If the SDK already reports initialized, the banner loads at once. Otherwise
                    // it loads from the init listener.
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

		display = getActivity().getWindowManager().getDefaultDisplay();
		Point size = new Point();
		try {
			display.getSize(size);
		} catch (NoSuchMethodError err) {
			size.x = display.getWidth();
		}

		int width = size.x;

		gridView = (GridView) rootView.findViewById(R.id.Englishgrid);
        popupButton = (TextView) rootView.findViewById(R.id.btnpopup);
		numberAdapter = new TextGridAdapter(getActivity(), getResources().getStringArray( R.array.ujalani), pixelHeight);
		gridView.setAdapter(numberAdapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The receiver gets the tapped position under "index" and the fixed value 4 under
                // "grid". Positions follow the order of R.array.ujalani.
                Intent intent = new Intent(getActivity(), Detail_Activity.class);
                intent.putExtra("index",position);
                intent.putExtra("grid",4);
                startActivity(intent);
            }
        });
        /** For Image Display */
        popupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent= new Intent(getActivity(), DisplayPictureActivity.class);
                startActivity(intent);
            }
        });

		return rootView;
	}

}
