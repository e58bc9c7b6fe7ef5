/*
 * Groups one child interstitial per entry in AdConfig.adTypes for one placement, and shows through
 * the first child able to show. It listens to each child and forwards only open and close events
 * to its own listener; load, click and failure events from children stop here. It has no unit id
 * of its own, because getPlacementIds returns null.
 */
package app.ads;

import android.content.Context;

import java.util.Map;

public class AdWaterfall extends BaseAd implements AdEventListener {

    private BaseAd[] ads;
    static AdFactory adFactory = new AdFactory();

    public AdWaterfall(Context context, String placement) {
        super(context, placement);
    }

    @Override
    protected void release() {
    }

    @Override
    protected boolean tryShow() {
        // Children are tried in adTypes order with their own placement, e.g. adTypes {2,3} tries
        // Facebook before AdMob.
        if(ads == null) return false;
        for (BaseAd ad : ads) {
            if(ad == null) continue;
            if(ad.showDefault()) return true;
        }
        return false;
    }

    @Override
    protected Map<String, String> getPlacementIds() {
        return null;
    }

    @Override
    public void onAdLoaded(BaseAd ad) {
    }

    @Override
    public void onAdOpened(BaseAd ad) {
        notifyOpened();
    }

    @Override
    public void onAdClosed(BaseAd ad) {
        notifyClosed();
    }

    @Override
    public void onAdClicked(BaseAd ad) {
    }

    @Override
    public void onAdFailed(BaseAd ad) {
    }

    @Override
    public void load() {
        super.load();

        // context is null after destroy, so a reload at that point builds no children.
        if(context == null) return;
        // The array is sized to adTypes, and codes unknown to the factory leave null slots at the
        // end, which tryShow and refreshIfExpired skip.
        if(ads == null) ads = new BaseAd[AdConfig.adTypes.length];

        int i = 0;
        for (int adType : AdConfig.adTypes) {
            BaseAd ad = adFactory.createAd(context, adType, placement);
            if (ad == null) continue;
            // Each child reports to this waterfall, which rebroadcasts open and close as its own
            // events.
            ads[i++] = ad;
            ad.setListener(this);
            ad.load();
        }
    }

    /**
     * Lets each child reload itself when its ad has expired.
     */
    @Override
    public void refreshIfExpired() {
        if(ads == null) return;
        for(BaseAd ad : ads) {
            if(ad == null) continue;
            ad.refreshIfExpired();
        }
    }

}
