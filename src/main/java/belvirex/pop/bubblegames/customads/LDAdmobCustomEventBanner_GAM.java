/*
 * Adapts an Ad Manager banner view to the mobile ads mediation interface, so that a mediation
 * request is served by an anchored adaptive banner. initialize accepts only an Activity context
 * with at least one banner-format configuration. loadBannerAd reads the ad unit id from the server
 * parameters, keeps the callback and context in fields, builds the view on first use, attaches a
 * fresh listener and starts the request. The listener then reports to the stored callback, handing
 * back the adapter itself so that getView can return the same view.
 */
package belvirex.pop.bubblegames.customads;

import android.annotation.SuppressLint;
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

public class LDAdmobCustomEventBanner_GAM extends Adapter implements MediationBannerAd {
    /**
     * Server parameter key that holds the ad unit id, read by both initialize and loadBannerAd.
     */
    private static final String SAMPLE_AD_UNIT_KEY = "parameter";
    private String adUnitId;
    private AdManagerAdView bannerView;
    /**
     * Set by each loadBannerAd call. The listener reads this field only when an event fires, so
     * results always go to the callback of the most recent load.
     */
    private MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> curCallBack;
    private Context curContext;
    private AdListener GetAdListener(){
        return new AdListener() {
            @Override
            public void onAdClosed() {
                Log.e("BSVP BannerCE", "onAdClosed");
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                Log.e("BSVP BannerCE fail", adError.getMessage());
                // The load error is passed on unchanged, since LoadAdError is a kind of AdError.
                curCallBack.onFailure(adError);
            }

            @Override
            public void onAdLoaded() {
                Log.i("BSVP BannerCE", "BannerCE load success");
                // Success hands over this adapter, whose getView then supplies bannerView to the
                // caller.
                curCallBack.onSuccess(LDAdmobCustomEventBanner_GAM.this);
            }
        };
    }

    private AdSize getAdSize() {
        @SuppressLint("ServiceCast") Display display = ((WindowManager) curContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        // Needs curContext to be set already, which loadBannerAd does before calling here. Pixels
        // are converted to dp and truncated: 1080 px at density 2.75 gives 392.7, so 392 dp, and
        // the SDK derives the banner height for the current orientation from that width.
        int currentScreenWidthDP = (int)(outMetrics.widthPixels / outMetrics.density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(curContext, currentScreenWidthDP);
    }

    @NonNull
    @Override
    public VersionInfo getSDKVersionInfo() {
        return null;
    }

    @NonNull
    @Override
    public VersionInfo getVersionInfo() {
        return null;
    }

    @Override
    public void initialize(@NonNull Context context, @NonNull InitializationCompleteCallback callback, @NonNull List<MediationConfiguration> configurations) {
        Log.i("BSVP BannerCE", "BannerCE init0");
        // Any context other than an Activity fails at once, before any configuration is read.
        if (!(context instanceof Activity)) {
            callback.onInitializationFailed("Sample SDK requires an Activity context to initialize");
            return;
        }
        List<String> configurationList = new ArrayList<>();
        for (MediationConfiguration configuration : configurations) {
            // Only banner-format configurations count. Bundle.getString returns null for a missing
            // key, so such an entry is still added, and only a thrown exception skips it.
            if (configuration.getFormat() == AdFormat.BANNER) {
                try {
                    configurationList.add(configuration.getServerParameters().getString(SAMPLE_AD_UNIT_KEY));
                } catch (Exception e) {
                    Log.i("LDAdmobCustomEventBanner_GAM", "configuration Error:"+e.getMessage());
                }
            }
        }

        // Initialization fails when no banner configuration was collected.
        if (configurationList.isEmpty()) {
            callback.onInitializationFailed("Sample SDK requires an Activity context to initialize");
            return;
        }
        callback.onInitializationSucceeded();
        Log.i("BSVP BannerCE", "BannerCE init1");
    }

    @NonNull
    @Override
    public View getView() {
        // Null until loadBannerAd first builds the view, and null again after onDestroy.
        return bannerView;
    }

    @Override
    public void loadBannerAd(@NonNull MediationBannerAdConfiguration adConfiguration, @NonNull MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> callback) {
        // Stored before validation, so the listener attached below reports to this request's
        // callback.
        curCallBack = callback;
        String idstr = adConfiguration.getServerParameters().getString(SAMPLE_AD_UNIT_KEY);
        Log.i("BSVP BannerCE", "loadAd BannerCE id: "+idstr);

        // A missing or empty id fails the load.
        if(idstr == null || idstr.isEmpty()) {
            callback.onFailure(new AdError(AdRequest.ERROR_CODE_INVALID_REQUEST,
                    "Missing or empty ad unit id", BuildConfig.LIBRARY_PACKAGE_NAME));
            return;
        }
        adUnitId = idstr;

        curContext = adConfiguration.getContext();
        // The view is created only once. Later loads reuse it with the ad unit id and size from
        // that first build, even if the new id or the screen width differs.
        if(bannerView == null) {
            Log.i("BSVP BannerCE", "loadAd BannerCE is null and load a new BannerCE.");
            bannerView = new AdManagerAdView(curContext);
            bannerView.setAdUnitId(adUnitId);
            bannerView.setAdSize(getAdSize());
        } else Log.i("BSVP BannerCE", "loadAd BannerCE is not null:"+bannerView);

        bannerView.removeAllViews();
        // Each load replaces the previous listener with a new one.
        bannerView.setAdListener(GetAdListener());
        bannerView.loadAd(new AdManagerAdRequest.Builder().build());
    }
    /**
     * Destroys and drops the view. A later loadBannerAd builds a new one with the id and size
     * current at that time.
     */
    public void onDestroy(){
        if(bannerView!=null){
            bannerView.destroy();
            bannerView =  null;
        }
    }
}
