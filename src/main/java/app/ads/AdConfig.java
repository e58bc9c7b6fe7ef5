/*
 * Static settings shared across the ads package: the test flag, the per-network placement-id maps,
 * the provider names and the ad type codes. Call init before setProviders, because AdManager
 * builds each provider's waterfall with the stored context and the waterfall reads adTypes while
 * loading. setProviders, addListenerToAll and showAny all go through AdManager.getAd, which
 * creates and loads a waterfall on first request.
 */
package app.ads;

import android.content.Context;

import java.util.Map;

public class AdConfig {

    public static boolean testMode = false;
    private static boolean initialized = false;
    public static Map<String, String> facebookPlacementIds;
    public static Map<String, String> admobPlacementIds;

    private static ConfigObserver observer;
    private static AdEventListener listener;
    public static String[] providers;
    public static int[] adTypes;

    public interface ConfigObserver {
    }

    public static void reset() {
        providers = null;
        AdManager.getInstance().destroy();

    }

    public static void init(Context context, int[] adTypes) {
        AdManager.setContext(context);
        AdConfig.adTypes = adTypes;
    }

    public static void addListenerToAll(AdEventListener listener) {
        // Does nothing until setProviders has stored a non-empty array.
        if(providers == null || providers.length == 0) return;
        for (String providerName : providers) {
            AdManager.getInstance().getAd(providerName).setListener(listener);
        }
    }

    public static void setProviders(String[] providers) {
        // A null or empty array leaves the previous providers in place.
        if(providers == null || providers.length == 0) return;
        AdConfig.providers = providers;
        for (String providerName : providers) {
            // The result is not used: the call creates each provider's waterfall and starts its
            // load up front.
            AdManager.getInstance().getAd(providerName);
        }
    }

    public static boolean showAny(String placement) {
        if(providers == null || providers.length == 0) return false;
        // Tries providers in array order and stops at the first success, e.g. with {"a","b"} and
        // only b ready, a returns false and b's true is returned.
        for (String providerName : providers) {
            if(AdManager.getInstance().getAd(providerName).show(placement)) return true;
        }
        return false;
    }

    public static AdEventListener getListener() {
        return listener;
    }
}
