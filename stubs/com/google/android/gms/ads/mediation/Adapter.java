// Stand-in for the Google Mobile Ads SDK (not served here): only what the adapters in src/main and their host use.
package com.google.android.gms.ads.mediation;

import android.content.Context;

import com.google.android.gms.ads.AdError;

import java.util.List;

/**
 * A mediation adapter, made by the mediation SDK from its class name. Each adapter overrides the
 * load of its own format; the others fail.
 */
public abstract class Adapter {
    private static final int ERROR_CODE_UNSUPPORTED_FORMAT = 101;

    public abstract void initialize(Context context, InitializationCompleteCallback callback,
                                    List<MediationConfiguration> configurations);

    public abstract VersionInfo getVersionInfo();

    public abstract VersionInfo getSDKVersionInfo();

    public void loadBannerAd(MediationBannerAdConfiguration configuration,
                             MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> callback) {
        callback.onFailure(unsupported());
    }

    public void loadInterstitialAd(MediationInterstitialAdConfiguration configuration,
                                   MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> callback) {
        callback.onFailure(unsupported());
    }

    private AdError unsupported() {
        return new AdError(ERROR_CODE_UNSUPPORTED_FORMAT,
                getClass().getName() + " serves no ads of this format", "com.google.android.gms.ads");
    }
}
