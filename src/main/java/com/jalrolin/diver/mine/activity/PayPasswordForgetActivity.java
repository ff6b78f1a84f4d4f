/*
 * Lets a user reset the payment password after phone verification. Tapping the code link checks
 * the phone number, asks the server to send an SMS code of the FIND_PASSWORD type, and starts a
 * countdown on the link once the server accepts. Tapping confirm runs a chain of field checks. It
 * then sends the stored login token, phone, code and encrypted new password to the server, and
 * closes the screen on success. Views are looked up in initView and used by both listeners, so
 * they must be bound before any click arrives.
 */
package com.jalrolin.diver.mine.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jalrolin.base.BaseActivity;
import com.jalrolin.base.MyBaseActivity;
import com.jalrolin.base.bean.BaseResponse;
import com.jalrolin.base.bean.ResponseNoData;
import com.jalrolin.diver.R;
import com.jalrolin.diver.bean.TokenBean;
import com.jalrolin.diver.login.model.LoginModel;
import com.jalrolin.diver.utils.net.CallBack;
import com.jalrolin.diver.utils.net.HttpMethods;
import com.jalrolin.utils.PassWordUtil;
import com.jalrolin.utils.PhoneNumUtil;
import com.jalrolin.utils.UserInfoTools;
import com.jalrolin.view.CountDownTimerTextView;
import com.jalrolin.diver.bean.content.SmsCodeType;
import com.vondear.rxtool.RxAppTool;

public class PayPasswordForgetActivity extends MyBaseActivity {

    private EditText etPhone,etCheckCode,etNewPassword1,etNewPassword2;

    private Button btnConfirm;
    private TextView tvGetCheckCode;
    private LinearLayout ll2;

    /**
     * Launches the screen with no extras; everything it needs is typed in by the user or read from
     * stored user info.
     */
    public static void start(BaseActivity activity) {
        activity.startActivity(new Intent(activity, PayPasswordForgetActivity.class));
    }

    @Override
    protected int getLayoutId() {
        setImgTransparent();
        return R.layout.main_activity_forget_pay_password;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        initNormalTitle("忘记支付密码");
        etPhone = findViewById(R.id.et_phone);
        ll2 = findViewById(R.id.ll_2);
        etCheckCode = findViewById(R.id.et_check_code);
        tvGetCheckCode = findViewById(R.id.tvGetCheckCode);
        etNewPassword1 = findViewById(R.id.et_new_password1);
        etNewPassword2 = findViewById(R.id.et_new_password2);
        btnConfirm = findViewById(R.id.btn_confirm);
    }

    @Override
    protected void initListener() {
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                change();
            }
        });

        tvGetCheckCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSendSms();
            }
        });

    }

    /**
     * Applies the same mobile check that change uses, so an ill-formed number never reaches the
     * server. A progress dialog covers the request and is closed in both onNext and onError, so it
     * cannot stay open.
     */
    public void startSendSms() {
        if (!PhoneNumUtil.isMobile(etPhone.getText().toString().trim())) {
            remind("请输入正确的手机号");
            return;
        }
        // Built before the request but started only in onNext when the response is ok, so a failed
        // or refused send never starts the countdown on tvGetCheckCode.
        CountDownTimerTextView countDownTimer = new CountDownTimerTextView(tvGetCheckCode, 60000L, 1000L);
        startProgressDialog();

        HttpMethods.getInstance().smsCode(SmsCodeType.FIND_PASSWORD,etPhone.getText().toString().trim(), new CallBack<BaseResponse<TokenBean>>() {
            @Override
            public void onNext(BaseResponse<TokenBean> model) {
                stopProgressDialog();
                if (model.isOk()) {
                    countDownTimer.start();
                }
                // The server message is shown whether or not the send succeeded, so the user also
                // sees the reason for a refusal.
                showShortToast(model.getMsg());
            }

            @Override
            public void onError(Throwable e) {
                stopProgressDialog();
                error(e);
            }
        });
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so the user sees one reminder at
     * a time: empty phone, invalid phone, empty code, empty new password, empty confirmation,
     * short password, then mismatch. Every field is trimmed before checking and before sending, so
     * leading or trailing spaces never count.
     */
    private void change(){
        if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
            remind("手机号码不能为空");
            return;
        }

        if (!PhoneNumUtil.isMobile(etPhone.getText().toString().trim())) {
            remind("请输入正确的手机号");
            return;
        }

        if (TextUtils.isEmpty(etCheckCode.getText().toString().trim())) {
            remind("验证码不能为空");
            return;
        }

        if (TextUtils.isEmpty(etNewPassword1.getText().toString().trim())) {
            remind("新密码不能为空");
            return;
        }

        if (TextUtils.isEmpty(etNewPassword2.getText().toString().trim())) {
            remind("确认新密码不能为空");
            return;
        }

        // Length is taken after trimming: " 12345 " has length 5 and is rejected, while "123456"
        // passes.
        if (etNewPassword1.getText().toString().trim().length() < 6) {
            remind("新密码不能少于6位");
            return;
        }

        // Only the first field is sent; the second exists solely for this equality check.
        if (!etNewPassword1.getText().toString().trim().equals(etNewPassword2.getText().toString().trim())) {
            remind("两次新密码输入不一致");
            return;
        }

        // The login token comes from the stored user info, read with the app name as key and
        // parsed by fastjson into LoginModel.DataBean.
        LoginModel.DataBean dataBean = JSON.parseObject(UserInfoTools.getUserInfo(PayPasswordForgetActivity.this, RxAppTool.getAppName(this)), LoginModel.DataBean.class);
        // The new password goes through PassWordUtil.myEncrypt before sending, while phone and
        // code are sent as typed after trimming.
        HttpMethods.getInstance().forgetPayPassword(dataBean.getToken(),etPhone.getText().toString().trim(),etCheckCode.getText().toString().trim(),
                PassWordUtil.myEncrypt(etNewPassword1.getText().toString().trim()),
                new CallBack<ResponseNoData>() {
                    @Override
                    public void onNext(ResponseNoData model) {
                        // Only a successful reset closes the screen; otherwise the server's
                        // message is shown and the entered values stay for another try.
                        if (model.isOk()){
                            showShortToast("支付密码修改成功");
                            finish();
                        }else {
                            showShortToast(model.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        error(e);
                    }
                });
    }
}
