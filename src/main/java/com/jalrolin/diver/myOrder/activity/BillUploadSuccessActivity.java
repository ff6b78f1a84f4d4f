/*
 * Shows the result screen after a transport bill upload and tells the rest of the app about the
 * order's new state. initData reads the "code_type" extra and branches once: "开始运输" takes the
 * start-transport path, and any other value takes the settlement path. Each branch sets its texts
 * and posts EventBus messages that switch the home tab and close or refresh other screens. The
 * stored typeCode then decides where the two buttons lead.
 */
package com.jalrolin.diver.myOrder.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalrolin.base.MyBaseActivity;
import com.jalrolin.diver.R;
import com.jalrolin.diver.bean.eventBus.OrderChange;
import com.jalrolin.diver.bean.home.HomeOrderBean;
import com.jalrolin.diver.myOrder.bean.VehicleJoinOrderZeroModel;
import com.jalrolin.model.EventBaseModel;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.RxSPTool;

import org.greenrobot.eventbus.EventBus;

public class BillUploadSuccessActivity extends MyBaseActivity implements View.OnClickListener {

    /**
     * Read once from the "code_type" extra; if the extras bundle or this value is missing, the
     * equals checks in initData and onClick throw.
     */
    private String typeCode;
    private VehicleJoinOrderZeroModel joinOrderModel;//开始运输单据的model
    private HomeOrderBean.RowsBean order;//结算单据的model

    private TextView tvNavi, tvSeeOrder, tvSuccessDes, tvSearchHint;

    @Override
    protected void initView() {
        initTransportTitle("上传成功");
        tvNavi = findViewById(R.id.tv_navi);
        tvSeeOrder = findViewById(R.id.tv_see_order);
        tvSuccessDes = findViewById(R.id.tv_success_des);
        tvSearchHint = findViewById(R.id.tv_search_hint);
    }

    @Override
    protected void initData() {
        typeCode = getIntent().getExtras().getString("code_type");
        joinOrderModel = (VehicleJoinOrderZeroModel) getIntent().getExtras().getSerializable("vjozm");
        order = (HomeOrderBean.RowsBean) getIntent().getExtras().getSerializable("hobrb");
        // Any value other than "开始运输" falls into the settlement branch, so it posts the
        // completed-order events.
        if (typeCode.equals("开始运输")) {
            tvNavi.setText("返回");
            tvSuccessDes.setText("出厂票据已上传成功");
            tvSearchHint.setText("此运单已成功转入运输中状态下");
            // 切换订单列表
            EventBus.getDefault().post(new EventBaseModel(true, "首页切换tab页", "2"));
            // 关闭待接单详情页
            EventBus.getDefault().post(new EventBaseModel(true, "关闭待接单详情页", ""));
        } else {
            tvNavi.setText("返回");
            tvSuccessDes.setText("结算票据已上传成功");
            tvSearchHint.setText("此运单已成功转入已完成状态下");

            // 切换订单列表
            EventBus.getDefault().post(new EventBaseModel(true, "首页切换tab页", "3"));
            // Removes the stored "vehicleState" preference before the accepted-order list is told
            // to refresh.
            RxSPTool.remove(this,"vehicleState");
            EventBus.getDefault().post(new EventBaseModel(true, "已接单列表页刷新", ""));

        }
        // The order lists reload, so the order shows under its new tab.
        EventBus.getDefault().post(new OrderChange(true));


    }

    @Override
    protected void initListener() {
        tvNavi.setOnClickListener(this);
        tvSeeOrder.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        // Runs as a side effect each time the layout id is requested.
        setImgTransparent();
        return R.layout.main_activity_upload_start_bill_success;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_navi:
                if (typeCode.equals("开始运输")) {
                    finish();
                    finish();
                } else {
                    finish();
                }

                break;
            case R.id.tv_see_order:

                // Opens the matching detail screen with the model that was passed in:
                // joinOrderModel under "vjozm" for started transport, or order under "order" for
                // settlement; the other model may be null if the caller sent only one.
                if (typeCode.equals("开始运输")) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("vjozm", joinOrderModel);
                    RxActivityTool.skipActivity(this, OrderDetailInTransportActivity.class, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("order", order);
                    RxActivityTool.skipActivity(this, OrderDetailCompleteActivity.class, bundle);
                }
                // Closes this screen after navigating, so it is not left on the back stack behind
                // the detail page.
                finish();

                break;
        }
    }
}
