// Stand-in for the Google Mobile Ads SDK (not served here): only what the adapters in src/main and their host use.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Supplier;
import java.util.regex.Pattern;

/** A request for an ad. The stand-in answers every load through {@link #load}. */
public class AdRequest {
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    /** AdMob's ca-app-pub-&lt;digits&gt;/&lt;digits&gt;, or Ad Manager's /&lt;network code&gt;/&lt;ad unit path&gt;. */
    private static final Pattern AD_UNIT_ID = Pattern.compile("ca-app-pub-\\d+/\\d+|/\\d+(/[^/\\s]+)+");

    /**
     * The stand-in's one load rule: on the main looper, a well-formed ad unit id loads the ad that
     * {@code ad} makes; any other id fails with an invalid-request error naming it.
     */
    public <A> void load(String adUnitId, Supplier<A> ad, AdLoadCallback<A> callback) {
        boolean wellFormed = adUnitId != null && AD_UNIT_ID.matcher(adUnitId).matches();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (wellFormed) {
                callback.onAdLoaded(ad.get());
            } else {
                callback.onAdFailedToLoad(new LoadAdError(ERROR_CODE_INVALID_REQUEST,
                        "Invalid request: malformed ad unit id '" + adUnitId + "'"));
            }
        });
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
