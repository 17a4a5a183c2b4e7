/*
 * Shared base for the parameterized banner and interstitial tests: a subclass passes the adapter's
 * class name, the format it serves and a format it does not serve. Before each test, setUp builds
 * a resumed Robolectric Activity and creates a new adapter by reflection, so no test sees another
 * test's adapter state. The two initialize tests give the adapter one MediationConfiguration and
 * compare the whole list of recorded events, so a missing or repeated callback also fails.
 */
package belvirex.pop.bubblegames.customads;

import static belvirex.pop.bubblegames.customads.MediationHostExample.parameters;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.MediationConfiguration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * What the banner and interstitial tests share: an Activity, the adapter made from its class name
 * as the mediation SDK makes it, and initialize.
 */
abstract class AdapterTestBase {
    /**
     * Subclasses read this too: the interstitial tests branch on its suffix.
     */
    final String className;
    private final AdFormat format;
    private final AdFormat otherFormat;
    Activity activity;
    Adapter adapter;

    AdapterTestBase(String className, AdFormat format, AdFormat otherFormat) {
        this.className = className;
        this.format = format;
        this.otherFormat = otherFormat;
    }

    @Before
    public void setUp() throws ReflectiveOperationException {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // This needs an accessible no-argument constructor, as creation by class name does. A
        // class that does not exist throws here and fails setUp.
        adapter = (Adapter) Class.forName(className).getDeclaredConstructor().newInstance();
    }

    private Reports initialize(Context context, AdFormat configFormat) {
        Reports reports = new Reports();
        adapter.initialize(context, reports,
                List.of(new MediationConfiguration(configFormat, parameters("/6499/example/ad"))));
        return reports;
    }

    @Test
    public void initializeSucceedsWithAnActivityAndAConfigOfItsFormat() {
        assertEquals(List.of("initialized"), initialize(activity, format).events);
    }

    @Test
    public void initializeFailsWithoutAnActivityOrAConfigOfItsFormat() {
        // An application context is not an Activity, so this call must fail even though its
        // configuration has the right format.
        assertEquals(List.of("initialization failed"),
                initialize(RuntimeEnvironment.getApplication(), format).events);
        assertEquals(List.of("initialization failed"), initialize(activity, otherFormat).events);
    }
}
