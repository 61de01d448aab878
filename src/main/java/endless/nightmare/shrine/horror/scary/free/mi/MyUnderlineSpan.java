/*
 * A text span that turns off underlining when drawn, so its text shows no underline.
 */
package endless.nightmare.shrine.horror.scary.free.mi;

import android.text.TextPaint;
import android.text.style.UnderlineSpan;

public class MyUnderlineSpan extends UnderlineSpan {
    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
