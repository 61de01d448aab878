// Stand-in for the anti-addiction sign-in service (not rebuilt): it logs what it is asked and does
// nothing else.
package chenguan.antiaddiction;

import android.app.Activity;
import android.util.Log;

public class AntiaddictionManager {
    private static final String TAG = "AntiaddictionManager";
    public static AntiaddictionManager Instance;

    public AntiaddictionManager(Activity activity) {
        Log.i(TAG, "created");
    }

    public void InitLogin() {
        Log.i(TAG, "InitLogin");
    }

    public void ExitApp() {
        Log.i(TAG, "ExitApp");
    }
}
