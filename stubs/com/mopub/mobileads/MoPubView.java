// Stand-in for the MoPub ads SDK, which no registry serves: an empty view that layouts hold in
// place of the ad banner; loading shows no ad, it only marks the view with the ad unit it was asked to fill.
package com.mopub.mobileads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MoPubView extends FrameLayout {
    private String adUnitId;

    public MoPubView(Context context) {
        super(context);
    }

    public MoPubView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd() {
        setContentDescription(adUnitId);
    }
}
