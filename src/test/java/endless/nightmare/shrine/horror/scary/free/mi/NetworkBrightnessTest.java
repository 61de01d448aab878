/*
 * Tests of the offline dialog and of screen brightness. The network is switched through the
 * connectivity manager's shadow, where null means no active network; the dialog timer runs on its
 * own thread and posts to the UI thread, so checks sleep real time and then idle. Brightness is
 * read back from the window attributes as a fraction of 255.
 */
package endless.nightmare.shrine.horror.scary.free.mi;

import static endless.nightmare.shrine.horror.scary.free.mi.AppStartTest.assertSplashOverGame;
import static endless.nightmare.shrine.horror.scary.free.mi.AppStartTest.idle;
import static endless.nightmare.shrine.horror.scary.free.mi.AppStartTest.launch;
import static endless.nightmare.shrine.horror.scary.free.mi.AppStartTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentResolver;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NetworkBrightnessTest {

    /** Lets the network timer tick on its own thread, then runs what it posted to the UI thread. */
    private static void waitTicks(long millis) throws InterruptedException {
        Thread.sleep(millis);
        idle();
    }

    /** Sets the network as given and returns the one there was. */
    private static NetworkInfo setNetwork(MainActivity activity, NetworkInfo info) {
        ConnectivityManager manager = activity.getSystemService(ConnectivityManager.class);
        NetworkInfo before = manager.getActiveNetworkInfo();
        // Returning the previous info lets a test go back online with the same object it had
        // before.
        shadowOf(manager).setActiveNetworkInfo(info);
        return before;
    }

    @Test
    public void offlineShowsOneDialogUntilNetworkReturnsThenSplashShowsAgain() throws Exception {
        MainActivity activity = start(true);
        NetworkInfo online = setNetwork(activity, null);
        // Hiding the splash first makes its return after reconnection visible as a second child
        // again.
        activity.HideSplash();
        activity.StartNetworkDialogTimer();
        // Starting the timer twice must still give only one dialog in the 2.3 s that follow.
        activity.StartNetworkDialogTimer();
        waitTicks(2300);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.onBackPressed();
        // Back must not dismiss it; only a returning network does.
        assertTrue(dialog.isShowing());

        setNetwork(activity, online);
        // Once online the dialog goes and the splash is shown over the game again; the second wait
        // checks that later ticks add no further view.
        waitTicks(1100);
        assertFalse(dialog.isShowing());
        assertSplashOverGame(activity);
        waitTicks(1100);
        assertSplashOverGame(activity);
    }

    @Test
    public void dialogButtonsOpenSettingsAndExit() throws Exception {
        ActivityController<MainActivity> controller = launch(true);
        MainActivity activity = controller.get();
        NetworkInfo online = setNetwork(activity, null);
        activity.StartNetworkDialogTimer();
        waitTicks(200);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.network_dialog_btn_settings).performClick();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        // Opening settings must leave the activity running; only the exit button finishes it.
        assertFalse(activity.isFinishing());
        dialog.findViewById(R.id.network_dialog_btn_exit).performClick();
        assertTrue(activity.isFinishing());
        // After destroy no tick may add a view, so with the splash still up from launch the
        // container keeps exactly two children.
        controller.destroy();
        setNetwork(activity, online);
        waitTicks(1100);
        assertSplashOverGame(activity); // no tick after destroy shows a second splash
    }

    @Test
    public void brightnessStartsAt200ThenFollowsTheSystemSetting() throws Exception {
        ActivityController<MainActivity> controller = launch(true);
        MainActivity activity = controller.get();
        activity.setBrightness();
        // Calling it twice must still leave only one observer registered, as checked after the
        // loop.
        activity.setBrightness();
        // 200 / 255 is about 0.784, the starting value before any change to the system setting.
        assertEquals(200 / 255f, activity.getWindow().getAttributes().screenBrightness, 1e-6);
        ContentResolver resolver = activity.getContentResolver();
        Uri uri = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS);
        for (int value : new int[] {40, 130}) {
            Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, value);
            // notifyChange reaches the registered observer and idle() runs its update; 40 gives
            // about 0.157 and 130 about 0.510.
            resolver.notifyChange(uri, null);
            idle();
            assertEquals(value / 255f, activity.getWindow().getAttributes().screenBrightness, 1e-6);
        }
        assertEquals(1, shadowOf(resolver).getContentObservers(uri).size());
        controller.destroy();
        // Destroy must unregister the observer, leaving none on the brightness URI.
        assertEquals(0, shadowOf(resolver).getContentObservers(uri).size());
    }
}
