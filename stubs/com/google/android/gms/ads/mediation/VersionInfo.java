// Stand-in for the Google Mobile Ads SDK (not served here): only what the adapters in src/main and their host use.
package com.google.android.gms.ads.mediation;

/** An adapter's or SDK's version; the adapters return none. */
public final class VersionInfo {
}
