package com.torvivan.fragments;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
 * Screen of twelve colour buttons. A press repaints the background, shows that colour's name,
 * moves the highlight to the pressed button and plays its clip.
 */
public class ColorFragment extends Fragment implements View.OnClickListener{

    private ImageButton colorButton1;
    private ImageButton colorButton2;
    private ImageButton colorButton3;
    private ImageButton colorButton4;
    private ImageButton colorButton5;
    private ImageButton colorButton6;
    private ImageButton colorButton7;
    private ImageButton colorButton8;
    private ImageButton colorButton9;
    private ImageButton colorButton10;
    private ImageButton colorButton11;
    private ImageButton colorButton12;
    private TextView colorNameText;
    RelativeLayout mainLayout;
    LinearLayout currentLayout;
    ImageButton selectedButton;
    /**
     * Holds at most one player at a time. Every press releases the previous player before creating
     * the next.
     */
    MediaPlayer mediaPlayer;
    MoPubView adView;

    /**
     * Loads the banner only once the SDK reports that initialization has finished. adView must
     * already be assigned before this listener can fire.
     */
    private SdkInitializationListener createInitListener() {
        return new SdkInitializationListener() {
            @Override
            public void onInitializationFinished() {
                adView.loadAd();
            }
        };
    }
    /**
     * Frees the player of the last clip after super.onDestroy(). The field stays null until the first
     * press, so the check is needed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mediaPlayer!=null) mediaPlayer.release();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.color_layout, container, false);

        // The banner view is set up before the SDK start below, because both the immediate load
        // and the listener call loadAd on it.
        adView = (MoPubView)view.findViewById(R.id.adview);
        adView.setAdUnitId(getString(R.string.banner));
        // The same bundle is passed to both the banner and the interstitial mediation settings.
        Bundle bundle = new Bundle();
        bundle.putString("npa", "1");
        final SdkConfiguration sdkConfiguration = new SdkConfiguration.Builder(getString(R.string.banner))
                .withMediationSettings(new GooglePlayServicesBanner.GooglePlayServicesMediationSettings(bundle),
                        new GooglePlayServicesInterstitial.GooglePlayServicesMediationSettings(bundle)).build();

        // Ads are requested only while the product id is not reported as purchased. Any exception
        // from the purchase check or the SDK calls is swallowed, so the screen still builds, just
        // without an ad.
        try {
            if (!MainActivity.billing.isPurchased("com.test.tamilkidsapp")) {
                MoPub.initializeSdk(getActivity(), sdkConfiguration, createInitListener());
                try {
                    // If the SDK is already up, the banner loads at once. Otherwise the listener
                    // loads it when initialization finishes.
                    if (MoPub.isSdkInitialized()) {
                        adView.loadAd();
                    } else {
                        MoPub.initializeSdk(getActivity(), sdkConfiguration, createInitListener());
                    }
                } catch (Exception e) {
                    MoPub.initializeSdk(getActivity(), sdkConfiguration, createInitListener());
                }
            }
        }
        catch (Exception e){
        }

        mainLayout = (RelativeLayout) view.findViewById(R.id.main);
        currentLayout = (LinearLayout) view.findViewById(R.id.currentlayout);
        colorButton1 = (ImageButton) view.findViewById(R.id.button1);
        colorButton2 = (ImageButton) view.findViewById(R.id.button2);
        colorButton3 = (ImageButton) view.findViewById(R.id.button3);
        colorButton4 = (ImageButton) view.findViewById(R.id.button4);
        colorButton5 = (ImageButton) view.findViewById(R.id.button5);
        colorButton6 = (ImageButton) view.findViewById(R.id.button6);
        colorButton7 = (ImageButton) view.findViewById(R.id.button7);
        colorButton8 = (ImageButton) view.findViewById(R.id.button8);
        colorButton9 = (ImageButton) view.findViewById(R.id.button9);
        colorButton10 = (ImageButton) view.findViewById(R.id.button10);
        colorButton11 = (ImageButton) view.findViewById(R.id.button11);
        colorButton12 = (ImageButton) view.findViewById(R.id.button12);
        colorNameText = (TextView) view.findViewById(R.id.textView1);
        colorButton1.setOnClickListener(this);
        colorButton2.setOnClickListener(this);
        colorButton3.setOnClickListener(this);
        colorButton4.setOnClickListener(this);
        colorButton5.setOnClickListener(this);
        colorButton6.setOnClickListener(this);
        colorButton7.setOnClickListener(this);
        colorButton8.setOnClickListener(this);
        colorButton9.setOnClickListener(this);
        colorButton10.setOnClickListener(this);
        colorButton11.setOnClickListener(this);
        colorButton12.setOnClickListener(this);

        // The first child of currentLayout must be an ImageButton. It starts as the highlighted
        // button, and onClick relies on selectedButton never being null.
        selectedButton = (ImageButton) currentLayout.getChildAt(0);
        // This initial state matches the button1 case, but no clip is played.
        mainLayout.setBackgroundDrawable(getResources().getDrawable(R.color.red));

        colorNameText.setText("சிவப்பு");
        selectedButton.setImageDrawable(getResources().getDrawable(R.drawable.image_press));

        return view;
    }

    @Override
    public void onClick(View v) {
        // The cast holds because this listener is registered only on the twelve ImageButtons.
        ImageButton pressedButton = (ImageButton)v;
        // Every case runs the same order: background, name, highlight the pressed button, reset
        // the old one to the paint image, then swap the clip. selectedButton is reassigned only
        // after the old button is reset; otherwise the previous highlight would never be cleared.
        // When the pressed button was already selected, that reset clears its own highlight, so
        // the line after the switch highlights selectedButton again.
        switch (v.getId()) {

            case R.id.button1:
                mainLayout.setBackground(
                        getResources().getDrawable(R.color.red));
                colorNameText.setText("சிவப்பு");
                pressedButton.setImageDrawable(getResources().getDrawable(R.drawable.image_press));
                selectedButton.setImageDrawable(getResources().getDrawable(R.drawable.paint));
                selectedButton = pressedButton;
                // Releasing first stops any clip still playing, so quick presses never overlap
                // sounds.
                if(mediaPlayer!=null)mediaPlayer.release();
                mediaPlayer = MediaPlayer.create(getActivity(), R.raw.color1);
                mediaPlayer.start();
                break;
            case R.id.button2:
                mainLayout.setBackground(
                        getResources().getDrawable(R.color.green));
                colorNameText.setText("பச்சை");
                pressedButton.setImageDrawable(getResources().getDrawable(R.drawable.image_press));
                selectedButton.setImageDrawable(getResources().getDrawable(R.drawable.paint));
                selectedButton = pressedButton;
                if(mediaPlayer!=null)mediaPlayer.release();
                mediaPlayer = MediaPlayer.create(getActivity(), R.raw.color2);
                mediaPlayer.start();
                break;
            case R.id.button3:
                mainLayout.setBackground(getResources().getDrawable(R.color.blue));
                colorNameText.setText("நீலம்");
                pressedButton.setImageDrawable(getResources().getDrawable(R.drawable.image_press));
                selectedButton.setImageDrawable(getResources().getDrawable(R.drawable.paint));
                selectedButton = pressedButton;
                if(mediaPlayer!=null)mediaPlayer.release();
                mediaPlayer = MediaPlayer.create(getActivity(), R.raw.color3);
                mediaPlayer.start();
                break;
            case R.id.button4:
                mainLayout.setBackground(getResources().getDrawable(R.color.pink));
                colorNameText.setText("இளஞ்சிவப்பு");
                pressedButton.setImageDrawable(getResources().getDrawable(R.drawable.image_press));
                selectedButton.setImageDrawable(getResources().getDrawable(R.drawable.paint));
                selectedButton = pressedButton;
                if(mediaPlayer!=null)mediaPlayer.release();
                mediaPlayer = MediaPlayer.create(getActivity(), R.raw.color4);
                mediaPlayer.start();
                break;
            case R.id.button5:
                mainLayout.setBackground(getResources().getDrawable(R.color.white));
                colorNameText.setText("வெள்ளை");
                pressedButton.setImageDrawable(getResources().getDrawable(R.drawable.image_press));
                selectedButton.setImageDrawable(getResources().getDrawable(R.drawable.paint));
                selectedButton = pressedButton;
                if(mediaPlayer!=null)mediaPlayer.release();
                mediaPlayer = MediaPlayer.create(getActivity(), R.raw.color5);
                mediaPlayer.start();
                break;
            case R.id.button6:
                mainLayout.setBackground(getResources().getDrawable(R.color.orange));
                colorNameText.setText("ஆரஞ்சு");
                pressedButton.setImageDrawable(getResources().getDrawable(R.drawable.image_press));
                selectedButton.setImageDrawable(getResources().getDrawable(R.drawable.paint));
                selectedButton = pressedButton;
                if(mediaPlayer!=null)mediaPlayer.release();
                mediaPlayer = MediaPlayer.create(getActivity(), R.raw.color6);
                mediaPlayer.start();
                break;
            case R.id.button7:
                mainLayout.setBackground(
                        getResources().getDrawable(R.color.black));
                colorNameText.setText("கருப்பு");
                pressedButton.setImageDrawable(getResources().getDrawable(R.drawable.image_press));
                selectedButton.setImageDrawable(getResources().getDrawable(R.drawable.paint));
                selectedButton = pressedButton;
                if(mediaPlayer!=null)mediaPlayer.release();
                mediaPlayer = MediaPlayer.create(getActivity(), R.raw.color7);
                mediaPlayer.start();
                break;
            case R.id.button8:
                mainLayout.setBackground(
                        getResources().getDrawable(R.color.silver));
                colorNameText.setText("வெள்ளி");
                pressedButton.setImageDrawable(getResources().getDrawable(R.drawable.image_press));
                selectedButton.setImageDrawable(getResources().getDrawable(R.drawable.paint));
                selectedButton = pressedButton;
                if(mediaPlayer!=null)mediaPlayer.release();
                mediaPlayer = MediaPlayer.create(getActivity(), R.raw.color8);
                mediaPlayer.start();
                break;
            case R.id.button9:
                mainLayout.setBackground(
                        getResources().getDrawable(R.color.golden));
                colorNameText.setText("\u0baa\u0bc6\u0bbe\u0ba9\u0bcd\u0ba9\u0bbf\u0bb1\u0bae\u0bcd");
                pressedButton.setImageDrawable(getResources().getDrawable(R.drawable.image_press));
                selectedButton.setImageDrawable(getResources().getDrawable(R.drawable.paint));
                selectedButton = pressedButton;
                if(mediaPlayer!=null)mediaPlayer.release();
                mediaPlayer = MediaPlayer.create(getActivity(), R.raw.color9);
                mediaPlayer.start();
                break;
            case R.id.button10:
                mainLayout.setBackground(
                        getResources().getDrawable(R.color.coffee));
                colorNameText.setText("பழுப்பு");
                pressedButton.setImageDrawable(getResources().getDrawable(R.drawable.image_press));
                selectedButton.setImageDrawable(getResources().getDrawable(R.drawable.paint));
                selectedButton = pressedButton;
                if(mediaPlayer!=null)mediaPlayer.release();
                mediaPlayer = MediaPlayer.create(getActivity(), R.raw.color10);
                mediaPlayer.start();
                break;
            case R.id.button11:
                mainLayout.setBackground(
                        getResources().getDrawable(R.color.voilet));
                colorNameText.setText("கத்தரி நிறம்");
                pressedButton.setImageDrawable(getResources().getDrawable(R.drawable.image_press));
                selectedButton.setImageDrawable(getResources().getDrawable(R.drawable.paint));
                selectedButton = pressedButton;
                if(mediaPlayer!=null)mediaPlayer.release();
                mediaPlayer = MediaPlayer.create(getActivity(), R.raw.color11);
                mediaPlayer.start();
                break;
            case R.id.button12:
                mainLayout.setBackground(
                        getResources().getDrawable(R.color.yellow));
                colorNameText.setText("மஞ்சள்");
                pressedButton.setImageDrawable(getResources().getDrawable(R.drawable.image_press));
                selectedButton.setImageDrawable(getResources().getDrawable(R.drawable.paint));
                selectedButton = pressedButton;
                if(mediaPlayer!=null)mediaPlayer.release();
                mediaPlayer = MediaPlayer.create(getActivity(), R.raw.color12);
                mediaPlayer.start();
                break;

        }
        selectedButton.setImageDrawable(getResources().getDrawable(R.drawable.image_press));
    }

}
