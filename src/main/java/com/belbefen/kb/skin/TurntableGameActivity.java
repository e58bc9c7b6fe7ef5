/*
 * A prize-wheel screen. Each tap on play picks a result sector, spins the wheel image to that
 * sector's angle plus extra full turns, and opens ADActivity with extras for that result when the
 * animation ends. While an ad countdown runs, results come from types 0 to 3. When it reaches
 * zero, type 4 or 5 is drawn and the countdown resets to a larger base plus a random amount.
 * onCreate must fill the angle map and create random before any spin, and spinReady blocks new
 * spins while one is animating.
 */
package com.belbefen.kb.skin;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import util.AnalyticsHelper;

import ad.AdDefaults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class TurntableGameActivity extends AppCompatActivity implements View.OnClickListener{

    AdDefaults adHelper;
    private ImageView wheelView;
    private ImageView playButton;
    /**
     * Cleared when the spin animation starts and set again when it ends; spin ignores taps while
     * it is false.
     */
    private boolean spinReady=true;
    private boolean adPending=true;//显示广告的标志
    /**
     * Spins left that draw from types 0 to 3; adBaseCount grows by one on every reset.
     */
    private int adCountdown=2;//默认为2
    private int adBaseCount=2;//默认为2
    private int resultType=0;
    /**
     * Static map from result type to wheel angle in degrees, filled in onCreate.
     */
    private static Map<Integer, Float> sectorAngles=new HashMap<>();
    private static int fullSpinDegrees=360*5;
    private  float targetAngle=180f;
    private ObjectAnimator spinAnimator;
    private Random random;
    private List<Integer> remainingTypes;
    /**
     * Multiplies the full turns, so each spin's absolute target is larger than the last. For
     * example, spin 1 to type 4 targets 210 + 1800 = 2010, and spin 2 to type 0 targets 30 + 3600
     * = 3630, so the wheel turns 1620 degrees forward and stops at 30 mod 360.
     */
    private int spinCount=0;

    private String logTag="TurntableGameActivity";

    /**
     * Raises the base by one, then sets the countdown to the base plus 0 to 3. A base of 2 becomes
     * 3, giving a countdown of 3 to 6.
     */
    private void resetAdCounter() {
        adBaseCount+=1;
        adCountdown = adBaseCount;
        adCountdown = adBaseCount + random.nextInt(4);
        adPending = true;

        Log.v(logTag,"需要显示 " + adCountdown+" 次广告");
    }

    private void pickSpinResult() {
        if (adPending) {

            // Uniform draw over types 0 to 3, mapped to its sector angle.
            resultType = random.nextInt(4);// 这里随机 0-3 为广告, 自有产品 4 ,5
            targetAngle = sectorAngles.get(resultType);
            adCountdown -= 1;
            // At zero the next pick switches to types 4 and 5.
            if (adCountdown <= 0) {//转盘上广告不再显示
                adPending = false;
            }
            return;
        }
        //商品只有两个 ,找出来
        if (remainingTypes!=null){
            remainingTypes.clear();
        }
        remainingTypes.add(4);
        remainingTypes.add(5);
        for (int type:remainingTypes){
            Log.v(logTag,"剩下的商品 type: "+type);
        }
        // Types 4 and 5 each have an even chance.
        int index = random.nextInt(remainingTypes.size());
        resultType = remainingTypes.get(index);
        targetAngle = sectorAngles.get(resultType);

        // After a type 4 or 5 result, the following spins draw from types 0 to 3 again.
        resetAdCounter();

    }

    private void spin() {
        if (spinReady) {

            if (adHelper != null) {
                AdDefaults.recordClick("TYPE_FROM_ANDROID_INDEX_TURNTABLE_ICON_NATIVE");
            }

            AnalyticsHelper.logEvent(TurntableGameActivity.this,"turntable_play_click");

            // Incremented before the target is built, so the first spin already adds five full
            // turns.
            spinCount++;
            pickSpinResult();
            if (spinAnimator != null) {
                spinAnimator.cancel();
                spinAnimator = null;
            }

            Log.v(logTag,"旋转到 "+resultType+" 角度"+targetAngle+ "  0 1 2:广告, 3:wsp ,4:fb , 5:去广告");
            // With a single value, ObjectAnimator starts from the view's current rotation.
            spinAnimator = ObjectAnimator.ofFloat(wheelView, "rotation",
                    targetAngle + spinCount * fullSpinDegrees).setDuration(3000);

            spinAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            spinAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Android also calls onAnimationEnd after cancel, which is why onDestroy
                    // removes the listeners first.
                    spinReady = true;
                    openResultActivity();
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    spinReady = false;
                }
            });
            spinAnimator.start();
        }

    }

    /**
     * Every result opens ADActivity with the same ad_from_flag. Types 4 and 5 also pass
     * ad_recommend_type 0 and 1, and any other value opens nothing.
     */
    private void openResultActivity() {

        Intent intent;
        switch (resultType) {
            case 0:
            case 1:
            case 2:
            case 3:
                intent = new Intent(this, ADActivity.class);
                intent.putExtra("ad_from_flag","TYPE_FROM_ANDROID_INDEX_TURNTABLE_ICON_NATIVE");

                break;
            case 4:
                intent = new Intent(this, ADActivity.class);
                intent.putExtra("ad_from_flag","TYPE_FROM_ANDROID_INDEX_TURNTABLE_ICON_NATIVE");
                intent.putExtra("ad_recommend_type",0);
                break;
            case 5:
                intent = new Intent(this, ADActivity.class);
                intent.putExtra("ad_from_flag","TYPE_FROM_ANDROID_INDEX_TURNTABLE_ICON_NATIVE");
                intent.putExtra("ad_recommend_type",1);
                break;
            default:
                return;
        }
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        int id=v.getId();
        switch (id){
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_play:
                spin();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AnalyticsHelper.logEvent(this,"turntable_show");

        setContentView(R.layout.activity_turntable);

        findViewById(R.id.iv_close).setOnClickListener(this);

        wheelView = findViewById(R.id.iv_wheel);
        playButton = findViewById(R.id.iv_play);
        playButton.setOnClickListener(this);
        sectorAngles.put(0, 30f);//广告
        sectorAngles.put(1, 150f);//广告
        sectorAngles.put(2, 270f);//广告
        sectorAngles.put(3, 90f);
        sectorAngles.put(4, 210f);
        sectorAngles.put(5, 330f);
        random = new Random();
        // The first countdown is 2 plus 0 to 3, so 2 to 5, and the base is not raised yet.
        adCountdown = adBaseCount;
        adCountdown = adBaseCount + random.nextInt(4);
        Log.v(logTag,"需要显示 " + adCountdown + " 次广告");

        remainingTypes = new ArrayList<>();
        adHelper=new AdDefaults();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (spinAnimator!=null){
            try {
                // Without its listeners, the cancel opens no result screen.
                spinAnimator.removeAllListeners();
                spinAnimator.cancel();
            }catch (Exception e){

            }

        }
        if (adHelper!=null){
            adHelper.release();
            adHelper=null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Analytics pause and resume are paired with the activity's own pause and resume.
        AnalyticsHelper.pauseTracking(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsHelper.resumeTracking(this);
    }
}
