/*
 * A base class for guide pages that each host a banner ad. onCreate calls configure so a subclass
 * can set adFromFlag and adPosition. The subclass's onCreateView sets rootView and bannerView and
 * calls loadAd. Every onResume then asks the loader to show an ad in bannerView. When an ad is
 * shown, the banner becomes visible and onBannerReady lets subclasses react, and onDestroy
 * releases the loader.
 */
package com.belbefen.kb.skin.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import util.LogUtils;

import ad.AdDefaults;
import ad.AdListener;

import admodel.AdData;

public abstract class GuideFragmentBase extends Fragment {
    private String logTag= GuideFragmentBase.class.getSimpleName();
    public String adFromFlag;
    public int adPosition=0;
    /**
     * Set true by the loader's onAdLoaded; subclasses skip loadAd while it is true.
     */
    public boolean adLoaded=false;
    View rootView;//此Fragment显示的主要内容
    View bannerView;
    AdDefaults adLoader;

    public abstract void configure();

    /**
     * Hook that runs after the banner is made visible; it does nothing here.
     */
    public void onBannerReady(){

    }

    /**
     * Works only after a subclass has assigned rootView.
     */
    public View findView(int id) {
        return rootView.findViewById(id);
    }

    private void showBanner(){

        bannerView.setVisibility(View.VISIBLE);

        onBannerReady();

    }

    /**
     * Only creates the loader and its listener, releasing any earlier one. The ad is requested in
     * onResume. adLoaded stays false on error, so the next onCreateView creates a new loader.
     */
    public void loadAd(){
        if (adLoader != null) adLoader.release();
        adLoader=new AdDefaults();
        adLoader.setListener(new AdListener() {
            @Override
            public void onAdStart(View view, AdData adData) {

            }

            @Override
            public void onAdError(View view, AdData adData, Object o, String s) {
                LogUtils.log(logTag,"-----------load error");
            }

            @Override
            public void onAdLoaded(View view, AdData adData) {
                // Errors leave this false, so a later onCreateView builds a fresh loader.
                adLoaded=true;
            }

            @Override
            public void onAdClick(View view, AdData adData) {

            }

            @Override
            public void onAdShown(View view, AdData adData) {
                showBanner();
            }

            @Override
            public void onAdDismiss(View view, AdData adData) {

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configure();
    }

    @Override
    public void onDestroy() {
        LogUtils.log(logTag,".....onDestroy  父类");

        // Released in onDestroy rather than onDestroyView, so the loader outlives view recreation
        // until the fragment itself goes.
        if (adLoader != null) {
            adLoader.release();
            adLoader = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onResume() {
        // Requests an ad on every resume, but only after onCreateView has created a loader and set
        // bannerView.
        if (adLoader != null&&bannerView!=null) {
            adLoader.from(adFromFlag)
                    .setLoadOnce(false)
                    .setPosition(adPosition)
                    .showIn(bannerView);
        }
        super.onResume();
    }


}
