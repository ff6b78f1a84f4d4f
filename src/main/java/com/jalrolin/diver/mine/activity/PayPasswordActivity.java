/*
 * Lets the user set, change or recover a payment password. Each time the screen resumes, the
 * stored login token is sent to a password check, and the result decides which rows are shown.
 * Every row click first checks the account's approval state and acts only on approveOk; inApprove
 * shows a toast. The forgot-password row also repeats the password check and opens its screen only
 * on success. All three rows share one click handler.
 */
package com.jalrolin.diver.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.jalrolin.base.MyBaseActivity;
import com.jalrolin.diver.R;
import com.jalrolin.diver.login.model.LoginModel;
import com.jalrolin.diver.utils.net.CheckApproveStateUtil;
import com.jalrolin.diver.utils.net.CheckPayPasswordUtil;
import com.jalrolin.utils.UserInfoTools;
import com.vondear.rxtool.RxAppTool;

public class PayPasswordActivity extends MyBaseActivity implements View.OnClickListener {

    private LinearLayout llChangePayPassword;

    private RelativeLayout rlSetPayPassword, rlChangePayPassword, rlForgetPayPassword;

    public static void start(Activity context) {
        Intent intent = new Intent(context, PayPasswordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        initNormalTitle("支付密码");
        llChangePayPassword = findViewById(R.id.ll_change_pay_password);
        rlChangePayPassword = findViewById(R.id.rl_change_pay_password);
        rlForgetPayPassword = findViewById(R.id.rl_forget_pay_password);
        rlSetPayPassword = findViewById(R.id.rl_set_pay_password);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume rather than in initData, so returning from the set or change screen
        // refreshes which rows are visible.
        getNetData(true);
    }

    @Override
    protected void getNetData(boolean isRefresh) {
        super.getNetData(isRefresh);
        // Reads the saved user record as a JSON string keyed by the app name and parses it into
        // LoginModel.DataBean just to obtain the token; the forgot-password path does the same.
        LoginModel.DataBean userModel = JSON.parseObject(UserInfoTools.getUserInfo(this, RxAppTool.getAppName(this)), LoginModel.DataBean.class);
        CheckPayPasswordUtil.check(getActivity(), userModel.getToken(), new CheckPayPasswordUtil.CheckCallBack2() {
            @Override
            public void success() {
                // The layout starts the rows hidden; a password set meanwhile hides the set row.
                rlSetPayPassword.setVisibility(View.GONE);
                llChangePayPassword.setVisibility(View.VISIBLE);
                rlForgetPayPassword.setVisibility(View.VISIBLE);
            }

            @Override
            public void noPassword() {
                // Only the set row is touched here; the change and forget rows keep whatever
                // visibility they already have.
                rlSetPayPassword.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void initListener() {
        rlSetPayPassword.setOnClickListener(this);
        rlChangePayPassword.setOnClickListener(this);
        rlForgetPayPassword.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        setImgTransparent();
        return R.layout.main_activity_pay_password;
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id, since the one listener is attached to all three rows in
        // initListener.
        switch (view.getId()) {
            case R.id.rl_set_pay_password:
                CheckApproveStateUtil.check(getActivity(), new CheckApproveStateUtil.StateCallBack() {
                    @Override
                    public void approveOk() {
                        setPayPassword();
                    }

                    @Override
                    public void inApprove() {
                        showShortToast("您的资料正在审核中,该功能暂时不能使用");
                    }
                });
                break;
            case R.id.rl_change_pay_password:
                CheckApproveStateUtil.check(getActivity(), new CheckApproveStateUtil.StateCallBack() {
                    @Override
                    public void approveOk() {
                        PayPasswordChangeActivity.start(getActivity());
                    }

                    @Override
                    public void inApprove() {
                        showShortToast("您的资料正在审核中,该功能暂时不能使用");
                    }
                });
                break;
            case R.id.rl_forget_pay_password:
                CheckApproveStateUtil.check(getActivity(), new CheckApproveStateUtil.StateCallBack() {
                    @Override
                    public void approveOk() {
                        LoginModel.DataBean userModel = JSON.parseObject(UserInfoTools.getUserInfo(PayPasswordActivity.this, RxAppTool.getAppName(PayPasswordActivity.this)), LoginModel.DataBean.class);
                        // Uses the callback with only success, so the forget screen opens only
                        // when a password already exists; for any other result this code does
                        // nothing.
                        CheckPayPasswordUtil.check(getActivity(), userModel.getToken(), new CheckPayPasswordUtil.CheckCallBack() {
                            @Override
                            public void success() {
                                PayPasswordForgetActivity.start(getActivity());
                            }
                        });
                    }

                    @Override
                    public void inApprove() {
                        showShortToast("您的资料正在审核中,该功能暂时不能使用");
                    }
                });
                break;
        }
    }

    private void setPayPassword() {
        PayPasswordSetActivity.start(getActivity());
    }


}
