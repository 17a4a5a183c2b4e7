/*
 * Acts as a Google Mobile Ads mediation adapter that serves interstitials loaded from an Ad
 * Manager ad unit named in the server parameters. The SDK calls initialize to check the context
 * and the configurations, then loadInterstitialAd, which either hands over a held, unshown ad or
 * calls LoadInterstitialAd to request one. The load result goes through the stored curCallBack,
 * whose onSuccess returns the callback later used for show events. showAd attaches a full-screen
 * callback that forwards dismiss, failure and open events, and clears the held ad once it opens so
 * the next load fetches a fresh one.
 */
package belvirex.pop.bubblegames.customads;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationConfiguration;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;
import com.google.android.gms.ads.mediation.VersionInfo;

import java.util.ArrayList;
import java.util.List;

public class LDAdmobCustomEventInterstitial_GAM3 extends Adapter implements MediationInterstitialAd {

    /**
     * Ad unit id of the latest accepted load request; LoadInterstitialAd reads it, so it must be
     * set before that call.
     */
    private String adUnitId;
    /**
     * Context from the latest accepted load configuration, passed to the Ad Manager load.
     */
    private Context curContext;
    /**
     * Set when a load succeeds, and cleared when a load fails or the ad is shown.
     */
    private AdManagerInterstitialAd curInterstitialAd;
    /**
     * Load callback of the most recent loadInterstitialAd call. The asynchronous results read this
     * field when they arrive, so if a newer call replaces it before a load finishes, the newer
     * caller receives that load's result.
     */
    private MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> curCallBack;
    /**
     * Server-parameter key under which both initialize and loadInterstitialAd look up the ad unit
     * id.
     */
    private static final String SAMPLE_AD_UNIT_KEY = "parameter";
    /**
     * Event callback returned by onSuccess; the full-screen callbacks set in showAd forward to
     * whichever one the latest success returned.
     */
    private MediationInterstitialAdCallback mediationInterstitialAdCallback;
    /**
     * Starts an asynchronous load with a default request built from the adUnitId and curContext
     * fields and returns at once; the result arrives later in one of the two overrides below.
     */
    private void LoadInterstitialAd()
    {
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
        AdManagerInterstitialAd.load(
                curContext,
                adUnitId,
                adRequest,
                new AdManagerInterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull AdManagerInterstitialAd interstitialAd) {
                        // The ad is stored before success is reported, so it is already in place
                        // when the SDK goes on to call showAd.
                        curInterstitialAd = interstitialAd;
                        mediationInterstitialAdCallback = curCallBack.onSuccess(LDAdmobCustomEventInterstitial_GAM3.this);
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Dropping any held ad makes the next loadInterstitialAd send a fresh
                        // request instead of reusing one.
                        curInterstitialAd = null;
                        curCallBack.onFailure(loadAdError);
                    }
                });
    }
    @Override
    public VersionInfo getSDKVersionInfo() {
        return null;
    }

    @Override
    public VersionInfo getVersionInfo() {
        return null;
    }

    /**
     * Succeeds only when the context is an Activity and at least one interstitial configuration
     * adds an entry; each other case reports failure and returns early. For example, one banner
     * plus one interstitial configuration gives a one-entry list and success, while banners alone
     * give an empty list and failure.
     */
    @Override
    public void initialize(@NonNull Context context, @NonNull InitializationCompleteCallback initializationCompleteCallback, @NonNull List<MediationConfiguration> mediationConfigurations) {
        Log.i("BSVP InterstitialCE", "InterstitialCE init0");
        // Validate context.
        if (!(context instanceof Activity)) {
            initializationCompleteCallback.onInitializationFailed(
                    "Sample SDK requires an Activity context to initialize");
            return;
        }

        // Collect the ad unit IDs of the interstitial configurations.
        List<String> placementIds = new ArrayList<>();
        for (MediationConfiguration adConfiguration : mediationConfigurations) {
            if (adConfiguration.getFormat() == AdFormat.INTERSTITIAL) {
                try {
                    // Bundle.getString returns null for an absent key, and that null is still
                    // added, so such a configuration counts toward success; only a thrown
                    // exception, logged below, leaves an entry out. The ids are not kept, because
                    // each load reads its own.
                    placementIds.add(adConfiguration.getServerParameters().getString(SAMPLE_AD_UNIT_KEY));
                } catch (Exception e) {
                    Log.i("LDAdmobCustomEventInterstitial_GAM3", "configuration Error:" + e.getMessage());
                }
            }
        }

        // Stop the initialization if no interstitial configuration was found.
        if (placementIds.isEmpty()) {
            initializationCompleteCallback.onInitializationFailed(
                    "Sample SDK requires an Activity context to initialize");
            return;
        }

        initializationCompleteCallback.onInitializationSucceeded();
        Log.i("BSVP InterstitialCE", "InterstitialCE init1");
    }

    @Override
    public void loadInterstitialAd(@NonNull MediationInterstitialAdConfiguration mediationAdConfiguration, @NonNull MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> mediationAdLoadCallback) {
        // The callback is stored first so that both the early failure below and the later
        // asynchronous result reach this request's caller.
        curCallBack = mediationAdLoadCallback;
        Bundle serverParameters = mediationAdConfiguration.getServerParameters();
        String adUnitId = serverParameters.getString(SAMPLE_AD_UNIT_KEY);
        Log.i("BSVP InterstitialCE", "loadAd InterstitialCE: " + adUnitId);
        // A missing or empty id fails the load without any request.
        if (adUnitId == null || adUnitId.isEmpty()) {
            curCallBack.onFailure(new AdError(AdRequest.ERROR_CODE_INVALID_REQUEST,
                    "Missing or empty ad unit id", BuildConfig.LIBRARY_PACKAGE_NAME));
            return;
        }
        // These fields change only after validation, so a rejected request leaves the previous id
        // and context in place.
        this.adUnitId = adUnitId;
        this.curContext = mediationAdConfiguration.getContext();
        // A held ad, not yet shown, goes to the new callback and no new request is made.
        if(curInterstitialAd == null)
        {
            Log.i("BSVP InterstitialCE", "loadAd InterstitialCE is null and load a new InterstitialCE.");
            LoadInterstitialAd();
        }
        else
        {
            Log.i("BSVP InterstitialCE", "loadAd InterstitialCE is not null:" + curInterstitialAd);
            // Trace: the first load finds no held ad and sends a request; if it succeeds and is
            // never shown, a second load takes this branch and reports success at once with that
            // same ad, even when the new ad unit id differs.
            mediationInterstitialAdCallback = curCallBack.onSuccess(this);
        }
    }

    /**
     * The context is cast to Activity, so the caller must pass one. With no held ad this only logs
     * and returns, and no event reaches the mediation callback.
     */
    @Override
    public void showAd(Context context) {
        if (curInterstitialAd == null) {
            Log.e(
                    "BSVP InterstitialCE",
                    "Tried to show interstitial ad before it was ready. This should in theory "
                            + "never happen. If it does, please contact the plugin owners.");
            return;
        }

        Log.d("BSVP InterstitialCE", "ad unit id " + curInterstitialAd.getAdUnitId());

        // The callback is attached on each show, and it reads mediationInterstitialAdCallback when
        // each event fires, not when it is attached.
        curInterstitialAd.setFullScreenContentCallback(
                new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        mediationInterstitialAdCallback.onAdClosed();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.
                        mediationInterstitialAdCallback.onAdFailedToShow(adError);
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown. The ad is used up, so the
                        // next load requests a new one.
                        curInterstitialAd = null;
                        // The held ad is cleared before onAdOpened is forwarded, so a load started
                        // from that notification already finds no held ad and requests a new one.
                        mediationInterstitialAdCallback.onAdOpened();
                    }
                });
        // show returns at once; the outcome arrives through the callback attached above.
        curInterstitialAd.show((Activity) context);
    }
}
