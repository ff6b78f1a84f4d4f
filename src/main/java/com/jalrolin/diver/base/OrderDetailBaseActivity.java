/*
 * Base detail screen for a published waybill, meant to be extended. initData takes the demind id
 * from an order extra or from a plain string extra and requests the detail through
 * getNetData(true). bindView fills the header, two title/value lists and a progress bar that
 * compares the total weight with the weight already carried. Every list builder returns an empty
 * list here, so the content of the lists comes from subclasses. Tapping the manager icon loads one
 * page of carriers for the demind and shows them in a ManagerListDialog. An OrderDetailChange
 * event for the same demind reloads the detail.
 */
package com.jalrolin.diver.base;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jalrolin.base.MyBaseActivity;
import com.jalrolin.base.bean.BaseResponse;
import com.jalrolin.diver.R;
import com.jalrolin.diver.bean.eventBus.OrderDetailChange;
import com.jalrolin.diver.bean.home.HomeOrderBean;
import com.jalrolin.diver.bean.home.ManagerListBean;
import com.jalrolin.diver.login.model.LoginModel;
import com.jalrolin.diver.myOrder.activity.FactoryLocationActivity;
import com.jalrolin.diver.utils.net.CallBack;
import com.jalrolin.diver.utils.net.HttpMethods;
import com.jalrolin.diver.view.ManagerListDialog;
import com.jalrolin.glide.GlideUtil;
import com.jalrolin.utils.PhoneNumUtil;
import com.jalrolin.utils.ProcessBarUtils;
import com.jalrolin.utils.UserInfoTools;
import com.jalrolin.view.NoScrollListView;
import com.vondear.rxtool.RxAppTool;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 运单详情页面的base类
 */
public class OrderDetailBaseActivity extends MyBaseActivity implements View.OnClickListener {

    private ImageView ivCompanyLogo;
    private TextView tvShipCity;
    private TextView tvShipProvince;
    private TextView tvReceiveCity;
    private TextView tvReceiveProvince;
    private TextView tvPulishName;
    private TextView tvPulishDetailAddress;
    private TextView tvReceiverName;
    private TextView tvReceiverDetailAddress;
    private NoScrollListView lvGoodsDetail;
    private NoScrollListView lvOtherGoodsDetail;
    private RelativeLayout rlProgressBar;
    /**
     * Built in initView around rlProgressBar and reused by initProcess on every bind.
     */
    private ProcessBarUtils processBarUtils;
    private LinearLayout llButtomBar;
    /**
     * Key for a plain demind id string, read only when no order extra was passed.
     */
    protected static final String DEMIND_ID = "DEMIND_VEHICLE_ID";
    private String demindId;
    private ImageView ivManager;
    /**
     * Replaced by a new dialog each time the manager list loads successfully.
     */
    private ManagerListDialog dialog;

    /**
     * Private, so only start writes this extra; subclasses launching this screen must use the
     * DEMIND_ID path.
     */
    private static final String ORDER = "order";
    private HomeOrderBean.RowsBean order;
    private TextView tvOrderState;
    private ImageView ivState;
    private TextView tvCompanyName;
    private ImageView ivPulisherCall;
    private ImageView ivPulisherLocation;
    private ImageView ivReceiverCall;
    private ImageView ivReceiverLocation;

    public static void start(FragmentActivity context, HomeOrderBean.RowsBean order) {
        Intent intent = new Intent(context, OrderDetailBaseActivity.class);
        intent.putExtra(ORDER, order);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        // The base initTitle is empty, so any toolbar title comes from a subclass override.
        initTitle();
        tvOrderState = findViewById(R.id.tv_order_state);
        ivCompanyLogo = findViewById(R.id.iv_company_logo);
        tvShipCity = findViewById(R.id.tv_ship_city);
        tvShipProvince = findViewById(R.id.tv_ship_province);
        tvReceiveCity = findViewById(R.id.tv_receive_city);
        tvReceiveProvince = findViewById(R.id.tv_receive_province);
        tvPulishName = findViewById(R.id.tv_pulish_name);
        tvPulishDetailAddress = findViewById(R.id.tv_pulish_detail_address);
        tvReceiverName = findViewById(R.id.tv_receiver_name);
        tvReceiverDetailAddress = findViewById(R.id.tv_receiver_detail_address);
        lvGoodsDetail = findViewById(R.id.lv_goods_detail);
        lvOtherGoodsDetail = findViewById(R.id.lv_other_goods_detail);
        rlProgressBar = findViewById(R.id.rl_progress_bar);
        // Created right after its view is found, so it exists before any bindView can reach
        // initProcess.
        processBarUtils = new ProcessBarUtils(rlProgressBar);

        llButtomBar = findViewById(R.id.ll_buttom_bar);
        initBottomBar(llButtomBar);

        ivState = findViewById(R.id.iv_state);
        tvCompanyName = findViewById(R.id.tv_company_name);
        ivPulisherCall = findViewById(R.id.iv_pulisher_call);
        ivPulisherLocation = findViewById(R.id.iv_pulisher_location);
        ivReceiverCall = findViewById(R.id.iv_receiver_call);
        ivReceiverLocation = findViewById(R.id.iv_receiver_location);

        ivManager = findViewById(R.id.iv_manager);

    }

    /**
     * 底部bar
     *
     * @param llButtomBar
     */
    protected void initBottomBar(LinearLayout llButtomBar) {
    }

    /**
     * 更改订单状态
     *
     * @param tvOrderState
     * @param ivState
     */
    protected void initOrderState(TextView tvOrderState, ImageView ivState) {

    }

    /**
     * 设置头部
     */
    protected void initTitle() {

    }

    @Override
    protected void initData() {
        // Null when the screen was started with only the id extra.
        order = ((HomeOrderBean.RowsBean) getIntent().getSerializableExtra(ORDER));
        if (order != null) {
            // The demind id, not the vehicle id, keys both the manager list request and the change
            // events.
            demindId = order.getDemindId();
            bindView();
        } else {
            demindId = getIntent().getStringExtra(DEMIND_ID);
        }

        //请求详情网络数据
        startProgressDialog();
        // The detail is requested whether or not an order was passed.
        getNetData(true);
    }

    /**
     * Replaces the order and rebinds every view, including the progress bar.
     */
    protected void initNetData(HomeOrderBean.RowsBean order) {
        this.order = order;
        bindView();
    }

    private void bindView() {
        //货物信息
        lvGoodsDetail.setAdapter(new MyAdapter(getGoodsInfoTitles(), getGoodsInfoValues()));
        //其他信息
        lvOtherGoodsDetail.setAdapter(new MyAdapter(getOtherInfoTitles(), getOtherInfoValues()));
        //订单状态
        initOrderState(tvOrderState, ivState);
        //进度条
        initProcess();

        tvCompanyName.setText(getOrder().getCertName());

        //企业头像
        GlideUtil.showRoundCornerPortrait(getActivity(), "http://203.0.113.10:80/canggang/" +order.getMemberPhotoThumb(), ivCompanyLogo);
        tvShipProvince.setText(order.getOriginProvinceName());
        tvShipCity.setText(order.getOriginCityName());

        tvReceiveProvince.setText(order.getCustProvName());
        tvReceiveCity.setText(order.getCustCityName());

        tvPulishName.setText(order.getShipName());
        tvPulishDetailAddress.setText(order.getMyShipAddress());

        tvReceiverName.setText(order.getCustName());
        tvReceiverDetailAddress.setText(order.getMyCustAddress());
    }

    public String getDemindId() {
        return demindId;
    }

    public HomeOrderBean.RowsBean getOrder() {
        return order;
    }

    /**
     * titles
     *
     * @return
     */
    protected List<String> getGoodsInfoTitles() {
        // MyAdapter counts titles and indexes values by the same position, so an override must
        // return as many values as titles.
        return new ArrayList<>();
    }

    protected List<String> getGoodsInfoValues() {
        return new ArrayList<>();
    }

    protected List<String> getOtherInfoTitles() {
        return new ArrayList<>();
    }

    protected List<String> getOtherInfoValues() {
        return new ArrayList<>();
    }

    private void initProcess() {
        // Passes the total weight and the weight already carried; ProcessBarUtils works out what
        // the bar shows.
        processBarUtils.bindView(rlProgressBar, order.getWeight(), order.getAlreadyWeight());
    }


    @Override
    protected void initListener() {
        ivPulisherCall.setOnClickListener(this);
        ivPulisherLocation.setOnClickListener(this);
        ivReceiverCall.setOnClickListener(this);
        ivReceiverLocation.setOnClickListener(this);
        ivManager.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // 详情还未加载时只有运单id,电话和位置要等详情
        if (order == null && view.getId() != R.id.iv_manager) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_pulisher_call:
                PhoneNumUtil.toPhone(getActivity(),order.getShipTelephone());
                break;
            case R.id.iv_pulisher_location:
                FactoryLocationActivity.start(getActivity(), "装货地位置",
                        getOrder().getShipFactory(),
                        getOrder().getMyShipAddress(),
                        getOrder().getShipLongitude(),
                        getOrder().getShipLatitude());
                break;
            case R.id.iv_receiver_location:
                FactoryLocationActivity.start(getActivity(), "卸货地位置",
                        getOrder().getCustFactory(),
                        getOrder().getMyCustAddress(),
                        getOrder().getCustLongitude(),
                        getOrder().getCustLatitude());
                break;
            case R.id.iv_receiver_call:
                PhoneNumUtil.toPhone(getActivity(),order.getCustTel());
                break;
            case R.id.iv_manager:
                getManagerList();
                break;

        }
    }

    /**
     * 获取经理人列表
     */
    private void getManagerList() {
        startProgressDialog();
        // The stored user info is a JSON string kept under the app name; it is parsed on each call
        // to get the token for the request.
        LoginModel.DataBean userInfo = JSON.parseObject(UserInfoTools.getUserInfo(this, RxAppTool.getAppName(this)), LoginModel.DataBean.class);

        // Requests the current value of the inherited page field with a page size of 15 for this
        // demind id.
        HttpMethods.getInstance().getWaitDemindCarrierList(getDemindId(), userInfo.getToken(), page, 15,
                new CallBack<BaseResponse<ManagerListBean>>() {
                    @Override
                    public void onNext(BaseResponse<ManagerListBean> result) {
                        // The progress dialog is closed before the result is checked, so it closes
                        // on both the success and the failure message paths.
                        stopProgressDialog();
                        if (result.isOk()) {
                            // A new dialog is built from the returned rows on each successful
                            // load.
                            dialog = new ManagerListDialog(getActivity(), result.getData().getRows());
                            dialog.show();
                        } else {
                            showShortToast(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures go to the inherited error handler.
                        error(e);
                    }
                });
    }


    @Override
    protected int getLayoutId() {
        //设置状态栏透明
        setImgTransparent();
        return R.layout.main_activity_base_order_detail;
    }


    /**
     * Delivered on the main thread because it starts a dialog and a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void change(OrderDetailChange change) {
        // Only a successful change for this same demind triggers a reload; an event for another
        // demind id is ignored.
        if (change.isSuccess && getDemindId().equals(change.demindId)) {
            //重新请求网络
            isAutoRefresh = true;
            page = 1;
            startProgressDialog();
            getNetData(true);
        }
    }

    /**
     * Same pairing rule as above: the row count comes from titles, and getItem returns only the
     * title.
     */
    class MyAdapter extends BaseAdapter {
        List<String> titles;
        List<String> values;


        public MyAdapter(List<String> titles, List<String> values) {
            this.titles = titles;
            this.values = values;
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public Object getItem(int position) {
            return titles.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused and both texts are reset each time, so no stale value
            // remains.
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.utils_item_order_goods_detail, null);
            }
            TextView tvTitle = convertView.findViewById(R.id.tv_title);
            TextView tvValue = convertView.findViewById(R.id.tv_value);
            tvTitle.setText(titles.get(position));
            tvValue.setText(values.get(position));
            return convertView;
        }
    }
}
