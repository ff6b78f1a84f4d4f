/*
 * Binds completed orders into list rows, showing the same route, cargo, weight and freight fields
 * as the in-transport list. Of the four bottom buttons, only two act: one opens the
 * completed-order detail and the other shows the order's bills. The other two get labels but are
 * hidden, and the host activity is kept only for launching these screens.
 */
package com.jalrolin.diver.myOrder.adapter;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.jalrolin.diver.R;
import com.jalrolin.diver.bean.home.HomeOrderBean;
import com.jalrolin.diver.myOrder.activity.BillSeeActivity;
import com.jalrolin.diver.myOrder.activity.OrderDetailCompleteActivity;
import com.jalrolin.glide.GlideUtil;
import com.jalrolin.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class OrderCompleteAdapter extends BaseQuickAdapter<HomeOrderBean.RowsBean, BaseViewHolder> {
    private FragmentActivity mAcitivity;

    public OrderCompleteAdapter(FragmentActivity mAcitivity) {
        // The adapter starts with no rows; data is supplied later through the base adapter.
        super(R.layout.main_item_lv_order_complete, null);
        this.mAcitivity = mAcitivity;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeOrderBean.RowsBean item) {
        helper.setText(R.id.tv_push_time, item.getCertName());
        String start = StringUtils.getTop10(item.getLoadStarttime());
        String end = StringUtils.getTop10(item.getLoadEndtime());
        helper.setText(R.id.tv_load_time_start, "装货时间:" + start);
        helper.setText(R.id.tv_load_time_end, StringUtils.getEnd5(end));
        ImageView iv_company_logo = helper.getView(R.id.iv_company_logo);
        // The logo URL is a fixed file-server prefix joined with the row's thumbnail path.
        GlideUtil.showRoundCornerPortrait(iv_company_logo.getContext(), "http://203.0.113.10:80/files/" + item.getMemberPhotoThumb(), iv_company_logo);

        helper.setText(R.id.tv_ship_city, item.getOriginCityName());
        helper.setText(R.id.tv_ship_province, item.getOriginProvinceName());
        helper.setText(R.id.tv_receive_city, item.getCustCityName());
        helper.setText(R.id.tv_receive_province, item.getCustProvName());
        helper.setText(R.id.tv_goods, item.getGoodsName() + ":");
        helper.setText(R.id.tv_totle_weight, StringUtils.removePoint(item.getWeight()) + "吨");
        helper.setText(R.id.tv_freight, item.getCarrierFreight() + "元/吨");

        Button btnOne = helper.getView(R.id.u_order_bottom_btn_one);
        Button btnTwo = helper.getView(R.id.u_order_bottom_btn_two);
        Button btnThree = helper.getView(R.id.u_order_bottom_btn_three);
        Button btnFour = helper.getView(R.id.u_order_bottom_btn_four);
        btnOne.setText("运输票据");
        btnTwo.setText("车辆导航");
        btnThree.setText("查看详情");
        btnFour.setText("查看票据");
        // Both buttons keep their labels but are hidden with INVISIBLE, which keeps their space so
        // the visible buttons stay in place.
        btnOne.setVisibility(View.INVISIBLE);
        btnTwo.setVisibility(View.INVISIBLE);
        // The detail screen receives the whole row, while the bill screen below needs only the
        // vehicle id.
        btnThree.setOnClickListener(v -> OrderDetailCompleteActivity.startOrderDetail(mAcitivity, item));
        btnFour.setOnClickListener(v -> BillSeeActivity.start(mAcitivity, item.getDemindVehicleId()));
    }
}
