/*
 * Runs every test once for each banner adapter class in MediationHostExample.BANNERS, on a 393 dp
 * wide screen. Each load wraps the Activity and an ad unit id in a configuration and records the
 * outcome in a fresh Reports. It then idles the main looper, because the request posts its load
 * result there. The tests check the loaded view's id, adaptive size and single creative, failure
 * on malformed, empty or null ids, and that a second load reuses the view until onDestroy drops
 * it.
 */
package belvirex.pop.bubblegames.customads;

import static belvirex.pop.bubblegames.customads.MediationHostExample.parameters;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/** Each banner adapter, called as the mediation SDK calls it. */
@RunWith(ParameterizedRobolectricTestRunner.class)
@Config(qualifiers = "w393dp-440dpi") // 1080 px at density 2.75
public class BannerAdapterTest extends AdapterTestBase {
    /**
     * An Ad Manager id of the form /network/path, which the request's pattern accepts.
     */
    private static final String ID = "/6499/example/banner";

    /**
     * The "{0}" name labels each run with the adapter's class name.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<String> classNames() {
        return Arrays.asList(MediationHostExample.BANNERS);
    }

    public BannerAdapterTest(String className) {
        super(className, AdFormat.BANNER, AdFormat.INTERSTITIAL);
    }

    private Reports load(String adUnitId) {
        Reports reports = new Reports();
        // Reports is both the load recorder and the ad event callback handed back on success, so
        // later ad events land in the same events list.
        adapter.loadBannerAd(new MediationBannerAdConfiguration(activity, parameters(adUnitId)), reports.load(reports));
        // Without this idle, the posted load result never runs and events stays empty.
        shadowOf(Looper.getMainLooper()).idle();
        return reports;
    }

    @Test
    public void loadGivesTheAdapterWithAnAdaptiveBannerOfTheScreenWidth() {
        Reports reports = load(ID);
        assertEquals(List.of("loaded"), reports.events);
        assertSame(adapter, reports.ad);
        AdManagerAdView view = (AdManagerAdView) ((MediationBannerAd) adapter).getView();
        assertEquals(ID, view.getAdUnitId());
        // The screen is 1080 px at density 2.75, which gives 392.7 dp, expected here rounded down
        // to 392. A width under 468 dp gives an adaptive height of 50.
        assertEquals(392, view.getAdSize().getWidth());
        assertEquals(50, view.getAdSize().getHeight());
        // Each successful load on the view adds one creative child, so a count of two would mean
        // the view was loaded twice.
        assertEquals(1, view.getChildCount());
    }

    @Test
    public void malformedIdFailsWithTheLoadError() {
        // "abc" fits neither accepted id form, so the request fails with its invalid-request code
        // 1.
        Reports reports = load("abc");
        assertEquals(List.of("failed"), reports.events);
        assertTrue(reports.error instanceof LoadAdError);
        assertEquals(1, reports.error.getCode());
    }

    @Test
    public void emptyOrMissingIdFailsAndMakesNoView() {
        assertEquals(List.of("failed"), load("").events);
        assertEquals(List.of("failed"), load(null).events);
        // This runs after both loads, so neither an empty id nor a null id may leave a view
        // behind.
        assertNull(((MediationBannerAd) adapter).getView());
    }

    @Test
    public void reloadReusesTheViewAndReportsToTheNewestCallback() throws ReflectiveOperationException {
        Reports first = load(ID);
        AdManagerAdView view = (AdManagerAdView) ((MediationBannerAd) adapter).getView();
        // The second load, with a different id, must still report loaded to its own Reports, while
        // the view keeps the first id and its single creative.
        Reports second = load("/6499/example/other");
        assertEquals(List.of("loaded"), first.events);
        assertEquals(List.of("loaded"), second.events);
        assertSame(view, ((MediationBannerAd) adapter).getView());
        assertEquals(ID, view.getAdUnitId());
        assertEquals(1, view.getChildCount());

        // onDestroy is not declared on Adapter, so it is called by reflection. After it, the next
        // load must build a new view for the new id.
        adapter.getClass().getMethod("onDestroy").invoke(adapter);
        load("/6499/example/other");
        AdManagerAdView fresh = (AdManagerAdView) ((MediationBannerAd) adapter).getView();
        assertNotSame(view, fresh);
        assertEquals("/6499/example/other", fresh.getAdUnitId());
    }
}
