// Replacement for the SDK's input field: an EditText telling its listener when Back reaches it
// before the IME.
package chenguan.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

public class TextEditTextView extends EditText {
    public interface OnMyKeyPreImeListener {
        void onKeyPreIme();
    }

    private OnMyKeyPreImeListener listener;

    public TextEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void SetOnKeyPreImeListener(OnMyKeyPreImeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && listener != null) {
            listener.onKeyPreIme();
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
