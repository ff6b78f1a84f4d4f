/*
 * Changes the payment password. change checks the three fields in a fixed order, showing the first
 * failure through remind. It then sends the token with the encrypted new and old passwords, and
 * finishes on success or shows the server's message. Network errors go to the shared error
 * handler.
 */
package com.jalrolin.diver.mine.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.jalrolin.base.BaseActivity;
import com.jalrolin.base.MyBaseActivity;
import com.jalrolin.base.bean.ResponseNoData;
import com.jalrolin.diver.R;
import com.jalrolin.diver.login.model.LoginModel;
import com.jalrolin.diver.utils.net.CallBack;
import com.jalrolin.diver.utils.net.HttpMethods;
import com.jalrolin.utils.PassWordUtil;
import com.jalrolin.utils.UserInfoTools;
import com.vondear.rxtool.RxAppTool;

public class PayPasswordChangeActivity extends MyBaseActivity {
    private EditText etOldPassword;
    private EditText etNewPassword1;
    private EditText etNewPassword2;
    private Button btnConfirm;

    @Override
    protected void initView() {
        initNormalTitle("修改支付密码");

        etOldPassword = findViewById(R.id.et_old_password);
        etNewPassword1 = findViewById(R.id.et_new_password1);
        etNewPassword2 = findViewById(R.id.et_new_password2);
        btnConfirm = findViewById(R.id.btn_confirm);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                change();
            }
        });
    }

    private void change() {
        // Every field is trimmed before checking, so input made only of spaces counts as empty,
        // and spaces around a password are ignored both here and when encrypting.
        if (TextUtils.isEmpty(etOldPassword.getText().toString().trim())) {
            remind("原密码不能为空");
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
        // Only the new password's length is checked: "12345" fails here, while "123456" passes and
        // moves on to the match check.
        if (etNewPassword1.getText().toString().trim().length() < 6) {
            remind("新密码不能少于6位");
            return;
        }
        // For example, "123456" with a confirmation of "123457" stops here, before any network
        // call.
        if (!etNewPassword1.getText().toString().trim().equals(etNewPassword2.getText().toString().trim())) {
            remind("两次新密码输入不一致");
            return;
        }
        LoginModel.DataBean userModel = JSON.parseObject(UserInfoTools.getUserInfo(this, RxAppTool.getAppName(this)), LoginModel.DataBean.class);
        // The argument order is token, new password and then old password, each passed through
        // PassWordUtil.myEncrypt; the confirmation field itself is never sent.
        HttpMethods.getInstance().changePayPassword(userModel.getToken(), PassWordUtil.myEncrypt(etNewPassword1.getText().toString().trim()), PassWordUtil.myEncrypt(etOldPassword.getText().toString().trim()), new CallBack<ResponseNoData>() {

            @Override
            public void onNext(ResponseNoData data) {
                // The server's isOk flag decides the outcome: on success the screen closes after
                // the toast, and otherwise the server's message is shown and the input is kept.
                if (data.isOk()) {
                    showShortToast("支付密码修改成功");
                    finish();
                }else {
                    showShortToast(data.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                error(e);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        setImgTransparent();
        return R.layout.main_activity_change_pay_password;
    }

    public static void start(BaseActivity context) {
        Intent intent = new Intent(context, PayPasswordChangeActivity.class);
        context.startActivity(intent);
    }
}
