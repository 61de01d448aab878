/*
 * Base Unity activity whose onCreate sets the subclass's layout, then calls initView and then
 * setListener, so views exist before listeners are attached.
 */
package endless.nightmare.shrine.horror.scary.free.mi;

import android.os.Bundle;

import com.unity3d.player.UnityPlayerActivity;

public abstract class BaseActivity extends UnityPlayerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initView();
        setListener();
    }

    abstract int getLayoutId();
    abstract void initView();
    abstract void setListener();

}
