/*
 * Settings screen that routes to the password, payment-password and about pages, toggles voice
 * prompts and logs the driver out. Turning voice on is saved at once, while turning it off waits
 * for a confirmation dialog whose answer comes back through remindOk or remindCancle with request
 * code 1001. Logout sends the stored token to the server and, whether the call succeeds or fails,
 * runs exitApp. exitApp closes voice, moves to the login screen, logs out of chat and starts and
 * binds LocationService. Once bound, onServiceConnected stops location updates and closes other
 * activities except the login one, and onDestroy unbinds only if a connection was made.
 */
package com.jalrolin.diver.mine.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.jalrolin.base.MyBaseActivity;
import com.jalrolin.base.bean.BaseResponse;
import com.jalrolin.diver.R;
import com.jalrolin.diver.login.activity.LoginActivity;
import com.jalrolin.diver.login.model.LoginModel;
import com.jalrolin.diver.service.LocationControl;
import com.jalrolin.diver.service.LocationService;
import com.jalrolin.diver.utils.net.CallBack;
import com.jalrolin.diver.utils.net.HttpMethods;
import com.jalrolin.utils.MActivityManager;
import com.jalrolin.utils.UserInfoTools;
import com.jalrolin.view.SwitchView;
import com.example.partim.utils.JiImUtils;
import com.example.partvoice.utils.VoiceUtils;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.RxAppTool;

/**
 * 设置
 */

public class SettingActivity extends MyBaseActivity implements View.OnClickListener, ServiceConnection {

    private RelativeLayout rlChangePassword;
    private RelativeLayout rlAboutUs;
    private Button btExit;
    private SwitchView switchview;
    private RelativeLayout rlPayPassword;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, SettingActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void initView() {
        initNormalTitle("设置");
        rlChangePassword = findViewById(R.id.rl_change_password);
        rlAboutUs = findViewById(R.id.rl_about_us);
        btExit = findViewById(R.id.bt_exit);
        switchview = findViewById(R.id.switch_view);
        switchview.setEnable(true);
        switchview.setOpenColor(getResources().getColor(R.color.utils_green_6));
        rlPayPassword = findViewById(R.id.rl_pay_password);

    }

    @Override
    protected void initData() {
        // The switch starts from the saved voice setting, so the UI matches what VoiceUtils holds.
        switchview.setOpened(VoiceUtils.getVoiceState(getApplicationContext()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen; the override below only forwards to the base class.
        getNetData(true);
    }

    @Override
    protected void getNetData(boolean isRefresh) {
        super.getNetData(isRefresh);

    }

    @Override
    protected void initListener() {
        rlChangePassword.setOnClickListener(this);
        rlAboutUs.setOnClickListener(this);
        btExit.setOnClickListener(this);
        rlPayPassword.setOnClickListener(this);
        switchview.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(View view) {
                VoiceUtils.putVoiceState(getApplicationContext(), true);
                // The preference is saved before the switch is moved, so the stored state and the
                // switch agree as soon as the user turns voice on.
                switchview.toggleSwitch2(true);
            }

            @Override
            public void toggleToOff(View view) {
                // The switch is not moved here. It stays as it is until the dialog answer arrives
                // in remindOk or remindCancle with code 1001.
                remindOKCancel("关闭后您将无法收到语音提示,是否关闭",1001);


            }
        });
    }

    @Override
    protected void remindOk(int requestCode) {
        super.remindOk(requestCode);
        // Only the voice-off dialog uses 1001, so only a confirmed close saves false and moves the
        // switch to off.
        if(requestCode==1001){
            VoiceUtils.putVoiceState(getApplicationContext(), false);
            switchview.toggleSwitch2(false);
        }
    }

    @Override
    protected void remindCancle(int requestCode) {
        super.remindCancle(requestCode);
        // Any cancel, whatever its request code, puts the switch back on; the voice-off dialog is
        // the only caller shown here.
        switchview.toggleSwitch2(true);
    }

    @Override
    protected int getLayoutId() {
        setImgTransparent();
        return R.layout.main_activity_setting;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_change_password:
                changePassWord();
                break;
            case R.id.rl_about_us:
                aboutUs();
                break;
            case R.id.bt_exit:
                exit();
                break;
            case R.id.rl_pay_password:
                PayPasswordActivity.start(getActivity());
                break;
        }
    }

    private void exit() {
        // The user record is read from stored JSON keyed by the app name, and its token identifies
        // the session to end on the server.
        LoginModel.DataBean user = JSON.parseObject(UserInfoTools.getUserInfo(this, RxAppTool.getAppName(this)), LoginModel.DataBean.class);
        HttpMethods.getInstance().logout(user.getToken(), new CallBack<BaseResponse<String>>() {
            @Override
            public void onNext(BaseResponse<String> response) {
                exitApp();
            }

            @Override
            public void onError(Throwable e) {
                // On failure the error is reported but the local logout still runs, so the user
                // leaves the session either way.
                error(e);
                exitApp();
            }
        });
    }

    private void exitApp() {
        VoiceUtils.close();
        RxActivityTool.skipActivity(this, LoginActivity.class);
        // Calling startService before bindService keeps the service running as a started service
        // after it is unbound. The binding is what triggers onServiceConnected, where location is
        // stopped.
        bindLocationService();
        JiImUtils.logout();// 退出聊天

    }

    private void bindLocationService() {
        Intent service = new Intent(this, LocationService.class);
        startService(service);
        bindService(service, this, BIND_AUTO_CREATE);
    }

    public void changePassWord() {
        ChangePasswordActivity.start(getActivity());
    }

    public void aboutUs() {
        startActivity(WebViewActivity.class);
    }

    /**
     * Set true only once onServiceConnected runs and false on disconnect. onDestroy relies on it
     * so unbindService is only called for a binding that was made.
     */
    private boolean isBindService = false;

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        isBindService = true;
        // The cast holds only when the binder comes from LocationService running in this process.
        LocationService.MyBinder myBinder = (LocationService.MyBinder) service;
        LocationControl locationControl = myBinder.getLocationControl();
        if (locationControl != null) {
            locationControl.stopLocation();
            // Other activities are closed only when a LocationControl was returned. With null,
            // location is not stopped and they stay open.
            MActivityManager.getInstance().finishOtherActivity(LoginActivity.class);
        }

    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        isBindService = false;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isBindService) {
            unbindService(this);
        }
    }
}
