// Stand-in for the analytics service (not rebuilt): it logs what it is asked and does nothing else.
package chenguan.analytics;

import android.app.Activity;
import android.util.Log;

public class AnalyticsManager {
    private static final String TAG = "AnalyticsManager";
    public static AnalyticsManager Instance;

    public AnalyticsManager(Activity activity) {
        Log.i(TAG, "created");
    }

    public void OnEvent(String event, String type) {
        Log.i(TAG, "OnEvent " + event + " " + type);
    }

    public void InitAnalytics() {
        Log.i(TAG, "InitAnalytics");
    }
}
