/*
 * Lets the user key in a manager's mobile number on the digit keyboard and sends it to the server.
 * onCreateView binds the eleven cells and hands them to LicenseKeyboardUtil, which fills them and
 * reads them back. A tap on ll1 shows the keyboard. Any other registered click hides it, reads the
 * digits and checks them. addManager shows a loading dialog, reads the token from the stored login
 * JSON and calls HttpMethods.addManager, and the callback closes the dialog on both outcomes.
 */
package com.jalrolin.diver.contact.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jalrolin.base.bean.ResponseNoData;
import com.jalrolin.diver.R;
import com.jalrolin.diver.login.model.LoginModel;
import com.jalrolin.diver.mine.bean.AddManagerResult;
import com.jalrolin.diver.utils.LicenseKeyboardUtil;
import com.jalrolin.diver.utils.net.CallBack;
import com.jalrolin.diver.utils.net.HttpMethods;
import com.jalrolin.toast.SmartToast;
import com.jalrolin.utils.PhoneNumUtil;
import com.jalrolin.utils.UserInfoTools;
import com.jalrolin.view.LoadingDialog;
import com.vondear.rxtool.RxAppTool;

import org.greenrobot.eventbus.EventBus;

/**
 * The "添加" page of the managers tab: the AddManagerActivity form as a page. On success it posts
 * AddManagerResult(true), clears the number and turns the tab to the friend list.
 */
public class ManagerAddFragment extends Fragment implements View.OnClickListener {
    /**
     * Eleven one-digit cells in the order the keyboard fills them; getPhone joins them in this
     * order, so a full row gives an 11-character number.
     */
    private static final int[] CELL_IDS = {R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6,
            R.id.tv7, R.id.tv8, R.id.tv9, R.id.tv10, R.id.tv11};
    /**
     * Null until bindParent is called; the success path checks for null, so an unbound page still
     * adds the manager but stays on this tab.
     */
    private IMyManagerFragment parent;
    private TextView[] numbers = new TextView[CELL_IDS.length];
    private LicenseKeyboardUtil licenseKeyboardUtil;

    public void bindParent(IMyManagerFragment parent) {
        this.parent = parent;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_activity_add_manager, container, false);
        for (int i = 0; i < CELL_IDS.length; i++) {
            numbers[i] = view.findViewById(CELL_IDS[i]);
        }
        // Must run after every cell is found, because the util looks up keyboard_view from the
        // root of cells[0]'s view tree, which here is the just-inflated page.
        licenseKeyboardUtil = new LicenseKeyboardUtil(getActivity(), numbers);
        view.findViewById(R.id.ll1).setOnClickListener(this);
        view.findViewById(R.id.bt_complete).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll1) {
            licenseKeyboardUtil.showKeyboard();
            return;
        }
        // Only ll1 and bt_complete get this listener, so every click that is not ll1 is the
        // complete button.
        licenseKeyboardUtil.hideKeyboard();
        String phone = licenseKeyboardUtil.getPhone();
        // A partly filled row yields a shorter string (10 filled cells give 10 characters), which
        // goes to PhoneNumUtil.isMobile like any other; only a number that passes reaches the
        // server.
        if (PhoneNumUtil.isMobile(phone)) {
            addManager(phone);
        } else {
            SmartToast.show("请输入正确格式的手机号");
        }
    }

    private void addManager(String managerPhone) {
        LoadingDialog.showDialogForLoading(getActivity());
        // The token comes from the login JSON saved under the app's label, and user is used
        // without a null check, so this path expects a stored login.
        LoginModel.DataBean user = JSON.parseObject(UserInfoTools.getUserInfo(getActivity(), RxAppTool.getAppName(getActivity())), LoginModel.DataBean.class);
        HttpMethods.getInstance().addManager(user.getToken(), managerPhone, new CallBack<ResponseNoData>() {
            @Override
            public void onNext(ResponseNoData response) {
                LoadingDialog.cancelDialogForLoading();
                SmartToast.show(response.getMsg());
                // The server's message is shown on either outcome; only an OK reply clears the
                // cells, so a rejected number stays on screen for editing.
                if (response.isOk()) {
                    EventBus.getDefault().post(new AddManagerResult(true));
                    for (TextView cell : numbers) {
                        cell.setText("");
                    }
                    if (parent != null) {
                        parent.toFriend();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Transport failures close the loading dialog as well, or it would stay on screen.
                LoadingDialog.cancelDialogForLoading();
                SmartToast.show("网络错误");
            }
        });
    }
}
