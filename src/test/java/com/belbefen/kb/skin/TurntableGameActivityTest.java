/*
 * Runs TurntableGameActivity under Robolectric and checks the spin. A tap on play turns the wheel
 * for at least three seconds and then starts ADActivity with the turntable flag. Taps during a
 * spin, and spins cut off by destroy, start nothing, and close finishes the screen. The last test
 * builds ADActivity directly to check that the flag reaches the ad slot.
 */
package com.belbefen.kb.skin;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TurntableGameActivityTest {

    /**
     * The flag the wheel is expected to pass as ad_from_flag, and the text the result screen's ad
     * slot is expected to contain.
     */
    private static final String FLAG = "TYPE_FROM_ANDROID_INDEX_TURNTABLE_ICON_NATIVE";

    private TurntableGameActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(TurntableGameActivity.class);
    }

    /** Taps play and lets the wheel stop; returns what it started. */
    private Intent spin() {
        activity.findViewById(R.id.iv_play).performClick();
        // Idling runs the spin animation to its end, so the intent is recorded by the time it is
        // read. Each getNextStartedActivity call takes one intent off the record.
        shadowOf(getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void playTurnsTheWheelForThreeSecondsThenOpensTheResult() {
        long start = SystemClock.uptimeMillis();
        Intent intent = spin();

        // Robolectric runs the animation's frames while idling, moving the clock with them.
        assertTrue(SystemClock.uptimeMillis() - start >= 3000);
        assertEquals(ADActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(FLAG, intent.getStringExtra("ad_from_flag"));
    }

    @Test
    public void tapsDuringASpinAreIgnored() {
        activity.findViewById(R.id.iv_play).performClick();
        // The second tap lands mid-spin; exactly one intent is expected, and the second read gives
        // null.
        activity.findViewById(R.id.iv_play).performClick();
        shadowOf(getMainLooper()).idle();

        assertNotNull(shadowOf(activity).getNextStartedActivity());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void adSectorsComeFirstThenAProductWithinSixSpins() {
        // The first two spins are expected to land on ad sectors, which pass no ad_recommend_type.
        // One of spins three to six must carry it, as 0 or 1.
        assertFalse(spin().hasExtra("ad_recommend_type"));
        assertFalse(spin().hasExtra("ad_recommend_type"));
        for (int i = 2; i < 6; i++) {
            Intent intent = spin();
            if (intent.hasExtra("ad_recommend_type")) {
                int type = intent.getIntExtra("ad_recommend_type", -1);
                assertTrue(type == 0 || type == 1);
                return;
            }
        }
        throw new AssertionError("no product within six spins");
    }

    @Test
    public void closingDuringASpinOpensNothing() {
        ActivityController<TurntableGameActivity> controller =
                Robolectric.buildActivity(TurntableGameActivity.class).setup();
        controller.get().findViewById(R.id.iv_play).performClick();

        // Destroying before any idle means the spin never finishes, so nothing is expected to
        // start.
        controller.destroy();

        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void closeFinishesTheScreen() {
        activity.findViewById(R.id.iv_close).performClick();

        assertTrue(activity.isFinishing());
    }

    @Test
    public void resultScreenShowsTheAdForItsFlag() {
        Intent intent = new Intent().putExtra("ad_from_flag", FLAG).putExtra("ad_recommend_type", 1);
        ADActivity result = Robolectric.buildActivity(ADActivity.class, intent).setup().get();
        // Idles so the posted ad reaches the slot; the ad stub writes a TextView holding the flag.
        shadowOf(getMainLooper()).idle();

        ViewGroup slot = result.findViewById(R.id.ad_container);
        assertEquals(1, slot.getChildCount());
        assertTrue(((TextView) slot.getChildAt(0)).getText().toString().contains(FLAG));
    }
}
