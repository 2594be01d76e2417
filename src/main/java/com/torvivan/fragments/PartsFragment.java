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
 * Shows the parts as a thumbnail Gallery together with a ViewPager. Both are driven by the same
 * position into partImages and partAudio.
 */
public class PartsFragment extends Fragment
{
    SlidePagerAdapter pagerAdapter;
    ViewPager viewPager;
    private Gallery gallery;
    MediaPlayer mediaPlayer;
    MoPubView adView;
    int screenHeight;
    String computerNames[];
    /**
     * partImages and partAudio are parallel arrays, so entry i of one belongs with entry i of the
     * other. Gallery and pager positions index partAudio directly, so it needs at least as many
     * entries as partImages.
     */
    private int[] partImages = {R.raw.part1,R.raw.part2,R.raw.part3,R.raw.part4,R.raw.part5,R.raw.part6,R.raw.part7,R.raw.part8,R.raw.part9,
            R.raw.part10,R.raw.part11,R.raw.part12,R.raw.part13,R.raw.part14,R.raw.part15,R.raw.part16,R.raw.part17,R.raw.part18,R.raw.part19};
    private int[] partAudio ={R.raw.cpart1,R.raw.cpart2,R.raw.cpart3,R.raw.cpart4,R.raw.cpart5,R.raw.cpart6,R.raw.cpart7,R.raw.cpart8,R.raw.cpart9,
            R.raw.cpart10,R.raw.cpart11,R.raw.cpart12,R.raw.cpart13,R.raw.cpart14,R.raw.cpart15,R.raw.cpart16,R.raw.cpart17,R.raw.cpart18,R.raw.cpart19};
    private SdkInitializationListener createInitListener() {
        return new SdkInitializationListener() {
            @Override
            public void onInitializationFinished() {
                adView.loadAd();
            }
        };
    }
    /**
     * Releases any playing clip before super.onStop().
     */
    @Override
    public void onStop() {
        if (mediaPlayer!=null){
            mediaPlayer.release();
        }
        super.onStop();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState)
    {
        // The screen height is read before inflating and passed to the gallery adapter for sizing.
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics );
        screenHeight = metrics.heightPixels;
        View view = inflater.inflate(R.layout.computer_parts_fragment,container,false);

        adView = (MoPubView)view.findViewById(R.id.adview);
        adView.setAdUnitId(getString(R.string.banner));
        Bundle bundle = new Bundle();
        bundle.putString("npa", "1");
        final SdkConfiguration sdkConfiguration = new SdkConfiguration.Builder(getString(R.string.banner))
                .withMediationSettings(new GooglePlayServicesBanner.GooglePlayServicesMediationSettings(bundle),
                        new GooglePlayServicesInterstitial.GooglePlayServicesMediationSettings(bundle)).build();
        try {
            if (!MainActivity.billing.isPurchased("com.test.tamilkidsapp")) {
                MoPub.initializeSdk(getActivity(), sdkConfiguration, createInitListener());
                try {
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
        catch (Exception e)
        {
        }
        gallery = (Gallery) view.findViewById(R.id.ComputerGallery);
        gallery.setAdapter(new ImageGalleryAdapter(getActivity(), partImages, screenHeight));
        computerNames = getResources().getStringArray(R.array.computers);
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        pagerAdapter = new SlidePagerAdapter(getActivity(), partImages,partAudio,computerNames);
        viewPager.setAdapter(pagerAdapter);

        gallery.setSelection(0);

        // Selecting a thumbnail moves the pager to the same position.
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
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Tapping a thumbnail replays that part's clip. The old player is released first,
                // so only one clip plays.
                if (mediaPlayer != null) mediaPlayer.release();
                mediaPlayer = MediaPlayer.create(getActivity(), partAudio[position]);
                mediaPlayer.start();
            }

        });
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            // Keeps the gallery selection in step with the pager and plays the clip for the new
            // position.
            @Override
            public void onPageSelected(int position) {
                gallery.setSelection(position);
                if (mediaPlayer!=null){
                    mediaPlayer.release();
                }
                mediaPlayer = MediaPlayer.create(getActivity(), partAudio[position]);
                mediaPlayer.start();
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
        return view;
    }
}
