// Stand-in for the Google Mobile Ads SDK (not served here): only what the adapters in src/main and their host use.
package com.google.android.gms.ads;

/** Hears a banner view's events; each method does nothing unless overridden. */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdLoaded() {
    }
}
