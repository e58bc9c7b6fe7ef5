/*
 * Interstitial built on the Google Mobile Ads InterstitialAd. Its unit id comes from BaseAd's
 * lookup in the AdMob placement map, or from a fixed test unit in test mode. load creates the ad
 * object, sends a request and routes the SDK callbacks to BaseAd's notify methods; every request
 * carries the npa=1 extra whenever ConsentChecker reports no consent. After a close it requests
 * the next ad right away, and tryShow also sends a request when the ad is neither loaded nor
 * loading.
 */
package app.ads;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Map;

public class AdMobInterstitial extends BaseAd {

    private InterstitialAd interstitial;

    public AdMobInterstitial(Context context, String placement) {
        super(context, placement);
        // Replaces the id that the BaseAd constructor looked up, since that constructor has
        // already run.
        if (AdConfig.testMode) {
            adUnitId = "ca-app-pub-3940256099942544/1033173712";
        }
    }

    @Override
    protected void release() {
        if (interstitial != null) {
            interstitial = null;
        }
    }

    @Override
    protected boolean tryShow() {
        // Shows only a loaded ad; otherwise it may start a request and returns false, so a
        // waterfall moves on to its next child.
        if (interstitial != null && interstitial.isLoaded()) {
            interstitial.show();
            return true;
        } else if (interstitial != null && !interstitial.isLoading() && !interstitial.isLoaded()) {
            AdRequest.Builder adRequest = new AdRequest.Builder();
            if (!consent.ConsentChecker.hasConsent()) {
                // No consent: request non-personalized ads
                Bundle extras = new Bundle();
                extras.putString("npa", "1");
                adRequest.addNetworkExtrasBundle(AdMobAdapter.class, extras);
            }
            interstitial.loadAd(adRequest.build());
        }

        return false;
    }

    @Override
    protected Map<String, String> getPlacementIds() {
        // The configured map wins, and the defaults are used only while AdConfig.admobPlacementIds
        // is null. This runs inside the BaseAd constructor, so it reads only static state.
        return AdConfig.admobPlacementIds != null ? AdConfig.admobPlacementIds : config.AdDefaults.admobPlacementIds;
    }

    @Override
    public void load() {
        super.load();

        // With no unit id, release has already cleared interstitial, so tryShow returns false
        // until a later load finds an id.
        if (TextUtils.isEmpty(adUnitId)) return;

        interstitial = new InterstitialAd(context);
        interstitial.setAdUnitId(adUnitId);

        // A new ad object is neither loading nor loaded, so the first request is sent here.
        if(!interstitial.isLoading() && !interstitial.isLoaded()) {
            AdRequest.Builder adRequest = new AdRequest.Builder();
            if (!consent.ConsentChecker.hasConsent()) {
                Bundle extras = new Bundle();
                extras.putString("npa", "1");
                adRequest.addNetworkExtrasBundle(AdMobAdapter.class, extras);
            }
            interstitial.loadAd(adRequest.build());
        }

        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                notifyLoaded();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                notifyFailed();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                notifyOpened();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                notifyClicked();
            }

            @Override
            public void onAdClosed() {
                // Notifies first so that readyToShow and loaded are cleared, then fetches the next
                // ad for the following show.
                notifyClosed();

                AdRequest.Builder adRequest = new AdRequest.Builder();
                if (!consent.ConsentChecker.hasConsent()) {
                    Bundle extras = new Bundle();
                    extras.putString("npa", "1");
                    adRequest.addNetworkExtrasBundle(AdMobAdapter.class, extras);
                }

                interstitial.loadAd(adRequest.build());
            }
        });

    }

}
