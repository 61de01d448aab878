/*
 * Robolectric tests of first launch and the consent step, plus static helpers that GameCallsTest
 * and NetworkBrightnessTest import. launch() clears the four manager singletons, turns debug
 * logging off and rewrites the "UserInfo" preferences before starting the launcher activity, so
 * whether a dialog shows and managers exist depends only on the agreed argument. The tests then
 * act on the latest dialog and check the stored flag, the managers, the analytics log lines and
 * the children of the main container.
 */
package endless.nightmare.shrine.horror.scary.free.mi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.FrameLayout;

import chenguan.ad.AdManager;
import chenguan.analytics.AnalyticsManager;
import chenguan.antiaddiction.AntiaddictionManager;
import chenguan.common.CommonManager;
import chenguan.util.LogUtil;

import com.unity3d.player.UnityPlayer;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /** Starts the manifest's launcher activity as Android does, in a process with no managers yet. */
    @SuppressWarnings("unchecked")
    static ActivityController<MainActivity> launch(boolean agreed) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // These static fields keep their values from an earlier test in the same run, so they are
        // cleared here; otherwise managersCreated() could pass without this launch creating
        // anything.
        CommonManager.Instance = null;
        AdManager.Instance = null;
        AnalyticsManager.Instance = null;
        AntiaddictionManager.Instance = null;
        // The debug flag is static too; GameCallsTest's tap test turns it on, and its debugOn()
        // probe assumes each launch starts with it off.
        LogUtil.SetIsDebug(false);
        // clear() drops a flag stored by an earlier test, and commit() writes synchronously, so
        // the activity's create step reads the state set here.
        SharedPreferences.Editor editor = prefs().edit().clear();
        if (agreed) {
            editor.putBoolean("isShowUserInfo", true);
        }
        editor.commit();
        // getLaunchIntentForPackage gives null when the manifest has no launcher entry, and the
        // next line then throws.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = context.getClassLoader()
                .loadClass(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // The cast is unchecked: if the launcher is not a MainActivity, a ClassCastException comes
        // only where a caller takes get() as MainActivity.
        return (ActivityController<MainActivity>) Robolectric.buildActivity(launcher, intent).setup();
    }

    static MainActivity start(boolean agreed) throws Exception {
        return launch(agreed).get();
    }

    /** Runs what was posted to the UI thread. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static FrameLayout container(MainActivity activity) {
        return activity.findViewById(R.id.main_layout_container);
    }

    /** The game view at index 0 and the splash above it, and nothing else. */
    static void assertSplashOverGame(MainActivity activity) {
        FrameLayout container = container(activity);
        // A FrameLayout draws later children over earlier ones, so index 1 is the view shown on
        // top.
        assertEquals(2, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof UnityPlayer);
        assertFalse(container.getChildAt(1) instanceof UnityPlayer);
    }

    static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
    }

    /**
     * After launch() has nulled all four, this is true only if the app created each of them during
     * this launch.
     */
    private static boolean managersCreated() {
        return CommonManager.Instance != null && AdManager.Instance != null
                && AnalyticsManager.Instance != null && AntiaddictionManager.Instance != null;
    }

    @Test
    public void launchShowsConsentDialogThatCannotBeCancelled() throws Exception {
        MainActivity activity = start(false);
        assertTrue(activity.getApplication() instanceof MyApplication);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        assertFalse(managersCreated());
        assertEquals(0, container(activity).getChildCount());
    }

    @Test
    public void agreeStoresFlagCreatesManagersAndShowsSplash() throws Exception {
        MainActivity activity = start(false);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // This one click must dismiss the dialog, store the same flag that start(true) sets,
        // create all four managers, log both analytics lines and add the game view with the
        // splash.
        dialog.findViewById(R.id.userInfo_dialog_btn_agree).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(prefs().getBoolean("isShowUserInfo", false));
        assertTrue(managersCreated());
        assertTrue(logs("AnalyticsManager").contains("OnEvent personal _data GameAnalytics"));
        assertTrue(logs("AnalyticsManager").contains("InitAnalytics"));
        assertSplashOverGame(activity);
    }

    @Test
    public void cancelShowsToastAndKeepsDialog() throws Exception {
        start(false);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.userInfo_dialog_btn_cancel).performClick();
        assertEquals("需同意才能进入游戏", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // Cancelling must write nothing at all, not even false, so the next launch still asks.
        assertFalse(prefs().contains("isShowUserInfo"));
        assertFalse(managersCreated());
    }

    @Test
    public void returningUserGetsSplashWithoutDialog() throws Exception {
        MainActivity activity = start(true);
        // With the flag already stored no dialog is ever shown, so the latest dialog is null, yet
        // managers and splash come up as after agreeing.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(managersCreated());
        assertSplashOverGame(activity);
    }
}
