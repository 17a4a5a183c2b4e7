/*
 * Records, as strings in call order, what an adapter reports during initialize, a load and later
 * shows. The tests compare the whole events list. The ad and error fields keep the last loaded
 * object and the last load error. The class implements the initialization callback and both ad
 * event callbacks, so a test can pass the same Reports to load and get one list covering the load
 * outcome and the events after it.
 */
package belvirex.pop.bubblegames.customads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;

import java.util.ArrayList;
import java.util.List;

/** The mediation SDK's callbacks for the tests: each records what an adapter reports to it. */
class Reports implements InitializationCompleteCallback, MediationBannerAdCallback, MediationInterstitialAdCallback {
    /**
     * A test creates one Reports per call under test, so the list holds only that call's events.
     */
    final List<String> events = new ArrayList<>();
    Object ad;
    AdError error;

    /** A load callback that records here, and hands back {@code adCallback} on success. */
    <A, C> MediationAdLoadCallback<A, C> load(C adCallback) {
        // The anonymous callback writes into the fields of the Reports that created it.
        return new MediationAdLoadCallback<A, C>() {
            @Override
            public C onSuccess(A loaded) {
                ad = loaded;
                events.add("loaded");
                // The returned callback is the one the adapter must report show events to.
                return adCallback;
            }

            @Override
            public void onFailure(AdError adError) {
                error = adError;
                events.add("failed");
            }
        };
    }

    @Override
    public void onInitializationSucceeded() {
        events.add("initialized");
    }

    @Override
    public void onInitializationFailed(String message) {
        // The message is dropped because the tests check only the event.
        events.add("initialization failed");
    }

    @Override
    public void onAdOpened() {
        events.add("opened");
    }

    @Override
    public void onAdClosed() {
        events.add("closed");
    }

    @Override
    public void onAdFailedToShow(AdError adError) {
        // The error is dropped, so a test sees a failed show only as this event.
        events.add("failed to show");
    }
}
