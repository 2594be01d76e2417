/*
 * Shows two grids of letters built from the swar and vyanjan string arrays, each through a
 * TextGridAdapter, with a banner ad set up only when the purchase check reports no purchase.
 * Tapping a cell opens Detail_Activity and passes the cell's position as "index" and the source
 * grid as "grid", 1 or 2. Two buttons each open a centred PopupWindow with explanatory text for
 * their group. screenWidth is measured in onCreateView and sets the popup width, so onClick relies
 * on onCreateView having run first.
 */
package com.torvivan.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.mobileads.GooglePlayServicesBanner;
import com.mopub.mobileads.GooglePlayServicesInterstitial;
import com.mopub.mobileads.MoPubView;
import com.torvivan.Detail_Activity;
import com.torvivan.MainActivity;
import com.torvivan.tamilkidsapp.R;
import com.torvivan.ui.TextGridAdapter;

public class VarnmalaFragment extends Fragment implements View.OnClickListener {

	/**
	 * onClick compares a view against these two by identity to decide which text the popup shows.
	 */
	Button swarButton, vyanjanButton;
	ImageButton popupButton;
	View rootView;
	/**
	 * Holds the most recently created popup; each button tap replaces it.
	 */
	private PopupWindow popupWindow;
	private TextView popupText;
	private GridView vyanjanGrid;
	private GridView swarGrid;
	Display display;
	/**
	 * screenHeight comes from DisplayMetrics and sizes the grid adapters. screenWidth comes from
	 * Display and sizes the popups.
	 */
	int screenHeight, screenWidth;
	private TextGridAdapter swarAdapter;
	private TextGridAdapter vyanjanAdapter;
	private MoPubView adView;

	/**
	 * Returns a new listener that loads the banner when SDK initialization completes.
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
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		DisplayMetrics metrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(
				metrics);
		screenHeight = metrics.heightPixels;

		rootView = inflater.inflate(R.layout.marathi_varnmala, container,
				false);

		adView = (MoPubView) rootView.findViewById(R.id.adview);
		adView.setAdUnitId(getString(R.string.banner));
		Bundle extras = new Bundle();
		extras.putString("npa", "1");
		SdkConfiguration sdkConfiguration = new SdkConfiguration.Builder(
				getString(R.string.banner))
				.withMediationSettings(
						new GooglePlayServicesBanner.GooglePlayServicesMediationSettings(
								extras),
						new GooglePlayServicesInterstitial.GooglePlayServicesMediationSettings(
								extras)).build();
		// Failures in the purchase check or ad setup are swallowed, so the grids and buttons are
		// still set up without an ad.
		try {
			// Ads are only shown when the app has not been purchased
			if (!MainActivity.billing.isPurchased("com.test.tamilkidsapp")) {
				MoPub.initializeSdk(getActivity(), sdkConfiguration,
						createInitListener());
				try {
					// Loads straight away if the SDK is ready; otherwise setup is requested again
					// and the listener loads the ad on completion.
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

		swarGrid = (GridView) rootView.findViewById(R.id.subgrid1);
		vyanjanGrid = (GridView) rootView.findViewById(R.id.subgrid2);

		swarButton = (Button) rootView.findViewById(R.id.btnpopup);
		vyanjanButton = (Button) rootView.findViewById(R.id.btnpopup1);

		// Both grids get the same screenHeight, so their cells are sized alike.
		swarAdapter = new TextGridAdapter(getActivity(), getResources()
				.getStringArray(R.array.swar), screenHeight);

		swarGrid.setAdapter(swarAdapter);

		vyanjanAdapter = new TextGridAdapter(getActivity(), getResources().getStringArray(
				R.array.vyanjan), screenHeight);

		vyanjanGrid.setAdapter(vyanjanAdapter);

		display = getActivity().getWindowManager().getDefaultDisplay();

		Point size = new Point();
		// Where Display.getSize does not exist, the call throws NoSuchMethodError and the fallback
		// getWidth and getHeight supply the size instead.
		try {

			display.getSize(size);
		} catch (NoSuchMethodError ignore) { // Older device
			size.x = display.getWidth();
			size.y = display.getHeight();
		}
		screenWidth = size.x;
		int height = size.y;

		swarGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {

				// Detail_Activity receives the tapped index with grid 1 marking the swar grid. For
				// example, the first swar cell sends index 0 and grid 1.
				Intent intent = new Intent(getActivity(),
						Detail_Activity.class);
				intent.putExtra("index", position);
				intent.putExtra("grid", 1);
				startActivity(intent);
			}

		});

		vyanjanGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {

				Intent intent = new Intent(getActivity(),
						Detail_Activity.class);
				intent.putExtra("index", position);
				// Grid 2 marks the vyanjan grid, so the same index means a different letter than
				// in the swar grid.
				intent.putExtra("grid", 2);
				startActivity(intent);

			}

		});

		// Both buttons go to this fragment's onClick, which tells them apart by reference.
		swarButton.setOnClickListener(this);
		vyanjanButton.setOnClickListener(this);
		return rootView;
	}

	@Override
	public void onClick(View v) {

		if (v == swarButton) {

			LayoutInflater inflater = (LayoutInflater) getActivity()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View popupView = inflater.inflate(R.layout.popupwindow,
					(ViewGroup) rootView.findViewById(R.id.popup_element));

			// Every tap creates a new PopupWindow and replaces the field. Its close button
			// dismisses that popup, not whichever popup the field holds when it is pressed.
			popupWindow = new PopupWindow(popupView);
			final PopupWindow shownPopup = popupWindow;
			// The popup is 30 pixels narrower than the screen; on a screen 1080 pixels wide it is
			// 1050 pixels. Its height wraps the text.
			popupWindow.setWidth(screenWidth - 30);
			popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
			// Gravity.CENTER with zero offsets places the popup in the middle of the window.
			popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
			popupText = (TextView) popupView.findViewById(R.id.gettext);

			popupButton = (ImageButton) popupView.findViewById(R.id.getbutton);

			// The swar button shows the aboutswar string; the vyanjan branch shows aboutvyanjan.
			popupText.setText(getResources().getString(R.string.aboutswar));

			popupButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v1) {
					shownPopup.dismiss();
				}
			});
		} else if (v == vyanjanButton) {

			LayoutInflater inflater = (LayoutInflater) getActivity()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View popupView = inflater.inflate(R.layout.popupwindow,
					(ViewGroup) rootView.findViewById(R.id.popup_element));
			// Same steps as the swar branch, with a fresh popup per tap; shownPopup ties the close
			// button to this popup.
			popupWindow = new PopupWindow(popupView);
			final PopupWindow shownPopup = popupWindow;
			popupWindow.setWidth(screenWidth - 30);
			popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
			popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
			popupText = (TextView) popupView.findViewById(R.id.gettext);

			popupButton = (ImageButton) popupView.findViewById(R.id.getbutton);

			// Only the text differs from the swar popup; layout, width and close behaviour are the
			// same.
			popupText.setText(getResources().getString(R.string.aboutvyanjan));

			popupButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v1) {
					shownPopup.dismiss();

				}
			});

		}
	}
}
