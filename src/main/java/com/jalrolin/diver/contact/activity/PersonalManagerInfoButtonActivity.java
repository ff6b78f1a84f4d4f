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
import com.jalrolin.utils.FitTitleUtils;
import com.jalrolin.utils.PhoneNumUtil;
import com.jalrolin.utils.UserInfoTools;
import com.vondear.rxtool.RxAppTool;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows one manager passed in through start(), with agree and refuse buttons. A successful server
 * call posts AddManagerResult(true) so other screens can refresh, then this screen closes.
 */
public class PersonalManagerInfoButtonActivity extends MyBaseActivity implements View.OnClickListener {

    /**
     * Extra key shared by start() and initData(); both must use the same string or the manager is
     * not found.
     */
    private static final String MANAGER = "manager";
    private TextView tvPhone;
    private LinearLayout llPhone;
    private TextView tvManagerName;
    private Button btAgree;
    private Button btRefuse;
    private MyManagerBean.RowsBean manager;
    private LinearLayout llTimes;
    private TextView tvTimes;

    @Override
    protected void initView() {
        FitTitleUtils.getInstance().initTitle(getActivity(),getRootView(),true,"经理人信息", R.color.maincolorPrimary);

        tvPhone = findViewById(R.id.tv_phone);
        llPhone = findViewById(R.id.ll_phone);
        tvManagerName = findViewById(R.id.tv_manager_name);
        btAgree = findViewById(R.id.bt_agree);
        btRefuse = findViewById(R.id.bt_refuse);
        llTimes = findViewById(R.id.ll_times);
        tvTimes = findViewById(R.id.tv_times);
    }

    @Override
    protected void remindOk(int requestCode) {
        super.remindOk(requestCode);
        delete();
    }

    //移除经理人
    private void delete() {
        startProgressDialog();
        LoginModel.DataBean userInfo = JSON.parseObject(UserInfoTools.getUserInfo(this, RxAppTool.getAppName(this)), LoginModel.DataBean.class);
        // The token comes from the stored user info parsed as LoginModel.DataBean. manager must
        // already have been set by initData().
        HttpMethods.getInstance().deleteManager(userInfo.getToken(), manager.getMemberVehicleId(), new CallBack<ResponseNoData>() {
            @Override
            public void onNext(ResponseNoData noData) {
                // On success the screen finishes without calling stopProgressDialog(). On failure
                // the dialog is closed and the server message shown, so the user stays here and
                // can try again.
                if (noData.isOk()) {
                    EventBus.getDefault().post(new AddManagerResult(true));
                    showShortToast("删除成功");
                    finish();
                } else {
                    stopProgressDialog();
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
        // setImgTransparent() is called each time the base class asks for the layout.
        setImgTransparent();
        return R.layout.main_activity_person_manager_button_info;
    }

    @Override
    protected void initData() {
        // Assumes the screen was opened through start(). Without the extra, manager is null and
        // the first getter call throws NullPointerException. The views used here must already be
        // bound by initView().
        manager = (MyManagerBean.RowsBean) getIntent().getSerializableExtra(MANAGER);
        tvManagerName.setText(manager.getContactName());
        tvPhone.setText(manager.getTelephone());
        tvTimes.setText(manager.getDemindNums());
    }

    @Override
    protected void initListener() {
        llPhone.setOnClickListener(this);
        btAgree.setOnClickListener(this);
        btRefuse.setOnClickListener(this);
        llTimes.setOnClickListener(this);
    }

    /**
     * manager travels as a Serializable extra and is read back with getSerializableExtra.
     */
    public static void start(Activity activity, MyManagerBean.RowsBean manager) {
        Intent intent = new Intent(activity, PersonalManagerInfoButtonActivity.class);
        intent.putExtra(MANAGER,manager);
        activity.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_refuse:
                // The status strings are "N" for refuse and "Y" for agree; they go to
                // agreeOrRefuse unchanged.
                change("N");
                break;
            case R.id.bt_agree:
                change("Y");
                break;
            case R.id.ll_phone:   //打电话
                // Dials the number as shown on screen, trimmed of surrounding spaces.
                PhoneNumUtil.toPhone(getActivity(), tvPhone.getText().toString().trim());
                break;
            case R.id.ll_times:
                // The manager's getMemberIdM() is passed on as the carrier member id for the order
                // list.
                WorkTogetherOrderActivity.start(getActivity(),manager.getMemberIdM());
                break;
        }
    }

    /**
     * status must be "Y" or "N". Unlike delete(), success shows no toast before finishing.
     */
    private void change(String status) {
        startProgressDialog();
        LoginModel.DataBean userInfo = JSON.parseObject(UserInfoTools.getUserInfo(this, RxAppTool.getAppName(this)), LoginModel.DataBean.class);
        HttpMethods.getInstance().agreeOrRefuse(getMemberId(), status, manager.getMemberVehicleId(), userInfo.getToken(), new CallBack<ResponseNoData>() {
            @Override
            public void onNext(ResponseNoData noData) {
                if (noData.isOk()){
                    EventBus.getDefault().post(new AddManagerResult(true));
                    finish();
                }else {
                    stopProgressDialog();
                    showShortToast(noData.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                error(e);
            }
        });
    }
}
