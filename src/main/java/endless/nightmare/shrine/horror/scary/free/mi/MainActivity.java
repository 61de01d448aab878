/*
 * Runs the game's Unity screen and the native dialogs around it. On creation, initView either
 * starts the managers and shows a splash over the Unity view, if consent was stored in the
 * "UserInfo" preferences, or first shows an agreement dialog that stores it. A network timer can
 * show a blocking dialog and then add the splash again once connected, and HideSplash removes the
 * splash and starts the anti-addiction login. OpenInput and CloseInput show and hide a native text
 * field for a code, and every text change and visibility change is reported to the Unity object
 * "UACommunication". Two taps within one second before the splash hides turn on debug logging.
 */
package endless.nightmare.shrine.horror.scary.free.mi;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import chenguan.ad.AdManager;
import chenguan.analytics.AnalyticsManager;
import chenguan.analytics.E_AnalyticsType;
import chenguan.antiaddiction.AntiaddictionManager;
import chenguan.common.CommonManager;
import chenguan.dialog.MyDialog;
import chenguan.observer.BrightnessObserver;
import chenguan.observer.ObserverListener;
import chenguan.util.BrightnessUtil;
import chenguan.util.LogUtil;
import chenguan.util.TextEditTextView;

import com.unity3d.player.UnityPlayer;

import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends BaseActivity {
    /**
     * Holds the Unity view at index 0 and, while a splash is shown, the splash layout at index 1.
     */
    private FrameLayout mLayoutContainer = null;
    /**
     * True while the network dialog is up, so the polling timer does not open a second dialog each
     * second.
     */
    private boolean isShowNetworkDialog=false;
    MyDialog networkDialog=null;
    private Timer networkDialogTimer=null;
    private BrightnessObserver mBrightnessObserver=null;
    private MyApplication myApplication;
    String TAG="InputCDK";
    private TextEditTextView et_cdk;
    private Button btn_cdk;
    /**
     * Set only in OpenInput, so it stays null until the keyboard has been opened once and
     * CloseInput skips hiding it before that.
     */
    InputMethodManager imm = null;
    /**
     * Guards OpenInput against opening twice; CloseInput sets it back to false.
     */
    boolean isInput=false;
    TextWatcher textWatcher=new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            LogUtil.v(TAG, "beforeTextChanged输入文本之前的状态  s=" + charSequence.toString());
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            LogUtil.v(TAG, "onTextChanged输入文本中的状态  s=" + charSequence.toString());
        }

        @Override
        public void afterTextChanged(Editable editable) {
            LogUtil.v(TAG, "afterTextChanged输入文本后的状态  s=" + editable.toString());
            // Sends the whole current text, not just the change, to Unity on every edit, including
            // the setText call in OpenInput.
            UnityPlayer.UnitySendMessage("UACommunication", "OnInputValueChange",editable.toString());
        }
    };
    TextView.OnEditorActionListener textAction=new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
            LogUtil.v(TAG,"onEditorAction软键盘按键监听 actionId: "+actionId);
            // Done and Send close the input; any other action leaves it open.
            if (actionId==EditorInfo.IME_ACTION_DONE) {
               CloseInput();
            }
            else if (actionId==EditorInfo.IME_ACTION_SEND) {
               CloseInput();
            }
            // Returning false lets the field also run its default handling for the action.
            return false;
        }
    };
    TextEditTextView.OnMyKeyPreImeListener textKey=new TextEditTextView.OnMyKeyPreImeListener() {
        @Override
        public void onKeyPreIme() {
            LogUtil.v(TAG,"onKeyPreIme关闭输入框监听");
            // A callback from the field's pre-IME key listener hides the input the same way as
            // Done, Send and the button do.
            CloseInput();
        }
    };


    @Override
    int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    void initView() {
        // Registers this activity with the application; the exit button in ShowNetworkDialog later
        // removes it through the same object.
        myApplication = (MyApplication)getApplication();
        myApplication.AddActivity(this);
        mLayoutContainer = findViewById(R.id.main_layout_container);
        et_cdk = findViewById(R.id.et_cdk);
        btn_cdk=findViewById(R.id.btn_cdk);

        // The "isShowUserInfo" flag is written only by the agree button in ShowUserInfoDialog, so
        // it is false on first launch and true after agreement.
        SharedPreferences shared = getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        boolean isShowUserInfo = shared.getBoolean("isShowUserInfo", false);
        if (isShowUserInfo){
            // The managers are created before the splash is shown because HideSplash and the
            // network timer use AntiaddictionManager.Instance and CommonManager.Instance; this
            // branch or the agree button must have run first.
            CommonManager.Instance=new CommonManager(MainActivity.this);
            AdManager.Instance=new AdManager(MainActivity.this);
            AnalyticsManager.Instance=new AnalyticsManager(MainActivity.this);
            AntiaddictionManager.Instance=new AntiaddictionManager(MainActivity.this);
            ShowSplashLayoutEnable(true);
        }
        else{
            ShowUserInfoDialog();
        }
    }


    @Override
    void setListener() {
        et_cdk.addTextChangedListener(textWatcher);
        et_cdk.setOnEditorActionListener(textAction);
        et_cdk.SetOnKeyPreImeListener(textKey);
        // The button only hides the input; the text has already reached Unity through the watcher.
        btn_cdk.setOnClickListener(view->
        {
           CloseInput();
        });
    }
    public void setBrightness(){
        BrightnessUtil.Instance=new BrightnessUtil(this);
        // Stores 200 at start, then the observer re-stores the system brightness on every change
        // of the setting. An observer from an earlier call is unregistered first.
        BrightnessUtil.Instance.SaveBrightness(200);
        //亮度发生变化的监听
        if (mBrightnessObserver!=null){
            getContentResolver().unregisterContentObserver(mBrightnessObserver);
        }
        mBrightnessObserver = new BrightnessObserver(new Handler(), this,new ObserverListener() {
            @Override
            public void OnChange() {
                BrightnessUtil.Instance.SaveBrightness(BrightnessUtil.Instance.GetScreenBrightness());
            }
        });
        Uri uri = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS);
        mBrightnessObserver.Register(uri);
    }

    /**************************************** 各个页面显示窗口 ****************************************/
    /**
     * 开启或关闭闪屏
     * @param isEnable true:开启闪屏并显示  false:关闭闪屏
     */
    public void ShowSplashLayoutEnable(boolean isEnable) {
        if(isEnable){
            LogUtil.d("setSplashLayoutEnable", "开启闪屏!!");
            // Inflated with no parent; the layout params are supplied by the addView call below.
            View view = LayoutInflater.from(MainActivity.this).inflate(R.layout.activity_splash, null);
            // Unity view goes at index 0 (once: the network timer shows the splash again) and splash
            // at index 1 on top; ShowSplashLayoutEnable(false) removes index 1, so this order must hold.
            if (mUnityPlayer.getParent() == null) {
                mLayoutContainer.addView(mUnityPlayer , 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT , ViewGroup.LayoutParams.MATCH_PARENT));
            }
            mLayoutContainer.addView(view, 1, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT , ViewGroup.LayoutParams.MATCH_PARENT));
        }else{
            // Removal is posted with runOnUiThread, so the hide branch works from any thread,
            // while the show branch changes views on the calling thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LogUtil.d("setSplashLayoutEnable", "关闭闪屏!!");
                    // Expects a splash at index 1: each show call adds one splash and each hide
                    // call removes one, so calls must be paired.
                    mLayoutContainer.removeViewAt(1);
                }
            });
        }
    }
    /**
     * 关闭闪屏并初始化防沉迷登录
     */
    public void HideSplash(){
        LogUtil.d("HideSplash","111111111111!!");
        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one; the hide then runs later on that thread.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                ShowSplashLayoutEnable(false);
                // Clearing isLog ends the double-tap debug toggle in dispatchTouchEvent for the
                // rest of this activity.
                isLog=false;
            }
        });
        // InitLogin runs right away, before the posted hide, and needs
        // AntiaddictionManager.Instance, which initView or the agree button sets.
        AntiaddictionManager.Instance.InitLogin();
    }

    /**
     * 显示服务协议窗口
     */
    public void ShowUserInfoDialog(){
        // setCancelable(false) below keeps the back key from closing the dialog, so only the agree
        // button dismisses it.
        MyDialog.Builder userInfoBuilder=new MyDialog.Builder(this,R.layout.userinfo_dialog);
        MyDialog userInfo=userInfoBuilder.create();
        //设置按钮组件文本
        userInfoBuilder.initView(R.id.userInfo_dialog_tv_title, R.id.userInfo_dialog_tv_message, R.id.userInfo_dialog_btn_cancel,R.id.userInfo_dialog_btn_agree)
                //设置自定义布局，按下手机或遥控器上的返回键按钮，的控制
                .setCancelable(false)
                //设置取消按钮事件
                .setOnCancelListener(view->{
                    // The refuse button only shows a toast and the dialog stays open, so the game
                    // cannot start without agreement.
                    Toast.makeText(this,"需同意才能进入游戏",Toast.LENGTH_SHORT).show();
                })
                //设置确认按钮事件
                .setOnConfirmListener(view->{
                    userInfo.dismiss();
                    SharedPreferences.Editor editor = getSharedPreferences("UserInfo", Context.MODE_PRIVATE).edit();
                    editor.putBoolean("isShowUserInfo", true);
                    // apply writes the flag in the background; on the next launch initView reads
                    // it and skips this dialog.
                    editor.apply();

                    CommonManager.Instance=new CommonManager(MainActivity.this);
                    AdManager.Instance=new AdManager(MainActivity.this);
                    AnalyticsManager.Instance=new AnalyticsManager(MainActivity.this);
                    AntiaddictionManager.Instance=new AntiaddictionManager(MainActivity.this);
                    // Unlike the stored-consent branch in initView, this branch also sends an
                    // event and calls InitAnalytics before the splash.
                    AnalyticsManager.Instance.OnEvent("personal _data", E_AnalyticsType.GameAnalytics.toString());
                    AnalyticsManager.Instance.InitAnalytics();
                    ShowSplashLayoutEnable(true);
                });
        //显示对话框
        userInfo.show();
    }

    /**
     * 显示网络断开连接窗口
     */
    public void ShowNetworkDialog(){
        // Set before the dialog is shown, so timer ticks that find no network while it is open do
        // nothing.
        isShowNetworkDialog=true;
        MyDialog.Builder networkBuilder=new MyDialog.Builder(this,R.layout.network_dialog);
        networkDialog=networkBuilder.create();
        //设置按钮组件文本
        networkBuilder.setCancelable(false)
                .initView(R.id.network_dialog_tv_title, R.id.network_dialog_tv_message,R.id.network_dialog_btn_exit,R.id.network_dialog_btn_settings)
                .setOnCancelListener(view->{
                    // Exit button removes this activity from the application's list and finishes it.
                    if(myApplication!=null){
                        myApplication.RemoveActivity(this);
                    }
                })
                .setOnConfirmListener(view -> startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS)));
        //显示对话框
        networkDialog.show();
    }

    /**
     * 开启timer获取网络状态
     */
    public void StartNetworkDialogTimer(){
        // Polls every 1000 ms starting at once; TimerTask runs off the UI thread, so the dialog
        // work is posted with runOnUiThread. A timer from an earlier call is cancelled first.
        if (networkDialogTimer!=null){
            networkDialogTimer.cancel();
        }
        networkDialogTimer = new Timer();
        networkDialogTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(()->{
                    // Example: offline at 0 ms shows the dialog; offline at 1000 and 2000 ms does
                    // nothing; online at 3000 ms stops the timer, closes the dialog and adds a
                    // splash. If the first tick already finds a network, the timer stops at once
                    // and a splash is still added.
                    if(!CommonManager.Instance.IsNetwork()){
                        if (!isShowNetworkDialog){
                            ShowNetworkDialog();
                        }
                    }else{
                        if (networkDialogTimer!=null){
                            networkDialogTimer.cancel();
                            networkDialogTimer=null;
                        }
                        if(networkDialog!=null){
                            networkDialog.dismiss();
                        }
                        isShowNetworkDialog=false;
                        // Adds a new splash at index 1, so HideSplash has to run again afterwards
                        // to remove it.
                        ShowSplashLayoutEnable(true);
                    }
                });
            }
        }, 0 ,1000);
    }

    /**************************************** 各个页面显示窗口 ****************************************/



    /**************************************** 键盘输入 ****************************************/
    /**
     * 打开手机软键盘
     * @param text CDK
     */
    public void OpenInput(final String text){
        LogUtil.v(TAG,"OpenInput获取CDK: "+text+",isInput ="+isInput);
        // isInput is set before the UI work is posted, so a second call that arrives before that
        // work runs still returns here.
        if(isInput){
            return;
        }
        isInput=true;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                btn_cdk.setVisibility(View.VISIBLE);
                et_cdk.setText(text);
                et_cdk.setVisibility(View.VISIBLE);
                et_cdk.setFocusable(true);
                et_cdk.requestFocus();
                imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(et_cdk, 0);
                    imm.getInputMethodList();
                }
            }
        });
        // Reports the shown state to Unity at once, before the posted view changes have run.
        UnityPlayer.UnitySendMessage("UACommunication", "OnInputShowChange","true");
    }

    /**
     * 关闭手机软键盘
     */
    public void CloseInput() {
        LogUtil.v(TAG, "CloseInput关闭输入框");
        // Resetting isInput lets the next OpenInput run; this method changes views directly, so it
        // relies on its callers, the field listeners and the button, running on the UI thread.
        isInput = false;
        if (et_cdk != null) {
            btn_cdk.setVisibility(View.GONE);
            et_cdk.clearFocus();
            et_cdk.setVisibility(View.GONE);
        }
        if (imm != null) {
            // Hides the keyboard using the field's window token, and only once OpenInput has
            // obtained the input manager.
            imm.hideSoftInputFromWindow(et_cdk.getWindowToken(),0);
        }
        // Unity is told "false" on every call, even when the input was not open.
        UnityPlayer.UnitySendMessage("UACommunication", "OnInputShowChange","false");
    }
    /**************************************** 键盘输入 ****************************************/


    /**************************************** 开启/关闭开发都在内的所有打印 ****************************************/
    //一秒内连点两次开启日志，否则关闭
    private boolean isLog=true;
    private int count=0;
    private long firstClick=0;
    private long secondClick=0;
    private final int totalTime=1000;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Counts only ACTION_DOWN events, and only while isLog is true, that is, until the posted
        // hide in HideSplash runs.
        if (isLog&&ev.getAction() == MotionEvent.ACTION_DOWN) {
            count++;
            if (count == 1) {
                firstClick = System.currentTimeMillis();
            } else if (count == 2) {
                secondClick = System.currentTimeMillis();
                // Example: taps at 0 and 600 ms give 600 < 1000, so logging turns on and the count
                // restarts; taps at 0 and 1500 ms turn logging off, and the 1500 ms tap becomes
                // the first of a new pair.
                if (secondClick - firstClick < totalTime) {
                    count = 0;
                    firstClick = 0;
                    LogUtil.SetIsDebug(true);
                } else {
                    LogUtil.SetIsDebug(false);
                    count = 1;
                    firstClick = secondClick;
                }
                secondClick = 0;
            }
        }
        // Every touch is passed on, so counting taps never blocks input to the game.
        return super.dispatchTouchEvent(ev);
    }
    /**************************************** 开启/关闭开发都在内的所有打印 ****************************************/

    @Override
    protected void onResume(){
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The anti-addiction exit is called only if a manager was created, which happens only
        // after consent.
        if (AntiaddictionManager.Instance!=null){
            AntiaddictionManager.Instance.ExitApp();
        }
        // A running timer would keep ticking and the observer would stay registered after the
        // activity ends, so both are released here.
        if (networkDialogTimer!=null){
            networkDialogTimer.cancel();
        }
        if (mBrightnessObserver!=null){
            getContentResolver().unregisterContentObserver(mBrightnessObserver);
        }
    }
}
