// Stand-in for the native-ad service's loader (an ad service, not rebuilt here). showIn reports
// start at once, then on the main looper puts one plain placeholder ad (a word and the flag) into
// the slot and reports it loaded and shown. After release() nothing more is reported.
package ad;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import admodel.AdData;

public class AdDefaults {

    private static final String TAG = "AdDefaults";
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener listener;
    private String flag;
    private boolean loadOnce;
    private boolean loaded;
    private boolean released;

    public static void recordClick(String flag) {
        Log.d(TAG, "click " + flag);
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    public AdDefaults from(String flag) {
        this.flag = flag;
        return this;
    }

    /**
     * With true, a loader that has shown its ad once loads no other.
     */
    public AdDefaults setLoadOnce(boolean loadOnce) {
        this.loadOnce = loadOnce;
        return this;
    }

    public AdDefaults setPosition(int position) {
        Log.d(TAG, flag + " at position " + position);
        return this;
    }

    public void showIn(final View slot) {
        if (released || (loadOnce && loaded)) return;
        final AdData adData = new AdData();
        if (listener != null) listener.onAdStart(slot, adData);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (released) return;
                TextView ad = new TextView(slot.getContext());
                ad.setText("Ad: " + flag);
                ViewGroup group = (ViewGroup) slot;
                group.removeAllViews();
                group.addView(ad);
                loaded = true;
                if (listener != null) {
                    listener.onAdLoaded(slot, adData);
                    listener.onAdShown(slot, adData);
                }
            }
        });
    }

    public void release() {
        released = true;
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
