// Stand-in for the analytics service (outside code that can't be had here): each call is a log line.
package util;

import android.content.Context;
import android.util.Log;

public class AnalyticsHelper {

    private static final String TAG = "AnalyticsHelper";

    public static void logEvent(Context context, String name) {
        Log.d(TAG, "event " + name);
    }

    public static void pauseTracking(Context context) {
        Log.d(TAG, "pause tracking");
    }

    public static void resumeTracking(Context context) {
        Log.d(TAG, "resume tracking");
    }
}
