// Stand-in for the Facebook ad SDK (an ad service, not rebuilt here): why a load failed. The
// stand-in always fills, so it makes none.
package com.facebook.ads;

public class AdError {
}
