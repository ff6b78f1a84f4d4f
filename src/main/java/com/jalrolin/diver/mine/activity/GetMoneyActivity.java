/*
 * Withdrawal screen: loads the balance, takes a bank card and an amount, and submits after a
 * pay-password check. The balance arrives asynchronously through getBalance. The card arrives as a
 * BankCarListBean.RowsBean event through getCard. check() refuses to go on until both are present.
 * Submitting runs as a chain of callbacks: CheckPayPasswordUtil.check first, then PayPop.getMoney.
 * The screen closes only when the final reply is OK.
 */
package com.jalrolin.diver.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jalrolin.base.MyBaseActivity;
import com.jalrolin.base.bean.BaseResponse;
import com.jalrolin.base.bean.ResponseNoData;
import com.jalrolin.diver.R;
import com.jalrolin.diver.bean.mine.BalanceBean;
import com.jalrolin.diver.bean.mine.BankCarListBean;
import com.jalrolin.diver.login.model.LoginModel;
import com.jalrolin.diver.utils.net.CallBack;
import com.jalrolin.diver.utils.net.CheckPayPasswordUtil;
import com.jalrolin.diver.utils.net.HttpMethods;
import com.jalrolin.diver.view.PayPop;
import com.jalrolin.glide.GlideUtil;
import com.jalrolin.utils.StringUtils;
import com.jalrolin.utils.UserInfoTools;
import com.jalrolin.utils.filter.EditDoubleInputFilter;
import com.vondear.rxtool.RxAppTool;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * describe 提现
 */
public class GetMoneyActivity extends MyBaseActivity implements View.OnClickListener {

    private Button btNext;

    private TextView tvTotleMoney;
    private EditText etMoney;
    private LinearLayout llBankCard;
    private ImageView ivBankLogo;
    private TextView tvCardType;
    private TextView tvCardNumber;
    /**
     * Selected card. It stays null until a card event arrives, and check() blocks submission while
     * it is null.
     */
    private BankCarListBean.RowsBean card;
    private TextView tvBalance;
    private TextView tvCanUseMoney;
    private TextView tvLockMoney;
    /**
     * Last successful balance reply. It stays null when the request fails or is not OK, and both
     * check() and the total-label click test for that.
     */
    private BalanceBean balance;

    @Override
    protected void initView() {
        initNormalTitle("提现");
        btNext = findViewById(R.id.bt_next);
        tvTotleMoney = findViewById(R.id.tv_totle_money);
        etMoney = findViewById(R.id.et_money);
        // Applies the shared decimal input filter to the amount field, with an upper bound of
        // 99999999.
        EditDoubleInputFilter.getInstance().setFilter(etMoney, 99999999, "金额");
        llBankCard = findViewById(R.id.ll_bank_card);
        ivBankLogo = findViewById(R.id.iv_bank_logo);
        tvCardType = findViewById(R.id.tv_card_type);
        tvCardNumber = findViewById(R.id.tv_card_number);
        tvBalance = findViewById(R.id.tv_balance);
        tvCanUseMoney = findViewById(R.id.tv_can_use_money);
        tvLockMoney = findViewById(R.id.tv_lock_money);
    }

    @Override
    protected void initData() {
        getBalance();
    }

    private void getBalance() {
        // Reads the token from the stored user JSON, keyed by app name.
        LoginModel.DataBean user = JSON.parseObject(UserInfoTools.getUserInfo(this, RxAppTool.getAppName(this)), LoginModel.DataBean.class);
        HttpMethods.getInstance().getBalance(user.getToken(), new CallBack<BaseResponse<BalanceBean>>() {
            @Override
            public void onNext(BaseResponse<BalanceBean> balanceBeanBaseResponse) {
                // Only an OK reply fills the three labels. Drawable, total and locked amounts are
                // shown as the returned strings with a 元 suffix.
                if (balanceBeanBaseResponse.isOk()) {
                    balance = balanceBeanBaseResponse.getData();
                    tvCanUseMoney.setText("当前可用余额为:" + balance.getDrawAmounts() + "元");
                    tvTotleMoney.setText("总金额:" + balance.getBalance() + "元");
                    tvLockMoney.setText("锁定金额:" + balance.getLockAmounts() + "元");
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed request leaves balance null, so later submissions stop at the balance
                // check.
                error(e);
            }
        });
    }

    @Override
    protected void initListener() {
        llBankCard.setOnClickListener(this);
        btNext.setOnClickListener(this);
        // The total amount label is also clickable and fills in the amount field; see onClick.
        tvTotleMoney.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        setImgTransparent();
        return R.layout.main_activity_get_money;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_bank_card:
                // Opens the card list with argument 1. A card later posted as an event is picked
                // up in getCard.
                BankCardActivity.start(getActivity(), 1);
                break;
            case R.id.bt_next:
                check();
                break;
            case R.id.tv_totle_money:
                if (balance != null) {
                    // Copies the drawable amount into the input, not the total shown on this
                    // label, and does nothing until a balance has loaded.
                    etMoney.setText(balance.getDrawAmounts());
                }
                break;
        }
    }

    public static void start(Activity context) {
        Intent starter = new Intent(context, GetMoneyActivity.class);
        context.startActivity(starter);
    }

    /**
     * Validates in order: card chosen, balance loaded, amount entered, amount above zero, amount
     * within the drawable balance. The first check that fails shows its toast and stops.
     */
    private void check() {
        if (card == null) {
            showShortToast("请选择提现银行卡");
        } else {
            if (balance == null) {
                showShortToast("未获取到余额数据，请检查网络");
            } else {
                String money = etMoney.getText().toString().trim();
                if (StringUtils.isEmpty(money)) {
                    showShortToast("请输入提现金额");
                } else {
                    double amount = Double.parseDouble(money);
                    if (amount <= 0) {
                        showShortToast("提现金额不能小于0");
                    } else {
                        // drawAmounts is a string and is parsed on each check. With drawAmounts
                        // "100.00", an input of 100 passes and 100.01 is refused.
                        if (amount > Double.parseDouble(balance.getDrawAmounts())) {
                            showShortToast("金额已超过可提现金额");
                        } else {
                            LoginModel.DataBean user = JSON.parseObject(UserInfoTools.getUserInfo(this, RxAppTool.getAppName(this)), LoginModel.DataBean.class);
                            // The withdrawal request is built only after the pay-password check
                            // calls success.
                            CheckPayPasswordUtil.check(getActivity(), user.getToken(), new CheckPayPasswordUtil.CheckCallBack() {
                                @Override
                                public void success() {
                                    // Reads the amount field again inside the callback, so the
                                    // text sent is whatever the field holds at that moment.
                                    String money = etMoney.getText().toString().trim();
                                    LoginModel.DataBean user = JSON.parseObject(UserInfoTools.getUserInfo(getActivity(), RxAppTool.getAppName(getActivity())), LoginModel.DataBean.class);
                                    // Hands PayPop the button, the amount, the selected card's id
                                    // and the token.
                                    PayPop.getInstance().getMoney(getActivity(), btNext, money, card.getCardId(), user.getToken(), new PayPop.PayCallBack() {
                                        @Override
                                        public void success(ResponseNoData responseNoData) {
                                            // The server message is shown for every reply, and
                                            // only an OK reply closes the screen.
                                            showShortToast(responseNoData.getMsg());
                                            if (responseNoData.isOk()) {
                                                finish();
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            // Transport errors go to the base error handler, and
                                            // the screen stays open.
                                            error(e);
                                        }
                                    });
                                }
                            });

                        }

                    }

                }
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCard(BankCarListBean.RowsBean card) {
        // Null events are ignored, leaving any earlier card selected.
        if (card != null) {
            this.card = card;
            tvCardType.setText(card.getBankTypeName());
            tvCardNumber.setText(card.getBankNoHind());
            // The logo address is a fixed files path with the card's icon name appended.
            GlideUtil.showCircleLogo(getActivity(), "http://203.0.113.10:80/files/" + card.getBankTypeIcon(), ivBankLogo);
        }
    }
}
