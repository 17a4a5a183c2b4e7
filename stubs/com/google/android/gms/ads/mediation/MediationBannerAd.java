// Stand-in for the Google Mobile Ads SDK (not served here): only what the adapters in src/main and their host use.
package com.google.android.gms.ads.mediation;

import android.view.View;

/** A loaded banner, whose view the mediation SDK shows. */
public interface MediationBannerAd {
    View getView();
}
