// Stand-in for MoPub's Google mediation adapter, which no registry serves: only the settings
// class that SdkConfiguration.Builder.withMediationSettings takes.
package com.mopub.mobileads;

import android.os.Bundle;

import com.mopub.common.MediationSettings;

public class GooglePlayServicesInterstitial {

    public static final class GooglePlayServicesMediationSettings implements MediationSettings {

        public GooglePlayServicesMediationSettings(Bundle bundle) {
        }
    }
}
