package com.jalrolin.diver.contact.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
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
import com.jalrolin.toast.SmartToast;
import com.jalrolin.utils.FitTitleUtils;
import com.jalrolin.utils.PhoneNumUtil;
import com.jalrolin.utils.SPUtils;
import com.jalrolin.utils.UserInfoTools;
import com.jalrolin.view.MyDialog;
import com.vondear.rxtool.RxAppTool;

import org.greenrobot.eventbus.EventBus;

/**
 *   平台经理人信息
 */
public class SysManagerInfoActivity extends MyBaseActivity implements View.OnClickListener {

    /**
     * Extra key shared by start() and initData().
     */
    private static final String MANAGER = "manager";
    private TextView tvPhone;
    private LinearLayout llPhone;
    private Button btAdd;
    private MyManagerBean.RowsBean manager;
    private TextView tvCompanyName;
    private TextView tvManagerName;
    private LinearLayout llCompany;

    @Override
    protected void initView() {
        FitTitleUtils.getInstance().initTitle(getActivity(),getRootView(),true,"经理人信息", R.color.maincolorPrimary);

        tvPhone = findViewById(R.id.tv_phone);
        llPhone = findViewById(R.id.ll_phone);
        tvCompanyName = findViewById(R.id.tv_company_name);
        tvManagerName = findViewById(R.id.tv_manager_name);
        llCompany = findViewById(R.id.ll_company);
        btAdd = findViewById(R.id.bt_add);
    }

    /**
     * Every confirmed base dialog here leads to delete().
     */
    @Override
    protected void remindOk(int requestCode) {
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
                // Closed before the result check, so success and failure both end with no progress
                // dialog.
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
        return R.layout.main_activity_manager_sys_info;
    }

    @Override
    protected void initData() {
        manager = (MyManagerBean.RowsBean) getIntent().getSerializableExtra(MANAGER);
        // The company row is only made visible here; when getIsCompany() is false it keeps the
        // visibility the layout gives it.
        if (manager.getIsCompany()){
            llCompany.setVisibility(View.VISIBLE);
        }
        tvManagerName.setText(manager.getContactName());
        // This screen shows getMobile(), not getTelephone(); the same mobile number is what
        // addManager() sends.
        tvPhone.setText(manager.getMobile());
        tvCompanyName.setText(manager.getCertName());
    }

    @Override
    protected void initListener() {
        llPhone.setOnClickListener(this);
        btAdd.setOnClickListener(this);
    }

    public static void start(Activity activity, MyManagerBean.RowsBean manager) {
        Intent intent = new Intent(activity, SysManagerInfoActivity.class);
        intent.putExtra(MANAGER,manager);
        activity.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_phone:   //打电话
                PhoneNumUtil.toPhone(getActivity(), tvPhone.getText().toString().trim());
                break;
            case R.id.bt_add://添加
                showAddDialog();
                break;
        }
    }

    private void showAddDialog() {
        // Asks for confirmation with the contact's name. Cancel does nothing, so the request is
        // sent only after OK.
        MyDialog.remindOkCancle(getActivity(), "确定要添加“" + manager.getContactName() + "”经理人吗?", new MyDialog.DialogOkCancleInterface() {
            @Override
            public void okCallBack(Object dialog) {
                addManager(SysManagerInfoActivity.this.manager.getMobile());
            }

            @Override
            public void cancleCallBack(Object dialog) {

            }
        });
    }

    //添加经理人
    private void addManager(String telephone) {
        // Unlike delete(), the token comes from SPUtils and no progress dialog is shown. The
        // server message is toasted whether or not the call succeeds, and the screen closes only
        // on success.
        HttpMethods.getInstance().addManager(SPUtils.getToken(getActivity()), telephone, new CallBack<ResponseNoData>() {
            @Override
            public void onNext(ResponseNoData noData) {
                SmartToast.show(noData.getMsg());
                if(noData.isOk()) {
                    EventBus.getDefault().post(new AddManagerResult(true));
                    finish();
                }
            }
            @Override
            public void onError(Throwable e) {
                error(e);
            }
        });
    }
}
