/*
 * Order-detail screen for a completed order, built on MyOrderDetailBaseActivity. It sets the state
 * label and icon to completed and adds a bottom bar with a single see-bill button. Order details
 * are fetched over HTTP using the token from the stored login info. The button opens
 * BillSeeActivity for this order's vehicle id, and an EventBus subscriber reloads the details when
 * an OrderDetailChange for the same order arrives.
 */
package com.jalrolin.diver.myOrder.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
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
import com.jalrolin.diver.utils.net.CallBack;
import com.jalrolin.diver.utils.net.HttpMethods;
import com.jalrolin.utils.UserInfoTools;
import com.vondear.rxtool.RxAppTool;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单详情
 * 订单状态
 * 订单完成
 */
public class OrderDetailCompleteActivity extends MyOrderDetailBaseActivity implements View.OnClickListener {


    private TextView tvSeeBill;

    /**
     * Launches with the full order bean under "order"; the other overload passes only the id under
     * "demind_vehicle_id".
     */
    public static void startOrderDetail(FragmentActivity activity, HomeOrderBean.RowsBean rowsBean) {
        Intent intent = new Intent(activity, OrderDetailCompleteActivity.class);
        intent.putExtra("order", rowsBean);
        activity.startActivity(intent);
    }

    public static void startOrderDetail(Activity activity, String demindVehicleId) {
        Intent intent = new Intent(activity, OrderDetailCompleteActivity.class);
        intent.putExtra("demind_vehicle_id", demindVehicleId);
        activity.startActivity(intent);
    }

    @Override
    protected void getNetData(boolean flag) {
        super.getNetData(flag);
        // The saved user info is a JSON string keyed by the app name; it is parsed here only to
        // obtain the request token.
        String userInfo = UserInfoTools.getUserInfo(this, RxAppTool.getAppName(this));
        LoginModel.DataBean loginData = JSON.parseObject(userInfo, LoginModel.DataBean.class);
        // Requests details for the vehicle id returned by getDemindVehicleId.
        HttpMethods.getInstance().getOrderDetailMyOrder(loginData.getToken(), getDemindVehicleId(), new CallBack<BaseResponse<HomeOrderBean.RowsBean>>() {
            @Override
            public void onNext(BaseResponse<HomeOrderBean.RowsBean> response) {
                // A successful response goes to initNetData; a failed one only toasts the server
                // message and leaves the current display as it is.
                if (response.isOk()) {
                    initNetData(response.getData());
                } else {
                    showShortToast(response.getMsg());
                }
                // The progress dialog is closed in both branches, while onError hands everything
                // to error(e).
                stopProgressDialog();
            }

            @Override
            public void onError(Throwable e) {
                error(e);
            }
        });
    }

    @Override
    protected void initOrderState(TextView mTvState, ImageView mImgState) {
        super.initOrderState(mTvState, mImgState);
        mTvState.setText("已完成");
        mImgState.setImageDrawable(getResources().getDrawable(R.drawable.main_icon_order_state_complete));
    }

    @Override
    protected void initBottomBar(LinearLayout mLinearLayoutBottomBar) {
        super.initBottomBar(mLinearLayoutBottomBar);
        // Inflated with attachToRoot false so the bar gets layout params from the parent, then
        // added explicitly.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.main_layout_order_detail_bottom_bar_complete, mLinearLayoutBottomBar, false);
        // tvSeeBill is assigned here and used by initListener, so initBottomBar has to run first
        // or that call meets a null field.
        tvSeeBill = view.findViewById(R.id.tv_see_bill);
        mLinearLayoutBottomBar.addView(view);
    }

    @Override
    protected void initListener() {
        super.initListener();
        tvSeeBill.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base class sees the click first; only the see-bill id is handled here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_see_bill:
                LogUtils.e("DemindVehicleId=" + getDemindVehicleId());
                BillSeeActivity.start(getActivity(),getDemindVehicleId());
                break;
        }
    }

    /**
     * Delivered on the main thread; events for other orders are ignored by comparing demand ids,
     * and the null check covers an event that arrives before the order is known.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void change(OrderDetailChange change) {
        if (getOrder() != null && change.demindId.equals(getOrder().getDemindId())){
            isAutoRefresh = true;
            // Page reset to 1 plus a progress dialog makes this a full reload rather than an
            // incremental one.
            page = 1;
            startProgressDialog();
            getNetData(true);
        }
    }
}
