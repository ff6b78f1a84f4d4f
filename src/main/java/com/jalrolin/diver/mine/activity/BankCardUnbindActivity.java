/*
 * Shows one bank card handed in by the caller and lets the driver unbind it. start puts the card
 * into the intent as a Serializable extra under CARD, and initData reads it back to fill the title
 * and labels. The unbind button opens a confirm dialog, and the confirm hook sends the unbind
 * request with the logged-in token and the card's id. On success the change is announced over
 * EventBus and the screen closes.
 */
package com.jalrolin.diver.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jalrolin.base.MyBaseActivity;
import com.jalrolin.base.bean.ResponseNoData;
import com.jalrolin.diver.R;
import com.jalrolin.diver.bean.mine.BankCarListBean;
import com.jalrolin.diver.login.model.LoginModel;
import com.jalrolin.diver.mine.bean.AddCardResult;
import com.jalrolin.diver.utils.net.CallBack;
import com.jalrolin.diver.utils.net.HttpMethods;
import com.jalrolin.utils.FitTitleUtils;
import com.jalrolin.utils.UserInfoTools;
import com.vondear.rxtool.RxAppTool;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能描述：银行卡详情信息
 */
public class BankCardUnbindActivity extends MyBaseActivity {
    /*************************   page  param  ***********************/
    private static final String CARD = "card";

    private TextView tvTitleName;


    /**************************   view  param  ************************/
    private TextView tvBankName;
    private TextView tvBankType;
    private TextView tvBankNumber;
    private Button btUnbind;

    /**************************   data  param  ************************/
    private BankCarListBean.RowsBean card;

    /**************************   init  method  ***********************/
    public static void start(Activity activity, BankCarListBean.RowsBean bean) {
        Intent intent = new Intent(activity, BankCardUnbindActivity.class);
        intent.putExtra(CARD, bean);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        setImgTransparent();
        return R.layout.main_activity_unbind_card;
    }

    @Override
    protected void initView() {
        /** 设置状态栏颜色 和 返回按钮颜色 */
        FitTitleUtils.getInstance().initTitle(getActivity(), getRootView(), true, "银行卡", R.color.utils_transparent);
        tvTitleName = FitTitleUtils.getInstance().getTvTitleName();
        tvBankName = findViewById(R.id.tv_bank_name);
        tvBankType = findViewById(R.id.tv_bank_type);
        tvBankNumber = findViewById(R.id.tv_bank_number);
        btUnbind = findViewById(R.id.bt_unbind);
    }

    @Override
    protected void initData() {
        // Relies on the views found in initView; the bank type name fills both the title and the
        // name line, while the number line uses getBankNoHind.
        card = (BankCarListBean.RowsBean) getIntent().getSerializableExtra(CARD);

        tvTitleName.setText(card.getBankTypeName());
        tvBankName.setText(card.getBankTypeName());
        tvBankNumber.setText(card.getBankNoHind());
        tvBankType.setText("持卡人姓名:" + card.getCustName());
    }

    @Override
    protected void initListener() {
        btUnbind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 1 reaches remindOk, which does not check it, so any confirmation
                // there starts the unbind.
                remindOKCancel("确定要解绑此银行卡吗？", 1);
            }
        });
    }

    /************************   business   method  **************************/

    /**
     * 解绑
     */
    @Override
    protected void remindOk(int requestCode) {
        // Keeps the base class's confirm handling before the network call starts.
        super.remindOk(requestCode);
        unbindBankCard();
    }

    private void unbindBankCard() {
        // The session token is taken from the user info JSON stored under the app's name, parsed
        // into LoginModel.DataBean on each call instead of being kept in a field.
        LoginModel.DataBean dataBean = JSON.parseObject(UserInfoTools.getUserInfo(this, RxAppTool.getAppName(this)), LoginModel.DataBean.class);
        HttpMethods.getInstance().unbindBankCard(dataBean.getToken(), card.getCardId(), new CallBack<ResponseNoData>() {
            @Override
            public void onNext(ResponseNoData responseNoData) {
                if (responseNoData.isOk()) {
                    showShortToast("解绑成功");
                    // Posting AddCardResult(true) tells EventBus subscribers of that event that
                    // the card set changed, before this screen closes.
                    EventBus.getDefault().post(new AddCardResult(true));
                    finish();
                } else {
                    // On a refusal the screen stays open and shows the server's message, so the
                    // user can confirm again.
                    showShortToast(responseNoData.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Transport failures go to the base class's error handler, and the card stays on
                // screen.
                error(e);
            }
        });
    }
}
