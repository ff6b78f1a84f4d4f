/*
 * Wallet home screen that shows the account balance and opens GetMoneyActivity, PutMoneyActivity,
 * the bank card and account detail lists, and DrawRecodeActivity. getBalance runs on every
 * onResume and reads the token from the stored user JSON, so the amount is fetched again each time
 * the screen comes back to the front. A successful reply sets both the shown text and the balance
 * field, which the fl_put_money entry passes on to PutMoneyActivity.
 */
package com.jalrolin.diver.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jalrolin.base.MyBaseActivity;
import com.jalrolin.base.bean.BaseResponse;
import com.jalrolin.diver.R;
import com.jalrolin.diver.bean.mine.BalanceBean;
import com.jalrolin.diver.login.model.LoginModel;
import com.jalrolin.diver.utils.net.CallBack;
import com.jalrolin.diver.utils.net.HttpMethods;
import com.jalrolin.utils.FitTitleUtils;
import com.jalrolin.utils.UserInfoTools;
import com.jalrolin.view.ItemView;
import com.vondear.rxtool.RxAppTool;

/**
 * 我的钱包
 */

public class WalletActivity extends MyBaseActivity implements View.OnClickListener {

    private FrameLayout flGetMoney;
    private FrameLayout flPutMoney;
    private RelativeLayout rlBankCard;
    private RelativeLayout rlAccountDetail;
    private TextView tvMoney;
    private ItemView getMonegRecord;
    /**
     * Raw balance string from the last successful fetch. It is null before the first one, and null
     * is what PutMoneyActivity receives if the user taps before a fetch completes.
     */
    private String balance;


    public static void start(Activity activity) {
        Intent intent = new Intent(activity, WalletActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void initView() {
        // The title bar is built over the root view with a transparent background color.
        FitTitleUtils.getInstance().initTitle(getActivity(), getRootView(), true,
                "我的钱包", R.color.utils_transparent);
        flGetMoney = findViewById(R.id.fl_get_money);
        flPutMoney = findViewById(R.id.fl_put_money);
        rlBankCard = findViewById(R.id.rl_bank_card);
        rlAccountDetail = findViewById(R.id.rl_account_detail);
        tvMoney = findViewById(R.id.tv_money);
        getMonegRecord = findViewById(R.id.get_moneg_record);

    }

    /**
     * Nothing loads here; the balance request sits in onResume so it repeats each time the screen
     * returns.
     */
    @Override
    protected void initData() {

    }




    @Override
    protected void initListener() {
        flGetMoney.setOnClickListener(this);
        flPutMoney.setOnClickListener(this);
        rlBankCard.setOnClickListener(this);
        rlAccountDetail.setOnClickListener(this);
        getMonegRecord.setOnClickListener(this);

    }

    @Override
    protected int getLayoutId() {
        setImgTransparent();
        return R.layout.activity_wallet;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_get_money:
                GetMoneyActivity.start(getActivity());
                break;
            case R.id.fl_put_money:
               PutMoneyActivity.start(getActivity(),balance);
                break;
            case R.id.rl_bank_card:
                BankCardActivity.start(getActivity(),0);
                break;
            case R.id.rl_account_detail:
                AccountDetailListActivity.start(getActivity());
                break;
            case R.id.get_moneg_record:
                DrawRecodeActivity.start(getActivity());
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        getBalance();

    }

    private void getBalance() {
        // The user record is parsed from JSON stored under the app name, and only its token is
        // used for the request.
        LoginModel.DataBean user = JSON.parseObject(UserInfoTools.getUserInfo(this, RxAppTool.getAppName(this)), LoginModel.DataBean.class);
        HttpMethods.getInstance().getBalance(user.getToken(), new CallBack<BaseResponse<BalanceBean>>() {
            @Override
            public void onNext(BaseResponse<BalanceBean> balanceBeanBaseResponse) {
                if (balanceBeanBaseResponse.isOk()) {
                    balance = balanceBeanBaseResponse.getData().getBalance();
                    // The server string is shown as it is after the yuan sign, so "12.50" becomes
                    // "¥12.50".
                    tvMoney.setText("¥" + balance);
                } else {
                    // On a non-OK reply the message is shown, and both the field and the text keep
                    // their earlier values.
                    showShortToast(balanceBeanBaseResponse.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Network errors go to the base handler, and the last balance stays on screen.
                error(e);
            }
        });
    }
}
