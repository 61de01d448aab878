/*
 * Robolectric tests of the calls the game makes into MainActivity and of its touch, destroy and
 * underline handling, each started through AppStartTest's launch helpers. What the app sends to
 * the game is checked as "Unity" log lines of the form object.method(message), and keyboard state
 * through the input method manager's shadow.
 */
package endless.nightmare.shrine.horror.scary.free.mi;

import static endless.nightmare.shrine.horror.scary.free.mi.AppStartTest.container;
import static endless.nightmare.shrine.horror.scary.free.mi.AppStartTest.idle;
import static endless.nightmare.shrine.horror.scary.free.mi.AppStartTest.launch;
import static endless.nightmare.shrine.horror.scary.free.mi.AppStartTest.logs;
import static endless.nightmare.shrine.horror.scary.free.mi.AppStartTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.TextPaint;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.unity3d.player.UnityPlayer;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GameCallsTest {
    private static final String SHOW = "UACommunication.OnInputShowChange(true)";
    private static final String HIDE = "UACommunication.OnInputShowChange(false)";

    /** What the game was told of the input showing or hiding. */
    private static List<String> showChanges() {
        // Only show/hide lines are kept, so the value-change lines sent while typing don't break
        // the exact list comparisons.
        return logs("Unity").stream().filter(message -> message.contains("ShowChange")).collect(Collectors.toList());
    }

    private static boolean keyboardShown(MainActivity activity) {
        return shadowOf(activity.getSystemService(InputMethodManager.class)).isSoftInputVisible();
    }

    private static boolean inputOpen(MainActivity activity) {
        return activity.findViewById(R.id.et_cdk).getVisibility() == View.VISIBLE
                && activity.findViewById(R.id.btn_cdk).getVisibility() == View.VISIBLE;
    }

    private static void touch(MainActivity activity) {
        // Every touch carries event time 0, so the spacing between taps can come only from the
        // real time between calls.
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
    }

    /** Whether the app's own debug lines reach the log now. */
    private static boolean debugOn(MainActivity activity) {
        // Clearing first means only this call's lines count; the probe relies on CloseInput
        // writing an "InputCDK" line that reaches the log only while debug is on.
        ShadowLog.clear();
        activity.CloseInput();
        return !logs("InputCDK").isEmpty();
    }

    @Test
    public void hideSplashLeavesGameViewAndStartsLogin() throws Exception {
        MainActivity activity = start(true);
        // idle() runs what HideSplash posted before the checks; afterwards only the game view is
        // left and login has been started.
        activity.HideSplash();
        idle();
        assertEquals(1, container(activity).getChildCount());
        assertTrue(container(activity).getChildAt(0) instanceof UnityPlayer);
        assertTrue(logs("AntiaddictionManager").contains("InitLogin"));
    }

    @Test
    public void openInputShowsFieldAndSendsEachEdit() throws Exception {
        MainActivity activity = start(true);
        EditText field = activity.findViewById(R.id.et_cdk);
        activity.OpenInput("CODE");
        idle();
        assertTrue(inputOpen(activity));
        assertEquals("CODE", field.getText().toString());
        assertTrue(field.isFocused());
        assertTrue(keyboardShown(activity));
        assertEquals(List.of(SHOW), showChanges());

        // No idle() follows, so the new text must reach the game directly from the edit.
        field.setText("CODE1");
        assertTrue(logs("Unity").contains("UACommunication.OnInputValueChange(CODE1)"));

        // A second OpenInput while the field is open must keep the typed text and send no second
        // show message.
        activity.OpenInput("OTHER");
        idle();
        assertEquals("CODE1", field.getText().toString());
        assertEquals(List.of(SHOW), showChanges());
    }

    @Test
    public void doneSendBackAndButtonCloseInputButOtherActionsDoNot() throws Exception {
        MainActivity activity = start(true);
        EditText field = activity.findViewById(R.id.et_cdk);
        // Four ways that must each close the input: the Done and Send actions, Back delivered
        // before the IME, and the button.
        Runnable[] closers = {
            () -> field.onEditorAction(EditorInfo.IME_ACTION_DONE),
            () -> field.onEditorAction(EditorInfo.IME_ACTION_SEND),
            () -> field.dispatchKeyEventPreIme(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)),
            () -> activity.findViewById(R.id.btn_cdk).performClick(),
        };
        for (Runnable close : closers) {
            // Clearing the log each round makes the expected list exactly one show and one hide
            // for that round.
            ShadowLog.clear();
            activity.OpenInput("CODE");
            idle();
            // Next is not a closing action, so the input must still be open before the closer
            // runs.
            field.onEditorAction(EditorInfo.IME_ACTION_NEXT);
            assertTrue(inputOpen(activity));
            close.run();
            assertFalse(inputOpen(activity));
            assertFalse(keyboardShown(activity));
            assertEquals(List.of(SHOW, HIDE), showChanges());
        }
    }

    @Test
    public void doubleTapWithinASecondTogglesDebugLogUntilSplashHides() throws Exception {
        MainActivity activity = start(true);
        assertFalse(debugOn(activity));
        touch(activity);
        touch(activity);
        assertTrue(debugOn(activity));

        touch(activity);
        Thread.sleep(1000); // the app reads the wall clock
        touch(activity);
        assertFalse(debugOn(activity));
        touch(activity);
        assertTrue(debugOn(activity));

        touch(activity);
        activity.HideSplash();
        idle();
        Thread.sleep(1000); // the app reads the wall clock
        touch(activity);
        assertTrue(debugOn(activity));
    }

    @Test
    public void destroyExitsAppOnlyAfterConsent() throws Exception {
        // Destroying after consent must make AntiaddictionManager exit the app; the log is cleared
        // so the second launch, which never got consent, is judged on its own lines.
        launch(true).destroy();
        assertTrue(logs("AntiaddictionManager").contains("ExitApp"));
        ShadowLog.clear();
        launch(false).destroy();
        assertFalse(logs("AntiaddictionManager").contains("ExitApp"));
    }

    @Test
    public void underlineSpanDrawsNoUnderline() {
        TextPaint paint = new TextPaint();
        // Underline is set first so the check shows the span turned it off, not that it was never
        // on.
        paint.setUnderlineText(true);
        new MyUnderlineSpan().updateDrawState(paint);
        assertFalse(paint.isUnderlineText());
    }
}
