/*
 * Runs phone sign-up: prefills phone and SMS code from MyApplication, can request a fresh code,
 * and checks the form fields in a fixed order before 注册 posts them to the register endpoint. After
 * the server accepts, the steps run strictly in sequence, each starting only from the previous
 * one's success callback: store mobile (and the password if remembered) and user info, create the
 * JMessage IM account, log into IM, then open ApproveDiverInfoActivity. The later steps read
 * mobile, password, idCard and contactName from fields that 注册 fills, so those fields must be set
 * before the async callbacks run.
 */
package com.jalrolin.diver.login.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.options.RegisterOptionalUserInfo;
import cn.jpush.im.api.BasicCallback;

import com.alibaba.fastjson.JSON;
import com.apkfuns.logutils.LogUtils;
import com.jalrolin.base.MyBaseActivity;
import com.jalrolin.base.bean.BaseResponse;
import com.jalrolin.diver.R;
import com.jalrolin.diver.base.MyApplication;
import com.jalrolin.diver.base.MyWebViewActivity;
import com.jalrolin.diver.bean.TokenBean;
import com.jalrolin.diver.login.model.RegisterModel;
import com.jalrolin.diver.utils.CacheUtil;
import com.jalrolin.diver.utils.DiverAuthenticationTools;
import com.jalrolin.diver.utils.net.CallBack;
import com.jalrolin.diver.utils.net.HttpMethods;
import com.jalrolin.utils.FitTitleUtils;
import com.jalrolin.utils.PassWordUtil;
import com.jalrolin.utils.StringUtils;
import com.jalrolin.utils.UserInfoTools;
import com.jalrolin.utils.filter.EditTextFilter;
import com.jalrolin.view.CountDownTimerTextView;
import com.example.partim.api.MyBasicCallback;
import com.example.partim.utils.JiImUtils;
import com.example.partpush.PushUtils;
import com.rxjava.rxlife.RxLife;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.RxAppTool;
import com.vondear.rxtool.RxRegTool;
import com.vondear.rxtool.RxSPTool;
import com.vondear.rxtool.view.RxToast;

import rxhttp.wrapper.param.RxHttp;

public class RegisterPhoneActivity extends MyBaseActivity {

    private TextView tvGetCheckCode;
    private EditText etCheckCode;
    private EditText etPhone;
    private LinearLayout ll2;
    private CheckBox cbAgree;
    private TextView tvAgreement;
    private TextView tvPrivertAggreement;

    @Override
    protected void initView() {
        FitTitleUtils.getInstance().initTitle(getActivity(),getRootView(),true,"注册", R.color.utils_transparent);
        etPhone = findViewById(R.id.et_phone);
        ll2 = findViewById(R.id.ll_2);
        etCheckCode = findViewById(R.id.et_check_code);
        tvGetCheckCode = findViewById(R.id.tvGetCheckCode);
        etPwdNew = findViewById(R.id.et_pwd_new);
        etPwdNew2 = findViewById(R.id.et_pwd_new2);
        btEtPwd = findViewById(R.id.bt_et_pwd);
        cbAgree = findViewById(R.id.cb_agree);
        tvAgreement = findViewById(R.id.tv_agreement);
        tvPrivertAggreement = findViewById(R.id.tv_privert_aggreement);
        et_username = findViewById(R.id.et_username);
        et_idcard_et = findViewById(R.id.et_idcard_et);

        // Field initializers run at construction, before initView, so isAgree is already true here
        // and the box opens checked.
        cbAgree.setChecked(isAgree);

        // Both password fields get the same filter and 16 limit, so the two entries are restricted
        // alike before the equality check in onRegisterClick.
        EditTextFilter.filterEmoji(etPwdNew, "密码", 16);
        EditTextFilter.filterEmoji(etPwdNew2, "密码", 16);
    }

    @Override
    protected void initData() {
        // Concatenating with "" turns the static values into Strings; a null value would appear as
        // the text "null".
        etPhone.setText(MyApplication.PhoneNumTemp + "");
        etCheckCode.setText(MyApplication.SmsCheckCode + "");
    }

    /**
     * Mirrors the checkbox through its listener; onRegisterClick reads it as the last gate before
     * registering.
     */
    private boolean isAgree = true;

    @Override
    protected void initListener() {
        cbAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isAgree = isChecked;
            }
        });
        tvAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyWebViewActivity.start(getActivity(), "用户协议及声明", "http://203.0.113.10:80/portal/contract.html?type=X");
            }
        });
        tvPrivertAggreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyWebViewActivity.start(getActivity(), "用户隐私协议", "http://203.0.113.10:80/portal/contract.html?type=P");
            }
        });
        btEtPwd.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onRegisterClick();
            }
        });
        tvGetCheckCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSendSms();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        setImgTransparent();
        return R.layout.main_activity_register_1;
    }


    private CountDownTimerTextView mCountDownTimerUtils;
    private Button btEtPwd;
    private EditText et_username;
    private EditText et_idcard_et;
    private EditText etPwdNew;
    private EditText etPwdNew2;
    private String newPwd;
    private String new2Pwd;
    private static final String TAG = "RegisterPhoneActivity";

    // 点击注册按钮，校验输入后注册
    public void onRegisterClick() {
        // The push registration ID is sent as registerId, so an empty one stops registration
        // before any field is checked.
        String registrationID = PushUtils.getRegistrationID(getApplicationContext());
        if (StringUtils.isEmpty(registrationID)) {
            remind("网络超时,请稍后再试。");
            stopProgressDialog();
            return;
        }

        if (StringUtils.isEmpty(et_username.getText().toString().trim())) {
            remind("请输入姓名");
            stopProgressDialog();
            return;
        }

        if (StringUtils.isEmpty(et_idcard_et.getText().toString().trim())) {
            remind("请输入身份证号");
            stopProgressDialog();
            return;
        }

        // Same isMobileSimple test that startSendSms uses, so a number that could receive a code
        // also passes here.
        if (!RxRegTool.isMobileSimple(etPhone.getText().toString().trim())) {
            remind("请输入正确的手机号");
            stopProgressDialog();
            return;
        }

        if (StringUtils.isEmpty(etCheckCode.getText().toString().trim())) {
            remind("验证码不能为空");
            stopProgressDialog();
            return;
        }


        newPwd = etPwdNew.getText().toString().trim();
        new2Pwd = etPwdNew2.getText().toString().trim();

        if (TextUtils.isEmpty(newPwd) || TextUtils.isEmpty(new2Pwd)) {
            remind("密码不能为空");
            stopProgressDialog();
            return;
        }

        // Only the first entry is length-checked; the equality check below makes the second match
        // it. Example: "abc12" (5 chars) is rejected here, while "abc123" passes and then must
        // equal the confirmation.
        if (newPwd.length() < 6) {
            remind("密码不能少于6位");
            stopProgressDialog();
            return;
        }

        if (!newPwd.equals(new2Pwd)) {
            remind("两次密码输入不一致");
            stopProgressDialog();
            return;
        }
        // Checked after every field, so field errors are reported before the agreement reminder.
        if (!isAgree) {
            showShortToast("请勾选同意鸿远协议");
            stopProgressDialog();
            return;
        }
        注册(registrationID);

    }

    // 获取验证码
    public void startSendSms() {

        // A new 60000 ms countdown with 1000 ms ticks is built on each tap, but it starts only
        // when the server answers isOk. An invalid number or a refused request leaves the button
        // usable.
        mCountDownTimerUtils = new CountDownTimerTextView(tvGetCheckCode, 60000, 1000);

        if (!RxRegTool.isMobileSimple(etPhone.getText().toString().trim())) {
            showShortToast("请输入正确手机号");
            return;
        }
        startProgressDialog();
        HttpMethods.getInstance().smsCode("A", etPhone.getText().toString().trim(), new CallBack<BaseResponse<TokenBean>>() {
            @Override
            public void onNext(BaseResponse<TokenBean> tokenBeanBaseResponse) {

                if (tokenBeanBaseResponse.isOk()) {
                    mCountDownTimerUtils.start();
                }
                // The server message is shown for both accepted and refused requests; the
                // countdown is the only difference.
                RegisterPhoneActivity.this.showShortToast(tokenBeanBaseResponse.getMsg());
                stopProgressDialog();
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.e("onError======" + e.getMessage());
                RegisterPhoneActivity.this.showShortToast("获取验证码失败");
                stopProgressDialog();
            }
        });


    }


    // 注册

    private String mobile;
    private String smsCode;
    private String password;
    private String idCard;
    private String contactName;
    private RegisterModel mRegisterModel;

    /**
     * Re-reads the trimmed inputs into fields because registerJiIm, loginJiIm and toApprove use
     * them after the asynchronous request completes.
     */
    private void 注册(String registrationID) {
        startProgressDialog();
        mobile = etPhone.getText().toString().trim();
        smsCode = etCheckCode.getText().toString().trim();
        password = etPwdNew.getText().toString().trim();
        idCard = et_idcard_et.getText().toString().trim();
        contactName = et_username.getText().toString().trim();

        // The password goes to the server through PassWordUtil.myEncrypt, and registerJiIm
        // encrypts it the same way. RxLife.asOnMain delivers results on the main thread and ties
        // the subscription to this activity's lifecycle.
        RxHttp.postForm("/member/account/register.html")
                .add("accountType", MyApplication.getUserType().getUerType())
                .add("mobile", mobile)
                .add("smsCode", smsCode)
                .add("password", PassWordUtil.myEncrypt(password))
                .add("idCard", idCard)
                .add("contactName", contactName)
                .add("registerId", registrationID)
                .asObject(RegisterModel.class)
                .as(RxLife.asOnMain(this))
                .subscribe(registerModel -> {
                    stopProgressDialog();
                    mRegisterModel = registerModel;
                    RxToast.showToast(registerModel.getMsg());
                    // A refused registration has already shown the server message. It stops here,
                    // so nothing is stored and no IM account is created.
                    if (!registerModel.isOk()) {
                        return;
                    }
                    RxSPTool.putString(RegisterPhoneActivity.this, "mobile", mobile);
                    // When passwords are not remembered, the key is removed so no earlier saved
                    // password remains alongside the new mobile.
                    if (CacheUtil.getRemberPassword()) {//记住密码时才保存密码
                        RxSPTool.putString(RegisterPhoneActivity.this, "password", password);
                    } else {
                        RxSPTool.remove(RegisterPhoneActivity.this, "password");
                    }
                    // The registration data is saved as fastjson text under the app name, before
                    // IM registration begins.
                    UserInfoTools.saveUserInfo(this, RxAppTool.getAppName(this), JSON.toJSONString(registerModel.getData()));
                    registerJiIm();

                }, throwable -> {
                    stopProgressDialog();
                    LogUtils.d("注册失败：" + throwable.getLocalizedMessage());
                    RxToast.showToast("注册失败，请稍后再试");
                });
    }

    /**
     * Passes name, ID number and phone under the keys username, idcard and phone. finish() follows
     * the jump, so Back does not return to this form.
     */
    private void toApprove() {
        //注册后进入实名认证
        RxToast.showToast("您还未填写实名认证信息");
        Bundle bundle = new Bundle();
        bundle.putString("username", contactName);
        bundle.putString("idcard", idCard);
        bundle.putString("phone", mobile);
        RxActivityTool.skipActivity(this, ApproveDiverInfoActivity.class, bundle);
        finish();
    }

    private void startAuthWeb() {
        String authUrl = DiverAuthenticationTools.getAuthUrl(contactName, idCard, mobile, mRegisterModel.getData().getPartyId());
        Bundle bundle = new Bundle();
        bundle.putString("mobile", mobile);
        bundle.putString("username", contactName);
        bundle.putString("id", idCard);
        bundle.putString("url", authUrl);
        bundle.putString("jdAut", "1");
        bundle.putString("partyId", mRegisterModel.getData().getPartyId());
        RxActivityTool.skipActivity(this, AuthWebActivity.class, bundle);
    }

    private void registerJiIm() {
        RegisterOptionalUserInfo info = new RegisterOptionalUserInfo();
        info.setNickname("");
        // The IM account uses the mobile as username and the same encrypted password as the
        // server; loginJiIm logs in with that exact pair.
        JMessageClient.register(mobile, PassWordUtil.myEncrypt(password), info, new BasicCallback() {

            @Override
            public void gotResult(int status, String desc) {
                if (JiImUtils.isSuccess(status)) {
                    loginJiIm();
                } else if (status == 898001) {
                    showShortToast(R.string.utils_ji_im_user_exist);
                    finish();
                } else {
                    showShortToast(R.string.utils_ji_im_register_fail);
                }
            }

        });
    }

    private void loginJiIm() {
        // Only a successful IM login reaches toApprove; on failure the user stays here with a
        // message.
        JiImUtils.loginJiIm(mobile, PassWordUtil.myEncrypt(password), new MyBasicCallback() {
            @Override
            public void gotResult(boolean isLoginSuccess, String msg) {
                if (isLoginSuccess) {
                    toApprove();
                } else {
                    showShortToast(R.string.utils_ji_im_update_fail);
                }
            }
        });
    }


}
