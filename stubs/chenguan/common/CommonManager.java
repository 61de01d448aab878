// Replacement for the SDK's common manager: asks Android whether a network is connected.
package chenguan.common;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class CommonManager {
    public static CommonManager Instance;
    private final Activity activity;

    public CommonManager(Activity activity) {
        this.activity = activity;
    }

    public boolean IsNetwork() {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
