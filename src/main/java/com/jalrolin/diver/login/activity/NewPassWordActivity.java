/*
 * Handles the last step of a password reset. It takes a token from the launching intent and checks
 * that the two new-password fields are non-empty, at least six characters long, and equal after
 * trimming. It then sends the encrypted password with the token. The server message is shown
 * either way, and the login screen opens only when the server accepts the change.
 */
package com.jalrolin.diver.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.jalrolin.base.MyBaseActivity;
import com.jalrolin.base.bean.BaseResponse;
import com.jalrolin.diver.R;
import com.jalrolin.diver.utils.net.CallBack;
import com.jalrolin.diver.utils.net.HttpMethods;
import com.jalrolin.utils.FitTitleUtils;
import com.jalrolin.utils.PassWordUtil;
import com.jalrolin.utils.filter.EditTextFilter;

public class NewPassWordActivity extends MyBaseActivity implements View.OnClickListener {

    /**
     * Extra key that start writes and initData reads, so both must use this constant.
     */
    public static final String TOKEN = "token";
    private Button btnNext;
    private EditText etPassword;
    private EditText etPasswordAgain;
    private String token;

    public static void start(Activity context, String token) {
        Intent intent = new Intent(context, NewPassWordActivity.class);
        intent.putExtra(TOKEN, token);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        FitTitleUtils.getInstance().initTitle(getActivity(), getRootView(), true, R.string.utils_tn_update_password,R.color.utils_transparent);
        etPassword = findViewById(R.id.et_1);
        etPasswordAgain = findViewById(R.id.et_2);
        btnNext = findViewById(R.id.btn_next);

        EditTextFilter.filterEmoji(etPassword, "密码", 16);
        EditTextFilter.filterEmoji(etPasswordAgain, "密码", 16);
    }

    @Override
    protected void initData() {
        // getExtras() is non-null only when the activity is started with extras, as start does.
        // Launching it another way would fail here.
        token = getIntent().getExtras().getString(TOKEN);
    }

    @Override
    protected void initListener() {
        btnNext.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                changePassword();
                break;
        }
    }

    public void changePassword() {
        // Each check compares trimmed text. For example, "  abc12 " becomes "abc12", length 5, and
        // fails the six-character rule.
        if (TextUtils.isEmpty(etPassword.getText().toString().trim())
                || TextUtils.isEmpty(etPasswordAgain.getText().toString().trim())) {
            remind("密码不能为空");
            return;
        }
        if (etPassword.getText().toString().trim().length() < 6) {
            remind("密码不能少于6位");
            return;
        }
        if (!etPassword.getText().toString().trim()
                .equals(etPasswordAgain.getText().toString().trim())) {
            remind("两次密码输入不一致");
            return;
        }
        startProgressDialog();
        // The trimmed password is encrypted with PassWordUtil.myEncrypt before it is sent with the
        // token.
        HttpMethods.getInstance().retrievePwd(PassWordUtil.myEncrypt(etPassword.getText().toString().trim()), token, new CallBack<BaseResponse>() {
            @Override
            public void onNext(BaseResponse baseResponse) {
                stopProgressDialog();
                showShortToast(baseResponse.getMsg());
                // On failure the user stays here with the fields intact and can correct the input
                // and resubmit.
                if (baseResponse.isOk()) {
                    startActivity(LoginActivity.class);
                }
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
        return R.layout.main_activity_new_password;
    }
}
