// Stand-in for the native-ad service's listener (outside code that can't be had here): the events
// one native ad reports.
package ad;

import android.view.View;

import admodel.AdData;

public interface AdListener {

    void onAdStart(View view, AdData adData);

    void onAdError(View view, AdData adData, Object o, String s);

    void onAdLoaded(View view, AdData adData);

    void onAdClick(View view, AdData adData);

    void onAdShown(View view, AdData adData);

    void onAdDismiss(View view, AdData adData);
}
