/*
 * Recharges the account balance through one of three channels, chosen by tapping a row. A row tap
 * runs initPayMode, which clears all three check boxes and flags and then sets the one matching
 * the row, so at most one channel is active. The pay button validates the amount, which also
 * stores it in amount, then dispatches to WeChat, Alipay or the bank card screen in that order of
 * precedence. WeChat results come back later through the EventBus subscriber wxPayCallback, and
 * Alipay results through a PayCallBack; both success paths end in paySuccess, which closes the
 * screen.
 */
package com.jalrolin.diver.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jalrolin.Content.PayMode;
import com.jalrolin.base.BaseActivity;
import com.jalrolin.base.MyBaseActivity;
import com.jalrolin.base.bean.BaseResponse;
import com.jalrolin.diver.R;
import com.jalrolin.diver.base.MyApplication;
import com.jalrolin.diver.bean.base.PayOrderInfo;
import com.jalrolin.diver.bean.base.WxOrderInfoBean;
import com.jalrolin.diver.login.model.LoginModel;
import com.jalrolin.diver.utils.AliPay.AliPayUtil;
import com.jalrolin.diver.utils.AliPay.PayCallBack;
import com.jalrolin.diver.utils.WxPayUtil;
import com.jalrolin.diver.utils.net.CallBack;
import com.jalrolin.diver.utils.net.HttpMethods;
import com.jalrolin.toast.SmartToast;
import com.jalrolin.utils.LogUtils;
import com.jalrolin.utils.StringUtils;
import com.jalrolin.utils.UserInfoTools;
import com.jalrolin.utils.filter.EditTextFilter;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.vondear.rxtool.RxAppTool;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>描述：充值页面</p>
 *
 */
public class PutMoneyActivity extends MyBaseActivity {

    private RelativeLayout rlBankCardPay;
    private ImageView iv2;
    private CheckBox cbBankCardPay;
    private RelativeLayout rlWeAliPay;
    private ImageView iv3;
    private CheckBox cbAliPay;
    private RelativeLayout rlWeChatPay;
    private ImageView iv1;
    private CheckBox cbWeChatPay;
    private TextView tvPayNow;
    private EditText etMoney;
    private TextView tvBalance;
    /**
     * Filled by isCanPut from the trimmed input; wxPay, aliPay and the bank card launch read it,
     * so they must only run after isCanPut has returned true.
     */
    private String amount;

    /**
     * Kept in step with the check boxes by initPayMode. All three stay false until a row is
     * tapped, and in that state the pay button only shows a prompt to choose a channel.
     */
    private boolean mWeChatPay = false;
    private boolean mAliPay = false;
    private boolean mBankCardPay = false;
    private String balance;
    /**
     * Intent extra key shared by start, which writes the balance, and initData, which reads it.
     */
    private static final String BALANCE = "balance";



    @Override
    protected void initView() {

        initNormalTitle("充值");

        rlBankCardPay = findViewById(R.id.rl_bank_card_pay);
        iv2 = findViewById(R.id.iv2);
        cbBankCardPay = findViewById(R.id.cb_bank_card_pay);
        rlWeAliPay = findViewById(R.id.rl_we_ali_pay);
        iv3 = findViewById(R.id.iv3);
        cbAliPay = findViewById(R.id.cb_ali_pay);
        rlWeChatPay = findViewById(R.id.rl_we_chat_pay);
        iv1 = findViewById(R.id.iv1);
        cbWeChatPay = findViewById(R.id.cb_we_chat_pay);
        tvPayNow = findViewById(R.id.tv_pay_now);
        etMoney = findViewById(R.id.et_money);
        tvBalance = findViewById(R.id.tv_balance);
        // Applies EditTextFilter.filterDouble to the amount field, with 99999999 as its bound and
        // the amount label as its name.
        EditTextFilter.filterDouble(etMoney,99999999,"金额");

    }

    @Override
    protected void initData() {
        // The balance is shown exactly as passed in by start; nothing here refreshes it from the
        // server.
        balance = getIntent().getStringExtra(BALANCE);
        tvBalance.setText("可用余额:" + balance +"元");
    }

    @Override
    protected void initListener() {
        rlWeChatPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initPayMode(rlWeChatPay);
            }
        });

        rlBankCardPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initPayMode(rlBankCardPay);
            }
        });

        rlWeAliPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initPayMode(rlWeAliPay);
            }
        });

        tvPayNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isCanPut runs first on every tap, both to reject bad input and to refresh amount
                // from the field.
                if (!isCanPut()) return;
                if (mWeChatPay){
                    wxPay();
                    return;
                }
                if (mAliPay){
                    aliPay();
                    return;
                }
                if (mBankCardPay){
                    PutMoneyBankCardActivity.start(getActivity(),amount);
                    return;
                }
                showShortToast("请选择充值方式");
            }
        });
    }

    /**
     * Clearing every box and flag before setting one keeps the choice exclusive: tapping Alipay
     * after WeChat leaves only mAliPay true. A layout whose id matches no case leaves nothing
     * selected.
     */
    private void initPayMode(RelativeLayout layout) {
        cbWeChatPay.setChecked(false);
        cbAliPay.setChecked(false);
        cbBankCardPay.setChecked(false);
        mWeChatPay = false;
        mAliPay = false;
        mBankCardPay = false;

        switch (layout.getId()){
            case R.id.rl_we_chat_pay:
                cbWeChatPay.setChecked(true);
                mWeChatPay = true;
                break;

            case R.id.rl_we_ali_pay:
                cbAliPay.setChecked(true);
                mAliPay = true;
                break;

            case R.id.rl_bank_card_pay:
                cbBankCardPay.setChecked(true);
                mBankCardPay = true;
                break;
        }
    }

    /**
     * Returns false with a toast for empty input or a value at or below zero. For example, "0" and
     * "0.00" parse to 0 and are refused, while "12.5" passes.
     */
    private boolean isCanPut() {
        amount = etMoney.getText().toString().trim();
        if (!StringUtils.isEmpty(amount)){
            if (Double.parseDouble(amount) <= 0){
                showShortToast("请输入有效金额");
                return false;
            }
        }else {
            showShortToast("充值金额不能为空");
            return false;
        }

        return true;
    }

    private void wxPay(){
        // The install check runs before any server call, so no recharge order is created when
        // WeChat is missing.
        if (!WxPayUtil.getInstance().isInstallWx()){
            showShortToast("请先安装微信再执行该操作。");
            return;
        }
        LoginModel.DataBean dataBean = JSON.parseObject(UserInfoTools.getUserInfo(this, RxAppTool.getAppName(this)), LoginModel.DataBean.class);
        // The server builds the WeChat order from the token, amount, the WECHAT pay mode and the
        // current user type. payV2 then hands that order to WeChat, and the outcome arrives in
        // wxPayCallback rather than in this callback.
        HttpMethods.getInstance().wxRecharge(dataBean.getToken(),amount,PayMode.WECHAT, MyApplication.userType.getUerType(), new CallBack<BaseResponse<WxOrderInfoBean>>() {
            @Override
            public void onNext(BaseResponse<WxOrderInfoBean> model) {
                if (model.isOk()){
                    WxPayUtil.getInstance().payV2(model.getData());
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

    private void aliPay(){
        LoginModel.DataBean dataBean = JSON.parseObject(UserInfoTools.getUserInfo(this, RxAppTool.getAppName(this)), LoginModel.DataBean.class);
        HttpMethods.getInstance().aliRecharge(dataBean.getToken(),amount,PayMode.ALIPAY, MyApplication.userType.getUerType(), new CallBack<BaseResponse<PayOrderInfo>>() {
            @Override
            public void onNext(BaseResponse<PayOrderInfo> model) {
                if (model.isOk()){
                    // The response string from PayOrderInfo is passed to AliPayUtil.payV2. Success
                    // leads to paySuccess, while faild and error both show the same failure toast
                    // without closing the screen.
                    AliPayUtil.getInstance().payV2(getActivity(), model.getData().getResponse(), new PayCallBack() {
                        @Override
                        public void success() {
                            paySuccess();
                        }

                        @Override
                        public void faild() {
                            SmartToast.show("充值失败");
                        }

                        @Override
                        public void error() {
                            SmartToast.show("充值失败");
                        }
                    });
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

    private void paySuccess(){
        showShortToast("充值成功");
        finish();
    }

    @Override
    protected int getLayoutId() {
        setImgTransparent();
        return R.layout.main_activity_put_money;
    }

    /**
     * The balance travels as a string under BALANCE and is only displayed, never parsed.
     */
    public static void start(BaseActivity activity,String balance){
        Intent intent = new Intent(activity,PutMoneyActivity.class);
        intent.putExtra(BALANCE,balance);
        activity.startActivity(intent);
    }

    /**
     * Receives WeChat SDK BaseResp events posted through EventBus, on the main thread so it can
     * toast and finish. errCode 0 is the SDK's success code and leads to paySuccess; any other
     * code shows a failure toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wxPayCallback(BaseResp bean){
        LogUtils.e(TAG,"errCode=" + bean.errCode + "   errStr=" + bean.errStr + "   transaction=" + bean.transaction + "   openId=" + bean.openId);
        if (bean.errCode == 0){
            paySuccess();
        }else {
            SmartToast.show("充值失败");
        }
    }
}
