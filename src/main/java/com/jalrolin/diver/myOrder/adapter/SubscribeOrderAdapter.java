/*
 * Binds subscribed waybill rows into a RecyclerView list and drives the steps a driver goes
 * through to take an order. convert fills each row's text and logo, wires the details button, and
 * picks the label, enabled state and click action of the fourth bottom button from the row's
 * authentication status and its driver's-licence and vehicle-licence state pair. Pressing the
 * take-order button stores the row in the rowsBean field, shows the loading dialog, and starts an
 * asynchronous chain: an authorization query, a real-name check, a bank-card lookup and a
 * manager-count lookup, each calling the next only on success. Every later step reads rowsBean
 * rather than a parameter, so it always works on the row from the most recent take-order press,
 * and most branches that end the chain also cancel the loading dialog.
 */
package com.jalrolin.diver.myOrder.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.apkfuns.logutils.LogUtils;
import com.jalrolin.base.bean.BaseResponse;
import com.jalrolin.diver.R;
import com.jalrolin.diver.bean.home.HomeOrderBean;
import com.jalrolin.diver.bean.home.ManagerListBean;
import com.jalrolin.diver.bean.mine.BankCarListBean;
import com.jalrolin.diver.home.activity.ChoiceManagerActivity;
import com.jalrolin.diver.home.activity.OrderDetailWaitTakeActivity;
import com.jalrolin.diver.login.activity.AuthWebActivity;
import com.jalrolin.diver.login.model.LoginModel;
import com.jalrolin.diver.mine.activity.BankCardActivity;
import com.jalrolin.diver.myOrder.activity.ChangeCarInfoAct;
import com.jalrolin.diver.myOrder.activity.TranStateStartActivity;
import com.jalrolin.diver.myOrder.bean.QuerauthenticatingstateModel;
import com.jalrolin.diver.utils.DiverAuthenticationTools;
import com.jalrolin.diver.utils.net.CallBack;
import com.jalrolin.diver.utils.net.CheckApproveStateUtil;
import com.jalrolin.diver.utils.net.HttpMethods;
import com.jalrolin.glide.GlideUtil;
import com.jalrolin.utils.StringUtils;
import com.jalrolin.utils.UserInfoTools;
import com.jalrolin.view.LoadingDialog;
import com.jalrolin.view.MyDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.RxAppTool;
import com.vondear.rxtool.RxSPTool;
import com.vondear.rxtool.view.RxToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.List;

import rxhttp.wrapper.param.RxHttp;

/**
 * description 订阅 RecycleView 适配器
 */
public class SubscribeOrderAdapter extends BaseQuickAdapter<HomeOrderBean.RowsBean, BaseViewHolder> {

    /**
     * 运单
     */
    private HomeOrderBean.RowsBean rowsBean;

    /**
     * Passes a null list, so the adapter starts with no rows until data is set through the base
     * adapter; the Activity is kept because every dialog, drawable lookup and startActivity call
     * below needs it.
     */
    public SubscribeOrderAdapter(Activity mActivity) {
        super(R.layout.main_item_lv_order_subcribe,null);
        this.mActivity = mActivity;
    }

    /**
     * 传入的上下文
     */
    private Activity mActivity;

    /**
     * Called by BaseQuickAdapter for each row as it is bound; view holders are reused, so anything
     * this method sets for one row stays on that view until a later bind overwrites it.
     */
    @Override
    protected void convert(BaseViewHolder helper, HomeOrderBean.RowsBean item) {
        helper.setText(R.id.tv_push_time, item.getCertName());

        // Only state "W" shows the pay icon; any other state hides it, which clears an icon left
        // over from a recycled row.
        boolean showPay = item.getState().equals("W");
        helper.setVisible(R.id.iv_pay_state, showPay);
        // Both load times pass through StringUtils.getTop10, and the end value is trimmed again by
        // getEnd5 before display, so the start and end views are formatted differently.
        String startDate = StringUtils.getTop10(item.getLoadStarttime());
        String endDate = StringUtils.getTop10(item.getLoadEndtime());
        helper.setText(R.id.tv_load_time_start, "装货时间:" + startDate + "");
        helper.setText(R.id.tv_load_time_end, StringUtils.getEnd5(endDate));

        ImageView iv_company_logo = helper.getView(R.id.iv_company_logo);
        // The logo URL is the fixed server path with the row's thumbnail path appended, loaded as
        // a rounded image by the Glide helper.
        String imageUrl = "http://203.0.113.10:80/app/" + item.getMemberPhotoThumb();
        GlideUtil.showRoundCornerPortrait(iv_company_logo.getContext(), imageUrl, iv_company_logo);
        helper.setText(R.id.tv_ship_city, item.getShipFactory());
        helper.setText(R.id.tv_ship_province, item.getOriginProvinceName());
        // The province views still get their text but are hidden, so only the factory names show
        // for origin and destination.
        helper.getView(R.id.tv_ship_province).setVisibility(View.GONE);
        helper.setText(R.id.tv_receive_city, item.getCustFactory());
        helper.setText(R.id.tv_receive_province, item.getCustProvName());
        helper.getView(R.id.tv_receive_province).setVisibility(View.GONE);
        helper.setText(R.id.tv_goods, item.getGoodsName() + ":");
        // Weight goes through removePoint and gets a ton suffix; freight is shown exactly as
        // returned with a per-ton price suffix.
        helper.setText(R.id.tv_totle_weight, StringUtils.removePoint(item.getWeight()) + "吨");
        helper.setText(R.id.tv_freight, item.getCarrierFreight() + "元/吨");

        //底部按钮
        Button btn_one = helper.getView(R.id.u_order_bottom_btn_one);
        Button btn_two = helper.getView(R.id.u_order_bottom_btn_two);
        Button btn_three = helper.getView(R.id.u_order_bottom_btn_three);
        Button btn_Four = helper.getView(R.id.u_order_bottom_btn_four);

        // INVISIBLE rather than GONE keeps the space of buttons one and two, so buttons three and
        // four stay in their layout positions.
        btn_one.setVisibility(View.INVISIBLE);
        btn_two.setVisibility(View.INVISIBLE);
        btn_three.setText("运单详情");
        // The listener captures this bind's item, so the details page always opens for the row the
        // button currently belongs to.
        btn_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderDetailWaitTakeActivity.startActivity(mActivity, item);
            }
        });

        LogUtils.i("authenticationStatus:"+item.getAuthenticationStatus());
        LogUtils.i("driversLicenseState:"+ item.getDriversLicenseState());
        LogUtils.i("vehicleLicenseState:"+ item.getVehicleLicenseState());
        // 0 表示没认证, 1 表示经纪人认证通过, 2 表示经纪人认证失败
        if(item.getAuthenticationStatus() == 0 || item.getAuthenticationStatus() == 2){
            // Status 0 or 2 makes the button an enabled authorization button whose click queries
            // the server and opens the web authorization page; licence states are not looked at on
            // this path.
            btn_Four.setBackground(ContextCompat.getDrawable(mActivity,R.drawable.utils_selector_order_bottom_btn_four_bg));
            btn_Four.setEnabled(true);
            btn_Four.setText("授权认证");
            btn_Four.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    跳转授权页面(item);
                }
            });
        }

        // With status 1 the 36 ifs below are independent, but each tests a different
        // (driver's-licence, vehicle-licence) pair, so at most one runs; a pair outside 0..5
        // matches none and the button is left as it was.
        if(item.getAuthenticationStatus() == 1){
            // 0 表示没有认证, 1 表示正在认证, 2 表示认证失败, 3 表示已过期, 4 表示认证通过, 5表示待重审
            //代表未认证，请补充车辆及驾驶证信息后再进行接单
            if(item.getDriversLicenseState() == 0 && item.getVehicleLicenseState() ==0){
                // Driver's-licence state 0 gives the label 接单认证 whatever the vehicle state, and so
                // does vehicle state 0 in the groups below; the click opens the vehicle edit page.
                btn_Four.setText("接单认证");
                车辆修改页面(btn_Four,item);
            }
            if(item.getDriversLicenseState() == 0 && item.getVehicleLicenseState() ==1){
                btn_Four.setText("接单认证");
                车辆修改页面(btn_Four,item);
            }
            if(item.getDriversLicenseState() == 0 && item.getVehicleLicenseState() ==2){
                btn_Four.setText("接单认证");
                车辆修改页面(btn_Four,item);
            }
            if(item.getDriversLicenseState() == 0 && item.getVehicleLicenseState() ==3){
                btn_Four.setText("接单认证");
                车辆修改页面(btn_Four,item);
            }
            if(item.getDriversLicenseState() == 0 && item.getVehicleLicenseState() ==4){
                btn_Four.setText("接单认证");
                车辆修改页面(btn_Four,item);
            }
            if(item.getDriversLicenseState() == 0 && item.getVehicleLicenseState() ==5){
                btn_Four.setText("接单认证");
                车辆修改页面(btn_Four,item);
            }

            //代表驾驶证正在认证中，请稍后重试。
            if(item.getDriversLicenseState() == 1 && item.getVehicleLicenseState() ==0){
                btn_Four.setText("接单认证");
                车辆修改页面(btn_Four,item);
            }
            if(item.getDriversLicenseState() == 1 && item.getVehicleLicenseState() ==1){
                // Disabled branches set no background or listener, only the label 审核中; this
                // happens for the pairs (1,1), (1,4), (1,5), (4,1) and (5,1).
                btn_Four.setEnabled(false);
                btn_Four.setText("审核中");
            }
            if(item.getDriversLicenseState() == 1 && item.getVehicleLicenseState() ==2){
                // While the driver's licence is state 1, a failed (2) or expired (3) vehicle
                // licence decides the label, and the button still opens the vehicle edit page.
                btn_Four.setText("认证失败");
                车辆修改页面(btn_Four,item);
            }
            if(item.getDriversLicenseState() == 1 && item.getVehicleLicenseState() ==3){
                btn_Four.setText("已过期");
                车辆修改页面(btn_Four,item);
            }
            if(item.getDriversLicenseState() == 1 && item.getVehicleLicenseState() ==4){
                btn_Four.setEnabled(false);
                btn_Four.setText("审核中");
            }
            if(item.getDriversLicenseState() == 1 && item.getVehicleLicenseState() ==5){
                btn_Four.setEnabled(false);
                btn_Four.setText("审核中");
            }

            //代表驾驶证信息认证失败，请重新填写。
            if(item.getDriversLicenseState() == 2 && item.getVehicleLicenseState() ==0){
                btn_Four.setText("接单认证");
                车辆修改页面(btn_Four,item);
            }
            if(item.getDriversLicenseState() == 2 && item.getVehicleLicenseState() ==1){
                // Driver's-licence state 2 gives 认证失败 for every vehicle state except 0, for
                // example the pair (2,4) shows 认证失败 and opens the vehicle edit page.
                btn_Four.setText("认证失败");
                车辆修改页面(btn_Four,item);
            }
            if(item.getDriversLicenseState() == 2 && item.getVehicleLicenseState() ==2){
                btn_Four.setText("认证失败");
                车辆修改页面(btn_Four,item);
            }
            if(item.getDriversLicenseState() == 2 && item.getVehicleLicenseState() ==3){
                btn_Four.setText("认证失败");
                车辆修改页面(btn_Four,item);
            }
            if(item.getDriversLicenseState() == 2 && item.getVehicleLicenseState() ==4){
                btn_Four.setText("认证失败");
                车辆修改页面(btn_Four,item);
            }
            if(item.getDriversLicenseState() == 2 && item.getVehicleLicenseState() ==5){
                btn_Four.setText("认证失败");
                车辆修改页面(btn_Four,item);
            }

            //代表驾驶证已过期，请重新认证。
            if(item.getDriversLicenseState() == 3 && item.getVehicleLicenseState() ==0){
                btn_Four.setText("接单认证");
                车辆修改页面(btn_Four,item);
            }
            if(item.getDriversLicenseState() == 3 && item.getVehicleLicenseState() ==1){
                // Driver's-licence state 3 gives 已过期 except with vehicle state 0 (接单认证) or 2,
                // where the failure label 认证失败 is shown instead.
                btn_Four.setText("已过期");
                车辆修改页面(btn_Four,item);
            }
            if(item.getDriversLicenseState() == 3 && item.getVehicleLicenseState() ==2){
                btn_Four.setText("认证失败");
                车辆修改页面(btn_Four,item);
            }
            if(item.getDriversLicenseState() == 3 && item.getVehicleLicenseState() ==3){
                btn_Four.setText("已过期");
                车辆修改页面(btn_Four,item);
            }
            if(item.getDriversLicenseState() == 3 && item.getVehicleLicenseState() ==4){
                btn_Four.setText("已过期");
                车辆修改页面(btn_Four,item);
            }
            if(item.getDriversLicenseState() == 3 && item.getVehicleLicenseState() ==5){
                btn_Four.setText("已过期");
                车辆修改页面(btn_Four,item);
            }

            //代表驾驶证认证通过
            if(item.getDriversLicenseState() == 4 && item.getVehicleLicenseState() ==0){
                btn_Four.setText("接单认证");
                车辆修改页面(btn_Four,item);
            }
            if(item.getDriversLicenseState() == 4 && item.getVehicleLicenseState() ==1){
                btn_Four.setEnabled(false);
                btn_Four.setText("审核中");
            }
            if(item.getDriversLicenseState() == 4 && item.getVehicleLicenseState() ==2){
                btn_Four.setText("认证失败");
                车辆修改页面(btn_Four,item);
            }
            if(item.getDriversLicenseState() == 4 && item.getVehicleLicenseState() ==3){
                btn_Four.setText("已过期");
                车辆修改页面(btn_Four,item);
            }
            //如果都审核通过,就是可以接单状态(我要接单)
            if(item.getDriversLicenseState() == 4 && item.getVehicleLicenseState() ==4){
                // Taking an order is offered only for the four pairs (4,4), (4,5), (5,4) and
                // (5,5), driver's licence and vehicle licence each in state 4 or 5.
                我要接单(btn_Four,item);
            }
            if(item.getDriversLicenseState() == 4 && item.getVehicleLicenseState() ==5){
                我要接单(btn_Four,item);
            }

            //代表驾驶证待重审
            if(item.getDriversLicenseState() == 5 && item.getVehicleLicenseState() ==0){
                btn_Four.setText("接单认证");
                车辆修改页面(btn_Four,item);
            }
            if(item.getDriversLicenseState() == 5 && item.getVehicleLicenseState() ==1){
                btn_Four.setEnabled(false);
                btn_Four.setText("审核中");
            }
            if(item.getDriversLicenseState() == 5 && item.getVehicleLicenseState() ==2){
                btn_Four.setText("认证失败");
                车辆修改页面(btn_Four,item);
            }
            if(item.getDriversLicenseState() == 5 && item.getVehicleLicenseState() ==3){
                btn_Four.setText("已过期");
                车辆修改页面(btn_Four,item);
            }
            if(item.getDriversLicenseState() == 5 && item.getVehicleLicenseState() ==4){
                我要接单(btn_Four,item);
            }
            if(item.getDriversLicenseState() == 5 && item.getVehicleLicenseState() ==5){
                我要接单(btn_Four,item);
            }
        }
    }

    /**
     * 我要接单
     * @param btn_Four
     * @param item
     */
    private void 我要接单(Button btn_Four,HomeOrderBean.RowsBean item) {
        // Unlike 车辆修改页面, this sets its own label; the click runs the gate chain that ends on a
        // transport or manager-choice page.
        btn_Four.setBackground(ContextCompat.getDrawable(mActivity,R.drawable.utils_selector_order_bottom_btn_four_bg));
        btn_Four.setEnabled(true);
        btn_Four.setText("我要接单");
        btn_Four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Must be stored before any request starts, since 判断司机是否授权 and every later step
                // read the field, not a parameter.
                rowsBean = item;
                LoadingDialog.showDialogForLoading(mActivity);
                // The value under key "vehicleState" in shared preferences decides the first gate:
                // "A" shows the in-transport reminder and stops with the loading dialog closed;
                // empty or any other value goes on to the server check.
                String vehicleState = RxSPTool.getString(mActivity, "vehicleState");
                if(!TextUtils.isEmpty(vehicleState) && vehicleState.equals("A")) {
                    提示有正在运输的运单();
                    LoadingDialog.cancelDialogForLoading();
                } else {
                    判断司机是否授权();
                }
            }
        });
    }

    /**
     * Sets no label, so callers set the text themselves; the parameter shadows the rowsBean field,
     * so the field is left unchanged and the click opens the vehicle edit page for this row.
     */
    private void 车辆修改页面(Button btn_Four,HomeOrderBean.RowsBean rowsBean) {
        btn_Four.setBackground(ContextCompat.getDrawable(mActivity,R.drawable.utils_selector_order_bottom_btn_four_bg));
        btn_Four.setEnabled(true);
        btn_Four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                跳转到车辆修改(rowsBean);
            }
        });
    }

    /**
     * 提示有正在运输的运单
     */
    private void 提示有正在运输的运单() {
        // Shown only from the "vehicleState" equals "A" branch of the take-order click; no further
        // step follows it.
        MyDialog.remind(mActivity,"提示","当前已有运输中的运单,请先完成运输",null);
    }

    /**
     * 判断司机是否授权过
     */
    private void 判断司机是否授权() {
        // Posts the demindId of rowsBean as a form field and parses the reply into
        // QuerauthenticatingstateModel; results are observed on the main thread because the
        // callback starts an activity and touches the loading dialog.
        RxHttp.postForm("/member/baseinfo/querauthenticatingstate.html")
                .add("demindId",rowsBean.getDemindId())
                .asObject(QuerauthenticatingstateModel.class)
                .observeOn(AndroidSchedulers.mainThread())//在主线程回调
                .subscribe(new Consumer<QuerauthenticatingstateModel>() {
                    @Override
                    public void accept(QuerauthenticatingstateModel model) throws Exception {
                        if(model != null) {
                            // The server status is compared as the strings "0" and "2", unlike the
                            // int status on the row; either value sends the driver to the web
                            // authorization page with the current row under "homeRows", any other
                            // value continues to the real-name check.
                            if (model.getData().getAuthenticationStatus().equals("0") || model.getData().getAuthenticationStatus().equals("2")) {
                                String authUrl = DiverAuthenticationTools.getAuthUrl(model.getData().getContactName(),model.getData().getIdCard(),model.getData().getMobile(),model.getData().getPartyId());
                                Bundle b = new Bundle();
                                b.putString("mobile", model.getData().getMobile());
                                b.putString("username", model.getData().getContactName());
                                b.putString("id", model.getData().getIdCard());
                                b.putString("url", authUrl);
                                b.putString("jdAut", "1");
                                b.putString("partyId",model.getData().getPartyId());
                                b.putSerializable("homeRows",rowsBean);
                                Intent intent = new Intent(mActivity, AuthWebActivity.class);
                                intent.putExtras(b);
                                mActivity.startActivity(intent);
                                // The loading dialog is closed only after the authorization page
                                // is started, ending the chain on this path.
                                LoadingDialog.cancelDialogForLoading();
                            } else {
                                //这是授权过
                                判断实名状态();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed request ends the chain: the message is logged and toasted and
                        // the loading dialog closed.
                        LogUtils.d("请求失败："+ throwable.getLocalizedMessage());
                        RxToast.showToast(throwable.getLocalizedMessage());
                        LoadingDialog.cancelDialogForLoading();
                    }
                });
    }

    /**
     * Only the two callbacks approveOk and inApprove are overridden: approval moves on to the
     * bank-card check, an approval in progress shows a reminder and closes the loading dialog.
     */
    public void 判断实名状态() {
        CheckApproveStateUtil.check(mActivity, new CheckApproveStateUtil.StateCallBack() {
            @Override
            public void approveOk() {
                判断是否绑定银行卡();
            }
            @Override
            public void inApprove() {
                MyDialog.remind(mActivity, "实名认证信息正在审核,该功能暂时不能使用。", null);
                LoadingDialog.cancelDialogForLoading();
            }
        });
    }

    /**
     * 判断是否绑定银行卡
     */
    private void 判断是否绑定银行卡() {
        // The stored user info string for this app name is parsed as JSON to get the token, then
        // page 1 of the bank card list is fetched with page size 10.
        LoginModel.DataBean userInfo = JSON.parseObject(UserInfoTools.getUserInfo(mActivity, RxAppTool.getAppName(mActivity)), LoginModel.DataBean.class);
        HttpMethods.getInstance().getBankCarList(userInfo.getToken(), 1, 10, new CallBack<BaseResponse<BankCarListBean>>() {
            @Override
            public void onNext(BaseResponse<BankCarListBean> model) {
                if (model.isOk()) {
                    List<BankCarListBean.RowsBean> rows = model.getData().getRows();
                    // A null or empty card list stops the chain with a dialog whose OK opens
                    // BankCardActivity with 0 and whose cancel does nothing; the loading dialog
                    // closes right away without waiting for the answer.
                    if (rows == null || rows.size() == 0) {
                        MyDialog.remindOkCancle(mActivity, "提示", "请先绑定银行卡", new MyDialog.DialogOkCancleInterface() {
                            @Override
                            public void okCallBack(Object o) {
                                // 跳转到我的银行卡账户
                                BankCardActivity.start(mActivity, 0);
                            }

                            @Override
                            public void cancleCallBack(Object o) {
                            }
                        });
                        LoadingDialog.cancelDialogForLoading();

                    } else {
                        // At least one bound card lets the chain continue to the manager count.
                        判断经理人人数();
                    }
                } else {
                    // A reply that is not ok shows the server message and ends the chain.
                    RxToast.showToast(model.getMsg());
                    LoadingDialog.cancelDialogForLoading();
                }
            }

            @Override
            public void onError(Throwable e) {
                RxToast.showToast(e.getMessage());
                LoadingDialog.cancelDialogForLoading();
            }
        });
    }

    /**
     * 判断经理人数
     */
    private void 判断经理人人数() {
        // Fetches page 1 with page size 15 of the carriers for the current row's demindId, using
        // the same stored token as the bank-card step.
        LoginModel.DataBean userInfo = JSON.parseObject(UserInfoTools.getUserInfo(mActivity, RxAppTool.getAppName(mActivity)), LoginModel.DataBean.class);
        HttpMethods.getInstance().getWaitDemindCarrierList(rowsBean.getDemindId(),userInfo.getToken(), 1, 15, new CallBack<BaseResponse<ManagerListBean>>() {

            @Override
            public void onNext(BaseResponse<ManagerListBean> model) {
                // Closed first, so every outcome below, including the early return on a not-ok
                // reply, leaves the loading dialog dismissed.
                LoadingDialog.cancelDialogForLoading();
                if (!model.isOk()) {
                    RxToast.showToast(model.getMsg());
                    return;
                }
                List<ManagerListBean.RowsBean> rows = model.getData().getRows();
                if (rows != null ) {
                    // More than one manager opens ChoiceManagerActivity, exactly one goes straight
                    // to TranStateStartActivity with the row under "hobrb", and zero shows the
                    // server message plus 失败; for example three rows open the choice screen.
                    if(rows.size() > 1){
                        //2，大于1个经纪人时，弹出经纪人选择界面，让司机选择经理人
                        ChoiceManagerActivity.start(mActivity,rowsBean);
                    }else if(rows.size() == 1){
                        //1,经纪人只有1个，直接进入提货页面
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("hobrb",rowsBean);
                        RxActivityTool.skipActivity(mActivity, TranStateStartActivity.class,bundle);
                    }else {
                        //0,经纪人为空
                        RxToast.showToast(model.getMsg() +"失败");
                    }
                } else {
                    // A null row list shows a fixed toast instead of the server message.
                    RxToast.showToast("经理人为空");
                }
            }

            @Override
            public void onError(Throwable e) {
                LoadingDialog.cancelDialogForLoading();
                RxToast.showToast(e.getMessage());
            }
        });

    }

    /**
     * 跳转授权页面
     */
    private void 跳转授权页面(HomeOrderBean.RowsBean rowsBean){
        // Sends the same query as 判断司机是否授权 but opens the authorization page for any non-null reply
        // without checking the status; it shows no loading dialog and a failure is only logged.
        RxHttp.postForm("/member/baseinfo/querauthenticatingstate.html")
                .add("demindId",rowsBean.getDemindId())
                .asObject(QuerauthenticatingstateModel.class)
                .subscribe(new Consumer<QuerauthenticatingstateModel>() {
                    @Override
                    public void accept(QuerauthenticatingstateModel model) throws Exception {
                        if(model != null) {
                            String authUrl = DiverAuthenticationTools.getAuthUrl(model.getData().getContactName(),model.getData().getIdCard(),model.getData().getMobile(),model.getData().getPartyId());
                            Bundle b = new Bundle();
                            b.putString("mobile", model.getData().getMobile());
                            b.putString("username", model.getData().getContactName());
                            b.putString("id", model.getData().getIdCard());
                            b.putString("url", authUrl);
                            b.putString("jdAut", "1");
                            b.putString("partyId",model.getData().getPartyId());
                            // Both licence states come from the row bound to the button, not from
                            // the server reply, and are passed instead of the whole row.
                            b.putInt("driversLicenseState", rowsBean.getDriversLicenseState());
                            b.putInt("vehicleLicenseState", rowsBean.getVehicleLicenseState());

                            Intent intent = new Intent(mActivity, AuthWebActivity.class);
                            intent.putExtras(b);
                            mActivity.startActivity(intent);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.d("请求失败："+ throwable.getLocalizedMessage());
                    }
                });
    }

    /**
     * 跳转车辆修改页面
     */
    private void 跳转到车辆修改(HomeOrderBean.RowsBean rowsBean){
        // Passes the row's carState as "type" and its demindId as extras to ChangeCarInfoAct;
        // nothing is sent to the server from here.
        Intent intent = new Intent(mActivity, ChangeCarInfoAct.class);
        intent.putExtra("type",rowsBean.getCarState());
        intent.putExtra("demindId",rowsBean.getDemindId());
        mActivity.startActivity(intent);
    }
}
