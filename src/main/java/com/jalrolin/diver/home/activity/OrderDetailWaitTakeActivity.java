/*
 * Shows a waybill that no driver has taken yet and turns its single bottom button into the next
 * step the driver must complete before taking it. getNetData fetches the waybill with the stored
 * login token and fills the shared detail layout through the base class hooks. 创建底部菜单按钮 then picks
 * the button's text, enabled state and click action from the authentication status and the two
 * license states. Tapping the take-order action runs a chain of checks, each started from the
 * previous one's success callback: no waybill already in transit, authorization status, real-name
 * approval, a bound bank card, then the number of managers, which decides the next screen. The
 * rowsBean field and the shared loading dialog carry state across that chain, and an EventBus
 * subscription lets another screen close this one.
 */
package com.jalrolin.diver.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.apkfuns.logutils.LogUtils;
import com.jalrolin.base.bean.BaseResponse;
import com.jalrolin.diver.R;
import com.jalrolin.diver.base.MyApplication;
import com.jalrolin.diver.base.OrderDetailBaseActivity;
import com.jalrolin.diver.bean.home.HomeOrderBean;
import com.jalrolin.diver.bean.home.ManagerListBean;
import com.jalrolin.diver.bean.mine.BankCarListBean;
import com.jalrolin.diver.login.activity.AuthWebActivity;
import com.jalrolin.diver.login.model.LoginModel;
import com.jalrolin.diver.mine.activity.BankCardActivity;
import com.jalrolin.diver.myOrder.activity.ChangeCarInfoAct;
import com.jalrolin.diver.myOrder.activity.TranStateStartActivity;
import com.jalrolin.diver.myOrder.bean.QuerauthenticatingstateModel;
import com.jalrolin.diver.utils.CallServiceCustomerUtils;
import com.jalrolin.diver.utils.DiverAuthenticationTools;
import com.jalrolin.diver.utils.net.CallBack;
import com.jalrolin.diver.utils.net.CheckApproveStateUtil;
import com.jalrolin.diver.utils.net.HttpMethods;
import com.jalrolin.model.EventBaseModel;
import com.jalrolin.share.ShareUtils;
import com.jalrolin.utils.FitTitleToolBarUtils;
import com.jalrolin.utils.StringUtils;
import com.jalrolin.utils.UserInfoTools;
import com.jalrolin.utils.Utils;
import com.jalrolin.view.LoadingDialog;
import com.jalrolin.view.MyDialog;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.RxAppTool;
import com.vondear.rxtool.RxSPTool;
import com.vondear.rxtool.view.RxToast;

import io.reactivex.functions.Consumer;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.wrapper.param.RxHttp;

/**
 * Fills the base detail screen's hooks (title, info rows, state badge, bottom bar) for a waybill
 * that has not been taken, and handles the menu and bottom-button clicks itself.
 */
public class OrderDetailWaitTakeActivity extends OrderDetailBaseActivity implements View.OnClickListener {
    /**
     * Intent extra key under which startActivity stores the waybill.
     */
    private static final String ORDER = "order";

    /**
     * Starts this screen for one waybill. The bean travels as an intent extra, so it must stay
     * serializable; putSerializable("homeRows", rowsBean) further down relies on the same thing.
     */
    public static void startActivity(Activity _activity, HomeOrderBean.RowsBean rowsBean) {
        Intent intent = new Intent(_activity, OrderDetailWaitTakeActivity.class);
        intent.putExtra(ORDER, rowsBean);
        _activity.startActivity(intent);
    }

    /**
     * The one bottom button. It is created in initBottomBar and reconfigured by 创建底部菜单按钮 on every
     * successful load, so the bottom bar must be built before the first network response arrives.
     */
    private TextView tvTakingOrder;

    @Override
    protected void initTitle() {
        new FitTitleToolBarUtils(getRootView(), getActivity())
                .initTitle("运单详情", R.color.maincolorPrimary, true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_order_detail, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both items return true whether or not they match, so every menu event counts as handled.
        // The service item dials the hotline and the share item opens the share sheet.
        switch (item.getItemId()) {
            case R.id.action_service_customer:
                //拨打服务热线
                CallServiceCustomerUtils.callKeFuTel(getActivity());
                break;
            case R.id.action_share:
                //分享货源
                showShareDialog();
                break;
        }
        return true;
    }

    /**
     * Builds the share for this waybill. The launcher icon, decoded again on each call, is the
     * thumbnail, and the share link carries getDemindId as its id query parameter.
     */
    private void showShareDialog() {
        // 获取分享图标
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        // Title, description and app name come from string resources; the two share clients come
        // from MyApplication.
        ShareUtils.openShare(getActivity(), MyApplication.getWxapi(), MyApplication.getTencent(),
                "http://www.share-host.example/sharedemind.jsp?id=" + getDemindId(),
                getResources().getString(R.string.share_title),
                getResources().getString(R.string.share_description),
                thumb,
                getResources().getString(R.string.diver_app_name),
                "https://p.qpic.cn/qqconnect/0/app_QQ_APP_ID_PLACEHOLDER/100?max-age=2592000&t=0?976.1554158565547");
    }

    /**
     * Reloads the waybill from the server. Any spinner still showing is stopped first, and stopped
     * again when a response arrives; a failed request goes to error(e) instead.
     */
    @Override
    protected void getNetData(boolean isShowload) {
        super.getNetData(isShowload);
        //先取消已经在旋转的刷新条
        stopProgressDialog();

        // The token comes from user info saved as JSON under the app's name and parsed with
        // fastjson into the login model; 判断是否绑定银行卡 and 判断经理人人数 repeat the same lookup.
        String userInfo = UserInfoTools.getUserInfo(this, RxAppTool.getAppName(this));
        LoginModel.DataBean dataBean = JSON.parseObject(userInfo, LoginModel.DataBean.class);
        HttpMethods.getInstance().getWaitTakeOrderDetail(dataBean.getToken(), getDemindId(), new CallBack<BaseResponse<HomeOrderBean.RowsBean>>() {
            @Override
            public void onNext(BaseResponse<HomeOrderBean.RowsBean> response) {
                // On success the base detail views are filled first, and the button is chosen from
                // the same fresh bean, so its label and action follow the latest server data;
                // otherwise only the server's message is shown.
                if (response.isOk()) {
                    initNetData(response.getData());
                    创建底部菜单按钮(response.getData());
                } else {
                    showShortToast(response.getMsg());
                }
                //取消刷新条
                stopProgressDialog();
            }

            @Override
            public void onError(Throwable e) {
                error(e);
            }
        });
    }

    @Override
    protected List<String> getGoodsInfoTitles() {
        // Three labels; the third, 经理人, is paired with the carrier count.
        return Utils.arryToList(new String[]{"货物类型", "货物总吨数", "经理人"});
    }

    @Override
    protected List<String> getGoodsInfoValues() {
        // Same order and length as getGoodsInfoTitles. Weight gets a "吨" suffix and the carrier count a
        // "位" suffix.
        return Utils.arryToList(new String[]{getOrder().getGoodsName(),
                getOrder().getWeight() + "吨",
                getOrder().getCarrierNum() + "位"});
    }

    @Override
    protected List<String> getOtherInfoTitles() {
        List<String> list = Utils.arryToList(new String[]{"运输时间", "运单编号", "装货地备注"});
        // Inserting at index 1 here and in getOtherInfoValues, under the same condition, keeps titles and
        // values aligned. Without an arrive time both lists have three entries; with it, the
        // unload time sits second of four. Utils.arryToList must return a resizable list for add
        // to work.
        if (getOrder().isSetArriveTime())
            list.add(1, "卸货时间");
        return list;
    }

    @Override
    protected List<String> getOtherInfoValues() {
        // The first entry is a range: the load start time shortened by StringUtils.getTop10, a "
        // —— " separator, then the end month-day.
        List<String> list = Utils.arryToList(new String[]{StringUtils.getTop10(getOrder().getLoadStarttime()) + " —— " + getOrder().getEndMonthDay(),
                getOrder().getDemindNum(),
                getOrder().getRemark()});

        if (getOrder().isSetArriveTime())
            list.add(1, getOrder().getArriveTime());

        return list;
    }

    @Override
    protected void initOrderState(TextView order_state_title, ImageView order_state_image) {
        // Fixed badge: this screen shows the not-yet-carried state without reading any state from
        // the loaded waybill.
        order_state_title.setText("未承运");
        order_state_image.setImageDrawable(getResources().getDrawable(R.drawable.main_icon_order_state_wait_take));
    }

    @Override
    protected void initListener() {
        // Adds nothing to the base listeners; the bottom button gets its click handler later from
        // 创建底部菜单按钮, not here.
        super.initListener();
    }

    /**
     * The waybill chosen by the last take-order tap. It stays null until the click handler in 我要接单
     * sets it, and 判断司机是否授权 and 判断经理人人数 read it, so those may only run after that tap.
     */
    private HomeOrderBean.RowsBean rowsBean; //当前运单
    @Override
    protected void initBottomBar(LinearLayout llProgressBottom) {
        super.initBottomBar(llProgressBottom);
        // Built in code to fill the bottom bar. Until the first successful load it reads 我要接单 but
        // has no click handler, so a tap does nothing.
        tvTakingOrder = new TextView(getActivity());
        tvTakingOrder.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tvTakingOrder.setBackground(getResources().getDrawable(R.drawable.utils_selector_bg_rectangle_blue_blue_corner0));
        tvTakingOrder.setText("我要接单");
        tvTakingOrder.setGravity(Gravity.CENTER);
        tvTakingOrder.setTextColor(getResources().getColor(R.color.utils_selector_text_white));
        // Added after whatever the base initBottomBar put into the bar.
        llProgressBottom.addView(tvTakingOrder);
    }

    /**
     * Chooses the button from three server fields. Authentication status 0 or 2 sends the driver
     * to authorization; status 1 applies the license matrix below; any other status leaves the
     * button as it was. For status 1 the branches reduce to an order of precedence: any license at
     * 0 gives 接单认证; else any at 2 gives 认证失败; else any at 3 gives 已过期, and each of those opens
     * vehicle editing. Else any at 1 gives a disabled 审核中, and only 4 or 5 on both gives 我要接单.
     * Values outside 0 to 5 match no branch.
     */
    private void 创建底部菜单按钮(HomeOrderBean.RowsBean itemBean){
        LogUtils.i("待接单详情数据：" + JSON.toJSONString(itemBean));
        LogUtils.i("authenticationStatus:" + itemBean.getAuthenticationStatus());
        LogUtils.i("driversLicenseState:" + itemBean.getDriversLicenseState());//driversLicenseState（驾驶证）状态 0：未认证 1：审核中 2：认证未通过 3：已过期 4：有效 5：即将到期
        LogUtils.i("vehicleLicenseState:" + itemBean.getVehicleLicenseState());//vehicleLicenseState（行驶证）状态 0：未认证 1：审核中 2：认证未通过 3：已过期 4：有效 5：即将到期

        //实名认证按钮
        if(itemBean.getAuthenticationStatus() == 0 || itemBean.getAuthenticationStatus() == 2){
            // Background and enabled state are set again because an earlier load may have left the
            // button disabled by a 审核中 branch.
            tvTakingOrder.setBackground(ContextCompat.getDrawable(this, R.drawable.utils_selector_bg_rectangle_blue_blue_corner0));
            tvTakingOrder.setEnabled(true);
            tvTakingOrder.setText("授权认证");
            tvTakingOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click fetches authorization data fresh instead of reusing this bean, and
                    // passes the bean's license states along.
                    跳转授权页面(itemBean);
                }
            });
        }

        //接单认证按钮规则
        if(itemBean.getAuthenticationStatus() == 1){
            //如果是未认证和未认证认证按钮可点击
            if(itemBean.getDriversLicenseState() == 0 && itemBean.getVehicleLicenseState() == 0){
                // Both licenses unverified; the driver edits vehicle information before anything
                // else.
                tvTakingOrder.setText("接单认证");
                车辆修改页面(tvTakingOrder, itemBean);
            }
            //如果是未认证和审核中认证按钮可点击
            if(itemBean.getDriversLicenseState() == 0 && itemBean.getVehicleLicenseState() == 1){
                
                tvTakingOrder.setText("接单认证");
                车辆修改页面(tvTakingOrder, itemBean);
            }
            //如果是未认证和认证失败认证按钮可点击
            if(itemBean.getDriversLicenseState() == 0 && itemBean.getVehicleLicenseState() == 2){
                
                tvTakingOrder.setText("接单认证");
                车辆修改页面(tvTakingOrder, itemBean);
            }
            //如果是未认证和已过期认证按钮可点击
            if(itemBean.getDriversLicenseState() == 0 && itemBean.getVehicleLicenseState() == 3){
                
                // Example: driver license 0 and vehicle license 3. The expired vehicle license
                // does not outrank the unverified driver license, so the label is 接单认证 rather than
                // 已过期.
                tvTakingOrder.setText("接单认证");
                车辆修改页面(tvTakingOrder, itemBean);
            }
            //如果是未认证和有效认证按钮可点击
            if(itemBean.getDriversLicenseState() == 0 && itemBean.getVehicleLicenseState() == 4){
                
                tvTakingOrder.setText("接单认证");
                车辆修改页面(tvTakingOrder, itemBean);
            }
            //如果是未认证和即将到期认证按钮可点击
            if(itemBean.getDriversLicenseState() == 0 && itemBean.getVehicleLicenseState() == 5){
                
                tvTakingOrder.setText("接单认证");
                车辆修改页面(tvTakingOrder, itemBean);
            }
            //如果是审核中和未认证认证按钮可点击
            if(itemBean.getDriversLicenseState() == 1 && itemBean.getVehicleLicenseState() == 0){
                
                tvTakingOrder.setText("接单认证");
                车辆修改页面(tvTakingOrder, itemBean);
            }
            //如果是审核中和审核中认证按钮不可点击
            if(itemBean.getDriversLicenseState() == 1 && itemBean.getVehicleLicenseState() == 1){
                
                // Only the enabled state and text change here; the background and any listener
                // from an earlier load stay, but a disabled view ignores taps.
                tvTakingOrder.setEnabled(false);
                tvTakingOrder.setText("审核中");
            }
            //如果是审核中和认证失败认证按钮可点击
            if(itemBean.getDriversLicenseState() == 1 && itemBean.getVehicleLicenseState() == 2){
                
                // Driver license 1 and vehicle license 2: a failed review outranks one still under
                // review, so 认证失败 is shown and the button stays tappable.
                tvTakingOrder.setText("认证失败");
                车辆修改页面(tvTakingOrder, itemBean);
            }
            //如果是审核中和已过期认证按钮可点击
            if(itemBean.getDriversLicenseState() == 1 && itemBean.getVehicleLicenseState() == 3){
                
                // Example: driver license 1 and vehicle license 3 contain no 0 or 2, so the
                // expired state wins over the one under review and the button opens vehicle
                // editing.
                tvTakingOrder.setText("已过期");
                车辆修改页面(tvTakingOrder, itemBean);
            }
            //如果是审核中和有效认证按钮不可点击
            if(itemBean.getDriversLicenseState() == 1 && itemBean.getVehicleLicenseState() == 4){
                
                tvTakingOrder.setEnabled(false);
                tvTakingOrder.setText("审核中");
            }
            //如果是审核中和即将到期认证按钮不可点击
            if(itemBean.getDriversLicenseState() == 1 && itemBean.getVehicleLicenseState() == 5){
                
                tvTakingOrder.setEnabled(false);
                tvTakingOrder.setText("审核中");
            }
            //如果是认证失败和未认证认证按钮可点击
            if(itemBean.getDriversLicenseState() == 2 && itemBean.getVehicleLicenseState() == 0){
                
                tvTakingOrder.setText("接单认证");
                车辆修改页面(tvTakingOrder, itemBean);
            }
            //如果是认证失败和审核中认证按钮可点击
            if(itemBean.getDriversLicenseState() == 2 && itemBean.getVehicleLicenseState() == 1){
                
                tvTakingOrder.setText("认证失败");
                车辆修改页面(tvTakingOrder, itemBean);
            }
            //如果是认证失败和认证失败认证按钮可点击
            if(itemBean.getDriversLicenseState() == 2 && itemBean.getVehicleLicenseState() == 2){
                
                tvTakingOrder.setText("认证失败");
                车辆修改页面(tvTakingOrder, itemBean);
            }
            //如果是认证失败和已过期认证按钮可点击
            if(itemBean.getDriversLicenseState() == 2 && itemBean.getVehicleLicenseState() == 3){
                
                tvTakingOrder.setText("认证失败");
                车辆修改页面(tvTakingOrder, itemBean);
            }
            //如果是认证失败和有效认证按钮可点击
            if(itemBean.getDriversLicenseState() == 2 && itemBean.getVehicleLicenseState() == 4){
                
                tvTakingOrder.setText("认证失败");
                车辆修改页面(tvTakingOrder, itemBean);
            }
            //如果是认证失败和即将到期认证按钮可点击
            if(itemBean.getDriversLicenseState() == 2 && itemBean.getVehicleLicenseState() == 5){
                
                tvTakingOrder.setText("认证失败");
                车辆修改页面(tvTakingOrder, itemBean);
            }
            //如果是已过期和未认证认证按钮可点击
            if(itemBean.getDriversLicenseState() == 3 && itemBean.getVehicleLicenseState() == 0){
                
                tvTakingOrder.setText("接单认证");
                车辆修改页面(tvTakingOrder, itemBean);
            }
            //如果是已过期和审核中认证按钮可点击
            if(itemBean.getDriversLicenseState() == 3 && itemBean.getVehicleLicenseState() == 1){
                
                tvTakingOrder.setText("已过期");
                车辆修改页面(tvTakingOrder, itemBean);
            }
            //如果是已过期和认证失败认证按钮可点击
            if(itemBean.getDriversLicenseState() == 3 && itemBean.getVehicleLicenseState() == 2){
                
                tvTakingOrder.setText("认证失败");
                车辆修改页面(tvTakingOrder, itemBean);
            }
            //如果是已过期和已过期认证按钮可点击
            if(itemBean.getDriversLicenseState() == 3 && itemBean.getVehicleLicenseState() == 3){
                
                tvTakingOrder.setText("已过期");
                车辆修改页面(tvTakingOrder, itemBean);
            }
            //如果是已过期和有效认证按钮可点击
            if(itemBean.getDriversLicenseState() == 3 && itemBean.getVehicleLicenseState() == 4){
                
                tvTakingOrder.setText("已过期");
                车辆修改页面(tvTakingOrder, itemBean);
            }
            //如果是已过期和即将到期认证按钮可点击
            if(itemBean.getDriversLicenseState() == 3 && itemBean.getVehicleLicenseState() == 5){
                
                tvTakingOrder.setText("已过期");
                车辆修改页面(tvTakingOrder, itemBean);
            }
            //如果是有效和未认证认证按钮可点击
            if(itemBean.getDriversLicenseState() == 4 && itemBean.getVehicleLicenseState() == 0){
                
                tvTakingOrder.setText("接单认证");
                车辆修改页面(tvTakingOrder, itemBean);
            }
            //如果是有效和审核中认证按钮不可点击
            if(itemBean.getDriversLicenseState() == 4 && itemBean.getVehicleLicenseState() == 1){
                tvTakingOrder.setEnabled(false);
                tvTakingOrder.setText("审核中");
            }
            //如果是有效和审核失败认证按钮可点击
            if(itemBean.getDriversLicenseState() == 4 && itemBean.getVehicleLicenseState() == 2){
                
                tvTakingOrder.setText("认证失败");
                车辆修改页面(tvTakingOrder, itemBean);
            }
            //如果是有效和已过期认证按钮可点击
            if(itemBean.getDriversLicenseState() == 4 && itemBean.getVehicleLicenseState() == 3){
                
                tvTakingOrder.setText("已过期");
                车辆修改页面(tvTakingOrder, itemBean);
            }
            //如果是有效和有效接单按钮可点击
            if(itemBean.getDriversLicenseState() == 4 && itemBean.getVehicleLicenseState() == 4){
                
                // Both licenses usable (4 valid, 5 expiring soon still counts). Only the four
                // combinations of 4 and 5 reach the take-order chain.
                我要接单(tvTakingOrder, itemBean);
            }
            //如果是有效和即将到期接单按钮可点击
            if(itemBean.getDriversLicenseState() == 4 && itemBean.getVehicleLicenseState() == 5){
                
                我要接单(tvTakingOrder, itemBean);
            }
            //如果是即将到期和未认证认证按钮可点击
            if(itemBean.getDriversLicenseState() == 5 && itemBean.getVehicleLicenseState() == 0){
                
                tvTakingOrder.setText("接单认证");
                车辆修改页面(tvTakingOrder, itemBean);
            }
            //如果是即将到期和审核中认证按钮不可点击
            if(itemBean.getDriversLicenseState() == 5 && itemBean.getVehicleLicenseState() == 1){
                
                tvTakingOrder.setEnabled(false);
                tvTakingOrder.setText("审核中");
            }
            //如果是即将到期和审核认证失败按钮可点击
            if(itemBean.getDriversLicenseState() == 5 && itemBean.getVehicleLicenseState() == 2){
                
                tvTakingOrder.setText("认证失败");
                车辆修改页面(tvTakingOrder, itemBean);
            }
            //如果是即将到期和已过期认证按钮可点击
            if(itemBean.getDriversLicenseState() == 5 && itemBean.getVehicleLicenseState() == 3){
                
                tvTakingOrder.setText("已过期");
                车辆修改页面(tvTakingOrder, itemBean);
            }
            //如果是即将到期和有效接单按钮可点击
            if(itemBean.getDriversLicenseState() == 5 && itemBean.getVehicleLicenseState() == 4){
                
                我要接单(tvTakingOrder, itemBean);
            }
            //如果是即将到期和即将到期接单按钮可点击
            if(itemBean.getDriversLicenseState() == 5 && itemBean.getVehicleLicenseState() == 5){
                
                我要接单(tvTakingOrder, itemBean);
            }
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs on every return to the screen, and EventBus refuses a second registration
        // of the same subscriber, hence the check.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered only on destroy, so the screen keeps receiving close events while it is in
        // the background.
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void change(EventBaseModel eventBaseModel){
        // Closes only on an ok event whose key is exactly 关闭待接单详情页; any other event is ignored.
        // Delivery is on the main thread, so finish runs there.
        if (eventBaseModel.isOk()){
            if (eventBaseModel.getKey().equals("关闭待接单详情页")){
                this.finish();
            }
        }
    }

    //我要接单按钮
    private void 我要接单(TextView tvTakingOrder, HomeOrderBean.RowsBean itemBean){
        tvTakingOrder.setBackground(ContextCompat.getDrawable(this, R.drawable.utils_selector_bg_rectangle_blue_blue_corner0));
        tvTakingOrder.setEnabled(true);
        tvTakingOrder.setText("我要接单");
        tvTakingOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored before any request because later steps read the field rather than taking
                // the bean as an argument.
                rowsBean = itemBean; //选择当前运单
                LoadingDialog.showDialogForLoading(OrderDetailWaitTakeActivity.this);
                // vehicleState is read from shared preferences on each tap. The value "A" blocks a
                // second waybill, while an empty or any other value lets the checks run.
                String vehicleState = RxSPTool.getString(OrderDetailWaitTakeActivity.this, "vehicleState");
                if(!TextUtils.isEmpty(vehicleState) && vehicleState.equals("A")){
                    // The loading dialog opened just above is closed here because no request
                    // follows.
                    提示有正在运输的运单();
                    LoadingDialog.cancelDialogForLoading();
                }else {
                    判断司机是否授权();
                }
            }
        });
    }

    //车辆修改页面按钮
    private void 车辆修改页面(TextView tvTakingOrder, HomeOrderBean.RowsBean itemBean){
        tvTakingOrder.setBackground(ContextCompat.getDrawable(this, R.drawable.utils_selector_bg_rectangle_blue_blue_corner0));
        tvTakingOrder.setEnabled(true);
        tvTakingOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                跳转到车辆修改(itemBean);
            }
        });
    }

    //有正在运输的运单提示只能运输一单
    private void 提示有正在运输的运单(){
        // Fixed title and message with no callback passed.
        MyDialog.remind(this, "提示", "当前已有运输中的运单,请先完成运输", null);
    }
    //验证司机是否授权
    private void 判断司机是否授权(){
        // Asks the server for the driver's authentication data for this waybill; the response
        // decides between the authorization page and the next check.
        RxHttp.postForm("/member/baseinfo/querauthenticatingstate.html")
                .add("demindId", rowsBean.getDemindId())
                .asObject(QuerauthenticatingstateModel.class)
                .subscribe(new Consumer<QuerauthenticatingstateModel>() {
                               @Override
                               public void accept(QuerauthenticatingstateModel querauthenticatingstateModel) throws Exception {
                                   if (querauthenticatingstateModel != null){
                                       // Opens the authorization page when the status is "0" or
                                       // "2", passing the waybill as "homeRows". Any other
                                       // non-null response continues to the real-name check.
                                       if (querauthenticatingstateModel.getData().getAuthenticationStatus().equals("0") || querauthenticatingstateModel.getData().getAuthenticationStatus().equals("2")){
                                           // The authorization URL is built from the contact name,
                                           // ID number, mobile and party id in the response, and
                                           // the same values are also passed as separate extras.
                                           String authUrl = DiverAuthenticationTools.getAuthUrl(querauthenticatingstateModel.getData().getContactName(),
                                                   querauthenticatingstateModel.getData().getIdCard(),
                                                   querauthenticatingstateModel.getData().getMobile(),
                                                   querauthenticatingstateModel.getData().getPartyId());
                                           Bundle bundle = new Bundle();
                                           bundle.putString("mobile", querauthenticatingstateModel.getData().getMobile());
                                           bundle.putString("username", querauthenticatingstateModel.getData().getContactName());
                                           bundle.putString("id", querauthenticatingstateModel.getData().getIdCard());
                                           bundle.putString("url", authUrl);
                                           bundle.putString("jdAut", "1");
                                           bundle.putString("partyId", querauthenticatingstateModel.getData().getPartyId());
                                           bundle.putSerializable("homeRows", rowsBean);
                                           Intent intent = new Intent(OrderDetailWaitTakeActivity.this, AuthWebActivity.class);
                                           intent.putExtras(bundle);
                                           startActivity(intent);
                                           // Closed after startActivity, since this path ends the
                                           // chain.
                                           LoadingDialog.cancelDialogForLoading();
                                       }else {
                                           判断实名状态();
                                       }
                                   }
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   // A failed request logs and toasts its message and closes the
                                   // dialog, so the driver can tap again.
                                   LogUtils.d("请求失败：" + throwable.getLocalizedMessage());
                                   RxToast.showToast(throwable.getLocalizedMessage());
                                   LoadingDialog.cancelDialogForLoading();
                               }
                           }
                );
    }

    /**
     * 判断实名认证状态
     **/
    public void 判断实名状态() {
        // approveOk leaves the loading dialog open because the bank card check closes it;
        // inApprove closes it after the reminder.
        CheckApproveStateUtil.check(OrderDetailWaitTakeActivity.this, new CheckApproveStateUtil.StateCallBack() {
            @Override
            public void approveOk() {
                判断是否绑定银行卡();
            }

            @Override
            public void inApprove() {
                MyDialog.remind(OrderDetailWaitTakeActivity.this, "实名认证信息正在审核,该功能暂时不能使用。", null);
                LoadingDialog.cancelDialogForLoading();
            }
        });
    }

    //判断是否绑定银行卡
    private void 判断是否绑定银行卡(){
        String userInfo = UserInfoTools.getUserInfo(this, RxAppTool.getAppName(this));
        LoginModel.DataBean dataBean = JSON.parseObject(userInfo, LoginModel.DataBean.class);

        //如果没有 绑定银行卡
        HttpMethods.getInstance().getBankCarList(dataBean.getToken(), 1, 10, new CallBack<BaseResponse<BankCarListBean>>() {
            @Override
            public void onNext(BaseResponse<BankCarListBean> response) {
                if (response.isOk()) {
                    List<BankCarListBean.RowsBean> rows = response.getData().getRows();
                    if (rows == null || rows.size() == 0) {
                        // Ok opens BankCardActivity with 0; cancel does nothing, so the driver
                        // stays on this screen.
                        MyDialog.remindOkCancle(OrderDetailWaitTakeActivity.this, "提示", "请先绑定银行卡", new MyDialog.DialogOkCancleInterface() {
                            @Override
                            public void okCallBack(Object o) {
                                BankCardActivity.start(OrderDetailWaitTakeActivity.this, 0);
                            }

                            @Override
                            public void cancleCallBack(Object o) {

                            }
                        });
                        // Closed as soon as the dialog is shown, without waiting for the driver's
                        // choice.
                        LoadingDialog.cancelDialogForLoading();
                    } else {
                        判断经理人人数();
                    }
                } else {
                    RxToast.showToast(response.getMsg());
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

    //判断经理人人数
    private void 判断经理人人数(){
        String userInfo = UserInfoTools.getUserInfo(this, RxAppTool.getAppName(this));
        LoginModel.DataBean dataBean = JSON.parseObject(userInfo, LoginModel.DataBean.class);
        // Lists the managers for this waybill, first page of up to 15. More than one manager, for
        // example 3, opens ChoiceManagerActivity so the driver picks one. Exactly one skips that
        // choice and goes straight to TranStateStartActivity with the waybill as hobrb; an empty
        // list only shows a toast.
        HttpMethods.getInstance().getWaitDemindCarrierList(rowsBean.getDemindId(),dataBean.getToken(),
                1, 15, new CallBack<BaseResponse<ManagerListBean>>() {
            @Override
            public void onNext(BaseResponse<ManagerListBean> response) {
                // Closed before any branch because this is the last request in the chain, whatever
                // the outcome.
                LoadingDialog.cancelDialogForLoading();
                if (!response.isOk()) {
                    RxToast.showToast(response.getMsg());
                    return;
                }
                List<ManagerListBean.RowsBean> rows = response.getData().getRows();
                if(rows != null){
                    if(rows.size() > 1){
                        ChoiceManagerActivity.start(OrderDetailWaitTakeActivity.this, rowsBean);
                    }else if(rows.size() == 1){
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("hobrb", rowsBean);//当前运单
                        RxActivityTool.skipActivity(OrderDetailWaitTakeActivity.this, TranStateStartActivity.class, bundle);
                    }else {
                        RxToast.showToast(response.getMsg() + "失败");
                    }
                }else {
                    // A null list gets its own message, distinct from the empty-list toast that
                    // appends 失败 to the server message.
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

    //跳转授权页面
    private void 跳转授权页面(HomeOrderBean.RowsBean rowsBean){
        // Unlike 判断司机是否授权, this always opens the authorization page on a non-null response, and it
        // passes the two license states instead of the waybill. It shows no loading dialog; a
        // failed request shows its message.
        RxHttp.postForm("/member/baseinfo/querauthenticatingstate.html")
                .add("demindId", rowsBean.getDemindId())
                .asObject(QuerauthenticatingstateModel.class)
                .subscribe(new Consumer<QuerauthenticatingstateModel>() {
                               @Override
                               public void accept(QuerauthenticatingstateModel querauthenticatingstateModel) throws Exception {
                                   if (querauthenticatingstateModel != null){
                                       // Built from the response's contact name, ID number, mobile
                                       // and party id, as in 判断司机是否授权.
                                       String authUrl = DiverAuthenticationTools.getAuthUrl(querauthenticatingstateModel.getData().getContactName(),
                                               querauthenticatingstateModel.getData().getIdCard(),
                                               querauthenticatingstateModel.getData().getMobile(),
                                               querauthenticatingstateModel.getData().getPartyId());
                                        Bundle bundle = new Bundle();
                                        bundle.putString("mobile", querauthenticatingstateModel.getData().getMobile());
                                        bundle.putString("username", querauthenticatingstateModel.getData().getContactName());
                                        bundle.putString("id", querauthenticatingstateModel.getData().getIdCard());
                                        bundle.putString("url", authUrl);
                                        bundle.putString("jdAut", "1");
                                        bundle.putString("partyId", querauthenticatingstateModel.getData().getPartyId());
                                        // These come from the waybill bean passed in, not from the
                                        // response.
                                        bundle.putInt("driversLicenseState", rowsBean.getDriversLicenseState());
                                        bundle.putInt("vehicleLicenseState", rowsBean.getVehicleLicenseState());
                                        Intent intent = new Intent(OrderDetailWaitTakeActivity.this, AuthWebActivity.class);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                   }
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   LogUtils.d("请求失败：" + throwable.getLocalizedMessage());
                                   RxToast.showToast(throwable.getLocalizedMessage());
                               }
                           }
                );
    }
    //跳转车辆修改页面
    private void 跳转到车辆修改(HomeOrderBean.RowsBean rowsBean){
        // Opens vehicle editing with the waybill's car state as type and its id as demindId; it is
        // started with startActivity, so no result comes back to this screen.
        Intent intent = new Intent(this, ChangeCarInfoAct.class);
        intent.putExtra("type", rowsBean.getCarState());
        intent.putExtra("demindId", rowsBean.getDemindId());//运单id
        startActivity(intent);
    }
}
