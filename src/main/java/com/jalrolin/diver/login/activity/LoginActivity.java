/*
 * Runs the driver sign-in screen. On start it refills the saved phone number, and the saved
 * password too when the remember box is ticked. A login press shows the update dialog while a
 * forced update is pending; otherwise it validates the input and posts the form, with the push
 * registration id, to the login endpoint. On success it stores the account and the returned user
 * data in shared preferences, passes the phone number to the push service, logs into the IM
 * service, and routes by certification state to an info-entry page, a pending page, or the main
 * screen.
 */
package com.jalrolin.diver.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.api.BasicCallback;

import com.alibaba.fastjson.JSON;
import com.apkfuns.logutils.LogUtils;
import com.jalrolin.base.MyBaseActivity;
import com.jalrolin.diver.R;
import com.jalrolin.diver.base.MainActivity;
import com.jalrolin.diver.base.MyApplication;
import com.jalrolin.diver.bean.base.RealNameBean;
import com.jalrolin.diver.login.model.LoginModel;
import com.jalrolin.diver.utils.CacheUtil;
import com.jalrolin.diver.utils.DiverAuthenticationTools;
import com.jalrolin.diver.utils.client.NetworkDetector;
import com.jalrolin.diver.utils.net.CheckApproveStateUtil;
import com.jalrolin.diver.utils.net.NewVer;
import com.jalrolin.utils.MActivityManager;
import com.jalrolin.utils.MyString;
import com.jalrolin.utils.PassWordUtil;
import com.jalrolin.utils.PhoneNumUtil;
import com.jalrolin.utils.StringUtils;
import com.jalrolin.utils.UserInfoTools;
import com.jalrolin.utils.filter.EditTextFilter;
import com.example.partim.utils.JiImUtils;
import com.example.partpush.PushUtils;
import com.example.partvoice.service.TextToVoiceServiceCar;
import com.example.partvoice.utils.VoiceUtils;
import com.rxjava.rxlife.RxLife;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.RxAppTool;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxtool.RxSPTool;
import com.vondear.rxtool.view.RxToast;

import rxhttp.wrapper.param.RxHttp;

public class LoginActivity extends MyBaseActivity implements View.OnClickListener {

    private TextView tvVersionName;
    private ImageView ivLogo;
    private EditText loginEtUserName;
    private EditText loginEtPassword;
    private CheckBox etRemberPassword;
    private TextView loginBtLogin;
    private TextView tvRegister;
    private TextView tvForget;
    /**
     * Guards against double submission. It is cleared before a request starts and set back when
     * validation fails, when the response or error arrives, and in onRestart.
     */
    private boolean isCanLogin = true;
    /**
     * Set asynchronously by the NewVer callback in initData. While it is true, the login button
     * only shows the update dialog and never sends a request.
     */
    private boolean ifFocedUpdate;//是否强制更新
    private NewVer apkVer;
    /**
     * Request code checked in onActivityResult. A matching OK result fills both fields from the
     * Account and Password extras.
     */
    private static final int ACT_RES = 3;

    /**
     * Data of the last successful login response. The save step serialises it and approveState
     * reads its fields, so it must be assigned before either runs.
     */
    private LoginModel.DataBean mLoginModel;

    @Override
    protected void initView() {
        changeStateBar();
        tvVersionName = findViewById(R.id.tv_version_name);
        ivLogo = findViewById(R.id.iv_logo);
        loginEtUserName = findViewById(R.id.login_et_userName);
        loginEtPassword = findViewById(R.id.login_et_password);
        etRemberPassword = findViewById(R.id.et_rember_password);
        loginBtLogin = findViewById(R.id.login_bt_login);
        tvRegister = findViewById(R.id.tv_register);
        tvForget = findViewById(R.id.tv_forget);

        // The account field is capped at 11 characters with emoji filtered, and the password field
        // at 16 characters.
        EditTextFilter.filterEmoji(loginEtUserName, "账号", 11);
        EditTextFilter.filterLength(loginEtPassword, "密码", 16);
    }

    @Override
    protected void initData() {
        apkVer = new NewVer(LoginActivity.this) {
            @Override
            public void ifFocedUpdate(boolean iffocedUpdate) {
                LogUtils.e("更新======" + iffocedUpdate);
                LoginActivity.this.ifFocedUpdate = iffocedUpdate;
            }
        };
        // Starts the version check as soon as data is initialised. Its verdict arrives later
        // through ifFocedUpdate, so a login pressed before then proceeds normally.
        apkVer.checkVersionAndDownLoad(false);
        String appVersionName = NewVer.getAppVersionName(getApplicationContext());
        tvVersionName.setText("车辆版" + " " + appVersionName);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on every return to this screen, so the fields are refilled from preferences
        // each time. Nothing is filled when no account is saved, and the password only when
        // remember is ticked.
        boolean isRemberPwd = CacheUtil.getRemberPassword();
        etRemberPassword.setChecked(isRemberPwd);
        String account = RxSPTool.getString(this, "mobile");
        String accoutnPassword = RxSPTool.getString(this, "password");
        if (!RxDataTool.isEmpty(account)) {
            loginEtUserName.setText(account);
            if (isRemberPwd) {
                loginEtPassword.setText(accoutnPassword);
            }
        }
    }

    @Override
    protected void initListener() {
        etRemberPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The preference is saved at once. Unticking also deletes any stored password, so
                // onStart cannot refill it later.
                CacheUtil.putRemberPassword(isChecked);
                if (!isChecked) {
                    RxSPTool.remove(LoginActivity.this, "password");
                }
            }
        });

        loginBtLogin.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
        tvForget.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_activity_login;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_bt_login:
                onLogin();
                break;
            case R.id.tv_register:
                register();
                break;
            case R.id.tv_forget:
                forget();
                break;
        }
    }

    /**
     * 登陆
     */
    private void onLogin() {
        // The result of the network check is ignored; the login flow continues whatever it finds.
        NetworkDetector.checkNetWorkAndSetting(this);
        //判断是否有更新
        if (ifFocedUpdate) {
            LogUtils.e("000000000000000000000");
            apkVer.showNoticeDialog(ifFocedUpdate);
        } else {
            // This check runs on the untrimmed text, so input made only of spaces passes here. It
            // is trimmed to empty before startLoging, which checks the input again.
            if (TextUtils.isEmpty(loginEtUserName.getText().toString()) || TextUtils.isEmpty(loginEtPassword.getText().toString())) {
                isCanLogin = true;
                Toast.makeText(this, "请输入账号和密码...", Toast.LENGTH_SHORT).show();
            } else if (isCanLogin) {
                // The flag is cleared before the call, so further presses are ignored until a
                // validation failure, a response or onRestart sets it back.
                isCanLogin = false;
                startLoging(loginEtUserName.getText().toString().trim(), loginEtPassword.getText().toString().trim());
            }
        }

    }

    /**
     * 注册
     */
    protected void register() {
        RxActivityTool.skipActivity(this, RegisterPhoneActivity.class);
    }

    /**
     * 忘记密码
     */
    protected void forget() {
        RxActivityTool.skipActivity(this, ForgetSmsCodeActivity.class);
    }

    /**
     * 登陆
     */
    protected void startLoging(String userName, String pass) {

        //上传 极光推送 注册id
        String registrationId = PushUtils.getRegistrationID(getApplicationContext()); //得到极光 的 注册id
        // The registration id is sent as registerId, so login is refused without it and the button
        // is re-enabled.
        if (StringUtils.isEmpty(registrationId)) {
            remind("网络超时,请稍后再试。");
            isCanLogin = true;
            return;
        }
    /*
    验证 用户名和密码
     */
        if (MyString.isEmpty(userName, pass)) {
            remind("请填写用户名和密码");
            isCanLogin = true;
            return;
        }
        // The checks run in order: phone format first, then password length. For example, a valid
        // number with password "12345" fails here because 5 < 6.
        if (!PhoneNumUtil.isMobile(userName)) {
            remind("请填写正确的手机号");
            isCanLogin = true;
            return;
        }
        if (pass.length() < 6) {
            remind("密码不能少于6位");
            isCanLogin = true;
            return;
        }
        //开始登陆
        登录(userName, pass, MyApplication.getUserType().getUerType(), registrationId);
    }

    /**
     * 跳转到主页
     */
    private void toMain() {
        // Closes every other activity and then this one, so that Back from the main screen does
        // not return to the login stack.
        MActivityManager.getInstance().finishOtherActivity(LoginActivity.class);
        MainActivity.start(getActivity());
        finish();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode,
                                    final Intent data) {
        if (requestCode == ACT_RES && resultCode == RESULT_OK) {
            loginEtUserName.setText(data.getStringExtra("Account"));
            loginEtPassword.setText(data.getStringExtra("Password"));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        apkVer.callBackResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back from the register or forgot-password pages re-enables login, in case a flag
        // was left cleared.
        isCanLogin = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the progress dialog so it does not outlive the activity.
        stopProgressDialog();
    }

    /**
     * @param account        账号
     * @param password       密码
     * @param accountType
     * @param registrationId
     */
    private void 登录(String account, String password, String accountType, String registrationId) {

        startProgressDialog();//开启 进度条
        // The password is encrypted with PassWordUtil.myEncrypt before sending. RxLife binds the
        // call to this activity and delivers results on the main thread, which is why the
        // callbacks can touch views and dialogs directly.
        RxHttp.postForm("/member/account/login.html")
                .add("mobile", account)
                .add("password", PassWordUtil.myEncrypt(password))
                .add("accountType", accountType)
                .add("registerId", registrationId)
                .asObject(LoginModel.class)
                .as(RxLife.asOnMain(this))
                .subscribe(dataBaseModel -> {
                    //请求返回
                    stopProgressDialog();
                    isCanLogin = true;
                    // A server-side rejection only shows the server message. The flag has already
                    // been reset, so the user can retry.
                    if (dataBaseModel.isOk()) {
                        // Assigned first because the save step serialises this object and
                        // approveState reads its fields.
                        mLoginModel = dataBaseModel.getData();
                        //保存用户登录数据
                        保存用户登录数据(account, password);
                        // Reports the logged-in phone number to the push service, using sequence
                        // number 1.
                        JPushInterface.setMobileNumber(this, 1, account);
                        // The IM login uses the same encrypted form of the password as the server
                        // login.
                        JiImUtils.loginJiIm(account, PassWordUtil.myEncrypt(password), null);
                        //进入应用
                        approveState();
                    } else {
                        RxToast.showToast(dataBaseModel.getMsg());
                    }
                }, err -> {
                    //登录失败
                    stopProgressDialog();
                    isCanLogin = true;
                    LogUtils.d("登录失败：" + err.getLocalizedMessage());
                    RxToast.showToast("登录失败，请稍后再试");
                });
    }

    /**
     * Persists the account for onStart's refill, plus the user JSON under the app name and the
     * vehicle state for other screens. The password is stored only while remember is ticked.
     */
    private void 保存用户登录数据(String account, String password) {

        //保存账号，记住密码时才保存密码
        RxSPTool.putString(LoginActivity.this, "mobile", account);
        // The checkbox is read when the response arrives, not when login was pressed, so a change
        // made while waiting still counts.
        if (etRemberPassword.isChecked()) {
            RxSPTool.putString(LoginActivity.this, "password", password);
        } else {
            RxSPTool.remove(LoginActivity.this, "password");
        }
        //保存用户Json数据
        UserInfoTools.saveUserInfo(LoginActivity.this, RxAppTool.getAppName(LoginActivity.this), JSON.toJSONString(mLoginModel));
        //是否在审核中
        RxSPTool.putString(LoginActivity.this, "vehicleState", mLoginModel.getVehicleState());//是否有待审核状态
    }

    /**
     * 登陆
     */
    private void loginJiIm(String account, String password) {

        //登录前准备工作
        LogUtils.i("登录极光 用户名：" + account);
        //开启 语音播报
        VoiceUtils.init(LoginActivity.this, TextToVoiceServiceCar.class, getResources().getString(R.string.utils_key_fly_voice_shipper));

        JMessageClient.login(account, PassWordUtil.myEncrypt(password), new BasicCallback() {
            @Override
            public void gotResult(int resopnseCode, String describe) {
                LogUtils.e("登录极光服务 响应码:" + resopnseCode + "  描述" + describe);
                if (resopnseCode == 0) {
                    //登陆成功
                    showShortToast(R.string.utils_login_success);
                    //判断 认证状态
                    if (mLoginModel.getAuthenticationStatus().equals("0")) {
                        //去认证信息填写页
                        Bundle bundle = new Bundle();
                        bundle.putString("mobile", account);
                        bundle.putString("username", mLoginModel.getContactName());
                        bundle.putString("id", mLoginModel.getIdCard());
                        bundle.putString("partyId", mLoginModel.getPartyId());
                        RxActivityTool.skipActivity(LoginActivity.this, ChangeUserActivity.class, bundle);
                    } else if (mLoginModel.getAuthenticationStatus().equals("2")) {//认证失败 需要重新认证
                        String url = DiverAuthenticationTools.getAuthUrl(mLoginModel.getContactName(), mLoginModel.getIdCard(), account, mLoginModel.getPartyId());
                        //去实人认证
                        Bundle bundle = new Bundle();
                        bundle.putString("mobile", account);
                        bundle.putString("username", mLoginModel.getContactName());
                        bundle.putString("id", mLoginModel.getIdCard());
                        bundle.putString("url", url);
                        bundle.putString("jdAut", "1");
                        bundle.putString("partyId", mLoginModel.getPartyId());
                        RxActivityTool.skipActivity(LoginActivity.this, AuthWebActivity.class, bundle);
                    } else {
                        approveState();
                    }

                } else {
                    //登陆异常
                    if (resopnseCode == 801004) { //密码错误
                        showShortToast("密码错误");
                    } else {//账号异常
                        showShortToast("账号异常,请与管理员联系。");
                    }
                }
                isCanLogin = true;
                stopProgressDialog();//进度条关闭
            }
        });

    }

    /**
     * Routes by certState. "A" opens the info-entry page with the name, id card and trimmed phone.
     * "B" opens the pending page. Any other value, including null, goes to CheckApproveStateUtil.
     * Calling equals on the literal avoids a null pointer when the field is absent.
     */
    private void approveState() {
        if ("A".equals(mLoginModel.getCertState())) {
            RxToast.showToast("您还未填写实名认证信息");
            Bundle bundle = new Bundle();
            bundle.putString("username", mLoginModel.getContactName());
            bundle.putString("idcard", mLoginModel.getIdCard());
            bundle.putString("phone", loginEtUserName.getText().toString().trim());
            RxActivityTool.skipActivity(this, ApproveDiverInfoActivity.class, bundle);
            isCanLogin = true;
        } else if ("B".equals(mLoginModel.getCertState())) {
            RxToast.showToast("实名认证还在审核中");
            RxActivityTool.skipActivity(this, ApproveStateActivity.class);
            isCanLogin = true;
        } else {
            // Here the main screen opens only through approveOk.
            CheckApproveStateUtil.check(getActivity(), new CheckApproveStateUtil.StateCallBack2() {
                @Override
                public void approveOk() {
                    toMain();
                }

                @Override
                public void inApprove() {
                }

                @Override
                public void approveReject(RealNameBean realNameBean) {
                }
            });
        }
    }

}
