// Stand-in for the Google Mobile Ads SDK (not served here): only what the adapters in src/main and their host use.
package com.google.android.gms.ads.mediation;

import android.content.Context;

/** A loaded interstitial, which the mediation SDK shows. */
public interface MediationInterstitialAd {
    void showAd(Context context);
}
