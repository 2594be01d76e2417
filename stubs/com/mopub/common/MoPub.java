// Stand-in for the MoPub ads SDK, which no registry serves: initializing only marks the SDK
// initialized and reports it to the listener; no ad service is contacted.
package com.mopub.common;

import android.content.Context;

public class MoPub {
    private static boolean initialized;

    public static void initializeSdk(Context context, SdkConfiguration configuration,
            SdkInitializationListener listener) {
        initialized = true;
        // Called at once, before initializeSdk returns. The real SDK finishes initializing later.
        listener.onInitializationFinished();
    }

    public static boolean isSdkInitialized() {
        return initialized;
    }
}
