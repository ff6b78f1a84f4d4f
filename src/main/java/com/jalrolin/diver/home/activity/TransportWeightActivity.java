/*
 * Shows one manager's offer for an order waiting to be taken and lets the driver accept it once
 * the agreement is ticked. start() packs the manager and order beans into the intent, and initData
 * reads them back to fill the route and a seven-row title/value table. initData depends on the
 * views that initView looks up. A click on the button sends the stored user token and the
 * manager's carrier id to the server. On success it opens the payment-result screen, posts an
 * OrderChange event, and closes this screen along with the two screens before it in the flow.
 */
package com.jalrolin.diver.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jalrolin.base.MyBaseActivity;
import com.jalrolin.base.bean.BaseResponse;
import com.jalrolin.diver.R;
import com.jalrolin.diver.base.MyWebViewActivity;
import com.jalrolin.diver.bean.eventBus.OrderChange;
import com.jalrolin.diver.bean.home.HomeOrderBean;
import com.jalrolin.diver.bean.home.ManagerListBean;
import com.jalrolin.diver.bean.home.PaySuccessBean;
import com.jalrolin.diver.login.model.LoginModel;
import com.jalrolin.diver.utils.net.CallBack;
import com.jalrolin.diver.utils.net.HttpMethods;
import com.jalrolin.utils.MActivityManager;
import com.jalrolin.utils.StringUtils;
import com.jalrolin.utils.UserInfoTools;
import com.vondear.rxtool.RxAppTool;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能描述:车辆接单-付款页面
 */

public class TransportWeightActivity extends MyBaseActivity {
    /**
     * Intent extra keys shared by start(), which writes the beans, and initData(), which reads
     * them back.
     */
    private static final String MANAGER = "manager";
    private static final String ORDER = "order";

    private TextView tvShipCity;
    private TextView tvShipProvince;
    private View view1;
    private TextView tvReceiveCity;
    private TextView tvReceiveProvince;
    private LinearLayout llXieyi;
    private CheckBox cbAgree;
    private TextView tvInstruction;
    private Button btPay;
    private TextView tvTitle1;
    private TextView tvValue1;
    private TextView tvTitle2;
    private TextView tvValue2;
    private TextView tvTitle3;
    private TextView tvValue3;
    private TextView tvTitle4;
    private TextView tvValue4;
    private TextView tvTitle5;
    private TextView tvValue5;
    private TextView tvTitle6;
    private TextView tvValue6;
    private TextView tvTitle7;
    private TextView tvValue7;
    /**
     * These arrays run parallel to the seven title/value rows: index i in both arrays is one row
     * of the table, in the order initData fills them.
     */
    private TextView[] viewTitles;
    private TextView[] viewValues;
    private ManagerListBean.RowsBean manager;
    private HomeOrderBean.RowsBean order;
    /**
     * Starts true, so a tap before the checkbox is ever touched goes ahead. After that it mirrors
     * the checkbox through the change listener.
     */
    private boolean isAgree=true;

    @Override
    protected void initView() {
        initNormalTitle("车辆接单");
        tvShipCity = findViewById(R.id.tv_ship_city);
        tvShipProvince = findViewById(R.id.tv_ship_province);
        view1 = findViewById(R.id.view1);
        tvReceiveCity = findViewById(R.id.tv_receive_city);
        tvReceiveProvince = findViewById(R.id.tv_receive_province);
        llXieyi = findViewById(R.id.ll_xieyi);
        cbAgree = findViewById(R.id.cb_agree);
        tvInstruction = findViewById(R.id.tv_instruction);
        btPay = findViewById(R.id.bt_pay);
        tvTitle1 = findViewById(R.id.tv_title_1);
        tvValue1 = findViewById(R.id.tv_value1);
        tvTitle2 = findViewById(R.id.tv_title_2);
        tvValue2 = findViewById(R.id.tv_value2);
        tvTitle3 = findViewById(R.id.tv_title_3);
        tvValue3 = findViewById(R.id.tv_value3);
        tvTitle4 = findViewById(R.id.tv_title_4);
        tvValue4 = findViewById(R.id.tv_value4);
        tvTitle5 = findViewById(R.id.tv_title_5);
        tvValue5 = findViewById(R.id.tv_value5);
        tvTitle6 = findViewById(R.id.tv_title_6);
        tvValue6 = findViewById(R.id.tv_value6);
        tvTitle7 = findViewById(R.id.tv_title_7);
        tvValue7 = findViewById(R.id.tv_value7);
        // The order here must match the order of the titles and values arrays in initData, or
        // labels land on the wrong rows.
        viewTitles = new TextView[]{tvTitle1, tvTitle2, tvTitle3, tvTitle4, tvTitle5, tvTitle6, tvTitle7};
        viewValues = new TextView[]{tvValue1, tvValue2, tvValue3, tvValue4, tvValue5, tvValue6, tvValue7};

    }

    @Override
    protected void initData() {
        // These casts rely on start() having put beans of exactly these types under these keys.
        manager  = (ManagerListBean.RowsBean) getIntent().getSerializableExtra(MANAGER);
        order  = (HomeOrderBean.RowsBean) getIntent().getSerializableExtra(ORDER);
        tvShipCity.setText(order.getOriginCityName());
        tvShipProvince.setText(order.getOriginProvinceName());
        tvReceiveCity.setText(order.getCustCityName());
        tvReceiveProvince.setText(order.getCustProvName());
        // The fee string is parsed only to pick the button label. For example "0" gives 0.0, which
        // shows the take-order label, and "50" shows the pay label. Both labels lead to the same
        // click handling.
        double informationFee = Double.parseDouble(manager.getInformationFee());
        btPay.setText(informationFee<=0?"接单":"支付");

        // There are seven labels, and each index lines up with the values array and the view
        // arrays.
        String[] titles = {
                "装货时间",
                "货物类型 ",
                "承运吨数",
                "经理人",
                "服务费",
                "运费",
                "备注",
        };
        // Each value matches its title by index, and unit suffixes are added as plain text. For
        // example, a carry weight of 30 displays as "30吨" and a freight of 80 as "80元/吨".
        String[] values = {
                StringUtils.getTimeSlot(order.getLoadStarttime(),order.getLoadEndtime()),
                order.getGoodsName(),
                manager.getCarryWeight()+"吨",
                manager.getContactName(),
                manager.getInformationFee()+"元",
                manager.getFreight()+"元/吨",
                manager.getRemark(),
        };


        // The loop runs to titles.length (7), so viewTitles and viewValues must hold at least that
        // many views.
        for (int i = 0; i < titles.length; i++) {
            viewTitles[i].setText(titles[i]);
            viewValues[i].setText(values[i]);
        }
    }

    @Override
    protected void initListener() {
        btPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order request is sent only while the agreement flag is set. Otherwise the
                // user is reminded to tick the agreement, and nothing is sent.
                if (isAgree){
                    takeOrderNoPay();
                }else{
                    remind("请先勾选协议");
                }
            }
        });
        tvInstruction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the fee agreement page in the in-app web view.
                MyWebViewActivity.start(getActivity(),"缴费协议","http://203.0.113.10:80/app/contract.html?type=S");
            }
        });

        cbAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Keeps isAgree in step with the checkbox, which is the only value the pay button
                // checks.
                isAgree=isChecked;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        // setImgTransparent runs as a side effect here, so it takes effect whenever the base class
        // asks for the layout id.
        setImgTransparent();
        return R.layout.main_activity_transport_weight;
    }


    private void takeOrderNoPay() {
        // The logged-in user is kept as a JSON string keyed by the app name. It is parsed into
        // LoginModel.DataBean here only to read the token for the request.
        LoginModel.DataBean userInfo = JSON.parseObject(UserInfoTools.getUserInfo(this, RxAppTool.getAppName(this)), LoginModel.DataBean.class);

        // The request carries the token and the manager's demindCarrierId. Its result arrives
        // asynchronously in the callback below.
        HttpMethods.getInstance().vehicleJoinOrderZero(userInfo.getToken(), manager.getDemindCarrierId(),
                new CallBack<BaseResponse<PaySuccessBean>>() {
                    @Override
                    public void onNext(BaseResponse<PaySuccessBean> object) {
                        // A response only reaches paySuccess when the server marks it ok. A
                        // rejected one just shows the server's message, and the screen stays open.
                        if (object.isOk()) {
                            paySuccess(object);
                        } else {
                            showShortToast(object.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parse failures go to the base activity's shared error
                        // handling.
                        error(e);
                    }
                });
    }

    private void paySuccess(BaseResponse<PaySuccessBean> object) {
        // -1 is the fallback group id when the order's group id is missing or not numeric. For
        // example "abc" throws inside the try, and the value stays -1.
        long GroupID=-1;
        try {
            GroupID = Long.parseLong(order.getGroupId());
        } catch (Exception e) {

        }

        String msg = "此运单已成功转入预约中状态下。";
        // The result screen gets the manager's fee and the new demindVehicleId from the response
        // data, plus the fixed message and the group id.
        PaySuccessActivity.start(getActivity(),"余额支付",manager.getInformationFee(),object.getData().getDemindVehicle().getDemindVehicleId(),msg,GroupID);
        //EventBus通知刷新
        EventBus.getDefault().post(new OrderChange(true));
        // Closing the manager-choice and order-detail screens means Back does not return to an
        // order that has already been taken. finish() then closes this screen too.
        MActivityManager.getInstance().finishActivity(ChoiceManagerActivity.class);
        MActivityManager.getInstance().finishActivity(OrderDetailWaitTakeActivity.class);
        finish();
    }

    /**
     * Use this to open the screen. Both beans are stored as serializable extras that initData
     * casts back.
     */
    public static void start(Activity context, ManagerListBean.RowsBean manager, HomeOrderBean.RowsBean order) {
        Intent starter = new Intent(context, TransportWeightActivity.class);
        starter.putExtra(MANAGER, manager);
        starter.putExtra(ORDER, order);
        context.startActivity(starter);
    }
}
