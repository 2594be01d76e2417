// Stand-in for the MoPub ads SDK, which no registry serves: the type of the settings that
// SdkConfiguration.Builder.withMediationSettings takes.
package com.mopub.common;

public interface MediationSettings {
}
