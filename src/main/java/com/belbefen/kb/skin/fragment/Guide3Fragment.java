/*
 * The third guide page. onResume labels the activate button download or enable, depending on
 * whether any activity answers the main action. A tap opens the main app unless it is installed,
 * enabled and activated. Once the banner is shown, the top content slides up if it overlaps the
 * bottom block.
 */
package com.belbefen.kb.skin.fragment;

import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aoe.risknetlibrary.PackageHelper;
import com.belbefen.kb.skin.Main2Activity;
import com.belbefen.kb.skin.R;

import util.ViewUtils;

import java.util.List;

public class Guide3Fragment extends GuideFragmentBase {
    private TextView activateButton;
    /**
     * Set in onResume; it is false only when the activity query returns an empty list.
     */
    private boolean enabled;

    private void setUpActivateButton(){
        activateButton = (TextView) findView(R.id.tv_activate);
        activateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks short-circuit, so isActivated runs only when the app is installed and
                // enabled, and the host must be a Main2Activity. If all three pass, the tap does
                // nothing.
                if (!PackageHelper.isMainAppInstalled(getActivity()) || !enabled
                        || !((Main2Activity)getActivity()).isActivated()){
                    PackageHelper.openMainApp(getActivity(),true,getString(R.string.main_pack),getString(R.string.main_action));
                    return;
                }
            }

        });
    }

    private void refreshActivateLabel() {
        List<ResolveInfo> resolveInfos= PackageHelper.queryActivities(getActivity(),getString(R.string.main_action));

        // A null list counts as enabled; only an empty list gives the download label.
        if (resolveInfos!=null&&resolveInfos.size()==0){
            enabled=false;
            activateButton.setText(getActivity().getResources().getString(R.string.download));
        }else {
            activateButton.setText(getActivity().getResources().getString(R.string.enable));
            enabled=true;
        }
    }
    @Override
    public void configure() {
        adFromFlag = "TYPE_FROM_ANDROID_GUIDE3_BANNER_NATIVE";
        adPosition = 3;
    }

    @Override
    public void onBannerReady() {
        super.onBannerReady();

        // Called by the base class after the banner turns visible.
        final View top=findView(R.id.main_top);
        final View bottom=findView(R.id.main_bottom);

        // 顶部内容与底部重叠时上移
        ViewUtils.postOnLayout(bottom, true, new Runnable() {
            @Override
            public void run() {
                Rect topRect=new Rect();
                top.getGlobalVisibleRect(topRect);

                Rect bottomRect=new Rect();
                bottom.getGlobalVisibleRect(bottomRect);

                // For example, a top bottom edge at 900 and a bottom top edge at 820 give -80, so
                // the top view moves up 80 px over 800 ms.
                int offset=bottomRect.top-topRect.bottom;
                if (offset<0){
                    top.animate().translationYBy(bottomRect.top - topRect.bottom).setDuration(800);
                }
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView= inflater.inflate(R.layout.guide3,null);

        bannerView=findView(R.id.view_banner_ad);

        if (!adLoaded) {
            loadAd();
        }

        setUpActivateButton();

        return rootView;

    }

    @Override
    public void onResume() {
        super.onResume();
        refreshActivateLabel();
    }
}
