/*
 * Confirms a finished payment by showing the pay mode, amount and hint passed in by start. It also
 * closes the screens of the payment flow and, when a chat group id was supplied, sends a greeting
 * text to that JMessage group. The two buttons lead either to the booked order's detail, closing
 * this screen, or back to MainActivity.
 */
package com.jalrolin.diver.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.UserInfo;

import com.jalrolin.base.MyBaseActivity;
import com.jalrolin.diver.R;
import com.jalrolin.diver.base.MainActivity;
import com.jalrolin.diver.myOrder.activity.OrderDetailSubscribeActivity;
import com.jalrolin.utils.FitTitleUtils;
import com.jalrolin.utils.MActivityManager;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class PaySuccessActivity extends MyBaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, View.OnClickListener {

    private static final String PAY_MODEL = "pay_model";
    private static final String PAY_MONEY = "pay_money";
    private static final String HINT = "hint";
    private static final String DEMIND_VEHICLE_ID = "demind_vehicle_id";
    private TextView tvPayMode;
    private TextView tvPayMoney;
    private TextView tvHint;
    private TextView btToHome;
    private TextView btSeeOrder;
    private String demindVehicleId;
    private long groupId;
    private static final String GROUP_ID = "group_id";

    @Override
    protected void initView() {
        FitTitleUtils.getInstance().initTitle(getActivity(),getRootView(),false,"接单成功", R.color.utils_transparent);
        tvPayMode = findViewById(R.id.tv_pay_mode);
        tvPayMoney = findViewById(R.id.tv_pay_money);
        tvHint = findViewById(R.id.tv_hint);
        btToHome = findViewById(R.id.bt_to_home);
        btSeeOrder = findViewById(R.id.bt_see_order);
    }

    @Override
    protected void initData() {
        String payModel = getIntent().getStringExtra(PAY_MODEL);
        String payMoney = getIntent().getStringExtra(PAY_MONEY);
        String hint = getIntent().getStringExtra(HINT);
        demindVehicleId = getIntent().getStringExtra(DEMIND_VEHICLE_ID);
        // -1 is both the default when the extra is missing and the value PayMsgCostActivity sends
        // when no group id could be parsed.
        groupId = getIntent().getLongExtra(GROUP_ID,-1);
        tvPayMode.setText(payModel);
        tvPayMoney.setText(payMoney+"元");
        tvHint.setText(hint);
        // Closes the pay screen and the earlier flow screens, so back navigation from here does
        // not return to them.
        MActivityManager.getInstance().finishActivity(PayMsgCostActivity.class);
        MActivityManager.getInstance().finishActivity(TransportWeightActivity.class);
        MActivityManager.getInstance().finishActivity(ChoiceManagerActivity.class);
        MActivityManager.getInstance().finishActivity(OrderDetailWaitTakeActivity.class);
        sendMyInfoToGroup();
    }

    private void sendMyInfoToGroup() {
        // A value of -1 means there is no group, so no message is sent.
        if (groupId==-1){
            return;
        }
        UserInfo userInfo = JMessageClient.getMyInfo();
        // The greeting embeds the current user's JMessage nickname inside a fixed sentence.
        JMessageClient.sendMessage(JMessageClient.createGroupTextMessage(groupId,"大家好,我是"+userInfo.getNickname()+"车的司机"));
    }

    @Override
    protected void initListener() {
        btSeeOrder.setOnClickListener(this);
        btToHome.setOnClickListener(this);
    }

    @Override
    public void onLoadMoreRequested() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.bt_see_order:
                // Opens the detail for the vehicle id carried over from the payment, then finishes
                // this screen. The home button below leaves this screen open.
                OrderDetailSubscribeActivity.startOrderDetail(getActivity(),demindVehicleId);
                finish();
                break;
            case R.id.bt_to_home:
                MainActivity.start(getActivity());
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        setImgTransparent();
        return R.layout.main_activity_pay_success;
    }

    /**
     * payMoney is shown with a "元" suffix, so it should be a bare number string. A groupId of -1
     * skips the group message.
     */
    public static void start(Activity activity, String payModel, String payMoney, String demindVehicleId,String hint,long groupId){
        Intent intent = new Intent(activity,PaySuccessActivity.class);
        intent.putExtra(PAY_MODEL,payModel);
        intent.putExtra(PAY_MONEY,payMoney);
        intent.putExtra(DEMIND_VEHICLE_ID,demindVehicleId);
        intent.putExtra(HINT,hint);
        intent.putExtra(GROUP_ID,groupId);
        activity.startActivity(intent);
    }

}
