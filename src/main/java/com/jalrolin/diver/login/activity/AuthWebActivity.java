/*
 * Shows an authorization web page and checks the authentication status with the server when the
 * user taps the title's close button. initData reads the extras and loads the given url into an
 * AgentWeb view inside mAuthWebLine; if the extras are missing, the screen ends. checkAuth maps
 * the returned status to the next step. Status 0 sends the user to re-enter personal details in
 * ChangeUserActivity, 1 posts an EventBus success message and closes the screen, and 2 reloads the
 * agreement page. Any other value leaves the screen as it is.
 */
package com.jalrolin.diver.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.apkfuns.logutils.LogUtils;
import com.jalrolin.base.MyBaseActivity;
import com.jalrolin.diver.R;
import com.jalrolin.diver.bean.home.HomeOrderBean;
import com.jalrolin.diver.login.model.AuthenticatingstateBen;
import com.jalrolin.diver.myOrder.activity.ChangeCarInfoAct;
import com.jalrolin.model.EventBaseModel;
import com.jalrolin.utils.FitTitleUtils;
import com.just.agentweb.AgentWeb;
import com.rxjava.rxlife.RxLife;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.view.RxToast;

import org.greenrobot.eventbus.EventBus;

import rxhttp.wrapper.param.RxHttp;

/**
 * 授权
 */
public class AuthWebActivity extends MyBaseActivity {

    private LinearLayout mAuthWebLine;
    private AgentWeb mAgentWeb;
    private String mobile;
    private String username;
    private String id;
    private String url;
    private String jdAut;
    private String partyId;
    /**
     * getInt yields 0 for both states when the sender did not put them, as is the case when
     * ChangeUserActivity starts this screen.
     */
    private int vehicleLicenseState;
    private int driversLicenseState;
    private HomeOrderBean.RowsBean rowsBean;

    @Override
    protected void initData() {
        Bundle data = getIntent().getExtras();
        if (data != null) {
            mobile = data.getString("mobile");
            username = data.getString("username");
            id = data.getString("id");
            url = data.getString("url");
            jdAut = data.getString("jdAut");
            partyId = data.getString("partyId");
            driversLicenseState = data.getInt("driversLicenseState");
            vehicleLicenseState = data.getInt("vehicleLicenseState");
            // This is null when no "homeRows" extra was put, and the log then shows null.
            rowsBean = (HomeOrderBean.RowsBean) data.getSerializable("homeRows");
            LogUtils.i("运单数据：" + JSON.toJSONString(rowsBean, false));
            LogUtils.d("将要去访问的web地址：" + url);
            // The web view is placed inside mAuthWebLine, so initView must run before initData.
            mAgentWeb = AgentWeb.with(this)//传入Activity
                    .setAgentWebParent(mAuthWebLine, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb的父控件。
                    .useDefaultIndicator()// 使用默认进度条
                    .createAgentWeb()
                    .ready()
                    .go(url);
        } else {
            // Without extras there is no url to load, so the user is told the data is wrong and
            // the activity is closed.
            RxToast.showToast("数据错误");
            RxActivityTool.finishActivity();
        }
    }

    @Override
    protected void initListener() {
        // The title's "关闭" action runs checkAuth instead of closing, so whether the screen is left
        // depends on the server's status.
        FitTitleUtils.getInstance().initTitle(this, getRootView(), false, "授权认证", R.color.maincolorPrimary, true, "关闭", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAuth();
            }
        });
    }


    @Override
    protected void initView() {
        mAuthWebLine = findViewById(R.id.auth_web_line);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_activity_auth_web;
    }

    private void checkAuth() {
        // A null partyId is sent as an empty string rather than leaving the field out.
        // RxLife.asOnMain delivers the result on the main thread and ties the request to the
        // activity's lifecycle.
        RxHttp.postForm("/member/baseinfo/authenticatingstate.html")
                .add("partyId", partyId == null ? "" : partyId)
                .asObject(AuthenticatingstateBen.class)
                .as(RxLife.asOnMain(this))
                .subscribe(ben -> {
                    LogUtils.i("d"+driversLicenseState);
                    LogUtils.i("v"+vehicleLicenseState);
                        // Integer.decode also accepts prefixed forms, so "0x1" gives 1. For
                        // example, a status of "2" decodes to 2 and takes the reload branch.
                        int intValue = Integer.decode(ben.getData().getAuthenticationStatus());
                        // 0: the details did not match, so ChangeUserActivity opens with mobile,
                        // username, id and partyId, and this screen closes.
                        if (intValue == 0) {
                            //证件不一致，跳转个人信息页面重新填写
                            Bundle bundle = new Bundle();
                            // These four values were received in initData and are passed on so the
                            // form can be prefilled.
                            bundle.putString("mobile", mobile);
                            bundle.putString("username", username);
                            bundle.putString("id", id);
                            bundle.putString("partyId", partyId);
                            RxActivityTool.skipActivity(this, ChangeUserActivity.class, bundle);
                            finish();
                        }
                        // Status 1 posts an ok event keyed "司机授权成功" with an empty message for
                        // whichever subscriber checks that key, then closes the screen.
                        if (intValue == 1) {
                            //关闭当前页面
                            EventBus.getDefault().post(new EventBaseModel(true, "司机授权成功", ""));
                            finish();
                        }
                        // 2: loads the same url again in a new web view in place of the old one, so the
                        // agreement is shown once more, and the activity stays open; any other value
                        // does nothing.
                        if (intValue == 2) {
                            LogUtils.i("重新同意协议："+url);
                            // The old web view's lifecycle is ended before its views are removed,
                            // so the new AgentWeb is the only page left in the container.
                            mAgentWeb.getWebLifeCycle().onDestroy();//销毁旧的网页
                            mAuthWebLine.removeAllViews();
                            mAgentWeb = AgentWeb.with(this)//传入Activity
                                    .setAgentWebParent(mAuthWebLine, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb的父控件。
                                    .useDefaultIndicator()// 使用默认进度条
                                    .createAgentWeb()
                                    .ready()
                                    .go(url);
                        }
                }, e -> {
                    // On any request failure only a toast is shown and the screen stays open, so
                    // the user can tap close again.
                    RxToast.showToast("获取认证结果失败，请联系管理员");
                });
    }

    /**
     * Opens ChangeCarInfoAct with the row's car state as "type" and its demand id as "demindId".
     * The rowsBean passed in must not be null.
     */
    private void 跳转到车辆修改(HomeOrderBean.RowsBean rowsBean) {
        Intent intent = new Intent(this, ChangeCarInfoAct.class);
        intent.putExtra("type", rowsBean.getCarState());
        intent.putExtra("demindId", rowsBean.getDemindId());
        this.startActivity(intent);
    }
}
