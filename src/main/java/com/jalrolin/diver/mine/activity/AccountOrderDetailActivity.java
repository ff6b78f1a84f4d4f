/*
 * Shows the order behind a bill and builds on MyOrderDetailBaseActivity. One start method passes a
 * whole order and the other passes only its demindVehicleId. getNetData fetches the order for
 * getDemindVehicleId using the token from the stored user JSON, then passes it to initNetData. The
 * class hides the base order-state label and icon. It adds a bottom bar whose "see bill" button
 * opens BillSeeActivity for the order's demindVehicleId.
 */
package com.jalrolin.diver.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jalrolin.base.bean.BaseResponse;
import com.jalrolin.diver.R;
import com.jalrolin.diver.base.MyOrderDetailBaseActivity;
import com.jalrolin.diver.bean.home.HomeOrderBean;
import com.jalrolin.diver.login.model.LoginModel;
import com.jalrolin.diver.myOrder.activity.BillSeeActivity;
import com.jalrolin.diver.utils.net.CallBack;
import com.jalrolin.diver.utils.net.HttpMethods;
import com.jalrolin.utils.LogUtils;
import com.jalrolin.utils.UserInfoTools;
import com.vondear.rxtool.RxAppTool;

public class AccountOrderDetailActivity extends MyOrderDetailBaseActivity implements View.OnClickListener {

    private TextView tvSeeBill;

    public static void startOrderDetail(FragmentActivity activity, HomeOrderBean.RowsBean order) {

        Intent intent = new Intent(activity, AccountOrderDetailActivity.class);
        intent.putExtra("order", order);
        activity.startActivity(intent);
    }

    public static void startOrderDetail(Activity activity, String demindVehicleId) {
        Intent intent = new Intent(activity, AccountOrderDetailActivity.class);
        intent.putExtra("demind_vehicle_id", demindVehicleId);
        activity.startActivity(intent);
    }

    @Override
    protected void getNetData(boolean isRefresh) {
        super.getNetData(isRefresh);
        LoginModel.DataBean user = JSON.parseObject(UserInfoTools.getUserInfo(this, RxAppTool.getAppName(this)), LoginModel.DataBean.class);
        HttpMethods.getInstance().getOrderDetailMyOrder(user.getToken(), getDemindVehicleId(), new CallBack<BaseResponse<HomeOrderBean.RowsBean>>() {
            @Override
            public void onNext(BaseResponse<HomeOrderBean.RowsBean> response) {
                if (response.isOk()) {
                    initNetData(response.getData());
                } else {
                    showShortToast(response.getMsg());
                }
                // Both the ok and the not-ok branches close the progress dialog; the failure path
                // goes through error(e) instead.
                stopProgressDialog();
            }

            @Override
            public void onError(Throwable e) {
                error(e);
            }
        });
    }

    @Override
    protected void initOrderState(TextView tvOrderState, ImageView ivOrderState) {
        super.initOrderState(tvOrderState, ivOrderState);
        // INVISIBLE rather than GONE keeps the space the label and icon took, so the views around
        // them do not move.
        tvOrderState.setVisibility(View.INVISIBLE);
        ivOrderState.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initBottomBar(LinearLayout llBottomBar) {
        super.initBottomBar(llBottomBar);
        // Inflating with llBottomBar as the parent but attachToRoot false gives the view the bar's
        // layout params; addView then attaches it exactly once.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.main_layout_order_detail_bottom_bar_complete, llBottomBar, false);
        tvSeeBill = view.findViewById(R.id.tv_see_bill);
        llBottomBar.addView(view);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // tvSeeBill is assigned in initBottomBar, so that method must run before initListener, or
        // this line throws.
        tvSeeBill.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base class handles its own views first, and the switch reacts only to the see-bill
        // button.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_see_bill:
                // getOrder() comes from the base class and must be non-null by the time the button
                // is tapped.
                LogUtils.e(TAG, "DemindVehicleId=" + getOrder().getDemindVehicleId());
                BillSeeActivity.start(getActivity(), getOrder().getDemindVehicleId());
                break;
        }
    }

}
