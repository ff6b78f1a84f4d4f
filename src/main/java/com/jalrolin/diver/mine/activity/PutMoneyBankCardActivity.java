/*
 * Shows the recharge amount passed from the recharge screen and lets the user pick a bank card
 * before continuing. Tapping the bank row opens BankCardActivity with argument 1. The chosen card
 * comes back as an EventBus event to getCard, which stores it and labels the row. The next button
 * refuses to go on until a card has been received.
 */
package com.jalrolin.diver.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jalrolin.base.MyBaseActivity;
import com.jalrolin.diver.R;
import com.jalrolin.diver.bean.mine.BankCarListBean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>描述：银行卡充值</p>
 */
public class PutMoneyBankCardActivity extends MyBaseActivity implements View.OnClickListener {

    private TextView tvMoney;
    private TextView tv1;
    private TextView tvBank;
    private Button btNext;
    private static final String MONEY = "money";
    private String moeny;
    /**
     * Null until getCard receives a card; the next button checks it.
     */
    private BankCarListBean.RowsBean card;

    public static void start(Activity activity, String money) {
        Intent intent = new Intent(activity, PutMoneyBankCardActivity.class);
        intent.putExtra(MONEY, money);
        activity.startActivity(intent);
    }

    @Override
    protected void initView() {
        initNormalTitle("充值");
        tvBank = findViewById(R.id.tv_bank);
        btNext = findViewById(R.id.bt_next);
        tvMoney = findViewById(R.id.tv_money);
    }

    @Override
    protected void initData() {
        moeny = getIntent().getStringExtra(MONEY);
        tvMoney.setText("￥" + moeny);
    }

    @Override
    protected void initListener() {
        tvBank.setOnClickListener(this);
        btNext.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        setImgTransparent();
        return R.layout.main_activity_bank_card_put_money;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_bank:
                BankCardActivity.start(getActivity(),1);
                break;
            case R.id.bt_next:
                if (card == null){
                    showShortToast("请选择银行卡");
                    return;
                }
                showShortToast("调起银联支付");
                break;

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCard(BankCarListBean.RowsBean bean) {
        if (bean != null) {
            card = bean;
            String bankNo = card.getBankNo();
            tvBank.setText(card.getBankTypeName() + "(" + bankNo.substring(bankNo.length() - 4, bankNo.length()) + ")");
        }
    }
}
