// Stand-in for the Google Mobile Ads SDK (not served here): only what the adapters in src/main and their host use.
package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;

/**
 * A banner view. A load that succeeds adds one plain child of the ad size, standing for the
 * creative, then tells the listener; one that fails tells the listener only.
 */
public class AdManagerAdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;

    public AdManagerAdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdManagerAdRequest request) {
        request.load(adUnitId, this::newCreative, new AdLoadCallback<View>() {
            @Override
            public void onAdLoaded(View creative) {
                if (adListener != null) {
                    addView(creative);
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(loadAdError);
                }
            }
        });
    }

    /** Drops the content and the listener: a load still under way then ends unheard. */
    public void destroy() {
        removeAllViews();
        adListener = null;
    }

    private View newCreative() {
        float density = getResources().getDisplayMetrics().density;
        View creative = new View(getContext());
        creative.setLayoutParams(new LayoutParams(
                Math.round(adSize.getWidth() * density), Math.round(adSize.getHeight() * density)));
        return creative;
    }
}
