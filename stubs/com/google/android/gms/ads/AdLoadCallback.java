// Stand-in for the Google Mobile Ads SDK (not served here): only what the adapters in src/main and their host use.
package com.google.android.gms.ads;

/** Hears how a load ended: with the ad, or with the load error. */
public abstract class AdLoadCallback<A> {
    public void onAdLoaded(A ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
