/*
 * Screen where the user enters a phone number on a keyboard managed by LicenseKeyboardUtil and
 * submits it to add a manager. initView binds the eleven text cells, the button and the row, and
 * initData then groups the cells into an array for LicenseKeyboardUtil, so it relies on initView
 * having run first. Tapping the row shows the keyboard; the complete button hides it, reads the
 * number back, checks it with PhoneNumUtil.isMobile and calls addManager. When the server accepts,
 * an AddManagerResult event goes to the default EventBus and the screen finishes.
 */
package com.jalrolin.diver.contact.activity;

import android.app.Activity;
import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jalrolin.base.MyBaseActivity;
import com.jalrolin.base.bean.ResponseNoData;
import com.jalrolin.diver.R;
import com.jalrolin.diver.login.model.LoginModel;
import com.jalrolin.diver.mine.bean.AddManagerResult;
import com.jalrolin.diver.utils.LicenseKeyboardUtil;
import com.jalrolin.diver.utils.net.CallBack;
import com.jalrolin.diver.utils.net.HttpMethods;
import com.jalrolin.toast.SmartToast;
import com.jalrolin.utils.FitTitleUtils;
import com.jalrolin.utils.PhoneNumUtil;
import com.jalrolin.utils.UserInfoTools;
import com.vondear.rxtool.RxAppTool;

import org.greenrobot.eventbus.EventBus;

public class AddManagerActivity extends MyBaseActivity implements View.OnClickListener {
    private LicenseKeyboardUtil licenseKeyboardUtil;
    private KeyboardView keyboardView;
    private Button btComplete;
    /**
     * Holds tv1 to tv11 in order; built in initData, so it stays null until then.
     */
    private TextView[] numbers;
    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    private TextView tv4;
    private TextView tv5;
    private TextView tv6;
    private TextView tv7;
    private TextView tv8;
    private TextView tv9;
    private TextView tv10;
    private TextView tv11;
    private LinearLayout ll1;

    @Override
    protected void initView() {
        FitTitleUtils.getInstance().initTitle(getActivity(), getRootView(), true, "添加经理人", R.color.maincolorPrimary);
        ll1 = findViewById(R.id.ll1);
        tv1 = findViewById(R.id.tv1);
        tv2 = findViewById(R.id.tv2);
        tv3 = findViewById(R.id.tv3);
        tv4 = findViewById(R.id.tv4);
        tv5 = findViewById(R.id.tv5);
        tv6 = findViewById(R.id.tv6);
        tv7 = findViewById(R.id.tv7);
        tv8 = findViewById(R.id.tv8);
        tv9 = findViewById(R.id.tv9);
        tv10 = findViewById(R.id.tv10);
        tv11 = findViewById(R.id.tv11);
        btComplete = findViewById(R.id.bt_complete);
        keyboardView = findViewById(R.id.keyboard_view);
    }

    @Override
    protected void initData() {
        // The array follows tv1 to tv11 and must be built after initView, otherwise it would hold
        // null entries.
        numbers = new TextView[]{tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9, tv10,tv11};
        // The helper receives the activity and the cells; showKeyboard, hideKeyboard and getPhone
        // below all go through this one instance.
        licenseKeyboardUtil = new LicenseKeyboardUtil(getActivity(), numbers);
    }

    @Override
    protected void initListener() {
        // Only the row and the button take clicks; the cells themselves have no listener.
        ll1.setOnClickListener(this);
        btComplete.setOnClickListener(this);
    }


    /**
     * Takes no extras, so the screen always opens with empty cells.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, AddManagerActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        setImgTransparent();
        return R.layout.main_activity_add_manager;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll1:
                licenseKeyboardUtil.showKeyboard();
                break;
            case R.id.bt_complete:
                // The keyboard is hidden before validation, so it closes whether the number passes
                // or a toast is shown.
                licenseKeyboardUtil.hideKeyboard();
                String phoneNumber = licenseKeyboardUtil.getPhone();
                if (PhoneNumUtil.isMobile(phoneNumber)) {
                    addManager(phoneNumber);
                } else {
                    // Invalid input only shows a toast; no request is sent and the screen stays
                    // open for correction.
                    showShortToast("请输入正确格式的手机号");
                }
                break;
            default:
                break;
        }

    }
    /**
     * Returns the number when isMobile accepts it; otherwise shows a toast and returns null, so a
     * caller has to check for null.
     */
    private String checkPhoneNumber() {
        String phoneNumber = licenseKeyboardUtil.getPhone();
        if (PhoneNumUtil.isMobile(phoneNumber)) {
            return phoneNumber;
        } else {
            SmartToast.show("请输入正确格式的手机号");
            return null;
        }
    }
    /**
     * Starts the progress dialog, then sends the token and the phone number; onNext stops the
     * dialog and onError hands the throwable to the base error method.
     */
    private void addManager(String managerPhone) {
        startProgressDialog();
        // Reads the stored login record for this app, looked up by app name, and parses it with
        // fastjson to get the token.
        LoginModel.DataBean userinfo = JSON.parseObject(UserInfoTools.getUserInfo(this, RxAppTool.getAppName(this)), LoginModel.DataBean.class);
        HttpMethods.getInstance().addManager(userinfo.getToken(), managerPhone, new CallBack<ResponseNoData>() {
            @Override
            public void onNext(ResponseNoData responseNoData) {
                // The server message is shown on both success and rejection.
                SmartToast.show(responseNoData.getMsg());
                if (responseNoData.isOk()) {
                    // Subscribers to AddManagerResult are told a manager was added; the screen
                    // closes only when isOk is true, so a rejected request leaves the entered
                    // number in place.
                    EventBus.getDefault().post(new AddManagerResult(true));
                    finish();
                }
                // Runs after finish() is requested, so the dialog is stopped in both outcomes.
                stopProgressDialog();
            }

            @Override
            public void onError(Throwable e) {
                error(e);
            }
        });

    }
}
