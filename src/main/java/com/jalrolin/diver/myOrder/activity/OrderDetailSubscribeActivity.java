/*
 * Order-detail screen for a reserved order. Its bottom bar holds an inflated panel (start
 * transport, arrive at factory, navigate) and a pay-now button built in code; both start hidden,
 * and initNetData shows one of them depending on the order state. Clicks open the transport-start
 * screen, route navigation to the shipping coordinates, open the payment screen, or post the
 * arrived-at-factory change to the server. Details are loaded over HTTP with the stored login
 * token and reloaded when a matching OrderDetailChange event arrives.
 */
package com.jalrolin.diver.myOrder.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jalrolin.base.bean.BaseResponse;
import com.jalrolin.base.bean.ResponseNoData;
import com.jalrolin.diver.R;
import com.jalrolin.diver.base.MyOrderDetailBaseActivity;
import com.jalrolin.diver.bean.eventBus.OrderDetailChange;
import com.jalrolin.diver.bean.home.HomeOrderBean;
import com.jalrolin.diver.home.activity.PayMsgCostActivity;
import com.jalrolin.diver.login.model.LoginModel;
import com.jalrolin.diver.utils.net.CallBack;
import com.jalrolin.diver.utils.net.HttpMethods;
import com.jalrolin.toast.SmartToast;
import com.jalrolin.utils.StringUtils;
import com.jalrolin.utils.UserInfoTools;
import com.vondear.rxtool.RxAppTool;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单详情
 * 订单状态
 * 预约中
 */
public class OrderDetailSubscribeActivity extends MyOrderDetailBaseActivity {

    private static final int START_NAVI = 2;//导航
    private static final int START_COMPLETE = 1;//完成
    private TextView tvArriveFactory;
    private TextView tvNavi;
    private TextView tvStartTran;
    private TextView tvPayNow;
    private View viewBar;

    /**
     * Launches with the full order under "order"; the overload below sends only the vehicle id.
     */
    public static void startOrderDetail(Activity activity, HomeOrderBean.RowsBean rowsBean) {
        Intent intent = new Intent(activity, OrderDetailSubscribeActivity.class);
        intent.putExtra("order", rowsBean);
        activity.startActivity(intent);
    }

    public static void startOrderDetail(Activity activity, String demindVehicleId) {
        Intent intent = new Intent(activity, OrderDetailSubscribeActivity.class);
        intent.putExtra("demind_vehicle_id", demindVehicleId);
        activity.startActivity(intent);
    }

    @Override
    protected void initOrderState(TextView mTvState, ImageView mImgState) {
        super.initOrderState(mTvState, mImgState);
        mTvState.setText("预约中");
        mImgState.setImageDrawable(getResources().getDrawable(R.drawable.main_icon_order_state_subcribe));
    }

    @Override
    protected void initBottomBar(LinearLayout mLinearLayoutBottomBar) {
        super.initBottomBar(mLinearLayoutBottomBar);
        // The panel stays hidden until the detail data decides which bar to show.
        viewBar = LayoutInflater.from(getActivity()).inflate(R.layout.main_layout_order_detail_bottom_bar_subcribe, mLinearLayoutBottomBar, false);
        tvStartTran = viewBar.findViewById(R.id.tv_start_tran);
        tvArriveFactory = viewBar.findViewById(R.id.tv_arrive_factory);
        viewBar.setVisibility(View.GONE);
        tvNavi = viewBar.findViewById(R.id.tv_navi);
        // The pay-now button fills the bar and gets the id R.id.tv_pay_now so the switch in
        // onClick can match it.
        tvPayNow = new TextView(getActivity());
        tvPayNow.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        tvPayNow.setBackground(getResources().getDrawable(R.drawable.utils_selector_bg_rectangle_blue_blue_corner0));
        tvPayNow.setText("立即支付");
        tvPayNow.setGravity(Gravity.CENTER);
        tvPayNow.setTextColor(getResources().getColor(R.color.utils_selector_text_white));
        tvPayNow.setId(R.id.tv_pay_now);
        // Also hidden until initNetData runs.
        tvPayNow.setVisibility(View.GONE);
        mLinearLayoutBottomBar.addView(viewBar);
        mLinearLayoutBottomBar.addView(tvPayNow);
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
        // Same token and vehicle-id detail request as the completed and in-transport screens.
        HttpMethods.getInstance().getOrderDetailMyOrder(loginData.getToken(), getDemindVehicleId(), new CallBack<BaseResponse<HomeOrderBean.RowsBean>>() {
            @Override
            public void onNext(BaseResponse<HomeOrderBean.RowsBean> response) {
                if (response.isOk()) {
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
    protected void initNetData(HomeOrderBean.RowsBean rowsBean) {
        super.initNetData(rowsBean);
        //根据预约中订单的状态切换底栏，W 为未支付预约
        if (getOrder().getState().equals("W")){//未支付预约
            // Example: state "W" makes pay-now VISIBLE and the panel GONE; any other state does
            // the reverse.
            tvPayNow.setVisibility(View.VISIBLE);
            viewBar.setVisibility(View.GONE);
        }else {
            tvPayNow.setVisibility(View.GONE);
            viewBar.setVisibility(View.VISIBLE);
        }
        // After every load, arrive-at-factory is hidden and start-transport shown, whatever the
        // state.
        tvArriveFactory.setVisibility(View.GONE);
        tvStartTran.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initListener() {
        super.initListener();
        tvStartTran.setOnClickListener(this);
        tvArriveFactory.setOnClickListener(this);
        tvPayNow.setOnClickListener(this);
        tvNavi.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Arrive-at-factory posts the state change to the server; start-transport passes the
            // loaded order to the transport-start screen.
            case R.id.tv_arrive_factory:
                //到达工厂
                arriveFactory();
                break;
            case R.id.tv_start_tran:
                //开始运输
                TranStateStartActivity.start(getActivity(), getOrder());
                break;
            // Uses the shipping coordinates rather than the customer ones; if either is empty, an
            // invalid-location toast is shown.
            case R.id.tv_navi:
                //导航
                if (StringUtils.isEmpty(getOrder().getShipLatitude()) || StringUtils.isEmpty(getOrder().getShipLongitude())) {
                    SmartToast.show("位置信息无效");
                } else {
                    // Longitude is passed before latitude to the route screen.
                    TrunkRouteCalculateActivity.start(getActivity(), getOrder().getShipLongitude(), getOrder().getShipLatitude(), getOrder().getDemindVehicleId());
                }
                break;
            // The payment screen receives the order and null as its third argument.
            case R.id.tv_pay_now:
                //立即支付
                PayMsgCostActivity.start(getActivity(),getOrder(),null);
                break;
        }
    }

    private void arriveFactory() {
        // The dialog is shown before the request, and onNext closes it whatever the result.
        startProgressDialog();
        String userInfo = UserInfoTools.getUserInfo(this, RxAppTool.getAppName(this));
        LoginModel.DataBean loginData = JSON.parseObject(userInfo, LoginModel.DataBean.class);
        // Posts the arrival change for this order's vehicle id with the login token.
        HttpMethods.getInstance().changeArriveState(loginData.getToken(), getOrder().getDemindVehicleId(), new CallBack<ResponseNoData>() {
            @Override
            public void onNext(ResponseNoData response) {
                if (response.isOk()) {
                    // On success the bar switches from arrive-at-factory to start-transport; the
                    // server message is toasted in either case.
                    tvArriveFactory.setVisibility(View.GONE);
                    tvStartTran.setVisibility(View.VISIBLE);
                }
                showShortToast(response.getMsg());
                stopProgressDialog();
            }

            @Override
            public void onError(Throwable e) {
                error(e);
            }
        });
    }

    private double strToDou(String value) {
        return Double.parseDouble(value);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void change(OrderDetailChange change) {
        // A matching demand id triggers a full reload from page 1 with a progress dialog.
        if (change.demindId.equals(getOrder().getDemindId())) {
            isAutoRefresh = true;
            page = 1;
            startProgressDialog();
            getNetData(true);
        }
    }
}
