/*
 * Runs every test once for each interstitial adapter class in MediationHostExample.INTERSTITIALS.
 * Each load records into a fresh Reports and then idles the main looper so the posted result
 * arrives. Reports is also the event callback the adapter gets back, so show events follow the
 * loaded event in one list. The tests pin down how an adapter holds a loaded ad: later loads get
 * it while it is unshown, a show reports to the newest callback, and once the ad is shown the next
 * load must fetch a new one.
 */
package belvirex.pop.bubblegames.customads;

import static belvirex.pop.bubblegames.customads.MediationHostExample.parameters;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** Each interstitial adapter, called as the mediation SDK calls it. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class InterstitialAdapterTest extends AdapterTestBase {
    /**
     * Matches the ca-app-pub-digits/digits form that the request accepts.
     */
    private static final String ID = "ca-app-pub-3940256099942544/1033173712";

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<String> classNames() {
        return Arrays.asList(MediationHostExample.INTERSTITIALS);
    }

    public InterstitialAdapterTest(String className) {
        // The base class expects initialize to fail when given a banner configuration.
        super(className, AdFormat.INTERSTITIAL, AdFormat.BANNER);
    }

    private Reports load(String adUnitId) {
        Reports reports = new Reports();
        adapter.loadInterstitialAd(
                new MediationInterstitialAdConfiguration(activity, parameters(adUnitId)), reports.load(reports));
        shadowOf(Looper.getMainLooper()).idle();
        return reports;
    }

    @Test
    public void loadGivesTheAdapter() {
        Reports reports = load(ID);
        assertEquals(List.of("loaded"), reports.events);
        assertSame(adapter, reports.ad);
    }

    @Test
    public void malformedIdFailsAndTheNextLoadRequestsAgain() {
        // This id fits neither accepted form, so the request fails with code 1. The next load must
        // not be held back by that failure.
        Reports failed = load("ca-app-pub-bad");
        assertEquals(List.of("failed"), failed.events);
        assertEquals(1, failed.error.getCode());
        assertEquals(List.of("loaded"), load(ID).events);
    }

    @Test
    public void emptyOrMissingIdFails() {
        assertEquals(List.of("failed"), load("").events);
        assertEquals(List.of("failed"), load(null).events);
    }

    @Test
    public void heldAdGoesToTheNextLoadUntilItIsShown() {
        Reports first = load(ID);
        // This load comes while the first ad is still unshown, and its callback must also get
        // loaded.
        Reports second = load(ID);
        assertEquals(List.of("loaded"), first.events);
        assertEquals(List.of("loaded"), second.events);
        ((MediationInterstitialAd) adapter).showAd(activity);
        // The show reports to the second callback, the newest one.
        assertEquals(List.of("loaded", "opened", "closed"), second.events);
        // An ad that has been shown fails a second show, so this load must get a new ad for the
        // third show to report opened and closed.
        Reports third = load(ID);
        ((MediationInterstitialAd) adapter).showAd(activity);
        assertEquals(List.of("loaded", "opened", "closed"), third.events);
    }

    @Test
    public void adManagerIdLoadsExceptOnTheAdmobAdapter() {
        // The request's pattern accepts this Ad Manager path id. Classes ending in _Admob are
        // expected to fail on it, and the others to load it.
        List<String> expected = className.endsWith("_Admob") ? List.of("failed") : List.of("loaded");
        assertEquals(expected, load("/6499/example/interstitial").events);
    }

    @Test
    public void showReportsToTheCallbackThatOnSuccessReturned() {
        ((MediationInterstitialAd) adapter).showAd(activity);
        // The show just above comes before any load, with no ad and no callback, and must not
        // throw.
        Reports reports = load(ID);
        assertEquals(List.of("loaded"), reports.events);
        ((MediationInterstitialAd) adapter).showAd(activity);
        assertEquals(List.of("loaded", "opened", "closed"), reports.events);
        ((MediationInterstitialAd) adapter).showAd(activity);
        // A second show of the same ad must add nothing to this callback, not even a
        // failed-to-show event.
        assertEquals(List.of("loaded", "opened", "closed"), reports.events);
    }
}
