/*
 * Shows the driver's basic profile and lets the user edit and save it. initView wires the title's
 * edit icon to changeEditState and locks the three inputs; initData shows the stored mobile number
 * and fetches the profile with the session token. The isEdit flag and the save button's visibility
 * change together through enableEdit, unenableEdit and changeEditState. Saving checks the inputs
 * in order and sends them to the server, then copies the new contact name into the locally saved
 * user, broadcasts that user over EventBus and closes; a failed check or failed save returns to
 * edit mode.
 */
package com.jalrolin.diver.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jalrolin.base.MyBaseActivity;
import com.jalrolin.base.bean.BaseResponse;
import com.jalrolin.base.bean.ResponseNoData;
import com.jalrolin.diver.R;
import com.jalrolin.diver.bean.base.LoginBean;
import com.jalrolin.diver.bean.mine.BaseInfoBean;
import com.jalrolin.diver.login.model.LoginModel;
import com.jalrolin.diver.utils.UserUtils;
import com.jalrolin.diver.utils.net.CallBack;
import com.jalrolin.diver.utils.net.HttpMethods;
import com.jalrolin.utils.FitTitleUtils;
import com.jalrolin.utils.PhoneNumUtil;
import com.jalrolin.utils.StringUtils;
import com.jalrolin.utils.UserInfoTools;
import com.jalrolin.utils.Utils;
import com.jalrolin.utils.filter.EditDoubleInputFilter;
import com.jalrolin.utils.filter.EditTextFilter;
import com.vondear.rxtool.RxAppTool;
import com.vondear.rxtool.RxSPTool;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能描述：基本信息
 */
public class BaseInfoActivity extends MyBaseActivity {
    /**************************   view  param  ************************/
    private TextView tvAccount;
    private TextView tvCompanyName;
    private Button btChange;
    /**************************   logic  param  ************************/
    private boolean isEdit = false;
    private EditText etContactName;
    private EditText etPhone;
    private EditText etMaxLoad;
    private LinearLayout llCompanyName;

    /**************************   init  method  ***********************/
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, BaseInfoActivity.class));
    }

    @Override
    protected int getLayoutId() {
        setImgTransparent();
        return R.layout.main_activity_base_info;
    }

    @Override
    protected void initView() {
        /* 设置状态栏颜色 和 返回按钮颜色           */
        FitTitleUtils.getInstance().initTitle(getActivity(), getRootView(), true, "基本信息", R.color.maincolorPrimary, R.drawable.util_icon_title_edit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title icon toggles edit mode, so a second tap locks the fields again without
                // saving anything.
                changeEditState();
            }
        });

        tvAccount = findViewById(R.id.tv_account);
        tvCompanyName = findViewById(R.id.tv_company_name);
        btChange = findViewById(R.id.bt_change);
        etContactName = findViewById(R.id.et_contact_name);
        etPhone = findViewById(R.id.et_phone);
        etMaxLoad = findViewById(R.id.et_max_load);
        llCompanyName = findViewById(R.id.ll_company_name);

        /* 设置添加输入过滤     */
        EditTextFilter.filterOnlyText(etContactName, "联系人姓名", 15);
        EditTextFilter.filterLength(etPhone, "联系电话", 11);
        EditDoubleInputFilter.getInstance().setFilter(etMaxLoad, 600, "吨数");
        // The screen starts read-only; edit mode is entered through the title icon or forced back
        // on after a failed save.
        editEnable(false);
    }

    @Override
    protected void initData() {
        // The account line shows the number saved under "mobile" in shared preferences, which
        // BindNewPhoneActivity overwrites after a successful change; the editable fields come from
        // the server.
        tvAccount.setText(RxSPTool.getString(BaseInfoActivity.this, "mobile"));
        getDataFromNet();
    }

    private void enableEdit() {
        // Forces edit mode on whatever the previous state was, unlike changeEditState, which flips
        // it; used after each failed check or failed save.
        isEdit = true;
        if (isEdit) {
            btChange.setVisibility(View.VISIBLE);
            editEnable(true);
        }
    }

    private void unenableEdit() {
        // Forces read-only mode; called once a save succeeds, just before the screen finishes.
        isEdit = false;
        btChange.setVisibility(View.GONE);
        editEnable(false);
    }


    private void changeEditState() {
        // Flipping rather than setting makes each tap alternate between modes; leaving edit mode
        // also hides the soft keyboard, using the save button as the anchor view.
        isEdit = !isEdit;
        if (isEdit) {
            btChange.setVisibility(View.VISIBLE);
            editEnable(true);
        } else {
            editEnable(false);
            btChange.setVisibility(View.GONE);
            Utils.hideInput(getActivity(), btChange);
        }
    }

    /**
     * Clickable, focusable and focusable-in-touch-mode are set together on each of the three
     * inputs, so they accept or refuse taps and focus as one group.
     */
    private void editEnable(boolean enable) {
        etContactName.setClickable(enable);
        etPhone.setClickable(enable);
        etMaxLoad.setClickable(enable);
        etContactName.setFocusable(enable);
        etPhone.setFocusable(enable);
        etMaxLoad.setFocusable(enable);
        etContactName.setFocusableInTouchMode(enable);
        etPhone.setFocusableInTouchMode(enable);
        etMaxLoad.setFocusableInTouchMode(enable);
        // Runs in both modes: focus moves to the contact name and the cursor goes after its last
        // character, for example to index 3 for a three-character name.
        etContactName.requestFocus();
        etContactName.setSelection(etContactName.getText().length());
    }

    private void getDataFromNet() {
        LoginModel.DataBean dataBean = JSON.parseObject(UserInfoTools.getUserInfo(this, RxAppTool.getAppName(this)), LoginModel.DataBean.class);
        HttpMethods.getInstance().getBaseinfo(dataBean.getToken(), new CallBack<BaseResponse<BaseInfoBean>>() {
            @Override
            public void onNext(BaseResponse<BaseInfoBean> response) {
                if (response.isOk()) {
                    BaseInfoBean baseInfoBean = response.getData();
                    // The company-name line is filled from the bean's certNo value.
                    tvCompanyName.setText(baseInfoBean.getCertNo());
                    etContactName.setText(baseInfoBean.getContactName());
                    etPhone.setText(baseInfoBean.getTelephone());
                    etMaxLoad.setText(baseInfoBean.getMaxLoad());
                } else {
                    showShortToast(response.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                error(e);
            }
        });
    }

    @Override
    protected void initListener() {
        // Tapping the account number starts the phone-change flow at CheckPhoneActivity.
        tvAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckPhoneActivity.start(getActivity());
            }
        });
        btChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                change();
            }
        });
    }

    /**
     * 修改自己的信息
     */
    private void change() {
        // Checks run in a fixed order and stop at the first failure: contact name, tonnage, phone
        // presence, then phone format.
        String contactName = etContactName.getText().toString().trim();
        if (StringUtils.isEmpty(contactName)){
            showShortToast("联系人姓名不能为空");
            enableEdit();
            return;
        }
        String load = etMaxLoad.getText().toString().trim();
        // Text that parses to zero is rejected along with empty text; for example "0.00" parses to
        // 0.0 and shows the tonnage message, while "12.5" passes.
        if (StringUtils.isEmpty(load) || Double.parseDouble(load) == 0){
            showShortToast("请填写有效承运吨数");
            enableEdit();
            return;
        }
        String phone = etPhone.getText().toString().trim();
        if (StringUtils.isEmpty(phone)){
            showShortToast("手机号不能为空");
            enableEdit();
            return;
        }
        // An empty phone is caught above with its own message, so only non-empty text reaches this
        // format check.
        if (!PhoneNumUtil.isMobile(phone)){
            showShortToast("请输入正确手机号");
            enableEdit();
            return;
        }

        // The token is read fresh from the stored user info, as in getDataFromNet.
        LoginModel.DataBean dataBean = JSON.parseObject(UserInfoTools.getUserInfo(this, RxAppTool.getAppName(this)), LoginModel.DataBean.class);

        HttpMethods.getInstance().updateBaseInfo(dataBean.getToken(), contactName, phone, load,
                new CallBack<ResponseNoData>() {
                    @Override
                    public void onNext(ResponseNoData responseNoData) {
                        // The server's message is shown for both success and refusal.
                        showShortToast(responseNoData.getMsg());
                        if (responseNoData.isOk()) {
                            Utils.hideInput(getActivity(), getRootView());

                            // Only contactName is copied into the locally saved user; that saved
                            // user is then read back and posted, so EventBus subscribers see the
                            // new name.
                            LoginBean user = UserUtils.getInstance().getUser();
                            user.setContactName(contactName);
                            UserUtils.getInstance().save(user);
                            EventBus.getDefault().post(UserUtils.getInstance().getUser());

                            unenableEdit();
                            finish();
                        } else {
                            // On a refusal or an error the inputs stay unlocked, so the user can
                            // correct them and send again.
                            enableEdit();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        enableEdit();
                        error(e);
                    }
                });
    }
}
