/*
 * The first guide page. It gives the base class its ad flag and position 1, inflates its layout,
 * and creates the ad loader unless an ad already loaded. It also underlines the privacy-policy
 * text and opens its link on tap. The other lifecycle overrides only log around the superclass
 * calls.
 */
package com.belbefen.kb.skin.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import util.LogUtils;

import com.belbefen.kb.skin.R;

public class Guide1Fragment extends GuideFragmentBase {
    private String logTag= "Guide1Fragment";



    @Override
    public void configure() {
        // The base onCreate calls this before onCreateView, so the flag and position are in place
        // before onResume requests the ad.
        adFromFlag = "TYPE_FROM_ANDROID_GUIDE1_BANNER_NATIVE";
        adPosition = 1;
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
        // With a null parent, the layout root's own layout_ attributes are not applied.
        rootView= inflater.inflate(R.layout.guide1,null);

        // Must be set before onResume, because the base class shows the ad only when bannerView is
        // non-null.
        bannerView=findView(R.id.view_banner_ad);

        // Once an ad has loaded, recreating the view keeps the existing loader.
        if (!adLoaded) {
            loadAd();
        }

        TextView textView=(TextView)findView(R.id.privacy_policy);
        //画下划线
        textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url="https://docs.example/privacy-policy";
                // The link opens in whatever app handles ACTION_VIEW. If no app handles it,
                // nothing opens.
                Intent intent=new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    LogUtils.log(logTag,"no app opens " + url);
                }
            }
        });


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
