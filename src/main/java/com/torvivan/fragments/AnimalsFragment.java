/*
 * Shows animal pictures in two linked views, a horizontal gallery strip and a swipeable pager, and
 * plays the sound for the chosen entry. Both views are fed from the same parallel image and sound
 * arrays. Selecting a gallery item moves the pager to that index. Settling on a pager page selects
 * the same gallery item and plays its sound, and tapping a gallery item also plays its sound. One
 * MediaPlayer field is shared by both listeners and by onDestroy, and a banner ad is set up in
 * onCreateView unless the purchase check reports the product as bought.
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

public class AnimalsFragment extends Fragment {
    String[] animalNames;
    private Gallery animalGallery;
    int screenHeight;
    MediaPlayer mediaPlayer;
    ViewPager viewPager;
    SlidePagerAdapter pagerAdapter;
    private MoPubView adView;
    /**
     * Builds a listener that loads the banner once SDK initialization finishes; it reads the
     * adView field only when it fires, and onCreateView assigns that field before any
     * initialization call.
     */
    private SdkInitializationListener createInitListener() {
        return new SdkInitializationListener() {
            @Override public void onInitializationFinished() {adView.loadAd();}
        };
    }
    @Override
    public void onDestroy() {
        // Frees the last player created by either listener; the field is still null if no sound
        // was ever played.
        if (mediaPlayer != null)
            mediaPlayer.release();
        super.onDestroy();
    }
    /**
     * Indexed in parallel with imageIds: both arrays hold 68 entries, and position N in the
     * gallery or pager plays soundIds[N]. The sounds named with extra zeros sit at indexes 0, 16,
     * 38 and 57, the same indexes as the animalpart section entries in imageIds, so inserting or
     * moving an entry in one array needs the same change in the other.
     */
    private int soundIds[] = new int[]{R.raw.eanimalsound0, R.raw.eanimalsound1,
            R.raw.eanimalsound2, R.raw.eanimalsound3, R.raw.eanimalsound4,
            R.raw.eanimalsound5, R.raw.eanimalsound6, R.raw.eanimalsound7,
            R.raw.eanimalsound8, R.raw.eanimalsound9, R.raw.eanimalsound10,
            R.raw.eanimalsound11, R.raw.eanimalsound12, R.raw.eanimalsound13,
            R.raw.eanimalsound14, R.raw.eanimalsound15, R.raw.eanimalsound00,
            R.raw.eanimalsound16, R.raw.eanimalsound17, R.raw.eanimalsound18,
            R.raw.eanimalsound19, R.raw.eanimalsound20, R.raw.eanimalsound21,
            R.raw.eanimalsound22, R.raw.eanimalsound23, R.raw.eanimalsound24,
            R.raw.eanimalsound25, R.raw.eanimalsound26, R.raw.eanimalsound27,
            R.raw.eanimalsound28, R.raw.eanimalsound29, R.raw.eanimalsound30,
            R.raw.eanimalsound31, R.raw.eanimalsound32, R.raw.eanimalsound33,
            R.raw.eanimalsound34, R.raw.eanimalsound35, R.raw.eanimalsound36,
            R.raw.eanimalsound000, R.raw.eanimalsound37, R.raw.eanimalsound38,
            R.raw.eanimalsound39, R.raw.eanimalsound40, R.raw.eanimalsound41,
            R.raw.eanimalsound42, R.raw.eanimalsound43, R.raw.eanimalsound44,
            R.raw.eanimalsound45, R.raw.eanimalsound46, R.raw.eanimalsound47,
            R.raw.eanimalsound48, R.raw.eanimalsound49, R.raw.eanimalsound50,
            R.raw.eanimalsound51, R.raw.eanimalsound52, R.raw.eanimalsound53,
            R.raw.eanimalsound54, R.raw.eanimalsound0000, R.raw.eanimalsound55,
            R.raw.eanimalsound56, R.raw.eanimalsound57, R.raw.eanimalsound58,
            R.raw.eanimalsound59, R.raw.eanimalsound60, R.raw.eanimalsound61,
            R.raw.eanimalsound62, R.raw.eanimalsound63, R.raw.eanimalsound64
                                               };
    // Section entries (animalpart) are raw resources; the rest are images
    private int imageIds[] = new int[]{R.raw.animalpart1, R.drawable.animal1,
            R.drawable.animal2, R.drawable.animal3, R.drawable.animal4,
            R.drawable.animal5, R.drawable.animal6, R.drawable.animal7,
            R.drawable.animal8, R.drawable.animal9, R.drawable.animal10,
            R.drawable.animal11, R.drawable.animal12, R.drawable.animal13,
            R.drawable.animal14, R.drawable.animal15, R.raw.animalpart2,
            R.drawable.animal33, R.drawable.animal34, R.drawable.animal35,
            R.drawable.animal36, R.drawable.animal37, R.drawable.animal38,
            R.drawable.animal39, R.drawable.animal40, R.drawable.animal41,
            R.drawable.animal42, R.drawable.animal43, R.drawable.animal44,
            R.drawable.animal45, R.drawable.animal46, R.drawable.animal47,
            R.drawable.animal48, R.drawable.animal16, R.drawable.animal17,
            R.drawable.animal18, R.drawable.animal19, R.drawable.animal20,
            R.raw.animalpart3, R.drawable.animal21, R.drawable.animal22,
            R.drawable.animal23, R.drawable.animal24, R.drawable.animal25,
            R.drawable.animal26, R.drawable.animal27, R.drawable.animal28,
            R.drawable.animal29, R.drawable.animal30, R.drawable.animal31,
            R.drawable.animal32, R.drawable.animal51, R.drawable.animal52,
            R.drawable.animal53, R.drawable.animal54, R.drawable.animal55,
            R.drawable.animal56, R.raw.animalpart4, R.drawable.ianml1,
            R.drawable.ianml2, R.drawable.ianml3, R.drawable.ianml4,
            R.drawable.ianml5, R.drawable.ianml6, R.drawable.ianml7,
            R.drawable.ianml8, R.drawable.ianml9, R.drawable.ianml10
                                               };
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Screen height in pixels is read before inflating because the gallery adapter receives
        // it.
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenHeight = metrics.heightPixels;
        View rootView = inflater.inflate(R.layout.animals_layout, container, false);
        adView = rootView.findViewById(R.id.adview);
        // The same string resource serves both as this view's ad unit and as the ad unit of the
        // SDK configuration built below.
        adView.setAdUnitId(getString(R.string.banner));
        // Request non-personalized ads
        Bundle extrasForServing = new Bundle();
        extrasForServing.putString("npa", "1");
        SdkConfiguration sdkConfiguration = new SdkConfiguration.Builder(getString(R.string.banner))
                .withMediationSettings(
                        new GooglePlayServicesBanner.GooglePlayServicesMediationSettings(extrasForServing),
                        new GooglePlayServicesInterstitial.GooglePlayServicesMediationSettings(extrasForServing)
                )
                .build();
        // Any exception from the purchase check or the ad setup is swallowed here, so the gallery
        // and pager below are still built.
        try {
            // Ads are only shown while the product has not been purchased
            if(!MainActivity.billing.isPurchased("com.test.tamilkidsapp")){
                // Starts initialization with a listener that loads the ad when it finishes.
                MoPub.initializeSdk(getActivity(), sdkConfiguration, createInitListener());
                try {
                    // If the SDK already reports itself initialized, the ad is loaded at once;
                    // otherwise initialization is requested again with a fresh listener.
                    if (MoPub.isSdkInitialized()) {
                        adView.loadAd();
                    } else {
                        MoPub.initializeSdk(getActivity(), sdkConfiguration, createInitListener());
                    }
                } catch (Exception e){
                    // If the check or loadAd throws, initialization is requested once more rather
                    // than dropping the ad.
                    MoPub.initializeSdk(getActivity(), sdkConfiguration, createInitListener());
                }
            }
        } catch (Exception e){}
        animalGallery = rootView.findViewById(R.id.AnimalGallery);
        animalGallery.setAdapter(new ImageGalleryAdapter(getActivity(), imageIds, screenHeight));
        animalNames = getResources().getStringArray(R.array.animalname);
        viewPager=rootView.findViewById(R.id.viewPager);
        // The pager gets the same imageIds and soundIds as the gallery, plus the name array, so
        // pager page N and gallery item N refer to the same entry.
        pagerAdapter=new SlidePagerAdapter(getActivity(), imageIds, soundIds, animalNames);
        viewPager.setAdapter(pagerAdapter);
        // Both views start at index 0, which is the first section entry.
        animalGallery.setSelection(0);
        animalGallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Only moves the pager; the sound for the new page is played by onPageSelected
                // when the page changes.
                viewPager.setCurrentItem(position);
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        animalGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The previous player is released before a new one is created, so only one player
                // is held at a time; tapping item 16, for example, releases the old player and
                // plays soundIds[16].
                if (mediaPlayer!=null){ mediaPlayer.release();}
                mediaPlayer=MediaPlayer.create(getActivity(),soundIds[position]);
                mediaPlayer.start();
            }
        });
        // Pager and gallery listeners feed each other: a page change selects the matching gallery
        // item, whose selection then asks the pager for the page it already shows.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }
            @Override
            public void onPageSelected(int position) {
                // Keeps the gallery highlight in step with a swipe before the page's sound starts.
                animalGallery.setSelection(position);
                if(mediaPlayer!=null){mediaPlayer.release();}
                mediaPlayer=MediaPlayer.create(getActivity(),soundIds[position]);
                mediaPlayer.start();
            }
            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        return rootView;
    }
}
