// Replacement for the SDK's dialog: a Dialog showing a layout, configured through its Builder.
package chenguan.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

public class MyDialog extends Dialog {
    public MyDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private final int layoutId;
        private MyDialog dialog;
        private View cancel;
        private View confirm;

        public Builder(Context context, int layoutId) {
            this.context = context;
            this.layoutId = layoutId;
        }

        public MyDialog create() {
            dialog = new MyDialog(context);
            dialog.setContentView(layoutId);
            return dialog;
        }

        /** Finds the buttons; title and message take their text from the layout. */
        public Builder initView(int titleId, int messageId, int cancelId, int confirmId) {
            cancel = dialog.findViewById(cancelId);
            confirm = dialog.findViewById(confirmId);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            dialog.setCancelable(cancelable);
            return this;
        }

        public Builder setOnCancelListener(View.OnClickListener listener) {
            cancel.setOnClickListener(listener);
            return this;
        }

        public Builder setOnConfirmListener(View.OnClickListener listener) {
            confirm.setOnClickListener(listener);
            return this;
        }
    }
}
