// Replacement for the SDK's brightness observer: a ContentObserver calling its listener on each change.
package chenguan.observer;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

public class BrightnessObserver extends ContentObserver {
    private final Context context;
    private final ObserverListener listener;

    public BrightnessObserver(Handler handler, Context context, ObserverListener listener) {
        super(handler);
        this.context = context;
        this.listener = listener;
    }

    public void Register(Uri uri) {
        context.getContentResolver().registerContentObserver(uri, false, this);
    }

    @Override
    public void onChange(boolean selfChange) {
        listener.OnChange();
    }
}
