/*
 * Drives Main2Activity under Robolectric. It checks that the pager starts on the first guide, that
 * the turntable icon starts the wheel, and how each guide page's buttons behave against a package
 * manager the test fills with installed apps. The shadow activity records every started intent,
 * and getNextStartedActivity takes them off one at a time, so null means nothing more was started.
 */
package com.belbefen.kb.skin;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belbefen.kb.skin.fragment.Guide1Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class Main2ActivityTest {

    private ActivityController<Main2Activity> controller;
    private Main2Activity activity;
    private ViewPager pager;

    @Before
    public void setUp() {
        // setup runs create, start, resume and visible, so the views and the pager exist before
        // each test.
        controller = Robolectric.buildActivity(Main2Activity.class).setup();
        activity = controller.get();
        pager = activity.findViewById(R.id.view_pager);
        shadowOf(getMainLooper()).idle();
    }

    private View page(int index) {
        // Jumps without a smooth scroll and idles, so the pager attaches the fragment and its view
        // exists. getItem returns the same instance that the activity holds.
        pager.setCurrentItem(index, false);
        shadowOf(getMainLooper()).idle();
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    /** Installs a package with one activity that handles the action. */
    private void install(String packageName, String action, String category) {
        ShadowPackageManager packageManager = shadowOf(activity.getPackageManager());
        ComponentName component = new ComponentName(packageName, packageName + ".Main");
        // Registers the activity and then an intent filter for it. Queries for the action then
        // resolve to it, and with MAIN and LAUNCHER so does the package's launch intent.
        packageManager.addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(action);
        if (category != null) filter.addCategory(category);
        packageManager.addIntentFilterForActivity(component, filter);
    }

    @Test
    public void startsOnTheFirstGuideAndTheIconOpensTheWheel() {
        assertEquals(0, pager.getCurrentItem());
        assertTrue(((FragmentPagerAdapter) pager.getAdapter()).getItem(0) instanceof Guide1Fragment);

        activity.findViewById(R.id.iv_turntable).performClick();

        assertEquals(TurntableGameActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void guide1ShowsItsBannerAndOpensThePolicy() {
        View page = page(0);
        ViewGroup banner = page.findViewById(R.id.view_banner_ad);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(1, banner.getChildCount());

        page.findViewById(R.id.privacy_policy).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://docs.example/privacy-policy", intent.getDataString());
    }

    @Test
    public void guide2OpensTheRecommendedAppOnlyWhenInstalled() {
        View download = page(1).findViewById(R.id.tv_download);
        // Nothing is installed yet, so the tap is expected to start nothing. After an install with
        // MAIN and LAUNCHER, the same view is expected to open that package.
        download.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        String packageName = activity.getString(R.string.ad_recommend_app_pk);
        install(packageName, Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER);
        download.performClick();

        assertEquals(packageName, shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void guide3OpensTheKeyboardAppUntilItAnswersOk() {
        TextView button = page(2).findViewById(R.id.tv_activate);
        assertEquals(activity.getString(R.string.download), button.getText().toString());

        String action = activity.getString(R.string.main_action);
        install(activity.getString(R.string.main_pack), action, null);
        // Pausing and resuming lets the page check the install again, so the button text is
        // expected to change from download to enable.
        controller.pause().resume();
        assertEquals(activity.getString(R.string.enable), button.getText().toString());

        // The tap is expected to start the action aimed at main_pack; receiveResult then answers
        // that intent.
        button.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(action, intent.getAction());
        assertEquals(activity.getString(R.string.main_pack), intent.getPackage());

        // RESULT_OK reaches Main2Activity.onActivityResult and sets activated, after which a tap
        // is expected to start nothing.
        shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, null);
        button.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
