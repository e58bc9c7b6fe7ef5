/*
 * Base of each ad in the package: it holds the state flags, picks the unit id in the constructor
 * from the subclass's getPlacementIds map, and dispatches lifecycle events. Subclasses implement
 * release, tryShow and getPlacementIds, and call the notify methods from their SDK callbacks. Each
 * notify method updates flags, then calls the per-ad listener, then the one from
 * AdConfig.getListener. refreshIfExpired reloads an ad that is marked ready but was loaded more
 * than 30 minutes ago.
 */
package app.ads;

import android.content.Context;

import java.util.Map;

public abstract class BaseAd {

    public static String facebookProvider = "facebook";
    public static String admobProvider = "admob";

    String tag = BaseAd.class.getSimpleName();
    AdEventListener listener;
    protected Context context;

    long loadedTime;
    /**
     * 1800000 ms is 30 minutes.
     */
    static long expiryMillis = 1800000;
    boolean loaded;
    protected boolean readyToShow;
    protected boolean loadFailed;
    private String placementType = "interstitial";

    String placement = null;
    String currentPlacement = null;
    protected String adUnitId = null;
    String extraId = null;

    public void setListener(AdEventListener listener) {
        this.listener = listener;
    }

    public BaseAd(Context context, String placement) {
        this.context = context;
        this.placement = placement;
        // This is called before the subclass's fields are initialized, so overrides may rely only
        // on static state; a null map or placement leaves adUnitId null.
        Map<String, String> placementIds = getPlacementIds();
        if (placementIds == null || placement == null) return;
        adUnitId = placementIds.get(placement);
    }

    public boolean show(String placement) {
        currentPlacement = placement;
        return tryShow();
    }

    protected abstract void release();

    protected abstract boolean tryShow();

    protected abstract Map<String, String> getPlacementIds();

    public void load() {
        // Clears every flag before release, so a reload starts from a not-ready state. Subclasses
        // call super.load first and then create their SDK object.
        readyToShow = false;
        loaded = false;
        loadFailed = false;
        release();
    }

    public void refreshIfExpired() {
        // notifyFailed also sets readyToShow, so failed ads are retried too. With no success yet,
        // loadedTime is 0 and the ad counts as expired at every check.
        if (readyToShow && isExpired()) {
            load();
        }
    }

    public void destroy() {
        context = null;
        listener = null;
    }

    private boolean isExpired() {
        return System.currentTimeMillis() - loadedTime > expiryMillis;
    }

    public String getPlacement() {
        return currentPlacement;
    }

    public final boolean showDefault() {
        // Uses the placement given at construction instead of one chosen by the caller;
        // AdWaterfall shows its children this way.
        currentPlacement = placement;
        return tryShow();
    }

    public void notifyLoaded() {
        loadedTime = System.currentTimeMillis();
        readyToShow = true;
        loadFailed = false;
        loaded = true;

        if (listener != null) listener.onAdLoaded(this);
        if (AdConfig.getListener() != null) AdConfig.getListener().onAdLoaded(this);
    }

    public void notifyFailed() {
        loadFailed = true;
        // Marking a failed ad as ready is what lets refreshIfExpired retry its load.
        readyToShow = true;

        if (listener != null) listener.onAdFailed(this);
        if (AdConfig.getListener() != null) AdConfig.getListener().onAdFailed(this);
    }

    public void notifyOpened() {
        readyToShow = false;

        if (listener != null) listener.onAdOpened(this);
        if (AdConfig.getListener() != null) AdConfig.getListener().onAdOpened(this);

    }

    public void notifyClicked() {
        if (listener != null) listener.onAdClicked(this);
        if (AdConfig.getListener() != null) AdConfig.getListener().onAdClicked(this);
    }

    public void notifyClosed() {
        readyToShow = false;
        loaded = false;

        if (listener != null) listener.onAdClosed(this);
        if (AdConfig.getListener() != null) AdConfig.getListener().onAdClosed(this);
    }

}
