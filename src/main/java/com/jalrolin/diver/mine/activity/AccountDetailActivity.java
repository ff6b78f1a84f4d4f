/*
 * Shows one bill from the account list. start puts the chosen row into the Intent, and initData
 * reads it back, fills the header views and branches on the bill type. It either fetches recharge
 * or withdrawal detail from the server or shows the order-number row. Each successful reply fills
 * the parallel titles and values arrays, and addItem turns them into label/value rows inside
 * llDetail. Tapping the order-number layout opens AccountOrderDetailActivity for the row's
 * demindVehicleId.
 */
package com.jalrolin.diver.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jalrolin.Content.PayMode;
import com.jalrolin.base.MyBaseActivity;
import com.jalrolin.base.bean.BaseResponse;
import com.jalrolin.diver.R;
import com.jalrolin.diver.bean.mine.AccountDetail;
import com.jalrolin.diver.bean.mine.AccountListBean;
import com.jalrolin.diver.login.model.LoginModel;
import com.jalrolin.diver.utils.net.CallBack;
import com.jalrolin.diver.utils.net.HttpMethods;
import com.jalrolin.utils.UserInfoTools;
import com.vondear.rxtool.RxAppTool;

public class AccountDetailActivity extends MyBaseActivity {
    /**
     * start and initData share this key for the row, so both must use the same string.
     */
    private static final String ACCOUNT_DETAIL = "account_detail";
    private AccountListBean.RowsBean account;
    private TextView tvAccountDes;
    private TextView tvMoney;
    private RelativeLayout rlDemindNumber;
    private LinearLayout llOrderNumber;
    private TextView tvOrderNumber;
    private TextView tvFlowNumber;
    private TextView tvCreateTime;
    private LinearLayout llDetail;
    private String[] titles;
    private String[] values;
    private View.OnClickListener onClickListener;
    private AccountDetail accountDetail;

    /**
     * initData reads the row back with getSerializableExtra, so the row must be put in as a
     * Serializable.
     */
    public static void start(Activity activity, AccountListBean.RowsBean account) {
        Intent intent = new Intent(activity, AccountDetailActivity.class);
        intent.putExtra(ACCOUNT_DETAIL, account);
        activity.startActivity(intent);
    }

    @Override
    protected void initView() {
        initNormalTitle("账单详情");
        tvAccountDes = findViewById(R.id.tv_account_des);
        tvMoney = findViewById(R.id.tv_money);
        rlDemindNumber = findViewById(R.id.rl_demind_number);
        llOrderNumber = findViewById(R.id.ll_order_number);
        tvOrderNumber = findViewById(R.id.tv_order_number);
        tvFlowNumber = findViewById(R.id.tv_flow_number);
        tvCreateTime = findViewById(R.id.tv_create_time);
        llDetail = findViewById(R.id.ll_detail);
    }

    @Override
    protected void initData() {
        // If the activity was started without this extra, account is null and the lines below
        // throw; start is the path that sets it.
        account = (AccountListBean.RowsBean) getIntent().getSerializableExtra(ACCOUNT_DETAIL);

        tvFlowNumber.setText(account.getSerialNumber());
        tvCreateTime.setText(account.getCreateTime());
        tvMoney.setText("￥" + account.getAmount());
        tvAccountDes.setText(account.getBillName());

        // The "R" and "E" branches both hide the order row and load extra detail rows. Any other
        // type shows the row with the bill's own demindNum and adds no detail rows. A null bill
        // type throws here.
        if (account.getBillType().equals("R")) {//充值
            rlDemindNumber.setVisibility(View.GONE);
            getRechargeData();
        } else if (account.getBillType().equals("E")) {//提现
            rlDemindNumber.setVisibility(View.GONE);
            getBalanceDrawData();
        } else {
            rlDemindNumber.setVisibility(View.VISIBLE);
            tvOrderNumber.setText(account.getDemindNum());
        }
    }

    /**
     * Follows the same pattern as getInformationAccount. On success it keeps the detail, shows the
     * order row with the server's demindNum and builds three rows with the contact name first. On
     * failure it shows the server message in a toast.
     */
    private void getFreightAccount() {
        HttpMethods.getInstance().getFreightAccount(getToken(), account.getBillId(), new CallBack<BaseResponse<AccountDetail>>() {
            @Override
            public void onNext(BaseResponse<AccountDetail> response) {
                if (response.isOk()) {
                    accountDetail = response.getData();
                    rlDemindNumber.setVisibility(View.VISIBLE);
                    tvOrderNumber.setText(response.getData().getDemindNum());
                    // addItem pairs titles and values by index, so both arrays must have the same
                    // length and order.
                    titles = new String[]{"货主", "流水号", "创建时间"};
                    values = new String[]{response.getData().getContactName(), account.getSerialNumber(), account.getCreateTime()};

                    addItem();
                } else {
                    showShortToast(response.getMsg());
                }

            }

            @Override
            public void onError(Throwable e) {
                error(e);
            }
        });
    }

    private void getFreightOrder() {

    }

    private void getInformationAccount() {
        HttpMethods.getInstance().getInformationAccount(getToken(), account.getBillId(), new CallBack<BaseResponse<AccountDetail>>() {
            @Override
            public void onNext(BaseResponse<AccountDetail> response) {
                if (response.isOk()) {
                    accountDetail = response.getData();
                    rlDemindNumber.setVisibility(View.VISIBLE);
                    tvOrderNumber.setText(response.getData().getDemindNum());
                    titles = new String[]{"经理人", "付款方式", "流水号", "创建时间"};
                    // PayMode.getPayMode turns the server's pay-mode code into the text that is
                    // shown.
                    values = new String[]{response.getData().getContactName(), PayMode.getPayMode(response.getData().getPayMode()), account.getSerialNumber(), account.getCreateTime()};

                    addItem();
                } else {
                    showShortToast(response.getMsg());
                }

            }

            @Override
            public void onError(Throwable e) {
                error(e);
            }
        });
    }

    private void getInformationOrder() {

    }

    private void getBalanceDrawData() {
        // The token comes from the user JSON stored by UserInfoTools under the app name; if
        // parsing yields null, user.getToken() throws.
        LoginModel.DataBean user = JSON.parseObject(UserInfoTools.getUserInfo(this, RxAppTool.getAppName(this)), LoginModel.DataBean.class);
        HttpMethods.getInstance().getBalanceDrawDetail(user.getToken(), account.getBillId(), new CallBack<BaseResponse<AccountDetail>>() {
            @Override
            public void onNext(BaseResponse<AccountDetail> response) {
                if (response.isOk()) {
                    // Withdrawal detail shows the serial number, the creation time and the bank
                    // card number from the reply.
                    titles = new String[]{"流水号", "创建时间", "银行卡号"};
                    values = new String[]{account.getSerialNumber(), account.getCreateTime(), response.getData().getBankNo()};
                    addItem();
                } else {
                    showShortToast(response.getMsg());
                }

            }

            @Override
            public void onError(Throwable e) {
                error(e);
            }
        });
    }

    private void getRechargeData() {
        LoginModel.DataBean user = JSON.parseObject(UserInfoTools.getUserInfo(this, RxAppTool.getAppName(this)), LoginModel.DataBean.class);
        HttpMethods.getInstance().getBalanceRechargeDetail(user.getToken(), account.getBillId(), new CallBack<BaseResponse<AccountDetail>>() {
            @Override
            public void onNext(BaseResponse<AccountDetail> response) {
                if (response.isOk()) {
                    // Recharge detail puts the payment method last, while the information-fee
                    // detail puts it second.
                    titles = new String[]{"流水号", "创建时间", "付款方式"};
                    values = new String[]{account.getSerialNumber(), account.getCreateTime(), PayMode.getPayMode(response.getData().getPayMode())};
                    addItem();
                } else {
                    showShortToast(response.getMsg());
                }

            }

            @Override
            public void onError(Throwable e) {
                error(e);
            }
        });
    }

    @Override
    protected void initListener() {
        llOrderNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AccountOrderDetailActivity.startOrderDetail(getActivity(), account.getDemindVehicleId());
            }
        });
    }

    @Override
    protected int getLayoutId() {
        setImgTransparent(getActivity());
        return R.layout.main_activity_account_detail;
    }

    /**
     * Each row reuses rlDemindNumber's LayoutParams, so every detail row gets that view's size
     * settings. Rows are only appended, so a second successful reply would add a second set under
     * the first.
     */
    private void addItem() {
        ViewGroup.LayoutParams params = rlDemindNumber.getLayoutParams();
        for (int i = 0; i < titles.length; i++) {
            View inflate = View.inflate(getActivity(), R.layout.main_include_item_account_detial, null);
            TextView tvTitle = inflate.findViewById(R.id.tv_title);
            TextView tvValue = inflate.findViewById(R.id.tv_value);
            tvTitle.setText(titles[i]);
            tvValue.setText(values[i]);
            llDetail.addView(inflate, params);
        }
    }

    /**
     * 去支付货运款
     */
    class FreightPayListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            getFreightOrder();
        }
    }

    /**
     * 去支付信息费
     */
    class InfomationListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            getInformationOrder();
        }
    }
}
