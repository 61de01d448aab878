// Replacement for the SDK's log helper: writes to android.util.Log only while debug is on.
package chenguan.util;

import android.util.Log;

public class LogUtil {
    private static boolean isDebug = false;

    public static void SetIsDebug(boolean debug) {
        isDebug = debug;
    }

    public static void v(String tag, String message) {
        if (isDebug) {
            Log.v(tag, message);
        }
    }

    public static void d(String tag, String message) {
        if (isDebug) {
            Log.d(tag, message);
        }
    }
}
