/*
 * Walks every listed adapter through the host's steps and prints each one with a "HOST " prefix;
 * unlike the other tests it asserts nothing. Banners go first, then interstitials. Each adapter is
 * created new, initialized, loaded, and the main looper is idled. Then a loaded banner is
 * measured, or a loaded interstitial is shown through the event callback the host handed back. The
 * ad unit ids come from system properties, with defaults. The class also supplies the class name
 * lists and parameters() to BannerAdapterTest and InterstitialAdapterTest.
 */
package belvirex.pop.bubblegames.customads;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;
import com.google.android.gms.ads.mediation.MediationConfiguration;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/**
 * The mediation host's part, as the mediation SDK does it for each adapter that a mediation group
 * names: create it by class name, initialize it, load an ad with the "parameter" server
 * parameter, then take the banner's view or show the interstitial. Run it with
 * {@code mvn test -Dtest=MediationHostExample [-Dbanner=<ad unit id>] [-Dinterstitial=<ad unit id>]}.
 */
@RunWith(RobolectricTestRunner.class)
public class MediationHostExample {
    /**
     * BannerAdapterTest takes its parameters from this list, so a class added here runs in both
     * places.
     */
    static final String[] BANNERS = {
            "belvirex.pop.bubblegames.customads.LDAdmobCustomEventBanner_GAM",
            "belvirex.pop.bubblegames.customads.LDAdmobCustomEventBanner_GAM1",
            "belvirex.pop.bubblegames.customads.LDAdmobCustomEventBanner_GAM2",
            "belvirex.pop.bubblegames.customads.LDAdmobCustomEventBanner_GAM3",
            "belvirex.pop.bubblegames.customads.LDAdmobCustomEventBanner_GAM4",
            "belvirex.pop.bubblegames.customads.LDAdmobCustomEventBanner_GAM5",
            "belvirex.pop.bubblegames.customads.LDAdmobCustomEventBanner_GAM6"};
    /**
     * InterstitialAdapterTest takes its parameters from this list.
     */
    static final String[] INTERSTITIALS = {
            "belvirex.pop.bubblegames.customads.LDAdmobCustomEventInterstitial_Admob",
            "belvirex.pop.bubblegames.customads.LDAdmobCustomEventInterstitial_GAM2",
            "belvirex.pop.bubblegames.customads.LDAdmobCustomEventInterstitial_GAM3",
            "belvirex.pop.bubblegames.customads.LDAdmobCustomEventInterstitial_GAM4",
            "belvirex.pop.bubblegames.customads.LDAdmobCustomEventInterstitial_GAM5"};

    @Test
    public void mediate() throws ReflectiveOperationException {
        // Robolectric then prints android.util.Log output to standard out, so adapter log lines
        // appear between the HOST lines.
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String bannerId = System.getProperty("banner", "/6499/example/banner");
        String interstitialId = System.getProperty("interstitial", "ca-app-pub-3940256099942544/1033173712");
        for (String className : BANNERS) {
            Adapter adapter = initialize(activity, className, AdFormat.BANNER, bannerId);
            // The banner event callback overrides nothing, so the host prints no banner events.
            LoadCallback<MediationBannerAd, MediationBannerAdCallback> callback =
                    new LoadCallback<>(new MediationBannerAdCallback() {
                    });
            adapter.loadBannerAd(new MediationBannerAdConfiguration(activity, parameters(bannerId)), callback);
            // The request posts its result to the main looper. Without this idle, callback.ad
            // stays null and nothing after the load prints.
            shadowOf(Looper.getMainLooper()).idle();
            // A failed load leaves ad null, and onFailure has already printed the error.
            if (callback.ad != null) {
                View view = callback.ad.getView();
                // With UNSPECIFIED in both directions, the view reports the size its content asks
                // for, which is the creative's size in px.
                view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                print("banner view: " + view.getMeasuredWidth() + "x" + view.getMeasuredHeight() + " px");
            }
        }
        for (String className : INTERSTITIALS) {
            Adapter adapter = initialize(activity, className, AdFormat.INTERSTITIAL, interstitialId);
            // The interstitial event callback prints each event the adapter reports after a show.
            LoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> callback =
                    new LoadCallback<>(new MediationInterstitialAdCallback() {
                        @Override
                        public void onAdOpened() {
                            print("opened");
                        }

                        @Override
                        public void onAdClosed() {
                            print("closed");
                        }

                        @Override
                        public void onAdFailedToShow(AdError adError) {
                            print("failed to show: " + adError);
                        }
                    });
            adapter.loadInterstitialAd(
                    new MediationInterstitialAdConfiguration(activity, parameters(interstitialId)), callback);
            shadowOf(Looper.getMainLooper()).idle();
            if (callback.ad != null) {
                // Events from this show reach the host only through the callback that onSuccess
                // returned to the adapter.
                callback.ad.showAd(activity);
            }
        }
    }

    /**
     * The initialization outcome is only printed, and mediate goes on to load even after a
     * failure.
     */
    private static Adapter initialize(Activity activity, String className, AdFormat format, String adUnitId)
            throws ReflectiveOperationException {
        print(className + " with " + adUnitId);
        // Creation by class name needs a public no-argument constructor.
        Adapter adapter = (Adapter) Class.forName(className).getDeclaredConstructor().newInstance();
        adapter.initialize(activity, new InitializationCompleteCallback() {
            @Override
            public void onInitializationSucceeded() {
                print("initialized");
            }

            @Override
            public void onInitializationFailed(String message) {
                print("initialization failed: " + message);
            }
        }, List.of(new MediationConfiguration(format, parameters(adUnitId))));
        return adapter;
    }

    /**
     * The adapters read their ad unit id from the "parameter" key. A null id is stored as is,
     * which the tests use for the missing-id case.
     */
    static Bundle parameters(String adUnitId) {
        Bundle parameters = new Bundle();
        parameters.putString("parameter", adUnitId);
        return parameters;
    }

    private static void print(String line) {
        System.out.println("HOST " + line);
    }

    /** The host's load callback: prints how the load ended and keeps the ad. */
    private static class LoadCallback<A, C> implements MediationAdLoadCallback<A, C> {
        private final C adCallback;
        /**
         * Stays null until onSuccess runs, and onFailure leaves it null; mediate checks this field
         * to decide whether to measure or show.
         */
        private A ad;

        LoadCallback(C adCallback) {
            this.adCallback = adCallback;
        }

        @Override
        public C onSuccess(A ad) {
            this.ad = ad;
            print("loaded");
            // Returning the host's event callback is what lets the adapter report this ad's later
            // events.
            return adCallback;
        }

        @Override
        public void onFailure(AdError adError) {
            print("failed: " + adError.getCode() + " " + adError.getMessage());
        }
    }
}
