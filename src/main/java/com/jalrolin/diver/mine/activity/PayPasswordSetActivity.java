/*
 * Lets a logged-in user set a payment password. On confirm it checks that both entries are filled,
 * at least six characters after trimming, and equal. It then sends the encrypted password with the
 * stored login token and closes the screen once the server accepts. Unlike the reset screen, it
 * needs no phone number or SMS code, only the token.
 */
package com.jalrolin.diver.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.jalrolin.base.MyBaseActivity;
import com.jalrolin.base.bean.ResponseNoData;
import com.jalrolin.diver.R;
import com.jalrolin.diver.login.model.LoginModel;
import com.jalrolin.diver.utils.net.CallBack;
import com.jalrolin.diver.utils.net.HttpMethods;
import com.jalrolin.utils.PassWordUtil;
import com.jalrolin.utils.UserInfoTools;
import com.vondear.rxtool.RxAppTool;

public class PayPasswordSetActivity extends MyBaseActivity {

    private EditText etPassword1,etPassword2;
    private Button btnConfirm;
    /**
     * Takes a plain Activity, so any screen can open it; no extras are passed.
     */
    public static void start(Activity activity){
        activity.startActivity(new Intent(activity,PayPasswordSetActivity.class));
    }
    @Override
    protected int getLayoutId() {
        setImgTransparent();
        return R.layout.main_activity_set_pay_password;
    }

    @Override
    protected void initView() {
        initNormalTitle("设置支付密码");
        etPassword1 = findViewById(R.id.et_password1);
        etPassword2 = findViewById(R.id.et_password2);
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
                setPassword();
            }
        });
    }

    /**
     * Checks stop at the first failure in this order: empty first entry, empty second entry, fewer
     * than six characters, mismatch. For example, "1234567" and "1234576" pass the length check
     * but fail the last one.
     */
    private void setPassword(){
        if (TextUtils.isEmpty(etPassword1.getText().toString().trim())) {
            remind("密码不能为空");
            return;
        }

        if (TextUtils.isEmpty(etPassword2.getText().toString().trim())) {
            remind("确认密码不能为空");
            return;
        }

        if (etPassword1.getText().toString().trim().length() < 6) {
            remind("密码不能少于6位");
            return;
        }

        if (!etPassword1.getText().toString().trim().equals(etPassword2.getText().toString().trim())) {
            remind("两次密码输入不一致");
            return;
        }

        // The token is read from stored user info keyed by the app name and parsed by fastjson;
        // only the first entry is encrypted with PassWordUtil.myEncrypt and sent.
        LoginModel.DataBean dataBean = JSON.parseObject(UserInfoTools.getUserInfo(PayPasswordSetActivity.this, RxAppTool.getAppName(this)), LoginModel.DataBean.class);
        HttpMethods.getInstance().setPayPassword(dataBean.getToken(),PassWordUtil.myEncrypt(etPassword1.getText().toString().trim()),
                new CallBack<ResponseNoData>() {
            @Override
            public void onNext(ResponseNoData model) {
                // On refusal the server's message is shown and the screen stays open so the user
                // can retry.
                if (model.isOk()){
                    showShortToast("支付密码设置成功");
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
