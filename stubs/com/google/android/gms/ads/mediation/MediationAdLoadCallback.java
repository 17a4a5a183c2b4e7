// Stand-in for the Google Mobile Ads SDK (not served here): only what the adapters in src/main and their host use.
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;

/** Hears an adapter's load: the loaded ad, for which it returns the ad's event callback, or the error. */
public interface MediationAdLoadCallback<A, C> {
    C onSuccess(A ad);

    void onFailure(AdError adError);
}
