/*
 * Shows a swipeable pager of habit pages with a banner ad, a mute checkbox and an image that opens
 * a video link, playing one sound clip per page. onCreateView wires the views and starts page 0's
 * clip. The page-change listener then swaps the single shared MediaPlayer for the clip at the
 * selected position. onStop and onDestroy release the player and undo any mute. Ads are set up
 * only when the billing check reports the purchase id as not bought.
 */
package com.torvivan.fragments;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.mobileads.GooglePlayServicesBanner;
import com.mopub.mobileads.GooglePlayServicesInterstitial;
import com.mopub.mobileads.MoPubView;
import com.torvivan.MainActivity;
import com.torvivan.tamilkidsapp.R;

import pager.transformers.page.effects.CustomPageTransformer;

public class GoodHabitsFragment extends Fragment {
    /**
     * The one clip now playing. Each page change releases it and replaces it with a newly created
     * player.
     */
    MediaPlayer player;
    private ViewPager pager;
    AudioManager audioManager;
    CheckBox muteCheckBox;
    ImageView youtubeImage;
    View rootView;
    private MoPubView adView;
    /**
     * Clips are indexed directly by pager position. There are 50 entries, so only positions 0 to
     * 49 have a clip.
     */
    private int[] soundIds = {R.raw.tble1, R.raw.tble2, R.raw.tble3, R.raw.tble4, R.raw.tble6, R.raw.tble7, R.raw.tble8,
            R.raw.home1, R.raw.home2, R.raw.home3, R.raw.home4, R.raw.home5, R.raw.home6,
            R.raw.sch1,
            R.raw.sch2, R.raw.sch3, R.raw.sch4, R.raw.sch5, R.raw.sch6, R.raw.sch7,
            R.raw.out1, R.raw.out2, R.raw.out3, R.raw.out4, R.raw.out5, R.raw.out6, R.raw.out7,
            R.raw.cty1, R.raw.cty2, R.raw.cty3, R.raw.cty4, R.raw.cty5,
            R.raw.nice1, R.raw.nice2, R.raw.nice3, R.raw.nice4, R.raw.nice5,
            R.raw.hlthy1, R.raw.hlthy2, R.raw.hlthy3, R.raw.hlthy4, R.raw.hlthy5,
            R.raw.hlthy6, R.raw.hlthy7, R.raw.hlthy8, R.raw.hlthy9, R.raw.hlthy10,
            R.raw.hlthy11, R.raw.hlthy12, R.raw.hlthy13};
    private PagerAdapter pageAdapter;
    private int currentPage;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        int height;
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        height = displayMetrics.heightPixels;


        // Inflate the layout for this fragment
        rootView= inflater.inflate(
                R.layout.activity_good_habbits, container, false);

        adView = (MoPubView) rootView.findViewById(R.id.adview);
        adView.setAdUnitId(getString(R.string.banner));
        // These extras carry the npa key set to "1" and are given to both the banner and the
        // interstitial mediation settings.
        Bundle npaBundle = new Bundle();
        npaBundle.putString("npa", "1");

        SdkConfiguration sdkConfiguration = new SdkConfiguration.Builder(getString(R.string.banner))
                .withMediationSettings(new
                        GooglePlayServicesBanner.GooglePlayServicesMediationSettings(npaBundle),
                        new GooglePlayServicesInterstitial.GooglePlayServicesMediationSettings(npaBundle))
                .build();
        // Any exception from the billing check or the ad setup is swallowed by the outer catch, so
        // the pager, checkbox and audio below are still set up.
        try
        {
            if(!MainActivity.billing.isPurchased("com.test.tamilkidsapp"))
            {
                // The listener from createSdkListener loads the banner once initialization
                // finishes.
                MoPub.initializeSdk(getActivity(), sdkConfiguration, createSdkListener());
                try {
                    // If the SDK already reports itself initialized, the banner loads at once.
                    // Otherwise initialization is requested again, and its listener loads the
                    // banner later.
                    if (MoPub.isSdkInitialized()) {
                        adView.loadAd();
                    }

                    else {


                        MoPub.initializeSdk(getActivity(), sdkConfiguration, createSdkListener());
                    }
                }
                catch(Exception e){
                    MoPub.initializeSdk(getActivity(), sdkConfiguration, createSdkListener());
                }

            }


        }
        catch (Exception e){}

        youtubeImage=(ImageView)rootView.findViewById(R.id.imageView);
        pager = (ViewPager) rootView.findViewById(R.id.pager);
        muteCheckBox=(CheckBox) rootView.findViewById(R.id.checkBox1);

        pageAdapter = new HabitsPagerAdapter(getChildFragmentManager(),getContext());
        pager.setAdapter( pageAdapter);

        pager.setPageTransformer(true, new CustomPageTransformer());
        audioManager = (AudioManager)getActivity().getSystemService(Context.AUDIO_SERVICE);
        // Muting acts on the whole STREAM_MUSIC stream, not just this player, which is why onStop() and
        // onDestroy() unmute it again.
        muteCheckBox.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if (muteCheckBox.isChecked()) {
                    audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
                } else {
                    audioManager.setStreamMute(AudioManager.STREAM_MUSIC,
                            false);
                }
            }
        });
        // Fires an ACTION_VIEW intent for a fixed URL and leaves the choice of app to the system.
        youtubeImage.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://www.youtube.com/watch?v=2uRL0ptPBhQ"));
                startActivity(intent);
            }
        });
        // Page 0's clip is started here, before the listener is attached, so the first page is
        // heard without a swipe.
        currentPage = 0;
        player = MediaPlayer.create(getActivity(), soundIds[0]);
        player.start();

        pager.setOnPageChangeListener(pageChangeListener);
        pager.setCurrentItem(currentPage);

        return rootView;
    }

    /**
     * Only onPageSelected acts. The scroll callbacks are empty, so dragging between pages does not
     * restart audio.
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int i) {

        }

        @Override
        public void onPageScrolled(int i, float v, int i2) {

        }

        @Override
        public void onPageSelected(int position) {
            // The old player is reset and released before a new one is made, so only one clip
            // plays at a time. A released MediaPlayer cannot be restarted, so every selection
            // creates a new one. Example: selecting position 7 plays R.raw.home1, the eighth
            // entry.
            if(player!=null){
                player.reset();
                player.release();
            }
            player = MediaPlayer.create(getActivity(), soundIds[position]);
            player.start();
        }
    };
    public void onStop(){
        if(player!=null){
            player.reset();
            player.release();
        }
        // Unchecking the box before unmuting keeps the checkbox in step with the stream state it
        // restores.
        muteCheckBox.setChecked(false);
        if(audioManager!=null) {
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
        }
        // Both calls only request a collection, which the runtime may ignore.
        System.gc();
        Runtime.getRuntime().gc();
        super.onStop();
    }
    public void onDestroy() {
        audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
        super.onDestroy();
    }

    /**
     * Each call builds a new listener whose callback loads the banner into adView, so adView must
     * be assigned before initialization can finish.
     */
    private SdkInitializationListener createSdkListener() {
        return new SdkInitializationListener() {

            @Override
            public void onInitializationFinished() {
                adView.loadAd();
            }
        };
    }
}
