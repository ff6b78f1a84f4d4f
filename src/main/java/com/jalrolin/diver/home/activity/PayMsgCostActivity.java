/*
 * Collects an information fee for a transport order by wallet balance, Alipay or WeChat Pay.
 * Whether a manager extra was passed decides the flow. With a manager, the fee and carrier id come
 * from the manager and the server returns a new vehicle id (first pay). Without one, the existing
 * order's carrier and vehicle ids are reused. Row clicks set one of three mode flags, the pay
 * button dispatches on them, and each successful route ends in paySuccess, which opens
 * PaySuccessActivity and closes earlier screens. WeChat results arrive later through an EventBus
 * subscriber rather than a callback.
 */
package com.jalrolin.diver.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jalrolin.base.MyBaseActivity;
import com.jalrolin.base.bean.BaseResponse;
import com.jalrolin.base.bean.ResponseNoData;
import com.jalrolin.diver.R;
import com.jalrolin.diver.base.MainActivity;
import com.jalrolin.diver.base.MyWebViewActivity;
import com.jalrolin.diver.bean.base.PayOrderInfo;
import com.jalrolin.diver.bean.base.WxOrderInfoBean;
import com.jalrolin.diver.bean.eventBus.OrderChange;
import com.jalrolin.diver.bean.home.HomeOrderBean;
import com.jalrolin.diver.bean.home.ManagerListBean;
import com.jalrolin.diver.bean.home.PaySuccessBean;
import com.jalrolin.diver.bean.mine.BalanceBean;
import com.jalrolin.diver.login.model.LoginModel;
import com.jalrolin.diver.myOrder.activity.OrderDetailSubscribeActivity;
import com.jalrolin.diver.utils.AliPay.AliPayUtil;
import com.jalrolin.diver.utils.AliPay.PayCallBack;
import com.jalrolin.diver.utils.WxPayUtil;
import com.jalrolin.diver.utils.net.CallBack;
import com.jalrolin.diver.utils.net.CheckPayPasswordUtil;
import com.jalrolin.diver.utils.net.HttpMethods;
import com.jalrolin.diver.view.PayPop;
import com.jalrolin.utils.FitTitleWhiteText;
import com.jalrolin.utils.LogUtils;
import com.jalrolin.utils.MActivityManager;
import com.jalrolin.utils.UserInfoTools;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.vondear.rxtool.RxAppTool;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//配置信息支付
public class PayMsgCostActivity extends MyBaseActivity {

    private RelativeLayout rlWeChatPay;
    private CheckBox cbWeChatPay;
    private RelativeLayout rlWalletPay;
    private CheckBox cbWeWalletPay;
    private ImageView iv1;
    private ImageView iv2;
    private Button btPay;
    private TextView tvMoney;
    /**
     * These mode flags mirror the checkboxes, and initPayMode keeps exactly one of them true.
     * Wallet is the default, matching the checkbox set in initData.
     */
    private boolean mWeChatPay = false;
    private boolean mAliPay = false;
    private boolean mWalletPay = true;
    private RelativeLayout rlWeAliPay;
    private CheckBox cbAliPay;
    private static final String ORDER = "order";
    private static final String MANAGER = "manager";
    private TextView tvNoEnoughMoney;
    /**
     * Holds the withdrawable balance from the server. It stays null until getBalance succeeds, and
     * canPay treats null as not enough money.
     */
    private Double balance;
    private TextView tvAgreement;
    /**
     * Holds the fee as the server's string. It is shown with a currency sign and passed unchanged
     * to the wallet requests and the success screen.
     */
    private String msgMoneyStr;
    private HomeOrderBean.RowsBean order;
    private ManagerListBean.RowsBean manager;
    /**
     * True when a manager was passed in. It selects the "1" variants (new booking, vehicle id read
     * from the response) over the "2" variants (existing order).
     */
    private boolean isFirstPay = true;
    /**
     * Holds the vehicle id returned to wxPay1 until the WeChat result event arrives, because that
     * event carries no order data.
     */
    private String demindVehicleId;
    private ImageView iv3;

    /**
     * A null manager selects the existing-order flow, and in that case order must be non-null
     * because initData reads its fee.
     */
    public static void start(Activity activity, HomeOrderBean.RowsBean order, ManagerListBean.RowsBean manager) {
        Intent intent = new Intent(activity, PayMsgCostActivity.class);
        intent.putExtra(ORDER, order);
        intent.putExtra(MANAGER, manager);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        setImgTransparent();
        return R.layout.main_activity_pay_deposit;
    }

    @Override
    protected void initView() {
        new FitTitleWhiteText(getRootView(), getActivity()).initTitle("立即支付", R.color.utils_transparent, true);
        tvAgreement = findViewById(R.id.tv_agreement);
        rlWeChatPay = findViewById(R.id.rl_we_chat_pay);
        cbWeChatPay = findViewById(R.id.cb_we_chat_pay);
        rlWalletPay = findViewById(R.id.rl_wallet_pay);
        cbWeWalletPay = findViewById(R.id.cb_we_wallet_pay);
        iv1 = findViewById(R.id.iv1);
        iv2 = findViewById(R.id.iv2);
        btPay = findViewById(R.id.bt_pay);
        tvMoney = findViewById(R.id.tv_money);
        tvNoEnoughMoney = findViewById(R.id.tv_no_enough_money);
        rlWeAliPay = findViewById(R.id.rl_we_ali_pay);
        iv3 = findViewById(R.id.iv3);
        cbAliPay = findViewById(R.id.cb_ali_pay);
    }

    @Override
    protected void initData() {
        manager = (ManagerListBean.RowsBean) getIntent().getSerializableExtra(MANAGER);
        order = (HomeOrderBean.RowsBean) getIntent().getSerializableExtra(ORDER);
        //支付的方式
        cbWeChatPay.setClickable(false);
        cbWeWalletPay.setClickable(false);
        cbAliPay.setClickable(false);
        cbWeWalletPay.setChecked(true);

        // The fee source follows the flow: the manager's fee for a first pay, the order's own fee
        // otherwise.
        if (manager == null) {
            isFirstPay = false;
            msgMoneyStr = order.getInformationFee();
        } else {
            isFirstPay = true;
            msgMoneyStr = manager.getInformationFee();
        }
        tvMoney.setText("¥" + msgMoneyStr);

        // The balance is fetched up front so the shortfall hint can appear before the user picks
        // wallet payment.
        getBalance();

    }

    private void getBalance() {
        // The session token is parsed from the stored user-info JSON, which is keyed by app name.
        // Each request below repeats this lookup.
        LoginModel.DataBean dataBean = JSON.parseObject(UserInfoTools.getUserInfo(this, RxAppTool.getAppName(this)), LoginModel.DataBean.class);
        HttpMethods.getInstance().getBalance(dataBean.getToken(), new CallBack<BaseResponse<BalanceBean>>() {
            @Override
            public void onNext(BaseResponse<BalanceBean> response) {
                if (response.isOk()) {
                    // This is the only place the shortfall hint is made visible, and nothing hides
                    // it again. It shows regardless of which pay mode is selected.
                    balance = Double.parseDouble(response.getData().getDrawAmounts());
                    if (!canPay()) {
                        tvNoEnoughMoney.setVisibility(View.VISIBLE);
                    }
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

    private boolean canPay() {
        // balance stays null until the balance request has succeeded
        if (balance != null && balance > Double.parseDouble(msgMoneyStr)) {
            return true;
        }
        return false;
    }

    @Override
    protected void initListener() {
        rlWeChatPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initPayMode(rlWeChatPay);
            }
        });
        rlWalletPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initPayMode(rlWalletPay);
            }
        });
        rlWeAliPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initPayMode(rlWeAliPay);
            }
        });

        btPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // WeChat requires the app to be installed before any order is requested. Its
                // outcome is not returned here but comes later through wxPayCallback.
                if (mWeChatPay) {
                    if (!WxPayUtil.getInstance().isInstallWx()) {
                        showShortToast("请先安装微信再执行该操作。");
                        return;
                    }
                    if (isFirstPay) {
                        wxPay1();
                    } else {
                        wxPay2();
                    }
                } else if (mAliPay) {
                    if (isFirstPay) {
                        aliPay1();
                    } else {
                        aliPay2();
                    }
                } else if (mWalletPay) {
                    // Wallet payment is refused locally, before any password check, when the
                    // balance does not exceed the fee.
                    if (!canPay()) {
                        showShortToast("余额不足,请充值");
                        return;
                    }
                    // The wallet charge itself runs only after the pay password has been verified.
                    checkPayPassword();
                }
            }
        });
        tvAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyWebViewActivity.start(getActivity(), "服务费协议", "http://203.0.113.10:80/app/contract.html?type=S");
            }
        });
    }

    private void payRemind() {
        remind("平台已向您钱包充值，此次请使用余额支付，感谢配合！如有疑问，请联系客服为您详细解答。");
    }

    private void checkPayPassword() {
        startProgressDialog();
        LoginModel.DataBean dataBean = JSON.parseObject(UserInfoTools.getUserInfo(this, RxAppTool.getAppName(this)), LoginModel.DataBean.class);
        CheckPayPasswordUtil.check(getActivity(), dataBean.getToken(), new CheckPayPasswordUtil.CheckCallBack() {
            @Override
            public void success() {
                // This runs once the password check reports success, and the PayPop window then
                // performs the actual charge.
                if (isFirstPay) {
                    walletPay1();
                }else {
                    walletPay2();
                }
                stopProgressDialog();
            }
        });
    }

    /**
     * Clears every checkbox and flag, then sets the one matching the clicked row's id. An id not
     * in the switch leaves all three off.
     */
    private void initPayMode(RelativeLayout relativeLayout) {
        cbWeChatPay.setChecked(false);
        cbAliPay.setChecked(false);
        cbWeWalletPay.setChecked(false);
        mWeChatPay = false;
        mAliPay = false;
        mWalletPay = false;
        switch (relativeLayout.getId()) {
            case R.id.rl_wallet_pay:
                cbWeWalletPay.setChecked(true);
                mWalletPay = true;
                break;
            case R.id.rl_we_ali_pay:
                cbAliPay.setChecked(true);
                mAliPay = true;
                break;
            case R.id.rl_we_chat_pay:
                cbWeChatPay.setChecked(true);
                mWeChatPay = true;
                break;
        }
    }

    //余额1
    private void walletPay1() {
        LoginModel.DataBean dataBean = JSON.parseObject(UserInfoTools.getUserInfo(this, RxAppTool.getAppName(this)), LoginModel.DataBean.class);
        // Sends the manager's carrier id and fee. On success, the vehicle id for the new booking
        // comes from the response, since no order exists yet.
        PayPop.getInstance().showPayMsgMoneyWindow(getActivity(), rlWalletPay, dataBean.getToken(), manager.getDemindCarrierId(), msgMoneyStr, new PayPop.PayCallBack2() {
            @Override
            public void success(BaseResponse<PaySuccessBean> bean) {
                if (bean.isOk()) {
                    paySuccess("余额", bean.getData().getDemindVehicle().getDemindVehicleId());
                } else {
                    showShortToast(bean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                showShortToast("余额支付失败");
            }
        });
    }

    //余额2
    private void walletPay2() {
        LoginModel.DataBean dataBean = JSON.parseObject(UserInfoTools.getUserInfo(this, RxAppTool.getAppName(this)), LoginModel.DataBean.class);
        // Uses the existing order's carrier and vehicle ids. The success screen reuses the order's
        // vehicle id because this response carries no data.
        PayPop.getInstance().showPayMsgMoneyWindow2(getActivity(), rlWalletPay, dataBean.getToken(), order.getDemindCarrierId(),order.getDemindVehicleId(), msgMoneyStr, new PayPop.PayCallBack() {
            @Override
            public void success(ResponseNoData data) {
                if (data.isOk()) {
                    paySuccess("余额", order.getDemindVehicleId());
                } else {
                    showShortToast(data.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                error(e);
            }
        });
    }

    //支付宝1
    private void aliPay1() {
        LoginModel.DataBean dataBean = JSON.parseObject(UserInfoTools.getUserInfo(this, RxAppTool.getAppName(this)), LoginModel.DataBean.class);
        // Works in two steps: the server first builds an Alipay order string, then AliPayUtil
        // hands it to the Alipay SDK. Both a failure and an error from the SDK lead to payFaile.
        HttpMethods.getInstance().aliPay(dataBean.getToken(), manager.getDemindCarrierId(),
                manager.getInformationFee(), new CallBack<BaseResponse<PayOrderInfo>>() {
                    @Override
                    public void onNext(BaseResponse<PayOrderInfo> response) {
                        if (response.isOk()) {
                            AliPayUtil.getInstance().payV2(getActivity(), response.getData().getResponse(), new PayCallBack() {
                                @Override
                                public void success() {
                                    // The vehicle id is read from the server response captured by
                                    // this closure, not from a field.
                                    paySuccess("支付宝", response.getData().getDemindVehicle().getDemindVehicleId());
                                }

                                @Override
                                public void faild() {
                                    payFaile();
                                }

                                @Override
                                public void error() {
                                    payFaile();
                                }
                            });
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

    //支付宝2
    private void aliPay2() {
        LoginModel.DataBean dataBean = JSON.parseObject(UserInfoTools.getUserInfo(this, RxAppTool.getAppName(this)), LoginModel.DataBean.class);
        // Follows the same two-step flow as aliPay1, but is keyed by the existing order's ids and
        // fee.
        HttpMethods.getInstance().aliPay2(dataBean.getToken(), order.getDemindCarrierId(),
                order.getDemindVehicleId(),order.getInformationFee(), new CallBack<BaseResponse<PayOrderInfo>>() {
                    @Override
                    public void onNext(BaseResponse<PayOrderInfo> response) {
                        if (response.isOk()) {
                            AliPayUtil.getInstance().payV2(getActivity(), response.getData().getResponse(), new PayCallBack() {
                                @Override
                                public void success() {
                                    paySuccess("支付宝", order.getDemindVehicleId());
                                }

                                @Override
                                public void faild() {
                                    payFaile();
                                }

                                @Override
                                public void error() {
                                    payFaile();
                                }
                            });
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

    private void payFaile() {
        // A failed first payment shows a dialog with a 30-minute window to finish paying from the
        // orders screen. A repeat payment just shows a toast.
        if (isFirstPay){
            remindDisCancle("您可在30分钟内到“运单-预约中”完成支付操作");
        }else {
            showShortToast("支付失败");
        }
    }

    @Override
    public void remindOkCallBack() {
        // Overrides the base dialog hook. It switches the main screen to its first page and the
        // order list to its first tab, posts OrderChange so subscribers refresh, then starts
        // MainActivity.
        startProgressDialog();
        MainActivity.getiMainActivity().changeMainPager(0);
        MainActivity.getiMainActivity().changeOrderPager(0);
        EventBus.getDefault().post(new OrderChange(true));
        MainActivity.start(getActivity());
        stopProgressDialog();
    }

    //微信1
    private void wxPay1() {
        LoginModel.DataBean dataBean = JSON.parseObject(UserInfoTools.getUserInfo(this, RxAppTool.getAppName(this)), LoginModel.DataBean.class);
        HttpMethods.getInstance().wxPayMsgCost(dataBean.getToken(), manager.getDemindCarrierId(), manager.getInformationFee(), new CallBack<BaseResponse<WxOrderInfoBean>>() {
            @Override
            public void onNext(BaseResponse<WxOrderInfoBean> baseResponse) {
                if (baseResponse.isOk()) {
                    // Stored in a field because the WeChat result arrives later as an event, after
                    // this callback has returned.
                    demindVehicleId = baseResponse.getData().getDemindVehicle().getDemindVehicleId();
                    // Only launches the WeChat client. Success or failure is reported later
                    // through wxPayCallback.
                    WxPayUtil.getInstance().payV2(baseResponse.getData());
                } else {
                    showShortToast(baseResponse.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                error(e);
            }
        });

    }

    //微信2
    private void wxPay2() {
        LoginModel.DataBean dataBean = JSON.parseObject(UserInfoTools.getUserInfo(this, RxAppTool.getAppName(this)), LoginModel.DataBean.class);
        HttpMethods.getInstance().wxPayMsgCost2(dataBean.getToken(), order.getDemindCarrierId(), order.getDemindVehicleId(),order.getInformationFee(), new CallBack<BaseResponse<WxOrderInfoBean>>() {
            @Override
            public void onNext(BaseResponse<WxOrderInfoBean> baseResponse) {
                if (baseResponse.isOk()) {
                    // No id is stored here, because the callback uses the order's vehicle id when
                    // this is not a first pay.
                    WxPayUtil.getInstance().payV2(baseResponse.getData());
                } else {
                    showShortToast(baseResponse.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                error(e);
            }
        });

    }

    //支付成功后跳转
    private void paySuccess(String payModel, String demindVehicleId) {
        // This group id drives the success screen's group greeting, and -1 means none. Any
        // exception, including a non-numeric value or order being absent in the first-pay flow,
        // falls back to -1.
        long groupId;
        try {
            groupId = Long.parseLong(order.getGroupId());
        }catch (Exception e){
            groupId = -1;
        }
        showShortToast(payModel + "支付成功");
        // OrderChange is posted before navigation so that order lists refresh. The finishActivity
        // calls then remove this flow's earlier screens before this one closes.
        EventBus.getDefault().post(new OrderChange(true));
        PaySuccessActivity.start(getActivity(), payModel + "支付", "" + msgMoneyStr, demindVehicleId, "此运单已成功转入预约中状态下。",groupId);
        MActivityManager.getInstance().finishActivity(TransportWeightActivity.class);
        MActivityManager.getInstance().finishActivity(ChoiceManagerActivity.class);
        MActivityManager.getInstance().finishActivity(OrderDetailWaitTakeActivity.class);
        MActivityManager.getInstance().finishActivity(OrderDetailSubscribeActivity.class);
        finish();
    }


    /**
     * 微信支付回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wxPayCallback(BaseResp baseResp) {
        LogUtils.e(TAG, "errCode=" + baseResp.errCode + "   errStr=" + baseResp.errStr + "   transaction=" + baseResp.transaction + "   openId=" + baseResp.openId);
        // errCode 0 is the WeChat SDK's success code. Every other value, including a user cancel,
        // goes to payFaile.
        if (baseResp.errCode == 0) {
            if (isFirstPay){
                paySuccess("微信", demindVehicleId);
            }else {
                paySuccess("微信", order.getDemindVehicleId());
            }
        } else {
            payFaile();
        }
    }
}
