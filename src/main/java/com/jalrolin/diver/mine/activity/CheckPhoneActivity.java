/*
 * First step of changing the account's phone number: the user must prove control of the current
 * number before a new one can be bound. The code button calls sendSms with type "C", a helper that
 * BindNewPhoneActivity also uses. next checks the entered code with the session token. On success
 * it opens BindNewPhoneActivity with the token the server returns, which that screen needs to
 * finish the change.
 */
package com.jalrolin.diver.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrolin.base.MyBaseActivity;
import com.jalrolin.base.bean.BaseResponse;
import com.jalrolin.base.bean.ResponseNoData;
import com.jalrolin.diver.R;
import com.jalrolin.diver.bean.TokenBean;
import com.jalrolin.diver.utils.net.CallBack;
import com.jalrolin.diver.utils.net.HttpMethods;
import com.jalrolin.utils.PhoneNumUtil;
import com.jalrolin.view.CountDownTimerTextView;

public class CheckPhoneActivity extends MyBaseActivity implements View.OnClickListener {
    private EditText etPhone;
    private EditText etCheckCode;
    private TextView tvGetCheckCode;
    private Button btnNext;

    @Override
    protected int getLayoutId() {
        setImgTransparent();
        return R.layout.main_check_old_phone_activity;
    }

    @Override
    protected void initView() {
        initNormalTitle("验证原手机号");
        etPhone = findViewById(R.id.et_1);
        etCheckCode = findViewById(R.id.et_2);
        tvGetCheckCode = findViewById(R.id.tvGetCheckCode);
        btnNext = findViewById(R.id.btn_next);
    }

    @Override
    protected void initData() {
    }



    @Override
    protected void initListener() {
        tvGetCheckCode.setOnClickListener(this);
        btnNext.setOnClickListener(this);
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, CheckPhoneActivity.class));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                next();
                break;
            case R.id.tvGetCheckCode:
                sendSms(this, etPhone, tvGetCheckCode, "C");
                break;
        }
    }

    /************************   business   method  **************************/

    /** Sends a change-phone code ("C": the account's own number, "D": the new one); the countdown runs once it is sent. */
    static void sendSms(MyBaseActivity activity, EditText phone, TextView button, String type) {
        if (!PhoneNumUtil.isMobile(phone.getText().toString().trim())) {
            activity.remind("请输入正确的手机号");
            return;
        }
        // 60000 ms with a 1000 ms interval gives a one-minute countdown on the code button,
        // ticking once a second; if the server refuses the send, the timer is never started and
        // the button stays as it was.
        CountDownTimerTextView countDownTimer = new CountDownTimerTextView(button, 60000L, 1000L);
        // Uses the calling activity's session token and sends the same trimmed phone text that
        // passed the check above.
        HttpMethods.getInstance().sendChangeSms(activity.getToken(), phone.getText().toString().trim(), type, true, new CallBack<ResponseNoData>() {
            @Override
            public void onNext(ResponseNoData model) {
                if (model.isOk()) {
                    countDownTimer.start();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors are reported through the activity passed in, so each of the two screens
                // shows its own.
                activity.error(e);
            }
        });
    }

    public void next() {
        // The number's format is checked, but the request below sends only the code and the
        // session token, not the number.
        if (!PhoneNumUtil.isMobile(etPhone.getText().toString().trim())) {
            remind("请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(etCheckCode.getText().toString().trim())) {
            remind("请输入验证码");
            return;
        }
        HttpMethods.getInstance().changeMobileCheck(getToken(), etCheckCode.getText().toString().trim(), false, new CallBack<BaseResponse<TokenBean>>() {
            @Override
            public void onNext(BaseResponse<TokenBean> model) {
                if (model.isOk()) {
                    // The token from the response is the change token that BindNewPhoneActivity
                    // later sends with the new number.
                    BindNewPhoneActivity.start(getActivity(), model.getData().getToken());
                } else {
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
