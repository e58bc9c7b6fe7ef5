/*
 * Builds a pager of three guide fragments and an icon that starts TurntableGameActivity. It also
 * sets a flag when any activity result arrives with RESULT_OK, whatever the request code, and
 * isActivated reads that flag. The flag is never cleared and is not saved with the instance state,
 * so a recreated activity starts with it false again.
 */
package com.belbefen.kb.skin;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.belbefen.kb.skin.fragment.Guide1Fragment;
import com.belbefen.kb.skin.fragment.Guide2Fragment;
import com.belbefen.kb.skin.fragment.Guide3Fragment;

/**
 * The launcher: guide pages 1-3 in a pager, and the turntable icon that opens the prize wheel.
 */
public class Main2Activity extends AppCompatActivity {

    /**
     * Set once the keyboard app, opened for a result by the third guide page, answers RESULT_OK.
     */
    private boolean activated = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);

        // The fragments are made once, and getItem hands back these same instances rather than
        // building new ones. A position outside 0 to 2 throws ArrayIndexOutOfBoundsException.
        final Fragment[] pages = {new Guide1Fragment(), new Guide2Fragment(), new Guide3Fragment()};
        ViewPager pager = findViewById(R.id.view_pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });

        findViewById(R.id.iv_turntable).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Main2Activity.this, TurntableGameActivity.class));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            activated = true;
        }
    }

    public boolean isActivated() {
        return activated;
    }
}
