// Stand-in for the Google Mobile Ads SDK (not served here): only what the adapters in src/main and their host use.
package com.google.android.gms.ads;

public enum AdFormat {
    BANNER,
    INTERSTITIAL
}
