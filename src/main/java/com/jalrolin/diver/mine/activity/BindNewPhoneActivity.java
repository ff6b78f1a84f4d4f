/*
 * Second step of changing the account's phone number: it takes the new number and its SMS code and
 * binds them. start carries the change token that CheckPhoneActivity gets from the old-number
 * check, and the code button reuses CheckPhoneActivity.sendSms with type "D". On success the new
 * number replaces the stored "mobile" preference, a ChangePhoneResult is posted over EventBus and
 * the basic info screen opens.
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
import com.jalrolin.base.bean.ResponseNoData;
import com.jalrolin.diver.R;
import com.jalrolin.diver.mine.bean.ChangePhoneResult;
import com.jalrolin.diver.utils.net.CallBack;
import com.jalrolin.diver.utils.net.HttpMethods;
import com.jalrolin.utils.PhoneNumUtil;
import com.vondear.rxtool.RxSPTool;

import org.greenrobot.eventbus.EventBus;

/**
 * The activity is its own click listener and dispatches on the view id.
 */
public class BindNewPhoneActivity extends MyBaseActivity implements View.OnClickListener {
    private EditText etPhone;
    private EditText etCheckCode;
    private TextView tvGetCheckCode;
    private Button btnNext;

    @Override
    protected int getLayoutId() {
        setImgTransparent();
        return R.layout.main_bind_new_phone_activity;
    }

    @Override
    protected void initView() {
        initNormalTitle("绑定新手机号");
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

    public static void start(Activity activity, String changeToken) {
        // next reads the token back under the same "changeToken" key, and getStringExtra gives
        // null if a caller leaves it out.
        activity.startActivity(new Intent(activity, BindNewPhoneActivity.class).putExtra("changeToken", changeToken));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                next();
                break;
            case R.id.tvGetCheckCode:
                CheckPhoneActivity.sendSms(this, etPhone, tvGetCheckCode, "D");
                break;
        }
    }

    /************************   business   method  **************************/

    public void next() {
        String phone = etPhone.getText().toString().trim();
        String checkCode = etCheckCode.getText().toString().trim();

        // The phone is checked before the code, so when both are wrong only the phone message
        // appears.
        if (!PhoneNumUtil.isMobile(phone)) {
            remind("请输入正确的手机号");
            return;
        }

        if (TextUtils.isEmpty(checkCode)) {
            remind("请输入验证码");
            return;
        }
        // Sends the first step's change token together with the code, the session token and the
        // new number.
        HttpMethods.getInstance().changeMobile(getIntent().getStringExtra("changeToken"), checkCode, getToken(), phone, false, new CallBack<ResponseNoData>() {
            @Override
            public void onNext(ResponseNoData model) {
                if (model.isOk()) {
                    // The new number is saved under "mobile" before BaseInfoActivity opens, so its
                    // account line reads the updated value.
                    RxSPTool.putString(getActivity(), "mobile", phone);
                    EventBus.getDefault().post(new ChangePhoneResult(true, phone));
                    BaseInfoActivity.start(getActivity());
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
