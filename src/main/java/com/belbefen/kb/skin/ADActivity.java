/*
 * Reads the ad flag and position from the launching intent and gives them to an AdDefaults loader,
 * which fills the ad_container view. onDestroy releases that loader, so it reports nothing once
 * the screen is gone.
 */
package com.belbefen.kb.skin;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import ad.AdDefaults;

/**
 * The prize wheel's result screen: shows the native ad for ad_from_flag, with ad_recommend_type
 * (0 when absent) as its position.
 */
public class ADActivity extends AppCompatActivity {

    /**
     * Kept in a field so that onDestroy can release the same loader that showIn started.
     */
    AdDefaults adLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad);

        adLoader = new AdDefaults();
        adLoader.from(getIntent().getStringExtra("ad_from_flag"))
                .setPosition(getIntent().getIntExtra("ad_recommend_type", 0))
                .showIn(findViewById(R.id.ad_container));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adLoader != null) {
            adLoader.release();
            adLoader = null;
        }
    }
}
