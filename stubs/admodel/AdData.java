// Stand-in for the native-ad service's ad data (outside code that can't be had here). The app
// reads none of it; the stand-in loader hands one to each listener call.
package admodel;

public class AdData {
}
