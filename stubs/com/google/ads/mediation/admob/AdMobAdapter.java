// Stand-in for the AdMob SDK (an ad service, not rebuilt here): the adapter class that keys a
// request's network extras.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
