/*
 * Binds in-transport orders into list rows and wires their buttons. The transport-bill and
 * transport-complete buttons first query the receivables bank card, and the response decides
 * whether to prompt for a default card or open the matching screen with the card's data. The
 * detail button opens the order detail screen directly. The host activity is shared by all
 * requests and launches, and the lookup type field links a click to its response.
 */
package com.jalrolin.diver.myOrder.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.apkfuns.logutils.LogUtils;
import com.jalrolin.diver.R;
import com.jalrolin.diver.bean.home.HomeOrderBean;
import com.jalrolin.diver.mine.activity.BankCardActivity;
import com.jalrolin.diver.myOrder.activity.BillUpdateActivity;
import com.jalrolin.diver.myOrder.activity.OrderDetailInTransportActivity;
import com.jalrolin.diver.myOrder.activity.TranStateCompleteActivity;
import com.jalrolin.diver.myOrder.bean.BankCardModel;
import com.jalrolin.glide.GlideUtil;
import com.jalrolin.utils.StringUtils;
import com.jalrolin.view.MyDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rxjava.rxlife.RxLife;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.view.RxToast;

import io.reactivex.functions.Consumer;

import rxhttp.wrapper.param.RxHttp;

public class InTransportOrderAdapter extends BaseQuickAdapter<HomeOrderBean.RowsBean, BaseViewHolder> {
    /**
     * Used to launch screens, show dialogs and tie each request to the activity's lifecycle.
     */
    private FragmentActivity mActivity;
    /**
     * Records which button started the bank card lookup. It is one field for the whole adapter, so
     * each lookup takes its value when it starts and its response reads that copy.
     */
    private String ysType = "";

    public InTransportOrderAdapter(FragmentActivity activity) {
        // The adapter starts with no rows; data is supplied later through the base adapter.
        super(R.layout.main_item_rv_order_in_tran, null);
        this.mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeOrderBean.RowsBean item) {
        helper.setText(R.id.tv_push_time, item.getCertName());
        // Start and end load times are formatted by StringUtils helpers, and the end time passes
        // through a second helper before display.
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
        btnTwo.setText("运输票据");
        btnThree.setText("查看详情");
        btnFour.setText("运输完成");
        // INVISIBLE rather than GONE keeps the first button's space, so the other three stay in
        // place.
        btnOne.setVisibility(View.INVISIBLE);
        // Each button sets the lookup type before the call, which copies it at once; the detail
        // button needs no card and skips the request.
        btnTwo.setOnClickListener(v -> {
            ysType = "运输票据";
            querReceivablesBankcard(item);
        });
        btnThree.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("order", item);
            RxActivityTool.skipActivity(mActivity, OrderDetailInTransportActivity.class, bundle);
        });
        btnFour.setOnClickListener(v -> {
            ysType = "运输完成";
            querReceivablesBankcard(item);
        });
    }

    private void querReceivablesBankcard(HomeOrderBean.RowsBean item) {
        String type = ysType;
        RxHttp.postForm("/member/bankcard/querReceivablesBankcard.html").asObject(BankCardModel.class)
                .as(RxLife.asOnMain(mActivity))//感知生命周期，并在主线程回调
                .subscribe(new Consumer<BankCardModel>() {
                    @Override
                    public void accept(BankCardModel response) throws Exception {
                        LogUtils.d("请求成功：" + JSON.toJSON(response));
                        // Code "9999" is treated as no default card: a dialog asks the user to set
                        // one and OK opens BankCardActivity. Any other code reads the card from
                        // getData.
                        if (response.getCode().equals("9999")) {
                            MyDialog.remindOkCancle(mActivity, "提示", "请先设置默认银行卡", new MyDialog.DialogOkCancleInterface() {
                                @Override
                                public void okCallBack(Object data) {
                                    BankCardActivity.start(mActivity, 0);
                                }

                                @Override
                                public void cancleCallBack(Object data) {

                                }
                            });
                        } else {
                            // Any other value of the type opens nothing.
                            switch (type) {
                                case "运输票据":
                                    // The bill screen gets the order's vehicle id, null, false,
                                    // and the card number and id from the response.
                                    BillUpdateActivity.start(mActivity, item.getDemindVehicleId(), null, false, response.getData().getBankNo(), response.getData().getCardId());
                                    break;
                                case "运输完成":
                                    // The completion screen receives the whole row and the card
                                    // object as intent extras under "order" and "defCard".
                                    Intent intent = new Intent(mActivity, TranStateCompleteActivity.class);
                                    intent.putExtra("order", item);
                                    intent.putExtra("defCard", response.getData());
                                    mActivity.startActivity(intent);
                                    break;
                            }

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Failures are logged and the user is told.
                        LogUtils.d("请求失败：" + throwable.getLocalizedMessage());
                        RxToast.showToast(mActivity.getString(R.string.utils_net_error));
                    }
                });
    }
}
