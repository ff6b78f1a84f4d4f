/*
 * Order-detail screen for an order in transport, with see-bill, navigate and complete buttons in
 * its bottom bar. The latest detail response is kept in mRowsBean, and navigation reads the
 * customer coordinates from it. Both see-bill and complete first ask the server for the user's
 * default receiving bank card. ysType records which button started that request, so the
 * asynchronous callback knows whether to open the bill upload screen or the completion screen.
 * Without a default card, a dialog offers to open the bank card screen instead.
 */
package com.jalrolin.diver.myOrder.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.apkfuns.logutils.LogUtils;
import com.jalrolin.base.bean.BaseResponse;
import com.jalrolin.diver.R;
import com.jalrolin.diver.base.MyOrderDetailBaseActivity;
import com.jalrolin.diver.bean.eventBus.OrderDetailChange;
import com.jalrolin.diver.bean.home.HomeOrderBean;
import com.jalrolin.diver.login.model.LoginModel;
import com.jalrolin.diver.mine.activity.BankCardActivity;
import com.jalrolin.diver.myOrder.bean.BankCardModel;
import com.jalrolin.diver.utils.net.CallBack;
import com.jalrolin.diver.utils.net.HttpMethods;
import com.jalrolin.utils.UserInfoTools;
import com.jalrolin.view.MyDialog;
import com.rxjava.rxlife.RxLife;
import com.vondear.rxtool.RxAppTool;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxtool.view.RxToast;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.wrapper.param.RxHttp;

/**
 * 订单详情
 * 订单状态
 * 运输中
 */
public class OrderDetailInTransportActivity extends MyOrderDetailBaseActivity {


    private TextView tvSeeBill;
    private TextView tvNavi;
    private TextView tvComplete;
    /**
     * Stays null until the first successful detail response (and after a failed one). The
     * navigation and completion steps read it and do nothing while it is null.
     */
    private HomeOrderBean.RowsBean mRowsBean;
    /**
     * Set just before querReceivablesBankcard; its initial empty value matches neither branch of
     * the callback's switch.
     */
    private String ysType = "";//运输状态

    @Override
    protected void initBottomBar(LinearLayout mLinearLayoutBottomBar) {
        super.initBottomBar(mLinearLayoutBottomBar);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.main_layout_order_detail_bottom_bar_in_tran, mLinearLayoutBottomBar, false);
        tvSeeBill = view.findViewById(R.id.tv_see_bill);
        tvNavi = view.findViewById(R.id.tv_navi);
        tvComplete = view.findViewById(R.id.tv_complete);
        mLinearLayoutBottomBar.addView(view);
    }

    @Override
    protected void initOrderState(TextView mTvState, ImageView mImgState) {
        super.initOrderState(mTvState, mImgState);
        mTvState.setText("运输中");
        mImgState.setImageDrawable(getResources().getDrawable(R.drawable.main_icon_order_state_wait_take));
    }

    @Override
    protected void initData() {
        super.initData();
    }


    @Override
    protected void getNetData(boolean flag) {
        super.getNetData(flag);
        String userInfo = UserInfoTools.getUserInfo(this, RxAppTool.getAppName(this));
        LoginModel.DataBean loginData = JSON.parseObject(userInfo, LoginModel.DataBean.class);
        HttpMethods.getInstance().getOrderDetailMyOrder(loginData.getToken(), getDemindVehicleId(), new CallBack<BaseResponse<HomeOrderBean.RowsBean>>() {
            @Override
            public void onNext(BaseResponse<HomeOrderBean.RowsBean> response) {
                if (response.isOk()) {
                    // Kept so the button handlers can use the loaded order; after a failed
                    // response the previous value stays.
                    mRowsBean = response.getData();
                    initNetData(response.getData());
                } else {
                    showShortToast(response.getMsg());
                }
                stopProgressDialog();
            }

            @Override
            public void onError(Throwable e) {
                error(e);
            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
        // All three buttons are routed to onClick in this class.
        tvSeeBill.setOnClickListener(this);
        tvComplete.setOnClickListener(this);
        tvNavi.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_see_bill://看回执
                // No mRowsBean check on this path, because the bill upload needs only the vehicle
                // id.
                ysType = "运输票据";
                querReceivablesBankcard();
                break;
            case R.id.tv_complete:
                //运输完成
                if (mRowsBean == null) {
                    break;
                }
                ysType = "运输完成";
                querReceivablesBankcard();
                break;
            // Both customer coordinates must be non-empty; otherwise a toast reports that no
            // destination route is available.
            case R.id.tv_navi:
                //导航
                if (mRowsBean == null || RxDataTool.isEmpty(mRowsBean.getCustLongitude()) || RxDataTool.isEmpty(mRowsBean.getCustLatitude())) {
                    RxToast.showToast("暂无目的地导航路径");
                } else {
                    // Longitude is passed before latitude to the route screen.
                    TrunkRouteCalculateActivity.start(this, mRowsBean.getCustLongitude(), mRowsBean.getCustLatitude(), mRowsBean.getDemindVehicleId());
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void change(OrderDetailChange change) {
        // A matching demand id triggers a full reload from page 1 with a progress dialog.
        if (getOrder() != null && change.demindId.equals(getOrder().getDemindId())){
            isAutoRefresh = true;
            page = 1;
            startProgressDialog();
            getNetData(true);
        }
    }

    /**
     *
     * 获取用户的默认到账卡
     */
    private void querReceivablesBankcard() {
        // Form POST with no parameters added here; the reply is parsed into BankCardModel.
        RxHttp.postForm("/member/bankcard/querReceivablesBankcard.html")
                .asObject(BankCardModel.class)
                .as(RxLife.asOnMain(this))//感知生命周期，并在主线程回调
                .subscribe(data -> {
                    LogUtils.d("请求成功：" + JSON.toJSON(data));
                    // Code "9999" means no default card is set: a confirm dialog offers the bank
                    // card screen, and cancelling does nothing.
                    if (data.getCode().equals("9999")) {
                        MyDialog.remindOkCancle(this, "提示", "请先设置默认银行卡", new MyDialog.DialogOkCancleInterface() {
                            @Override
                            public void okCallBack(Object object) {
                                // Opens the bank card screen with argument 0.
                                BankCardActivity.start(OrderDetailInTransportActivity.this, 0);
                            }

                            @Override
                            public void cancleCallBack(Object object) {

                            }
                        });
                    } else {
                        // Branches on the button recorded in ysType.
                        switch (ysType) {
                            // The bill upload screen receives the vehicle id, null, false, and the
                            // default card's bank number and card id.
                            case "运输票据":
                                //进入上传票据页面
                                BillUpdateActivity.start(OrderDetailInTransportActivity.this, getDemindVehicleId(), null, false,data.getData().getBankNo(),data.getData().getCardId());
                                break;
                            case "运输完成":
                                //进入完成页面
                                Intent intent = new Intent(OrderDetailInTransportActivity.this, TranStateCompleteActivity.class);
                                // The completion screen gets the order bean and the default card
                                // object as extras.
                                intent.putExtra("order", mRowsBean);
                                intent.putExtra("defCard",data.getData());
                                startActivity(intent);
                                // This detail screen closes after starting the completion screen.
                                finish();
                                break;
                        }
                    }

                }, throwable ->
                {
                    //请求失败
                    LogUtils.d("请求失败：" + throwable.getLocalizedMessage());
                    // Failures are logged and passed to the base error handling.
                    error(throwable);
                });
    }
}
