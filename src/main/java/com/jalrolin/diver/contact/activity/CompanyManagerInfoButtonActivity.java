/*
 * Detail screen for one manager record handed in through the Intent, showing name, phone, company
 * name and a count, with agree and refuse buttons. start stores the RowsBean under the "manager"
 * key and initData reads it back and fills the views, so the screen has to be opened through
 * start. Agree and refuse both go through change, which sends "Y" or "N" with the record's
 * memberVehicleId and the login token. A confirmation accepted through the base class's remindOk
 * runs delete instead. Any accepted request posts AddManagerResult to EventBus and finishes the
 * screen.
 */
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

public class CompanyManagerInfoButtonActivity extends MyBaseActivity implements View.OnClickListener {

    /**
     * Intent extra key shared by start and initData; both must use the same key or initData reads
     * back nothing.
     */
    private static final String MANAGER = "manager";
    private TextView tvManagerName;
    private TextView tvPhone;
    private TextView tvCompanyName;
    private Button btAgree;
    private Button btRefuse;
    /**
     * Set once in initData; delete, change and the count-row click all take their ids from it.
     */
    private MyManagerBean.RowsBean manager;


    @Override
    protected void initView() {
        FitTitleUtils.getInstance().initTitle(getActivity(), getRootView(), true, "企业经理人信息", R.color.maincolorPrimary);
        tvPhone = findViewById(R.id.tv_phone);
        // llPhone, llTimes and tvTimes are declared further down; field order in a class does not
        // affect their use here.
        llPhone = findViewById(R.id.ll_phone);
        tvCompanyName = findViewById(R.id.tv_company_name);
        tvManagerName = findViewById(R.id.tv_manager_name);
        btAgree = findViewById(R.id.bt_agree);
        btRefuse = findViewById(R.id.bt_refuse);
        llTimes=findViewById(R.id.ll_times);
        tvTimes=findViewById(R.id.tv_times);
    }

    @Override
    protected void remindOk(int tag) {
        super.remindOk(tag);
        delete();
    }
    /**
     * Deletes by the record's memberVehicleId plus the login token read from the stored user info.
     */
    private void delete() {
        startProgressDialog();
        LoginModel.DataBean userinfo = JSON.parseObject(UserInfoTools.getUserInfo(this, RxAppTool.getAppName(this)), LoginModel.DataBean.class);
        HttpMethods.getInstance().deleteManager(userinfo.getToken(), manager.getMemberVehicleId(), new CallBack<ResponseNoData>() {
            @Override
            public void onNext(ResponseNoData responseNoData) {
                // The dialog is stopped before branching, so it closes on both an accepted and a
                // rejected reply.
                stopProgressDialog();
                if (responseNoData.isOk()) {
                    EventBus.getDefault().post(new AddManagerResult(true));
                    // A success toast is shown, then the screen closes after the event is posted.
                    showShortToast("删除成功");
                    finish();
                } else {
                    showShortToast(responseNoData.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                error(e);
            }
        });
    }

    @Override
    protected void initData() {
        // Cast back to the type start put in; the three setText calls that follow depend on this
        // bean.
        manager = (MyManagerBean.RowsBean) getIntent().getSerializableExtra(MANAGER);
        tvManagerName.setText(manager.getContactName());
        tvPhone.setText(manager.getTelephone());
        tvCompanyName.setText(manager.getCertName());
        tvTimes.setText(manager.getDemindNums());
    }

    private LinearLayout llTimes;
    private TextView tvTimes;
    private View llPhone;

    @Override
    protected void initListener() {
        llPhone.setOnClickListener(this);
        llTimes.setOnClickListener(this);
        btAgree.setOnClickListener(this);
        btRefuse.setOnClickListener(this);
    }

    public static void start(Activity activity, MyManagerBean.RowsBean managerBean) {
        Intent intent = new Intent(activity, CompanyManagerInfoButtonActivity.class);
        intent.putExtra(MANAGER, managerBean);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        setImgTransparent();
        return R.layout.main_activity_company_manager_button_info;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_times:
                // Passes getMemberIdM from the record to WorkTogetherOrderActivity.
                WorkTogetherOrderActivity.start(getActivity(),manager.getMemberIdM());
                break;
            case R.id.bt_agree:
                // Agree and refuse differ only in the flag sent: "Y" for agree, "N" for refuse.
                change("Y");
                break;
            case R.id.bt_refuse:
                change("N");
                break;
            case R.id.ll_phone:
                // Dials the text on screen, trimmed, which initData copied from getTelephone.
                PhoneNumUtil.toPhone(getActivity(), tvPhone.getText().toString().trim());
                break;
            default:
                break;
        }
    }

    /**
     * Besides the flag, the request carries the current member id from the base class, the
     * record's memberVehicleId and the token.
     */
    private void change(String isEffect) {
        startProgressDialog();
        LoginModel.DataBean userinfo = JSON.parseObject(UserInfoTools.getUserInfo(this, RxAppTool.getAppName(this)), LoginModel.DataBean.class);
        HttpMethods.getInstance().agreeOrRefuse(getMemberId(), isEffect, manager.getMemberVehicleId(), userinfo.getToken(), new CallBack<ResponseNoData>() {
            @Override
            public void onNext(ResponseNoData responseNoData) {
                stopProgressDialog();
                if (responseNoData.isOk()) {
                    // Unlike delete, a successful change shows no toast of its own before
                    // finishing.
                    EventBus.getDefault().post(new AddManagerResult(true));
                    finish();
                } else {
                    // On rejection the screen stays open and shows the server's message.
                    showShortToast(responseNoData.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                error(e);

            }
        });
    }
}
