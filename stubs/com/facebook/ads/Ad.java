// Stand-in for the Facebook ad SDK (an ad service, not rebuilt here): an ad that events are about.
package com.facebook.ads;

public interface Ad {
}
