/*
 * Interstitial built on the Facebook Audience Network InterstitialAd, with its unit id taken from
 * the Facebook placement map or a fixed value in test mode. load destroys any previous ad object,
 * builds a new one with the id, maps its callbacks to BaseAd's notify methods and starts loading.
 * After the ad is dismissed it loads the next one at once.
 */
package app.ads;

import android.content.Context;
import android.text.TextUtils;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.Map;

public class FacebookInterstitial extends BaseAd {

    private InterstitialAd interstitial;

    public FacebookInterstitial(Context context, String placement) {
        super(context, placement);
        // Replaces the id chosen by the BaseAd constructor.
        if (AdConfig.testMode) {
            adUnitId = "YOUR_PLACEMENT_ID";
        }
    }

    @Override
    protected void release() {
        if (interstitial != null) {
            // Frees the SDK object before dropping the reference; BaseAd.load calls this, so each
            // reload starts with a new ad object.
            interstitial.destroy();
            interstitial = null;
        }
    }

    @Override
    protected boolean tryShow() {
        // Returns true only when an ad is loaded and show() was called. After a failed load it
        // calls loadAd() again; otherwise nothing happens and false is returned.
        if (interstitial != null && interstitial.isAdLoaded()) {
            interstitial.show();
            return true;
        } else if (loadFailed && interstitial != null) {
            interstitial.loadAd();
        }
        return false;
    }

    @Override
    protected Map<String, String> getPlacementIds() {
        // The configured map comes first, and the defaults apply only while
        // AdConfig.facebookPlacementIds is null. This is invoked during BaseAd construction.
        return AdConfig.facebookPlacementIds != null ? AdConfig.facebookPlacementIds : config.AdDefaults.facebookPlacementIds;
    }

    @Override
    public void load() {
        super.load();

        // Without an id no ad object exists after release, so tryShow returns false.
        if (TextUtils.isEmpty(adUnitId)) return;

        interstitial = new InterstitialAd(context, adUnitId);

        interstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                notifyFailed();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                notifyLoaded();
            }

            @Override
            public void onAdClicked(Ad ad) {
                notifyClicked();
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                notifyClosed();
                //  自动重新加载广告
                interstitial.loadAd();
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                notifyOpened();
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });

        // The listener is attached before this call, so the first load's outcome reaches
        // notifyLoaded or notifyFailed.
        interstitial.loadAd();

    }
}
