// Replacement for the SDK's brightness helper: reads the system brightness, sets the window's.
package chenguan.util;

import android.app.Activity;
import android.provider.Settings;
import android.view.WindowManager;

public class BrightnessUtil {
    public static BrightnessUtil Instance;
    private final Activity activity;

    public BrightnessUtil(Activity activity) {
        this.activity = activity;
    }

    /** The system brightness, 0-255. */
    public int GetScreenBrightness() {
        return Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);
    }

    public void SaveBrightness(int brightness) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.screenBrightness = brightness / 255f;
        activity.getWindow().setAttributes(params);
    }
}
