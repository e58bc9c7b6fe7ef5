/*
 * Tests AdConfig under Robolectric in test mode, with only the Facebook provider. AdConfig keeps
 * static state, so every test goes through start, and tearDown resets it and clears testMode. The
 * looper is idled wherever the ad stubs answer through callbacks posted to the main thread.
 */
package app.ads;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdConfigTest {

    private final List<String> events = new ArrayList<>();

    private void start(int... adTypes) {
        AdConfig.testMode = true;
        AdConfig.init(RuntimeEnvironment.getApplication(), adTypes);
        AdConfig.setProviders(new String[]{BaseAd.facebookProvider});
        // Runs the callbacks the ad stubs posted, such as load answers, before the test goes on.
        shadowOf(getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        if (AdConfig.providers != null) AdConfig.reset();
        AdConfig.testMode = false;
    }

    @Test
    public void showAnyShowsTheFirstLoadedAdAndTellsTheListener() {
        start(2, 3);
        AdConfig.addListenerToAll(new AdEventListener() {
            public void onAdLoaded(BaseAd ad) { events.add("loaded"); }
            public void onAdOpened(BaseAd ad) { events.add("opened"); }
            public void onAdClicked(BaseAd ad) { events.add("clicked"); }
            public void onAdClosed(BaseAd ad) { events.add("closed"); }
            public void onAdFailed(BaseAd ad) { events.add("failed"); }
        });

        assertTrue(AdConfig.showAny("home"));
        // The Facebook stub posts display and dismissal in one callback, so this single idle
        // delivers both events.
        shadowOf(getMainLooper()).idle();

        assertEquals(Arrays.asList("opened", "closed"), events);
    }

    @Test
    public void typesWithNoNetworkShowNothing() {
        // No network is expected for type 7, so nothing can show.
        start(7);

        assertFalse(AdConfig.showAny("home"));
    }

    @Test
    public void refreshReloadsAnExpiredChildAndKeepsAFreshOne() throws Exception {
        start(2, 3);
        // Reflection reaches the waterfall's private ads array so that each child's loadedTime can
        // be set directly.
        Field field = AdWaterfall.class.getDeclaredField("ads");
        field.setAccessible(true);
        BaseAd[] children = (BaseAd[]) field.get(AdManager.getInstance().getAd(BaseAd.facebookProvider));
        // Zero dates the first child to the epoch, so it is long expired; the second child is one
        // second old.
        children[0].loadedTime = 0;
        long freshTime = System.currentTimeMillis() - 1000;
        children[1].loadedTime = freshTime;

        // Twenty minutes of posted work run, so any timed refresh fires; only the expired child is
        // expected to reload.
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(20));

        assertNotEquals(0, children[0].loadedTime);
        assertEquals(freshTime, children[1].loadedTime);
    }

    @Test
    public void resetStopsShowAnyAndCanRunAgain() {
        start(2, 3);

        AdConfig.reset();
        AdConfig.reset();

        assertFalse(AdConfig.showAny("home"));
    }
}
