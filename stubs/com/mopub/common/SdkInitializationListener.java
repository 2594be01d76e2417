// Stand-in for the MoPub ads SDK, which no registry serves: told when MoPub.initializeSdk has run.
package com.mopub.common;

public interface SdkInitializationListener {
    void onInitializationFinished();
}
