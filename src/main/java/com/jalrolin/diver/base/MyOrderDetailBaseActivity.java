/*
 * Shows the driver's own waybill detail screen. initView finds the views and hands the bottom bar
 * to a subclass hook. initData resolves the demind vehicle id from one of three launch extras and
 * calls getNetData(true), which this class does not define. Whenever an order is set, at launch or
 * later through initNetData, bindView fills the header texts and three title/value lists through
 * MyAdapter. The order field is the state shared by bindView, the list builders, the click
 * handlers and the share action. The list builders read it without a check, so they may only run
 * after it is set.
 */
package com.jalrolin.diver.base;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.apkfuns.logutils.LogUtils;
import com.jalrolin.base.MyBaseActivity;
import com.jalrolin.diver.R;
import com.jalrolin.diver.bean.home.HomeOrderBean;
import com.jalrolin.diver.myOrder.activity.FactoryLocationActivity;
import com.jalrolin.diver.myOrder.bean.VehicleJoinOrderZeroModel;
import com.jalrolin.diver.utils.CallServiceCustomerUtils;
import com.jalrolin.diver.view.ManagerListDialog;
import com.jalrolin.glide.GlideUtil;
import com.jalrolin.share.ShareUtils;
import com.jalrolin.utils.FitTitleToolBarUtils;
import com.jalrolin.utils.PhoneNumUtil;
import com.jalrolin.utils.StringUtils;
import com.jalrolin.utils.Utils;
import com.jalrolin.view.NoScrollListView;

import java.util.List;

/**
 * 我的运单详情页面的base类
 */
public class MyOrderDetailBaseActivity extends MyBaseActivity implements View.OnClickListener {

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
    private NoScrollListView lvManagerInfo;
    private NoScrollListView lvOtherGoodsDetail;
    private LinearLayout llButtomBar;
    /**
     * Key for a plain demind vehicle id string, read only on the third launch path in initData,
     * when neither the order extra nor the "vjozm" model is present.
     */
    protected static final String DEMIND_VEHICLE_ID = "demind_vehicle_id";
    /**
     * Set once in initData and exposed through getDemindVehicleId; this class only logs it.
     */
    private String demindVehicleId;
    private ManagerListDialog dialog;
    /**
     * Intent extra key for a serialized HomeOrderBean.RowsBean, written by start and read back in
     * initData.
     */
    protected static final String ORDER = "order";
    /**
     * Null until the order extra or initNetData supplies one; onClick and showShareDialog check
     * for null, while bindView and every list builder assume it is set.
     */
    private HomeOrderBean.RowsBean order;
    private ScrollView scrollView;
    private TextView tvOrderState;
    private ImageView ivState;
    private TextView tvCompanyName;
    private ImageView ivPulisherCall;
    private ImageView ivPulisherLocation;
    private ImageView ivReceiverLocation;
    private ImageView ivReceiverCall;
    /**
     * Read from the "vjozm" extra and used only to derive demindVehicleId when no order extra was
     * passed.
     */
    private VehicleJoinOrderZeroModel joinOrderModel;
    private ImageView ivCallManager;

    /**
     * Passes only the order extra, so initData takes the vehicle id from the order and does not
     * use joinOrderModel.
     */
    public static void start(FragmentActivity context, HomeOrderBean.RowsBean order) {
        Intent intent = new Intent(context, MyOrderDetailBaseActivity.class);
        intent.putExtra(ORDER, order);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {

        // Runs before any view lookup; subclasses can override initTitle to replace the toolbar
        // set up here.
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
        lvManagerInfo = findViewById(R.id.lv_manager_info);
        lvOtherGoodsDetail = findViewById(R.id.lv_other_goods_detail);

        llButtomBar = findViewById(R.id.ll_buttom_bar);
        // The bar is passed to the hook as soon as it is found, so an override can add its buttons
        // before any data arrives; the base hook leaves it empty.
        initBottomBar(llButtomBar);

        scrollView = findViewById(R.id.scroll_view);

        ivCallManager = findViewById(R.id.iv_call_manager);

        ivState = findViewById(R.id.iv_state);
        tvCompanyName = findViewById(R.id.tv_company_name);
        ivPulisherCall = findViewById(R.id.iv_pulisher_call);
        ivPulisherLocation = findViewById(R.id.iv_pulisher_location);
        ivReceiverCall = findViewById(R.id.iv_receiver_call);
        ivReceiverLocation = findViewById(R.id.iv_receiver_location);
    }

    /**
     * 设置头部
     */
    protected void initTitle() {
        new FitTitleToolBarUtils(getRootView(),getActivity()).initTitle("运单详情",R.color.maincolorPrimary,true);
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


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_order_detail, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every id, including ones not matched below, so a menu selection never
        // falls through to superclass handling.
        switch (item.getItemId()) {
            case R.id.action_service_customer:
                //系统客服
                CallServiceCustomerUtils.callKeFuTel(getActivity());
                break;
            case R.id.action_share:
                //分享
                showShareDialog();
                break;
        }

        return true;
    }

    /**
     * 弹出分享弹框
     */
    private void showShareDialog() {
        // The share link is built from the order's demind id, so nothing is shared before the
        // order is known.
        if (getOrder() == null) {
            return;
        }
        //运单
        Bitmap bm = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        // The shared page is keyed by the order's demind id, not by demindVehicleId, appended as
        // the id query parameter.
        String targetUrl = "http://www.share.example/sharedemind.jsp?id=" + getOrder().getDemindId();
        String title = getResources().getString(R.string.share_title);
        String description = getResources().getString(R.string.share_description);
        String imageUrl = "https://p.qpic.cn/qqconnect/0/app_YOUR_APP_ID_1542794451/100?max-age=2592000&t=0?976.1554158565547";
        String webName = getResources().getString(R.string.diver_app_name);
        // The launcher bitmap, the link, the title, the description, the app name and the image
        // address go to ShareUtils together with the two SDK handles held by MyApplication.
        ShareUtils.openShare(getActivity(), MyApplication.getWxapi(), MyApplication.getTencent(), targetUrl, title, description, bm, webName, imageUrl);

    }

    @Override
    protected void initData() {

        // There are three launch paths: an order extra, a VehicleJoinOrderZeroModel that carries only the
        // demind vehicle id, or the id alone under DEMIND_VEHICLE_ID.
        joinOrderModel = ((VehicleJoinOrderZeroModel) getIntent().getExtras().getSerializable("vjozm"));
        // Either cast yields null when its key is absent, so the branches below pick whichever
        // source was supplied.
        order = ((HomeOrderBean.RowsBean) getIntent().getExtras().getSerializable(ORDER));
        // The order wins when present: its id is used and the views are bound right away from it,
        // even though the detail is still requested again below.
        if (order != null) {
            demindVehicleId = order.getDemindVehicleId();
            bindView();
        } else if (joinOrderModel != null) {
            // On this path no order exists yet, so bindView is not called and the screen stays
            // empty until a subclass calls initNetData.
            demindVehicleId = joinOrderModel.getData().getDemindVehicle().getDemindVehicleId();
        } else {
            demindVehicleId = getIntent().getStringExtra(DEMIND_VEHICLE_ID);
        }
        LogUtils.i("运输中运单id："+demindVehicleId);
        //请求详情网络数据
        startProgressDialog();
        getNetData(true);
    }

    /**
     * Entry point for a loaded detail: it replaces order and rebuilds every adapter and text, so
     * any earlier binding is discarded.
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
        //经理人信息
        lvManagerInfo.setAdapter(new MyAdapter(getManagerInfoTitles(), getManagerInfoValues()));
        //订单状态
        initOrderState(tvOrderState, ivState);

        tvCompanyName.setText(order.getCertName());

        //企业头像
        GlideUtil.showRoundCornerPortrait(getActivity(), "http://203.0.113.10:80/canggang/" + order.getMemberPhotoThumb(), ivCompanyLogo);
        tvShipProvince.setText(order.getOriginProvinceName());
        tvShipCity.setText(order.getOriginCityName());

        tvReceiveProvince.setText(order.getCustProvName());
        tvReceiveCity.setText(order.getCustCityName());

        tvPulishName.setText(order.getShipName());
        tvPulishDetailAddress.setText(order.getMyShipAddress());

        tvReceiverName.setText(order.getCustName());
        tvReceiverDetailAddress.setText(order.getMyCustAddress());
    }

    public String getDemindVehicleId() {
        return demindVehicleId;
    }

    public HomeOrderBean.RowsBean getOrder() {
        return order;
    }

    protected List<String> getGoodsInfoTitles() {
        return Utils.arryToList("货物类型", "货物总吨数");
    }

    protected List<String> getGoodsInfoValues() {
        // Two values matching the two titles: the goods name, then the weight followed by "吨".
        return Utils.arryToList(getOrder().getGoodsName(), getOrder().getWeight() + "吨");
    }

    protected List<String> getOtherInfoTitles() {
        List<String> list = Utils.arryToList("运输时间", "运单编号", "装货地备注");
        // When an arrive time is set, "卸货时间" goes in at index 1, giving 运输时间, 卸货时间, 运单编号, 装货地备注;
        // getOtherInfoValues inserts at the same index under the same test, so the rows stay
        // aligned.
        if (getOrder().isSetArriveTime()) {
            list.add(1, "卸货时间");
        }
        return list;
    }

    protected List<String> getOtherInfoValues() {
        // The first value is the load start time passed through StringUtils.getTop10, then " —— "
        // and the end month-day, followed by the waybill number and the remark.
        List<String> list = Utils.arryToList(StringUtils.getTop10(getOrder().getLoadStarttime()) + " —— " + getOrder().getEndMonthDay(), getOrder().getDemindNum(), getOrder().getRemark());
        if (getOrder().isSetArriveTime()) {
            list.add(1, getOrder().getArriveTime());
        }
        return list;
    }

    protected List<String> getManagerInfoTitles() {
        List<String> list = Utils.arryToList("经理人", "联系方式");
        // With an information fee there are five rows, and without one four; getManagerInfoValues
        // applies the same test so that fee and freight line up with their titles.
        if (getOrder().hasInformationFee()) {
            list.add("服务费");
        }
        list.add("运费");
        list.add("经理人备注");
        return list;
    }

    protected List<String> getManagerInfoValues() {
        List<String> list = Utils.arryToList(getOrder().getContactName(), getOrder().getCarrierTelephone());
        if (getOrder().hasInformationFee()) {
            // The fee is shown in yuan; the freight below is per ton, so a freight of 120 reads
            // "120元/吨".
            list.add(getOrder().getInformationFee() + "元");
        }
        list.add(getOrder().getCarrierFreight() + "元/吨");
        list.add(getOrder().getCarrierRemark());
        return list;
    }

    /**
     * An inner class so that it can inflate rows through getActivity(); getCount follows titles,
     * and values is indexed by the same position.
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
            // Only the title is returned as the item; the value is reached only in getView.
            return titles.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused and a new one is inflated only when none is given; both
            // texts are reset every time, so no stale values show.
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

    @Override
    protected void initListener() {
        // All five icons route to onClick, which tells them apart by view id.
        ivPulisherCall.setOnClickListener(this);
        ivPulisherLocation.setOnClickListener(this);
        ivReceiverCall.setOnClickListener(this);
        ivReceiverLocation.setOnClickListener(this);
        ivCallManager.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // The numbers and places come from the order, which is unknown until it arrives.
        if (getOrder() == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_pulisher_call:
                // Dials the shipper's number taken from the order.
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
            case R.id.iv_call_manager:
                // The manager call uses the carrier telephone, the same number shown in the 联系方式
                // row.
                PhoneNumUtil.toPhone(getActivity(),getOrder().getCarrierTelephone());
                break;

        }
    }


    @Override
    protected int getLayoutId() {
        //设置状态栏透明
        setImgTransparent();
        // This layout must contain every id looked up in initView.
        return R.layout.main_activity_base_order_detail_my_order;
    }


}
