/*
 * Process-wide singleton that keeps one AdWaterfall per provider name in a static map, created and
 * loaded on the first getAd call with the context saved by setContext. Each getAd call also
 * ensures that one handler task exists, which every 1200000 ms (20 minutes) asks each stored ad to
 * reload if it has expired. destroy tears all of this down, so a later getAd starts fresh.
 */
package app.ads;

import android.content.Context;
import android.os.Handler;
import android.support.v4.util.ArrayMap;

import java.util.Map;

public class AdManager {
    private static AdManager instance = new AdManager();
    private static Map<String, BaseAd> ads = new ArrayMap<>();
    private static Context appContext;
    Handler handler = null;
    Runnable refreshTask = null;     // 定时刷新广告任务

    private AdManager() {
    }

    public static AdManager getInstance() {
        return instance;
    }

    // 保存ApplicationContext
    public static void setContext(Context context) {
        appContext = context;
    }

    // 定时刷新广告
    private void scheduleRefresh() {
        // The null check keeps repeated getAd calls to a single task, and destroy resets handler
        // so the next getAd schedules again. The Handler binds to the looper of the calling
        // thread.
        if (null == handler) {
            handler = new Handler();
            refreshTask = new Runnable() {
                @Override
                public void run() {
                    refreshAds();
                    // After destroy, handler is null, so the chain of reposts stops.
                    if (null != handler) handler.postDelayed(refreshTask, 1200000);
                }
            };
            handler.postDelayed(refreshTask, 1200000);
        }
    }

    // 定时刷新广告任务
    private void refreshAds() {
        for (String key : ads.keySet()) {
            BaseAd ad = ads.get(key);
            ad.refreshIfExpired();
        }
    }

    public BaseAd getAd(String providerName) {

        BaseAd ad;
        if (ads.containsKey(providerName)) {
            ad = ads.get(providerName);
        } else {
            ad = new AdWaterfall(appContext, providerName);
            ad.load();
            ads.put(providerName, ad);
        }

        scheduleRefresh();

        return ad;
    }

    //  全量释放
    public void destroy() {
        for (String key : ads.keySet()) {
            BaseAd ad = ads.get(key);
            if(null != ad) ad.destroy();
        }
        ads.clear();
        appContext = null;
        if (null != handler) handler.removeCallbacks(refreshTask);
        handler = null;
        refreshTask = null;
    }
}
