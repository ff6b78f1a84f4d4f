/*
 * Lets the user correct their name and ID card number, then restarts authorization. initData fills
 * the form from the extras sent by AuthWebActivity, so initView must already have found the
 * fields. The phone field is shown but locked. submit validates both inputs and posts them. On
 * success, startAuthWeb builds a new authorization url and replaces this screen with
 * AuthWebActivity.
 */
package com.jalrolin.diver.login.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.jalrolin.base.MyBaseActivity;
import com.jalrolin.diver.R;
import com.jalrolin.diver.utils.DiverAuthenticationTools;
import com.jalrolin.diver.utils.rxhttp.RxBaseM;
import com.rxjava.rxlife.RxLife;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.view.RxToast;

import rxhttp.wrapper.param.RxHttp;

/**
 * 修改个人信息
 */
public class ChangeUserActivity extends MyBaseActivity implements View.OnClickListener {

    private EditText mEtUsername;
    private EditText mEtIdcardEt;
    private EditText mEtPhone;
    private Button mBtOk;
    private String mobile;
    private String username;
    private String id;
    private String partyId;

    @Override
    protected void initData() {
        Bundle data = getIntent().getExtras();
        if (data != null) {
            mobile = data.getString("mobile");
            username = data.getString("username");
            id = data.getString("id");
            partyId = data.getString("partyId");
            mEtUsername.setText(username);
            mEtIdcardEt.setText(id);
            mEtPhone.setText(mobile);
            // The field is locked because submit never reads it; the mobile from the extras goes
            // into the url instead.
            mEtPhone.setEnabled(false);
        }
    }

    @Override
    protected void initView() {
        initNormalTitle("修改信息");
        mEtUsername = findViewById(R.id.et_username);
        mEtIdcardEt = findViewById(R.id.et_idcard_et);
        mEtPhone = findViewById(R.id.et_phone);
        mBtOk = findViewById(R.id.bt_ok);
        mBtOk.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_ok:
                submit();
                break;
        }
    }

    private void submit() {
        // Both inputs are trimmed, so entries made only of whitespace count as empty. The name is
        // checked before the ID number.
        String name = mEtUsername.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, "请输入姓名", Toast.LENGTH_SHORT).show();
            return;
        }
        String idCard = mEtIdcardEt.getText().toString().trim();
        if (TextUtils.isEmpty(idCard)) {
            Toast.makeText(this, "请输入身份证号", Toast.LENGTH_SHORT).show();
            return;
        }
        // The dialog is closed on both the success path and the error path.
        startProgressDialog();
        RxHttp.postForm("/member/baseinfo/updateidCard.html")
                .add("idCard", idCard)
                .add("contactName", name)
                .asObject(RxBaseM.class)
                .as(RxLife.asOnMain(this))
                .subscribe(m -> {
                    stopProgressDialog();
                    // Code "1" means the update was accepted. The trimmed values just sent, not
                    // the originals from the extras, go into the new url.
                    if (m.getCode().equals("1")) {
                        startAuthWeb(name, idCard);
                    } else {
                        // Otherwise the server's message is shown and the form stays open for
                        // another try.
                        RxToast.showToast(m.getMsg());
                    }
                }, e -> {
                    stopProgressDialog();
                    RxToast.showToast("更新身份证信息失败，请联系管理员");
                });
    }

    private void startAuthWeb(String username, String id) {
        // mobile and partyId still come from this screen's extras, while username and id are the
        // newly entered values.
        String url = DiverAuthenticationTools.getAuthUrl(username, id,mobile, partyId);
        Bundle bundle = new Bundle();
        bundle.putString("mobile", mobile);
        bundle.putString("username", username);
        bundle.putString("id", id);
        bundle.putString("url", url);
        bundle.putString("partyId",partyId);
        // The bundle carries only the keys AuthWebActivity needs to load the page. Calling finish
        // removes this form so that pressing back does not return to it.
        RxActivityTool.skipActivity(this, AuthWebActivity.class, bundle);
        finish();
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_activity_change_user;
    }


}
