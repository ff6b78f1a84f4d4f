/*
 * Edits an order search filter passed in the intent (goods, load date range, start and end area)
 * and posts it on the EventBus before closing. bindView copies the incoming param into fields and
 * labels. The goods, area and date pickers change only those fields and labels, and
 * initSearchParam writes them back when Search is tapped. Reset instead calls clean on the param
 * and posts it without the picks made on this screen. In both cases the posted object is the param
 * read from the intent.
 */
package com.jalrolin.diver.home.activity;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrolin.base.MyBaseActivity;
import com.jalrolin.diver.R;
import com.jalrolin.diver.bean.GoodsListBean;
import com.jalrolin.diver.bean.OrderSearchParam;
import com.jalrolin.diver.utils.WheelAreaPickViewUtils;
import com.jalrolin.diver.utils.WheelPickViewUtilsGoods;
import com.jalrolin.view.MyTimeDialog;

import java.text.SimpleDateFormat;

import org.greenrobot.eventbus.EventBus;

public class OrderSearchActivity extends MyBaseActivity implements View.OnClickListener {

    /**
     * Intent extra keys written by start and read in initView and initData.
     */
    private static final String SEARCH_PARAM = "search_param";
    private static final String TITLE = "title";
    private TextView tvStartDate;
    private TextView tvEndDate;
    private TextView tvStartCity;
    private TextView tvEndCity;
    private TextView tvReset;
    private TextView tvSearch;
    private String startDate = "";
    private String endDate = "";
    /**
     * bindView reads its goods, parent goods and both addresses, so none of them may be null when
     * the screen opens.
     */
    private OrderSearchParam searchParam;
    /**
     * Both start from the incoming param and change when a date is picked on this screen; 0
     * marks an unpicked time.
     */
    private long startMills;
    private long endMillis;
    /**
     * Null until an area is picked; while null, initSearchParam keeps the address already in the
     * param.
     */
    private OrderSearchParam.Address startAddress;
    private OrderSearchParam.Address endAddress;
    /**
     * Seeded from the param in bindView and replaced by the goods picker callback.
     */
    private GoodsListBean.ChildListBean goods;
    private GoodsListBean parentgoods;
    private WheelPickViewUtilsGoods pickGoodsView;
    private LinearLayout llGoods;
    private TextView tvGoods;
    private TextView tvGoodsOne;

    @Override
    protected void initView() {
        String title = getIntent().getStringExtra(TITLE);
        initNormalTitle(title);
        tvStartDate = findViewById(R.id.tv_start_date);
        tvEndDate = findViewById(R.id.tv_end_date);
        tvStartCity = findViewById(R.id.tv_start_city);
        tvEndCity = findViewById(R.id.tv_end_city);
        tvReset = findViewById(R.id.tv_reset);
        tvSearch = findViewById(R.id.tv_search);
        tvGoods = findViewById(R.id.tv_goods);
        tvGoodsOne = findViewById(R.id.tv_goods_one);
        llGoods = findViewById(R.id.ll_goods);
    }

    public static void start(FragmentActivity activity, String title, OrderSearchParam searchParam) {
        Intent intent = new Intent(activity, OrderSearchActivity.class);
        intent.putExtra(SEARCH_PARAM, searchParam);
        intent.putExtra(TITLE, title);
        activity.startActivity(intent);
    }

    @Override
    protected void initData() {
        searchParam = (OrderSearchParam) getIntent().getSerializableExtra(SEARCH_PARAM);
        bindView();
        pickGoodsView = new WheelPickViewUtilsGoods(getActivity(), new WheelPickViewUtilsGoods.PickCallBack() {
            @Override
            public void goodsData(GoodsListBean parent, GoodsListBean.ChildListBean children) {
                goods = children;
                parentgoods = parent;
                tvGoods.setText(goods.getGoodsName());
                tvGoodsOne.setText(parent.getGoodsName());
            }
        });
    }

    private void bindView() {
        goods=searchParam.getGoods();
        parentgoods=searchParam.getParentGoods();
        tvGoodsOne.setText(searchParam.getParentGoods().getGoodsName());
        tvGoods.setText(goods.getGoodsName());
        tvStartDate.setText(searchParam.getLoadStarttime());
        tvEndDate.setText(searchParam.getLoadEndtime());
        // These millis are the bounds that the date callbacks compare against.
        startMills = searchParam.getLoadStartMill();
        endMillis = searchParam.getLoadEndMill();
        tvStartCity.setText(searchParam.getStartAddress().getProviceName() + searchParam.getStartAddress().getCityname());
        tvEndCity.setText(searchParam.getEndAddress().getProviceName() + searchParam.getEndAddress().getCityname());
    }

    @Override
    protected void initListener() {
        tvStartDate.setOnClickListener(this);
        tvEndDate.setOnClickListener(this);
        tvStartCity.setOnClickListener(this);
        tvEndCity.setOnClickListener(this);
        tvReset.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        llGoods.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        setImgTransparent();
        return R.layout.main_activity_order_search;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_start_date:
                chooseStartData();
                break;
            case R.id.tv_end_date:
                chooseEndtData();
                break;
            case R.id.tv_start_city:
                choiceStartAddress();
                break;
            case R.id.tv_end_city:
                choiceEndAddress();
                break;
            case R.id.tv_reset:
                // Whatever was picked on this screen is dropped, because only the fields hold it
                // and they are not copied into the param.
                searchParam.clean();
                EventBus.getDefault().post(searchParam);
                finish();
                break;
            case R.id.tv_search:
                // The picks are written into the param before it is posted, so subscribers see the
                // new filter.
                initSearchParam();
                EventBus.getDefault().post(searchParam);
                finish();
                break;
            case R.id.ll_goods:
                choiceGoods();
                break;
        }
    }

    /**
     * 选择货品
     */
    private void choiceGoods() {
        pickGoodsView.showPicker();
    }

    private void initSearchParam() {
        searchParam.setGoods(goods);
        searchParam.setParentGoods(parentgoods);
        searchParam.setLoadStartMill(startMills);
        // The date text is taken from the label while the millis come from startMills, which
        // bindView seeded from the param, so an unchanged date keeps its millis.
        searchParam.setLoadStarttime(tvStartDate.getText().toString().trim());
        searchParam.setLoadEndMill(endMillis);
        searchParam.setLoadEndtime(tvEndDate.getText().toString().trim());
        // An address is replaced only when it was picked here.
        if (startAddress != null)
            searchParam.setStartAddress(startAddress);
        if (endAddress != null)
            searchParam.setEndAddress(endAddress);
        searchParam.setSearch(true);
    }

    private void choiceStartAddress() {
        WheelAreaPickViewUtils.chooseArea(getActivity(), new WheelAreaPickViewUtils.PickCallBack() {
            @Override
            public void areaData(String provinceName, String cityName, String areaName, String areaId) {
                // The label shows province plus city, while the stored address also keeps the area
                // id.
                startAddress = new OrderSearchParam.Address(provinceName, cityName, areaId);
                tvStartCity.setText(provinceName + cityName);
            }
        });
    }

    private void choiceEndAddress() {
        WheelAreaPickViewUtils.chooseArea(getActivity(), new WheelAreaPickViewUtils.PickCallBack() {
            @Override
            public void areaData(String provinceName, String cityName, String areaName, String areaId) {
                endAddress = new OrderSearchParam.Address(provinceName, cityName, areaId);
                tvEndCity.setText(provinceName + cityName);
            }
        });
    }

    private void chooseStartData() {
        MyTimeDialog.createDay(getActivity(), tvStartDate, new MyTimeDialog.ChooseDataCallBack() {
            @Override
            public void callBack(String timeString, long msec) {
                // An end of 0 means no end date yet, so any start is accepted. Otherwise a start
                // later than the end is rejected and nothing changes. Example: endMillis 1000 and
                // a pick of 2000 shows the toast and leaves startMills and the label as they were.
                if (endMillis != 0) {
                    if (msec > endMillis) {
                        showShortToast("起始时间不能晚于结束时间");
                        return;
                    }
                }
                startMills = msec;
                // The millis are passed as a Long, which SimpleDateFormat formats as a Number.
                SimpleDateFormat sdf1 = new SimpleDateFormat("yy-MM-dd");
                startDate = sdf1.format(msec);
                tvStartDate.setText(timeString);
            }
        });
    }

    private void chooseEndtData() {
        MyTimeDialog.createDay(getActivity(), tvEndDate, new MyTimeDialog.ChooseDataCallBack() {
            @Override
            public void callBack(String timeString, long msec) {
                // There is no zero check here: with startMills at 0, any end at or after 0 passes.
                // Example: startMills 5000 and a pick of 4000 is rejected, and endMillis keeps its
                // old value.
                if (msec < startMills) {
                    showShortToast("结束时间不能早于起始时间");
                    return;
                }
                // The label and the millis are both updated only after the check, so they stay
                // consistent with each other.
                tvEndDate.setText(timeString);
                endMillis = msec;
                SimpleDateFormat sdf1 = new SimpleDateFormat("yy-MM-dd");
                endDate = sdf1.format(msec);
            }
        });
    }
}
