/*
 * Read-only detail screen for one manager record passed in the Intent, with deletion offered from
 * a title-bar icon. The icon opens a confirm dialog with tag 1, and once the base class reports it
 * accepted through remindOk, delete sends deleteManager with the record's memberVehicleId and the
 * login token. On success it posts AddManagerResult to EventBus, shows a toast and finishes;
 * otherwise it shows the server message. The phone row dials the displayed number and the count
 * row opens WorkTogetherOrderActivity.
 */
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

public class CompanyManagerInfoNoButtonActivity extends MyBaseActivity implements View.OnClickListener {

    /**
     * Must match the key used in start, because initData reads the bean back with it.
     */
    private static final String MANAGER = "manager";
    private TextView tvManagerName;
    private TextView tvPhone;
    private TextView tvCompanyName;
    private MyManagerBean.RowsBean manager;


    @Override
    protected void initView() {
        // The extra arguments add a delete icon to the title bar; its click only asks for
        // confirmation and deletes nothing itself.
        FitTitleUtils.getInstance().initTitle(getActivity(), getRootView(), true, "经理人信息", R.color.maincolorPrimary, R.drawable.util_icon_title_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tag 1 marks this prompt, though remindOk below does not look at the tag.
                remindOKCancel("确定要删除该经理人吗?", 1);
            }
        });
        tvPhone = findViewById(R.id.tv_phone);
        llPhone = findViewById(R.id.ll_phone);
        tvCompanyName = findViewById(R.id.tv_company_name);
        tvManagerName = findViewById(R.id.tv_manager_name);
        llTimes = findViewById(R.id.ll_times);
        tvTimes = findViewById(R.id.tv_times);
    }

    @Override
    protected void remindOk(int tag) {
        // The base implementation runs first, then the delete request is sent.
        super.remindOk(tag);
        delete();
    }

    private LinearLayout llTimes;
    private TextView tvTimes;

    private void delete() {
        startProgressDialog();
        LoginModel.DataBean userinfo = JSON.parseObject(UserInfoTools.getUserInfo(this, RxAppTool.getAppName(this)), LoginModel.DataBean.class);
        // Deletion is keyed by the record's memberVehicleId, so manager must already be set by
        // initData.
        HttpMethods.getInstance().deleteManager(userinfo.getToken(), manager.getMemberVehicleId(), new CallBack<ResponseNoData>() {
            @Override
            public void onNext(ResponseNoData responseNoData) {
                // Stopped first so the dialog closes whether the server accepts or rejects.
                stopProgressDialog();
                if (responseNoData.isOk()) {
                    // Subscribers to AddManagerResult are told the manager list changed before the
                    // screen closes.
                    EventBus.getDefault().post(new AddManagerResult(true));
                    showShortToast("删除成功");
                    finish();
                } else {
                    // On rejection the screen stays open with the server message shown.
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
        // Only start puts this extra in, so the screen must be opened through it for the views
        // below to be filled.
        manager = (MyManagerBean.RowsBean) getIntent().getSerializableExtra(MANAGER);
        tvManagerName.setText(manager.getContactName());
        tvPhone.setText(manager.getTelephone());
        tvCompanyName.setText(manager.getCertName());
        tvTimes.setText(manager.getDemindNums());
    }

    private View llPhone;

    @Override
    protected void initListener() {
        // Just two click targets here: no agree or refuse buttons exist on this screen.
        llPhone.setOnClickListener(this);
        llTimes.setOnClickListener(this);
    }

    public static void start(Activity activity, MyManagerBean.RowsBean managerBean) {
        Intent intent = new Intent(activity, CompanyManagerInfoNoButtonActivity.class);
        intent.putExtra(MANAGER, managerBean);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        setImgTransparent();
        return R.layout.main_activity_company_manager_no_button_info;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_phone:
                // Dials the trimmed text that initData put in tvPhone.
                PhoneNumUtil.toPhone(getActivity(), tvPhone.getText().toString().trim());
                break;
            case R.id.ll_times:
                // Passes getMemberIdM from the record to WorkTogetherOrderActivity.
                WorkTogetherOrderActivity.start(getActivity(),manager.getMemberIdM());
                break;
            default:
                break;
        }
    }
}
