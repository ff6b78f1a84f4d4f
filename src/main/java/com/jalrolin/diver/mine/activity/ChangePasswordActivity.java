/*
 * Changes the logged-in user's password after local checks. The confirm button calls change, which
 * tests the inputs in turn and reports the first problem it finds. Only when every check passes
 * does it show a progress dialog, run the old and new passwords through PassWordUtil.myEncrypt and
 * send them with the session token. The dialog closes on both the reply and the error path, and
 * the screen closes only when the server accepts the change.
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
import com.jalrolin.utils.filter.EditTextFilter;
import com.vondear.rxtool.RxAppTool;

/**
 * 功能描述：修改密码
 */
public class ChangePasswordActivity extends MyBaseActivity {
    /**************************   view  param  ************************/


    private EditText etOldPassword;
    private EditText etNewPassword1;
    private EditText etNewPassword2;
    private Button btnConfirm;
    /**************************   init  method  ***********************/
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ChangePasswordActivity.class));
    }

    @Override
    protected int getLayoutId() {
        setImgTransparent();
        return R.layout.main_activity_change_password;
    }

    @Override
    protected void initView() {
        initNormalTitle("修改密码");
        etOldPassword = findViewById(R.id.et_old_password);
        etNewPassword1 = findViewById(R.id.et_new_password1);
        etNewPassword2 = findViewById(R.id.et_new_password2);
        btnConfirm = findViewById(R.id.btn_confirm);
        // Each of the three password inputs gets the same length filter of 16 under the same
        // label.
        EditTextFilter.filterLength(etOldPassword, "密码", 16);
        EditTextFilter.filterLength(etNewPassword1, "密码", 16);
        EditTextFilter.filterLength(etNewPassword2, "密码", 16);
    }

    @Override
    protected void initData() {

    }



    @Override
    protected void initListener() {
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                change();
            }
        });
    }

    /************************   business   method  **************************/

    private void change() {
        // Every check and the request use trimmed text, so leading or trailing spaces never count
        // as part of a password.
        if (TextUtils.isEmpty(etOldPassword.getText().toString().trim()) ||
                TextUtils.isEmpty(etNewPassword1.getText().toString().trim()) ||
                TextUtils.isEmpty(etNewPassword2.getText().toString().trim())) {
            remind("密码不能为空");
        } else {
            // The comparison uses trimmed texts, so " abc123" and "abc123" count as the same
            // password and are rejected.
            if (etOldPassword.getText().toString().trim().equals(etNewPassword1.getText().toString().trim())) {
                remind("新旧密码不能相同");
            } else {
                // Only the first new entry is measured; "abc12" has length 5 and is rejected while
                // "abc123" passes, and the confirmation must then equal it exactly.
                if (etNewPassword1.getText().toString().trim().length() < 6) {
                    remind("密码不能少于6位");
                } else {
                    //两次密码不同
                    if (!etNewPassword1.getText().toString().trim().equals(etNewPassword2.getText().toString().trim())) {
                        remind("两次密码输入不一致");
                    } else {
                        //正常修改
                        startProgressDialog();
                        LoginModel.DataBean dataBean = JSON.parseObject(UserInfoTools.getUserInfo(this, RxAppTool.getAppName(this)), LoginModel.DataBean.class);

                        // Only the myEncrypt results of the trimmed old and new passwords go into
                        // the request, along with the session token.
                        HttpMethods.getInstance().updatePwd(PassWordUtil.myEncrypt(etOldPassword.getText().toString().trim()),
                                PassWordUtil.myEncrypt(etNewPassword1.getText().toString().trim()),
                                dataBean.getToken(),
                                new CallBack<ResponseNoData>() {
                                    @Override
                                    public void onNext(ResponseNoData responseNoData) {
                                        stopProgressDialog();
                                        // The server's message is shown whether or not the change
                                        // was accepted.
                                        showShortToast(responseNoData.getMsg());
                                        if (responseNoData.isOk()) {
                                            // The screen finishes only on success, so after a
                                            // refusal the typed passwords stay for another try.
                                            finish();
                                        } else {
                                            showShortToast(responseNoData.getMsg());
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        stopProgressDialog();
                                        error(e);
                                    }
                                });
                    }
                }
            }
        }
    }
}
