/*
 * Maps an ad type code to an interstitial: 2 builds Facebook, 3 builds AdMob, and any other code
 * yields null.
 */
package app.ads;

import android.content.Context;

public class AdFactory {

    public AdFactory() {

    }

    public BaseAd createAd(Context context, int adType, String placement) {
        switch (adType) {
            case 2:
                return new FacebookInterstitial(context, placement);
            case 3:
                return new AdMobInterstitial(context, placement);
        }

        return null;
    }

}
