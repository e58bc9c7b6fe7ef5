/*
 * Callbacks that BaseAd fires at each stage of an ad's life.
 */
package app.ads;

public interface AdEventListener {

    void onAdLoaded(BaseAd ad);

    void onAdOpened(BaseAd ad);

    void onAdClicked(BaseAd ad);

    void onAdClosed(BaseAd ad);

    void onAdFailed(BaseAd ad);

}
