/*
 * This is the first step of password recovery: it verifies a phone number by SMS code and hands
 * the returned token to NewPassWordActivity. startSendSms checks the phone format and requests a
 * code. If the server accepts, it starts a 60-second countdown on the send button. next checks the
 * phone and code, asks the server to verify them and opens the new-password screen with the token.
 * Both requests show a progress dialog, and each callback closes it first.
 */
package com.jalrolin.diver.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrolin.base.MyBaseActivity;
import com.jalrolin.base.bean.BaseResponse;
import com.jalrolin.diver.R;
import com.jalrolin.diver.bean.TokenBean;
import com.jalrolin.diver.utils.net.CallBack;
import com.jalrolin.diver.utils.net.HttpMethods;
import com.jalrolin.utils.FitTitleUtils;
import com.jalrolin.utils.PhoneNumUtil;
import com.jalrolin.view.CountDownTimerTextView;

/**
 * <pre>
 *     desc   : 忘记密码1
 * </pre>
 */
public class ForgetSmsCodeActivity extends MyBaseActivity implements View.OnClickListener {
    private EditText etPhone;
    private LinearLayout llCheckCode;
    private EditText etCheckCode;
    private TextView tvGetCheckCode;
    private Button btnNext;

    @Override
    protected void initView() {
        FitTitleUtils.getInstance().initTitle(getActivity(),getRootView(),true,"忘记密码", R.color.utils_transparent);
        etPhone = findViewById(R.id.et_1);
        llCheckCode = findViewById(R.id.ll_2);
        etCheckCode = findViewById(R.id.et_2);
        tvGetCheckCode = findViewById(R.id.tvGetCheckCode);
        btnNext = findViewById(R.id.btn_next);
    }

    @Override
    protected void initData() {
    }


    @Override
    protected void initListener() {
        // Both clickable views share this activity's onClick, which dispatches by view id.
        btnNext.setOnClickListener(this);
        tvGetCheckCode.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                this.next();
                break;
            case R.id.tvGetCheckCode:
                this.startSendSms();
                break;
        }
    }

    /**
     * 下一步验证验证码
     */
    public void next() {
        //手机号不为空，且规则
        boolean mobileOK = PhoneNumUtil.isMobile(etPhone.getText().toString().trim());//1、是否符合手机号格式
        // The phone format is checked before the code is, so only one reminder shows at a time,
        // and it is about the phone first.
        if (!mobileOK) {
            remind("请输入正确的手机号");
            return;
        }
        //验证码不为空
        if (TextUtils.isEmpty(etCheckCode.getText().toString().trim())) {
            remind("请输入验证码");
            return;
        }
        startProgressDialog();
        // Sends the trimmed phone and code. An ok response carries the token the next screen uses
        // to set the password; a failed one shows the server's message.
        HttpMethods.getInstance().retrieveCheck(etPhone.getText().toString().trim(), etCheckCode.getText().toString().trim(), new CallBack<BaseResponse<TokenBean>>() {
            @Override
            public void onNext(BaseResponse<TokenBean> response) {
                stopProgressDialog();
                if (response.isOk()) {
                    NewPassWordActivity.start(getActivity(), response.getData().getToken());
                } else {
                    showShortToast(response.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                stopProgressDialog();
                // error comes from the base activity; the dialog is closed before it runs.
                error(e);
            }
        });
    }

    /**
     * 发验证码
     */
    public void startSendSms() {
        //手机号不为空，且规则
        boolean mobileOK = PhoneNumUtil.isMobile(etPhone.getText().toString().trim());//1、是否符合手机号格式
        if (!mobileOK) {
            remind("请输入正确的手机号");
            return;
        }
        //创建一个计时器类
        CountDownTimerTextView countDownTimer = new CountDownTimerTextView(tvGetCheckCode, 60000, 1000);
        startProgressDialog();
        // Sends the fixed type argument "B" along with the trimmed phone.
        HttpMethods.getInstance().smsCode("B", etPhone.getText().toString().trim(), new CallBack<BaseResponse<TokenBean>>() {
            @Override
            public void onNext(BaseResponse<TokenBean> response) {
                stopProgressDialog();
                if (response.isOk()) {
                    //开始倒计时
                    countDownTimer.start();
                }
                // The server's message is shown for both outcomes, so the user sees why a send
                // failed as well as the success notice.
                showShortToast(response.getMsg());
            }

            @Override
            public void onError(Throwable e) {
                stopProgressDialog();
                error(e);
            }
        });


    }


    @Override
    protected int getLayoutId() {
        setImgTransparent();
        return R.layout.main_activity_check_phonecode;
    }

    /**
     * Takes no extras, because the phone number is entered on this screen.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ForgetSmsCodeActivity.class);
        activity.startActivity(intent);
    }


}
