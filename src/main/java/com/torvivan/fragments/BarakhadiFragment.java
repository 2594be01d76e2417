/*
 * Shows a grid of consonant strings read from a string-array resource and opens BarakhadiActivity
 * for the one tapped. A button opens a popup with explanatory text, and a medium-rectangle ad is
 * set up unless the purchase check reports the product as bought. onCreateView measures the screen
 * first: the height sizes the grid cells and their text, and the width sizes the popup. The nested
 * adapter turns each string into a bold, centered TextView.
 */
package com.torvivan.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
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
import com.torvivan.BarakhadiActivity;
import com.torvivan.MainActivity;
import com.torvivan.tamilkidsapp.R;

import java.util.ArrayList;
import java.util.List;

public class BarakhadiFragment extends Fragment {
    private List<String> consonants;
    private GridView consonantGrid;
    int screenHeight, screenWidth;
    View rootView;
    Display display;
    Button popupButton;
    ImageButton closeButton;
    private TextView popupText;
    private PopupWindow popupWindow;
    private MoPubView adView;
    /**
     * Builds a listener that loads the ad once SDK initialization finishes, reading adView only
     * when it fires.
     */
    private SdkInitializationListener createInitListener() {
        return new SdkInitializationListener() {
            @Override public void onInitializationFinished() {adView.loadAd();}
        };
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenHeight = metrics.heightPixels;

        // Width comes from Display.getSize while height comes from DisplayMetrics; both describe
        // the default display.
        display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenWidth = size.x;
        rootView = inflater.inflate(R.layout.barakhadi_layout, container, false);
        adView = rootView.findViewById(R.id.adview);
        // The same string resource is also the ad unit of the SDK configuration built below.
        adView.setAdUnitId(getString(R.string.mediumrectangular));
        // Request non-personalized ads
        Bundle extrasForServing = new Bundle();
        extrasForServing.putString("npa", "1");
        SdkConfiguration sdkConfiguration = new SdkConfiguration.Builder(getString(R.string.mediumrectangular))
                .withMediationSettings(
                        new GooglePlayServicesBanner.GooglePlayServicesMediationSettings(extrasForServing),
                        new GooglePlayServicesInterstitial.GooglePlayServicesMediationSettings(extrasForServing)
                )
                .build();
        // Any exception from the purchase check or the ad setup is swallowed, so the grid and
        // popup button are still wired up.
        try {
            // Ads are only shown while the product has not been purchased
            if(!MainActivity.billing.isPurchased("com.test.tamilkidsapp")) {
                // If the SDK already reports itself initialized the ad loads at once; otherwise,
                // or if the check throws, initialization is requested again.
                MoPub.initializeSdk(getActivity(), sdkConfiguration, createInitListener());
                try {
                    if (MoPub.isSdkInitialized()) {
                        adView.loadAd();
                    } else {
                        MoPub.initializeSdk(getActivity(), sdkConfiguration, createInitListener());
                    }
                } catch (Exception e){
                    MoPub.initializeSdk(getActivity(), sdkConfiguration, createInitListener());
                }
            }
        } catch (Exception e){}
        popupButton= rootView.findViewById(R.id.btnpopup);
        consonants = new ArrayList<>();
        // Copied into the list that both the adapter and the click listener read, so grid position
        // N always maps to consonants.get(N).
        String[] data = getResources().getStringArray(R.array.vyanjan);
            for (String str : data) {
                consonants.add(str);
            }
        consonantGrid = rootView.findViewById(R.id.subgrid1);
        consonantGrid.setAdapter(new ConsonantGridAdapter(getActivity(), consonants, screenHeight));
        consonantGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The activity receives the grid index under "index" and the consonant string
                // under "value".
                Intent i=new Intent(getActivity(), BarakhadiActivity.class);
                i.putExtra("index",position);
                i.putExtra("value",consonants.get(position));
                startActivity(i);
            }
        });
        popupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View popupView = inflater.inflate(R.layout.popupwindow, (ViewGroup) rootView.findViewById(R.id.popup_element));
                // Each tap builds a new popup and replaces this field. Its close button dismisses
                // that popup, not whichever popup the field holds at that moment.
                popupWindow = new PopupWindow(popupView);
                final PopupWindow shownPopup = popupWindow;
                // The popup is 20 pixels narrower than the screen, e.g. 1060 pixels wide on a
                // 1080-pixel screen, and as tall as its content.
                popupWindow.setWidth(screenWidth - 20);
                popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                // Shown before its text is filled in; the text and close handler are set right
                // after, within the same click.
                popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
                popupText=popupView.findViewById(R.id.gettext);
                closeButton=popupView.findViewById(R.id.getbutton);
                popupText.setText(getResources().getString(R.string.aboutbarakhadi));
                closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shownPopup.dismiss();
                    }
                });
            }
        });
        return rootView;
    }
    class ConsonantGridAdapter extends BaseAdapter
    {
        private Activity activity;
        /**
         * Holds the screen height passed in, not an item count.
         */
        int size;
        private List<String> items;
        /**
         * The size argument is the screen height, and it drives both cell size and text size.
         */
        public ConsonantGridAdapter(Activity activity, List<String> items, int size)
        {
            this.activity = activity;
            this.items = items;
            this.size = size;
        }
        public int getCount() {
            return items.size();
        }
        /**
         * Returns null and 0; the fragment's click listener reads the consonant from its own list
         * by position instead.
         */
        public Object getItem(int position) {
            return null;
        }
        public long getItemId(int position) {
            return 0;
        }
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView tv;

            // Fixed styling is applied only to newly created views, since recycled ones keep it.
            // Cells are square at one tenth of the screen height, e.g. 120 by 120 pixels for a
            // height of 1200.
            if (convertView == null)
            {
                tv = new TextView(activity);

                tv.setLayoutParams(new GridView.LayoutParams(size/10, size/10));
                tv.setTypeface(null, Typeface.BOLD);
                tv.setGravity(Gravity.CENTER);
                tv.setTextColor(Color.parseColor("#79443b"));
            }
            else
            {
                tv = (TextView) convertView;
            }
            // Text size uses integer division in three height bands: 1200 gives 36, 800 gives 27
            // and 500 gives 22, in scaled pixels. Heights below 400 or from 1300 up match no band,
            // so the TextView keeps its default size.
            if(size >= 1000 && size<1300) {
                tv.setTextSize(size / 33);
            }
            if (size >= 700 && size<1000) {
                tv.setTextSize(size / 29);
            }
            if(size >= 400 && size<700){
                tv.setTextSize(size / 22);
            }
            // Background and text are set on every call because a recycled view still shows the
            // previous item's text.
            tv.setBackgroundResource(R.drawable.grid_child_back);
            tv.setText(items.get(position));

            return tv;
        }
    }
}
