package com.jalrolin.diver.contact.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jalrolin.base.MyBaseActivity;
import com.jalrolin.base.bean.ResponseNoData;
import com.jalrolin.diver.R;
import com.jalrolin.diver.bean.mine.MyManagerBean;
import com.jalrolin.diver.login.model.LoginModel;
import com.jalrolin.diver.mine.bean.AddManagerResult;
import com.jalrolin.diver.utils.net.CallBack;
import com.jalrolin.diver.utils.net.HttpMethods;
import com.jalrolin.utils.FitTitleUtils;
import com.jalrolin.utils.PhoneNumUtil;
import com.jalrolin.utils.UserInfoTools;
import com.vondear.rxtool.RxAppTool;

import org.greenrobot.eventbus.EventBus;

/**
 * Read-only manager details. The title's delete icon asks for confirmation with request code 1,
 * and remindOk() then removes the manager.
 */
public class PersonalManagerInfoNoButtonActivity extends MyBaseActivity implements View.OnClickListener {

    private static final String MANAGER = "manager";
    private TextView tvPhone;
    private View llPhone;
    private TextView tvManagerName;
    private MyManagerBean.RowsBean manager;
    private LinearLayout llTimes;
    private TextView tvTimes;

    @Override
    protected void initView() {
        FitTitleUtils.getInstance().initTitle(getActivity(), getRootView(), true, "经理人信息", R.color.maincolorPrimary, R.drawable.util_icon_title_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // remindOk() ignores the request code, so the value 1 only matters to the base
                // dialog.
                remindOKCancel("确定要删除该经理人吗?", 1);
            }
        });

        tvPhone = findViewById(R.id.tv_phone);
        llPhone = findViewById(R.id.ll_phone);
        tvManagerName = findViewById(R.id.tv_manager_name);
        llTimes = findViewById(R.id.ll_times);
        tvTimes = findViewById(R.id.tv_times);
    }

    @Override
    protected void remindOk(int requestCode) {
        // Every confirmed dialog on this screen ends in delete().
        super.remindOk(requestCode);
        delete();
    }

    //移除经理人
    private void delete() {
        startProgressDialog();
        LoginModel.DataBean userInfo = JSON.parseObject(UserInfoTools.getUserInfo(this, RxAppTool.getAppName(this)), LoginModel.DataBean.class);
        HttpMethods.getInstance().deleteManager(userInfo.getToken(), manager.getMemberVehicleId(), new CallBack<ResponseNoData>() {
            @Override
            public void onNext(ResponseNoData noData) {
                // The dialog is closed before the result is checked, so both branches leave it
                // closed.
                stopProgressDialog();
                if (noData.isOk()) {
                    EventBus.getDefault().post(new AddManagerResult(true));
                    showShortToast("删除成功");
                    finish();
                } else {
                    showShortToast(noData.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                error(e);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        setImgTransparent();
        return R.layout.main_activity_person_manager_no_button_info;
    }

    @Override
    protected void initData() {
        // Requires the extra set by start(); if it is absent, manager is null and the setText
        // calls throw.
        manager = (MyManagerBean.RowsBean) getIntent().getSerializableExtra(MANAGER);
        tvManagerName.setText(manager.getContactName());
        tvPhone.setText(manager.getTelephone());
        tvTimes.setText(manager.getDemindNums());
    }

    @Override
    protected void initListener() {
        // llPhone is kept as a plain View because only its click listener is used.
        llPhone.setOnClickListener(this);
        llTimes.setOnClickListener(this);
    }

    public static void start(Activity activity, MyManagerBean.RowsBean manager) {
        Intent intent = new Intent(activity, PersonalManagerInfoNoButtonActivity.class);
        intent.putExtra(MANAGER, manager);
        activity.startActivity(intent);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_phone:   //打电话
                PhoneNumUtil.toPhone(getActivity(), tvPhone.getText().toString().trim());
                break;
            case R.id.ll_times:
                WorkTogetherOrderActivity.start(getActivity(), manager.getMemberIdM());
                break;
        }
    }

}
