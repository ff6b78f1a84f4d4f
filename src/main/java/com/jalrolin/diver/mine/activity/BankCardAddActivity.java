/*
 * Form screen for binding a new bank card: holder name, ID number, card number, and a bank picked
 * from a list that is fetched only when needed. The first tap on the bank row loads the bank types
 * with the stored login token, caches them in bankNameList, and opens a BankListDialog; later taps
 * reuse the cache. Confirm checks that all three fields are non-empty and a bank is chosen, sends
 * the bind request, and on success posts AddCardResult(true) on EventBus and finishes. The card
 * list screen subscribes to that event and reloads page 1.
 */
package com.jalrolin.diver.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jalrolin.base.MyBaseActivity;
import com.jalrolin.base.bean.BaseResponse;
import com.jalrolin.base.bean.ResponseNoData;
import com.jalrolin.diver.R;
import com.jalrolin.diver.bean.mine.BankCardTypeBean;
import com.jalrolin.diver.login.model.LoginModel;
import com.jalrolin.diver.mine.bean.AddCardResult;
import com.jalrolin.diver.utils.net.CallBack;
import com.jalrolin.diver.utils.net.HttpMethods;
import com.jalrolin.glide.GlideUtil;
import com.jalrolin.utils.StringUtils;
import com.jalrolin.utils.UserInfoTools;
import com.jalrolin.utils.filter.EditTextFilter;
import com.jalrolin.view.BankListDialog;
import com.vondear.rxtool.RxAppTool;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 文件描述：添加银行卡
 */

public class BankCardAddActivity extends MyBaseActivity
        implements View.OnClickListener {

    private EditText etName;
    private EditText etNumber;
    private EditText et_idcard_number;

    private Button btnConfirm;
    //选择所属银行
    private LinearLayout llChoiceCardType;
    private TextView tvCardType;

    //网络请求完成的银行对象列表
    private List<BankCardTypeBean.RowsBean> bankNameList;

    /**
     * Kept in a field so the row click handler can dismiss it; each choiceBank call replaces it
     * with a new dialog.
     */
    private BankListDialog listDialog;

    //选中的银行对象
    private BankCardTypeBean.RowsBean bankBean;

    /**
     * Starts without expecting a result; success is reported through EventBus instead.
     */
    public static void start(Activity context) {
        Intent starter = new Intent(context, BankCardAddActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void initView() {
        initNormalTitle("添加银行卡");
        etName = findViewById(R.id.et_name);
        etNumber = findViewById(R.id.et_number);
        btnConfirm = findViewById(R.id.btn_confirm);
        llChoiceCardType = findViewById(R.id.ll_choice_card_type);
        tvCardType = findViewById(R.id.tv_card_type);

        et_idcard_number = findViewById(R.id.et_idcard_number);

        EditTextFilter.filterOnlyText(etName, "持卡人姓名", 15);
    }


    /**
     * On success it caches the list and opens the picker right away. On failure bankNameList stays
     * null, so the next tap on the bank row fetches again.
     */
    private void getBankCarTypeList() {
        LoginModel.DataBean model = JSON.parseObject(UserInfoTools.getUserInfo(this, RxAppTool.getAppName(this)),
                LoginModel.DataBean.class);
        HttpMethods.getInstance().getCardTypeList(
                model.getToken(),
                new CallBack<BaseResponse<List<BankCardTypeBean.RowsBean>>>() {
                    @Override
                    public void onNext(BaseResponse<List<BankCardTypeBean.RowsBean>> response) {
                        if (response.isOk()) {
                            bankNameList = response.getData();
                            choiceBank();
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

    /**
     * Nothing loads on entry; the bank list waits until the user first taps the bank row.
     */
    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        btnConfirm.setOnClickListener(this);
        llChoiceCardType.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        setImgTransparent();
        return R.layout.main_activity_add_bank_card;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:

                bindCard();

                break;
            case R.id.ll_choice_card_type:
                // Only null triggers a fetch; a list that loaded but is empty is reused, and
                // choiceBank shows it as is.
                if (bankNameList == null) {
                    getBankCarTypeList();
                } else
                    choiceBank();
                break;
        }
    }

    //绑定银行卡
    private void bindCard() {
        String cardUserName = etName.getText().toString().trim();
        String cardUserIdCard = et_idcard_number.getText().toString().trim();
        String cardNumber = etNumber.getText().toString().trim();

        // The trimmed fields are checked in order (name, ID number, card number, bank); the first
        // one missing shows a toast and stops the bind.
        if (StringUtils.isEmpty(cardUserName)) {
            showShortToast("请输入持卡人姓名");
            return;
        }
        if (StringUtils.isEmpty(cardUserIdCard)) {
            showShortToast("请输入身份证号");
            return;
        }
        if (StringUtils.isEmpty(cardNumber)) {
            showShortToast("请输入银行卡号");
            return;
        }
        if (bankBean == null) {
            showShortToast("请选择所属银行");
            return;
        }

        LoginModel.DataBean model = JSON.parseObject(UserInfoTools.getUserInfo(this, RxAppTool.getAppName(this)),
                LoginModel.DataBean.class);
        HttpMethods.getInstance().bindBankCard(
                model.getToken(),
                cardUserName,
                cardUserName,
                cardUserIdCard,
                cardNumber,
                bankBean.getBankId(),
                new CallBack<ResponseNoData>() {
                    @Override
                    public void onNext(ResponseNoData responseNoData) {
                        if (responseNoData.isOk()) {
                            showShortToast("绑定成功");

                            // The event is posted before finish; BankCardActivity.addCard reacts
                            // to it by showing the loading state and reloading page 1.
                            EventBus.getDefault().post(new AddCardResult(true));

                            finish();
                        } else {
                            // On a server-side failure the form stays filled in, so the user can
                            // correct it and confirm again.
                            showShortToast(responseNoData.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        error(e);
                    }
                });
    }


    private void choiceBank() {
        if (bankNameList == null) {
            showShortToast("没有获取到银行列表");
            return;
        }
        // A new dialog is built on each call; bindData below renders each row's icon and name from
        // its RowsBean.
        listDialog = new BankListDialog(
                getActivity(),
                bankNameList,
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The position is used as an index into bankNameList, the same list the
                        // dialog was built from.
                        bankBean = bankNameList.get(position);
                        tvCardType.setText(bankBean.getBankName());
                        listDialog.dismiss();
                    }
                }) {
            @Override
            protected void bindData(Object object, ImageView ivIcon, TextView tvName) {

                BankCardTypeBean.RowsBean bean = ((BankCardTypeBean.RowsBean) object);
                // The icon URL is the bank's icon path appended to a fixed file base.
                GlideUtil.showImage(BankCardAddActivity.this.getActivity(),
                        "http://203.0.113.10:80/files/" + bean.getBankIcon(),
                        ivIcon);
                tvName.setText(bean.getBankName());
            }
        };
        listDialog.show();
    }
}
