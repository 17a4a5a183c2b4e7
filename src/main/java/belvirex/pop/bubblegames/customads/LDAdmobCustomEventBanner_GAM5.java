/*
 * Adapts Google Mobile Ads mediation to an Ad Manager banner. initialize checks that it has an
 * Activity context and at least one banner configuration. loadBannerAd takes the "parameter"
 * server value as the ad unit id, creates an AdManagerAdView once, attaches a listener from
 * GetAdListener and starts a request. That listener reports success or failure through curCallBack
 * and offers this object as the banner, whose getView returns the view. onDestroy drops the view
 * so a later load starts over.
 */
package belvirex.pop.bubblegames.customads;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;
import com.google.android.gms.ads.mediation.MediationConfiguration;
import com.google.android.gms.ads.mediation.VersionInfo;

import java.util.ArrayList;
import java.util.List;

public class LDAdmobCustomEventBanner_GAM5 extends Adapter implements MediationBannerAd {
    /**
     * Key of the server parameter that carries the ad unit id. Both initialize and loadBannerAd
     * read it.
     */
    private static final String SAMPLE_AD_UNIT_KEY = "parameter";
    private String adUnitId;
    private Context curContext;
    private AdManagerAdView bannerView;
    /**
     * Holds the latest load's callback. The listener looks it up when the request finishes, so the
     * most recent caller receives the outcome.
     */
    private MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> curCallBack;

    /**
     * Builds a listener per load that reads curCallBack at event time rather than capturing it.
     */
    private AdListener GetAdListener() {
        return new AdListener() {
            @Override
            public void onAdClosed() {
                Log.e("BSVP BannerCE", "onAdClosed");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.e("BSVP BannerCE fail", loadAdError.getMessage());
                curCallBack.onFailure(loadAdError);
            }

            @Override
            public void onAdLoaded() {
                Log.i("BSVP BannerCE", "BannerCE load success");
                // Offers this adapter as the banner, and the mediation layer then reaches the view
                // through getView.
                curCallBack.onSuccess(LDAdmobCustomEventBanner_GAM5.this);
            }
        };
    }

    private AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        WindowManager windowManager = (WindowManager) curContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        // Width in dp is pixel width divided by density, truncated. For example, 720 px at density
        // 2.0 gives 360.
        int adWidth = (int) (outMetrics.widthPixels / outMetrics.density);
        // Called only when the view is first built, so the size reflects the orientation at that
        // moment and is reused by later loads.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(curContext, adWidth);
    }

    @Override
    public VersionInfo getSDKVersionInfo() {
        return null;
    }

    @Override
    public VersionInfo getVersionInfo() {
        return null;
    }

    @NonNull
    @Override
    public View getView() {
        // Gives back the view from the latest load. It is null before the first load and after
        // onDestroy.
        return bannerView;
    }

    @Override
    public void initialize(@NonNull Context context,
                           @NonNull InitializationCompleteCallback initializationCompleteCallback,
                           @NonNull List<MediationConfiguration> mediationConfigurations) {
        Log.i("BSVP BannerCE", "BannerCE init0");
        // Make sure you're using an Activity context
        if (!(context instanceof Activity)) {
            initializationCompleteCallback.onInitializationFailed(
                    "Sample SDK requires an Activity context to initialize");
            return;
        }

        // Gathers the value from banner configurations only. A throwing lookup is logged and
        // skipped, while an absent key adds null, which still counts.
        List<String> placementIds = new ArrayList<>();
        for (MediationConfiguration configuration : mediationConfigurations) {
            if (configuration.getFormat() == AdFormat.BANNER) {
                try {
                    placementIds.add(
                            configuration.getServerParameters().getString(SAMPLE_AD_UNIT_KEY));
                } catch (Exception e) {
                    Log.i("LDAdmobCustomEventBanner_GAM5","configuration Error:"+e.getMessage());
                }
            }
        }

        // Initialization fails only when no banner configuration was found.
        if (placementIds.isEmpty()) {
            initializationCompleteCallback.onInitializationFailed(
                    "Sample SDK requires an Activity context to initialize");
            return;
        }

        // Nothing collected here is stored, because loadBannerAd reads the id afresh each time.
        initializationCompleteCallback.onInitializationSucceeded();
        Log.i("BSVP BannerCE", "BannerCE init1");
    }

    @Override
    public void loadBannerAd(@NonNull MediationBannerAdConfiguration mediationBannerAdConfiguration, @NonNull MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> mediationAdLoadCallback) {
        // Saved before the id check so the listener set up below can report. The failure path just
        // below uses the argument instead.
        curCallBack = mediationAdLoadCallback;
        String id = mediationBannerAdConfiguration.getServerParameters().getString(SAMPLE_AD_UNIT_KEY);
        Log.i("BSVP BannerCE", "loadAd BannerCE id: " + id);
        // A missing or empty id fails the load.
        if (id == null || id.isEmpty()) {
            mediationAdLoadCallback.onFailure(new AdError(AdRequest.ERROR_CODE_INVALID_REQUEST,
                    "Missing or empty ad unit id", BuildConfig.LIBRARY_PACKAGE_NAME));
            return;
        }
        adUnitId = id;
        // getAdSize reads this context, so it is assigned before the view is created.
        curContext = mediationBannerAdConfiguration.getContext();
        // Id and size are set only when creating the view, so a reused view keeps its first id
        // even if this load brought another one.
        if (bannerView==null){
            Log.i("BSVP BannerCE", "loadAd BannerCE is null and load a new BannerCE.");
            bannerView = new AdManagerAdView(curContext);
            bannerView.setAdUnitId(adUnitId);
            bannerView.setAdSize(getAdSize());
        }
        else {
            Log.i("BSVP BannerCE", "loadAd BannerCE is not null:"+bannerView);
        }
        bannerView.removeAllViews();
        // Swaps in a new listener, so this request's events go to this load's callback.
        bannerView.setAdListener(GetAdListener());
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
        bannerView.loadAd(adRequest);
    }

    /**
     * Destroys the view and nulls the field, so the next load builds a new view from the id and
     * screen size current then.
     */
    public void onDestroy() {
        if (bannerView != null) {
            bannerView.destroy();
            bannerView = null;
        }
    }

}
