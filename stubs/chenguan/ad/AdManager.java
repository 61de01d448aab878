// Stand-in for the ad service (not rebuilt): it logs that it was created and does nothing else.
package chenguan.ad;

import android.app.Activity;
import android.util.Log;

public class AdManager {
    public static AdManager Instance;

    public AdManager(Activity activity) {
        Log.i("AdManager", "created");
    }
}
