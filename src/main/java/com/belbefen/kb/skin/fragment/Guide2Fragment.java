/*
 * The second guide page. It gives the base class its ad flag and position 2, inflates its layout,
 * creates the ad loader unless an ad already loaded, and wires a download button. The button asks
 * PackageHelper for an intent for the package named in a string resource. The other lifecycle
 * overrides only log around the superclass calls.
 */
package com.belbefen.kb.skin.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import util.LogUtils;

import com.aoe.risknetlibrary.PackageHelper;
import com.belbefen.kb.skin.R;

public class Guide2Fragment extends GuideFragmentBase{
    private String logTag= "Guide2Fragment";


    /**
     * Wires the download button, so rootView must already be inflated.
     */
    private void setUpDownloadButton(){

        View button = rootView.findViewById(R.id.tv_download);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // A null intent, or any exception thrown here, leaves the tap without effect.
                    Intent intent =PackageHelper.getAppIntent(getContext(), getString(R.string.ad_recommend_app_pk));
                    if (intent!=null){
                        startActivity(intent);
                    }
                } catch (Exception e) {
                }
            }
        });

    }

    @Override
    public void configure() {
        // Uses the same flag string as Guide1Fragment, with position 2.
        adFromFlag = "TYPE_FROM_ANDROID_GUIDE1_BANNER_NATIVE";
        adPosition = 2;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtils.log(logTag,"......onActivityCreated");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        LogUtils.log(logTag,"......onAttach");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.log(logTag,"......onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtils.log(logTag,"......onCreateView");
        rootView= inflater.inflate(R.layout.guide2,null);

        bannerView=findView(R.id.view_banner_ad);

        if (!adLoaded) {
            loadAd();
        }

        // Runs after inflation, because it looks the button up in rootView.
        setUpDownloadButton();

        return rootView;

    }

    @Override
    public void onDestroy() {
        LogUtils.log(logTag,"......onDestroy");
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        LogUtils.log(logTag,"......onDestroyView");
        super.onDestroyView();

    }

    @Override
    public void onDetach() {
        LogUtils.log(logTag,"......onDetach");
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.log(logTag,"......onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.log(logTag,"......onResume");
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtils.log(logTag,"......onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtils.log(logTag,"......onStop");
    }
}
