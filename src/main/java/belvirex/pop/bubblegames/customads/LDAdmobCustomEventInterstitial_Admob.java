/*
 * Acts as a Google Mobile Ads mediation adapter that fetches an AdMob interstitial and shows it
 * when asked. initialize accepts only an Activity context with at least one interstitial
 * configuration. loadInterstitialAd checks the "parameter" server value and requires it to contain
 * "ca-app-pub". It then either starts InterstitialAd.load or, if an ad is already held, reports
 * that ad as ready. The load result stores the ad and keeps the event callback returned by
 * onSuccess, which the full-screen callback set in showAd uses to report open, close and show
 * failure. Showing clears the held ad, so the next load fetches a new one.
 */
package belvirex.pop.bubblegames.customads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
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

public class LDAdmobCustomEventInterstitial_Admob extends Adapter implements MediationInterstitialAd {
    /**
     * Server parameter key that holds the ad unit id.
     */
    private static final String SAMPLE_AD_UNIT_KEY = "parameter";
    private String adUnitId;
    private Context curContext;
    /**
     * Ad kept between calls. Non-null means it has been fetched and not yet shown.
     */
    private InterstitialAd curInterstitialAd;
    /**
     * Event callback returned by onSuccess. showAd's handlers report through it, so a show only
     * makes sense after a successful load has set it.
     */
    private MediationInterstitialAdCallback mediationInterstitialAdCallback;
    /**
     * Callback of the latest loadInterstitialAd call, used by the async load result and by the
     * reuse path.
     */
    private MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback>
            curCallBack;

    /**
     * Reads adUnitId and curContext, so the caller must set both first. The result goes to
     * curCallBack as it stands when the load finishes.
     */
    private void LoadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(curContext, adUnitId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                curInterstitialAd = interstitialAd;
                // onSuccess returns the callback for this ad's later events, and it is kept for
                // the show stage.
                mediationInterstitialAdCallback = curCallBack.onSuccess(LDAdmobCustomEventInterstitial_Admob.this);
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // Clears any held ad so the next load attempts a fresh fetch.
                curInterstitialAd = null;
                curCallBack.onFailure(loadAdError);
            }
        });
    }

    @Override
    public void initialize(@NonNull Context context,
                           @NonNull InitializationCompleteCallback initializationCompleteCallback,
                           @NonNull List<MediationConfiguration> mediationConfigurations) {
        Log.i("BSVP InterstitialCE", "InterstitialCE init0");

        // Make sure you're using an Activity context
        if (!(context instanceof Activity)) {
            initializationCompleteCallback.onInitializationFailed(
                    "Sample SDK requires an Activity context to initialize");
            return;
        }

        List<String> placementIds = new ArrayList<>();
        for (MediationConfiguration configuration : mediationConfigurations) {
            // Logs each configuration's value before the format check, so entries of other formats
            // appear in the log as well.
            Log.i("BSVP InterstitialCE", "mediationConfigurations data"+configuration.getServerParameters().getString(SAMPLE_AD_UNIT_KEY));
            // Only interstitial entries count. A missing key adds null, which still makes the list
            // non-empty.
            if (configuration.getFormat() == AdFormat.INTERSTITIAL) {
                placementIds.add(
                        configuration.getServerParameters().getString(SAMPLE_AD_UNIT_KEY));
            }
        }

        // Initialization fails only when no interstitial configuration was collected.
        if (placementIds.isEmpty()) {
            initializationCompleteCallback.onInitializationFailed(
                    "Sample SDK requires an Activity context to initialize");
            return;
        }

        // The collected ids are not kept, because each load reads its own id.
        initializationCompleteCallback.onInitializationSucceeded();
        Log.i("BSVP InterstitialCE", "InterstitialCE init1");
    }

    @NonNull
    @Override
    public VersionInfo getVersionInfo() {
        return null;
    }

    @NonNull
    @Override
    public VersionInfo getSDKVersionInfo() {
        return null;
    }

    @Override
    public void loadInterstitialAd(@NonNull MediationInterstitialAdConfiguration mediationInterstitialAdConfiguration, @NonNull MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> mediationAdLoadCallback) {
        // Stored first so the async load result and the reuse path below can both reach it.
        curCallBack = mediationAdLoadCallback;
        String id = mediationInterstitialAdConfiguration.getServerParameters().getString(SAMPLE_AD_UNIT_KEY);
        Log.i("BSVP InterstitialCE", "loadAd InterstitialCE: " + id);
        // A missing or empty id fails the load.
        if (id == null || id.isEmpty()) {
            curCallBack.onFailure(new AdError(AdRequest.ERROR_CODE_INVALID_REQUEST,
                    "Missing or empty ad unit id", BuildConfig.LIBRARY_PACKAGE_NAME));
            return;
        }
        // Ids that do not contain "ca-app-pub" fail too. Only ids containing that text reach the
        // load.
        if (!id.contains("ca-app-pub")){
            curCallBack.onFailure(new AdError(AdRequest.ERROR_CODE_INVALID_REQUEST,
                    "Not an AdMob ad unit id", BuildConfig.LIBRARY_PACKAGE_NAME));
            return;
        }
        // Both fields are inputs to LoadInterstitialAd. When an ad is already held, that ad keeps
        // the unit id it was loaded with, even if this id differs.
        adUnitId = id;
        curContext = mediationInterstitialAdConfiguration.getContext();
        // A load starts only when no ad is held. An ad held and not yet shown goes to the new
        // callback.
        if (curInterstitialAd==null){
            Log.i("BSVP InterstitialCE", "loadAd InterstitialCE is null and load a new InterstitialCE.");
            LoadInterstitialAd();
        }
        else {
            Log.i("BSVP InterstitialCE", "loadAd InterstitialCE is not null:"+curInterstitialAd);
            // Replaces the stored event callback, so show events go to the caller of this load.
            mediationInterstitialAdCallback = curCallBack.onSuccess(this);
        }
    }

    @Override
    public void showAd(Context context) {
        // With no ad held, nothing is shown and no callback is told.
        if (curInterstitialAd == null) {
            Log.e(
                    "BSVP InterstitialCE",
                    "Tried to show interstitial ad before it was ready. This should in theory "
                            + "never happen. If it does, please contact the plugin owners.");
        } else {
            Log.d("BSVP InterstitialCE", "ad unit id " + curInterstitialAd.getAdUnitId());
            // The handlers are attached at show time and read mediationInterstitialAdCallback when
            // each event fires.
            curInterstitialAd.setFullScreenContentCallback(
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            mediationInterstitialAdCallback.onAdClosed();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                            mediationInterstitialAdCallback.onAdFailedToShow(adError);
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // A shown ad is used up, so the next load requests a new one.
                            curInterstitialAd = null;
                            mediationInterstitialAdCallback.onAdOpened();
                        }
                    });
            // The context must be an Activity, since the cast throws for any other kind.
            curInterstitialAd.show((Activity) context);
        }
    }
}
