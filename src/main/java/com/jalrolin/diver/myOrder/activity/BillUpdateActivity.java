/*
 * Shows and submits the two transport bills for one vehicle order: the loading bill and the
 * settlement bill, each with a weight, a time and a photo. The order detail comes from the
 * launching screen or is fetched by getNetData, and bindView copies it into the form. Each save
 * uploads a newly picked photo first to get a file id, or reuses the id stored on receiptDetail,
 * then validates the form and posts the bill; a successful save posts a BillRefresh event. The
 * intent's edit flag decides whether the settlement section is locked behind an overlay, and a
 * bank card picked on another screen arrives through the EventBus subscriber and is sent with the
 * settlement bill.
 */
package com.jalrolin.diver.myOrder.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.apkfuns.logutils.LogUtils;
import com.jalrolin.base.MyBaseActivity;
import com.jalrolin.base.bean.BaseResponse;
import com.jalrolin.base.bean.ResponseNoData;
import com.jalrolin.diver.R;
import com.jalrolin.diver.base.ShowImageActivity;
import com.jalrolin.diver.bean.UpLoadImageBean;
import com.jalrolin.diver.bean.eventBus.BillRefresh;
import com.jalrolin.diver.bean.myOrder.ReceiptDetailBean;
import com.jalrolin.diver.login.model.LoginModel;
import com.jalrolin.diver.mine.activity.BankCardActivity;
import com.jalrolin.diver.mine.bean.BankCardListBean;
import com.jalrolin.diver.utils.net.CallBack;
import com.jalrolin.diver.utils.net.HttpMethods;
import com.jalrolin.glide.GlideUtil;
import com.jalrolin.utils.FitTitleUtils;
import com.jalrolin.utils.MyImageUtils;
import com.jalrolin.utils.StringUtils;
import com.jalrolin.utils.UserInfoTools;
import com.jalrolin.utils.filter.EditTextFilter;
import com.jalrolin.view.CustomRoundAngleImageView;
import com.jalrolin.view.WebViewDialog;
import com.bigkoo.pickerview.dataPicker.DatePickUtil;
import com.bigkoo.pickerview.dataPicker.ResultHandler;
import com.vondear.rxtool.RxAppTool;

import java.util.List;

import okhttp3.MultipartBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BillUpdateActivity extends MyBaseActivity implements View.OnClickListener {
    /**
     * Request codes passed to the image picker; onActivityResult uses them to tell whether a
     * result belongs to the loading or the settlement photo.
     */
    private static final int BILL_CODE_START = 1001;
    private static final int BILL_CODE_END = 1002;
    /**
     * Intent extra keys shared by start() and initData/checkEnableEdit; renaming one side without
     * the other loses the value silently.
     */
    private static final String DEMIND_VEHICLE_ID = "demind_vehicle_id";
    private static final String RECEIPT_DETAIL = "receipt_detail";
    private static final String ENABLE_EDIT_OVER_BILL = "enable_edit_over_bill";
    private EditText etWeight;
    private TextView tvTime;
    /**
     * Set from the detail and the picker, but updateBillStart submits the text shown in tvTime
     * rather than this field.
     */
    private String timeStatr;
    private ImageView ivSelecteBill;
    private Button btSaveStart;
    private EditText etEndWeight;
    private TextView tvEndTime;
    private String timeEnd;
    private ImageView ivSelecteEndBill;
    private Button btSaveEnd;
    private View viewDisable;
    /**
     * Local path of a newly picked photo; while empty and a detail exists, the save reuses the
     * file id already stored on receiptDetail instead of uploading.
     */
    private String imgPathStatr;
    private String imgPathEnd;
    /**
     * 入参的收货详情，可能为null
     */
    private ReceiptDetailBean receiptDetail;
    /**
     * Comes from the intent, but when a detail is passed in initData replaces it with the detail's
     * own id, which is then used for every request.
     */
    private String demindVehicleId;
    private CustomRoundAngleImageView ivShowExampleBill1;
    private CustomRoundAngleImageView ivShowExampleBill2;
    /**
     * True unlocks the settlement section and swaps the two per-section save buttons for a single
     * save-all button.
     */
    private boolean isEnableEditOver;
    private LinearLayout ll1;
    private Button btSaveAll;

    /**
     * Launches the screen; receiptDetail may be null, in which case the screen fetches it by
     * demindVehicleId. bankcard is the card number to display masked, bankcardId the id sent with
     * the settlement bill.
     */
    public static void start(Activity activity, String demindVehicleId, ReceiptDetailBean receiptDetail, boolean isEnableEditOver, String bankcard, String bankcardId) {
        Intent intent = new Intent(activity, BillUpdateActivity.class);
        intent.putExtra(DEMIND_VEHICLE_ID, demindVehicleId);
        intent.putExtra(RECEIPT_DETAIL, receiptDetail);
        intent.putExtra(ENABLE_EDIT_OVER_BILL, isEnableEditOver);
        intent.putExtra("bankcard", bankcard);
        intent.putExtra("bankcardId", bankcardId);
        activity.startActivity(intent);
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        // Adjusts the status bar and keeps the soft keyboard hidden on entry before handing the
        // layout id to the base class.
        changeStateBar();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        return R.layout.main_activity_bill_updata;
    }

    @Override
    protected void initView() {
        // Title bar whose help icon opens a web dialog with the bill instructions.
        FitTitleUtils.getInstance().initTitle(getActivity(), getRootView(), true, "运输票据", R.color.maincolorPrimary, R.drawable.util_icon_title_help, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is built on first tap and reused afterwards; onDestroy releases it.
                if (dialog == null) {
                    dialog = new WebViewDialog(getActivity(), "http://203.0.113.10:80/files/contract.html?type=B", "确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                }
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            }
        });
        FitTitleUtils.getInstance().setNoStatebar();
        etWeight = findViewById(R.id.et_weight);
        tvTime = findViewById(R.id.tv_time);
        ivSelecteBill = findViewById(R.id.iv_selecte_bill);
        btSaveStart = findViewById(R.id.bt_save_start);
        ll1 = findViewById(R.id.ll1);
        etEndWeight = findViewById(R.id.et_end_weight);
        tvEndTime = findViewById(R.id.tv_end_time);
        ivSelecteEndBill = findViewById(R.id.iv_selecte_end_bill);
        btSaveEnd = findViewById(R.id.bt_save_end);
        viewDisable = findViewById(R.id.view_disable);
        // Both weight fields are limited through the shared double filter with an upper bound of
        // 999999.
        EditTextFilter.filterDouble(etWeight, 999999, "吨数");
        EditTextFilter.filterDouble(etEndWeight, 999999, "吨数");
        ivShowExampleBill1 = findViewById(R.id.iv_show_example_bill1);
        ivShowExampleBill2 = findViewById(R.id.iv_show_example_bill2);
        btSaveAll = findViewById(R.id.bt_save_all);
        main_bill_upload_bank_card_rel = findViewById(R.id.main_bill_upload_bank_card_rel);
        main_bill_upload_bank_card_tv = findViewById(R.id.main_bill_upload_bank_card_tv);
    }

    /**
     * 银行卡相关
     */
    private RelativeLayout main_bill_upload_bank_card_rel;
    private TextView main_bill_upload_bank_card_tv;
    private String bankcardId;
    private String bankcard;
    /**
     * Lazily created help dialog; stays null until the help icon is tapped.
     */
    private WebViewDialog dialog;

    @Override
    protected void initData() {
        // Reads every extra before anything is bound, since bindView masks bankcard and the save
        // paths need bankcardId and demindVehicleId.
        demindVehicleId = getIntent().getStringExtra(DEMIND_VEHICLE_ID);
        receiptDetail = (ReceiptDetailBean) getIntent().getSerializableExtra(RECEIPT_DETAIL);
        bankcard = getIntent().getStringExtra("bankcard");
        bankcardId = getIntent().getStringExtra("bankcardId");
        // Sets the lock state from the extra; it touches views found in initView, so those must
        // exist first.
        checkEnableEdit();
        // Without a passed detail the form is filled asynchronously from the network; with one it
        // is bound immediately and no request is made.
        if (receiptDetail == null) {
            startProgressDialog();
            getNetData(true);
        } else {
            demindVehicleId = receiptDetail.getDemindVehicleId();
            bindView(receiptDetail);
        }
    }

    @Override
    protected void getNetData(boolean isHide) {
        super.getNetData(isHide);
        // The token is taken from the user info stored as JSON under the app name; the same lookup
        // is repeated before every request.
        LoginModel.DataBean dataBean = JSON.parseObject(UserInfoTools.getUserInfo(this, RxAppTool.getAppName(this)), LoginModel.DataBean.class);
        HttpMethods.getInstance().getReceiptDetail(dataBean.getToken(), demindVehicleId, new CallBack<BaseResponse<ReceiptDetailBean>>() {
            @Override
            public void onNext(BaseResponse<ReceiptDetailBean> receiptDetailBeanBaseResponse) {
                // On success the detail is kept for later saves (stored file ids) before binding;
                // on failure only the server message is shown.
                if (receiptDetailBeanBaseResponse.isOk()) {
                    receiptDetail = receiptDetailBeanBaseResponse.getData();
                    bindView(receiptDetailBeanBaseResponse.getData());
                } else {
                    showShortToast(receiptDetailBeanBaseResponse.getMsg());
                }
                // The progress dialog started in initData is closed for both success and
                // server-side failure; transport errors go through error().
                stopProgressDialog();
            }

            @Override
            public void onError(Throwable throwable) {
                error(throwable);
            }
        });
    }

    /**
     * Copies the detail into both sections: weights, times, and the photos loaded through Glide
     * with a corner radius of 6.
     */
    private void bindView(ReceiptDetailBean data) {
        etWeight.setText(data.getPrimaryWeight());
        timeStatr = data.getPrimaryTime();
        tvTime.setText(timeStatr);
        // Photo fields hold server-side names, which are appended to the file server's base path
        // to build the image address.
        GlideUtil.showRoundCornerImg(getActivity(), "http://203.0.113.10:80/files/" + data.getPrimaryReceiptPhoto(), ivSelecteBill, 6);
        if (receiptDetail == null) {
            etEndWeight.setText("");
        } else {
            etEndWeight.setText(data.getWeight());
        }
        timeEnd = data.getArrivalTime();
        tvEndTime.setText(timeEnd);
        // The settlement photo is loaded only when one exists, so an unfinished order keeps the
        // picker placeholder.
        if (!StringUtils.isEmpty(data.getReceiptPhoto())) {
            GlideUtil.showRoundCornerImg(getActivity(), "http://203.0.113.10:80/files/" + data.getReceiptPhoto(), ivSelecteEndBill, 6);
        }
        //银行卡
        main_bill_upload_bank_card_tv.setText(StringUtils.getHideBankCardNum(bankcard));
    }

    private void checkEnableEdit() {
        // Defaults to false, so a launch without the flag keeps the settlement section locked.
        isEnableEditOver = getIntent().getBooleanExtra(ENABLE_EDIT_OVER_BILL, false);
        if (isEnableEditOver) {
            // Unlocked: the covering view is removed, the section gets a white background, and
            // only the save-all button stays visible.
            viewDisable.setVisibility(View.GONE);
            btSaveEnd.setBackground(getResources().getDrawable(R.drawable.utils_selector_bt_blue_common_bottom));
            btSaveEnd.setTextColor(getResources().getColor(R.color.utils_white_f));
            ll1.setBackgroundColor(getResources().getColor(R.color.utils_white_f));
            btSaveAll.setVisibility(View.VISIBLE);
            btSaveStart.setVisibility(View.GONE);
            btSaveEnd.setVisibility(View.GONE);
        } else {
            // Locked: view_disable stays on top of the settlement section and swallows taps,
            // showing a reminder instead of opening pickers.
            viewDisable.setVisibility(View.VISIBLE);
            btSaveEnd.setBackground(getResources().getDrawable(R.drawable.utils_shap_ractangle_gray_gray_corner_all));
            btSaveEnd.setTextColor(Color.parseColor("#7b7b7b"));
            ll1.setBackgroundColor(getResources().getColor(R.color.utils_window_bg));
            btSaveAll.setVisibility(View.GONE);
            btSaveStart.setVisibility(View.VISIBLE);
            btSaveEnd.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initListener() {
        tvTime.setOnClickListener(this);
        ivSelecteBill.setOnClickListener(this);
        btSaveStart.setOnClickListener(this);
        tvEndTime.setOnClickListener(this);
        ivSelecteEndBill.setOnClickListener(this);
        btSaveEnd.setOnClickListener(this);
        viewDisable.setOnClickListener(this);
        ivShowExampleBill1.setOnClickListener(this);
        ivShowExampleBill2.setOnClickListener(this);
        btSaveAll.setOnClickListener(this);
        // The chosen card comes back through the change subscriber, not through onActivityResult.
        main_bill_upload_bank_card_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BankCardActivity.start(BillUpdateActivity.this, 1);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // All form taps route through here; the disabling overlay is handled first so locked
        // fields never reach their pickers.
        switch (v.getId()) {
            case R.id.view_disable:
                remind("运输完成前此区域不可编辑");
                break;
            case R.id.tv_time:
                chooseStartTime();
                break;
            case R.id.iv_selecte_bill:
                MyImageUtils.openImageSelect(BILL_CODE_START, getActivity(), 1);
                break;
            case R.id.bt_save_start:
                updateStartBillImg();
                break;
            case R.id.tv_end_time:
                chooseEndTime();
                break;
            case R.id.iv_selecte_end_bill:
                MyImageUtils.openImageSelect(BILL_CODE_END, getActivity(), 1);
                break;
            case R.id.bt_save_end:
                updateEndBillImg();
                break;
            case R.id.iv_show_example_bill1:
                ShowImageActivity.start(getActivity(), "出厂票据样例", R.drawable.main_img_example_bill);
                break;
            case R.id.iv_show_example_bill2:
                ShowImageActivity.start(getActivity(), "结算票据样例", R.drawable.main_img_example_bill);
                break;
            case R.id.bt_save_all:
                updateAllBillImg();
                break;
        }
    }

    /**
     * 保存所有的票据图片
     */
    private void updateAllBillImg() {
        // Saves the loading bill and, only when unlocked, the settlement bill; each runs its own
        // upload and submit chain independently, so one can succeed while the other fails.
        updateStartBillImg();
        if (isEnableEditOver) {
            updateEndBillImg();
        }
    }

    /**
     * 提交起运地
     */
    private void updateStartBillImg() {
        // The dialog is shown before either branch; every exit path below, including validation
        // failures, is responsible for closing it.
        startProgressDialog();
        // With no new image chosen, the file id already stored on receiptDetail is resubmitted and
        // the upload step is skipped. Without a detail there is no stored file, so the check below
        // asks for an image.
        if (StringUtils.isEmpty(imgPathStatr) && receiptDetail != null) {
            updateBillStart(receiptDetail.getPrimaryReceiptFile());
        } else {
            // Reached when a photo was picked or no detail exists; a missing or non-existent path
            // stops here with a prompt to choose the loading bill.
            if (!MyImageUtils.checkImgPathIsReal(imgPathStatr)) {
                showShortToast("请选择有效出厂票据");
                stopProgressDialog();
                return;
            }
            LoginModel.DataBean dataBean = JSON.parseObject(UserInfoTools.getUserInfo(this, RxAppTool.getAppName(this)), LoginModel.DataBean.class);
            // The single picked file is wrapped as multipart parts for the image upload request.
            List<MultipartBody.Part> partList = MyImageUtils.filesToMultipartBodyParts(imgPathStatr);
            HttpMethods.getInstance().uploadImage(dataBean.getToken(), partList, new CallBack<BaseResponse<UpLoadImageBean>>() {
                @Override
                public void onNext(BaseResponse<UpLoadImageBean> upLoadImageBeanBaseResponse) {
                    if (upLoadImageBeanBaseResponse.isOk()) {
                        // The upload returns a file id, which is then submitted with the form data
                        // in a second request.
                        updateBillStart(upLoadImageBeanBaseResponse.getData().getFileId());
                    } else {
                        stopProgressDialog();
                        showShortToast(upLoadImageBeanBaseResponse.getMsg());
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    error(throwable);
                }
            });
        }
    }

    /**
     * @param fileId 图片对应的id
     */
    private void updateBillStart(String fileId) {
        // Checks weight, then weight value, then time, stopping at the first failure with a toast;
        // the photo file id has already been resolved by the caller.
        stopProgressDialog();
        String weightText = etWeight.getText().toString().trim();
        if (StringUtils.isEmpty(weightText)) {
            showShortToast("请填写有效出厂吨数");
            stopProgressDialog();
            return;
        }
        // The trimmed text is parsed as a double; for example "0" or "0.0" parses to 0 and is
        // rejected by the next check, while "12.5" passes.
        double weight = Double.parseDouble(weightText);
        if (weight <= 0) {
            showShortToast("请填写有效出厂吨数");
            stopProgressDialog();
            return;
        }
        String timeText = tvTime.getText().toString().trim();
        if (StringUtils.isEmpty(timeText)) {
            showShortToast("请选择出厂时间");
            stopProgressDialog();
            return;
        }
        LoginModel.DataBean dataBean = JSON.parseObject(UserInfoTools.getUserInfo(this, RxAppTool.getAppName(this)), LoginModel.DataBean.class);
        // The weight is resent as the parsed double's string, so an entry of "12" is submitted as
        // "12.0".
        HttpMethods.getInstance().uploadPrimaryBill(dataBean.getToken(), demindVehicleId, weight + "", timeText, fileId, new CallBack<ResponseNoData>() {
            @Override
            public void onNext(ResponseNoData responseNoData) {
                if (responseNoData.isOk()) {
                    // Only a successful save notifies listeners to reload the bill data; the
                    // server message is toasted in both cases.
                    EventBus.getDefault().post(new BillRefresh(true));
                }
                showShortToast(responseNoData.getMsg());
                stopProgressDialog();
            }

            @Override
            public void onError(Throwable throwable) {
                error(throwable);
            }
        });
    }

    /**
     * 提交卸货地
     */
    private void updateEndBillImg() {
        startProgressDialog();
        // With no new image chosen, the stored receipt file id is resubmitted and the upload is
        // skipped; without a detail the check below asks for an image.
        if (StringUtils.isEmpty(imgPathEnd) && receiptDetail != null) {
            updateBillEnd(receiptDetail.getReceiptFile());
        } else {
            // Same rule as the loading bill: with a picked path or no detail, a valid local file
            // is required before uploading.
            if (!MyImageUtils.checkImgPathIsReal(imgPathEnd)) {
                showShortToast("请选择有效结算票据");
                stopProgressDialog();
                return;
            }
            LoginModel.DataBean dataBean = JSON.parseObject(UserInfoTools.getUserInfo(this, RxAppTool.getAppName(this)), LoginModel.DataBean.class);
            List<MultipartBody.Part> partList = MyImageUtils.filesToMultipartBodyParts(imgPathEnd);
            HttpMethods.getInstance().uploadImage(dataBean.getToken(), partList, new CallBack<BaseResponse<UpLoadImageBean>>() {
                @Override
                public void onNext(BaseResponse<UpLoadImageBean> upLoadImageBeanBaseResponse) {
                    if (upLoadImageBeanBaseResponse.isOk()) {
                        // The settlement photo's new file id feeds updateBillEnd just as the
                        // loading one feeds updateBillStart.
                        updateBillEnd(upLoadImageBeanBaseResponse.getData().getFileId());
                    } else {
                        stopProgressDialog();
                        showShortToast(upLoadImageBeanBaseResponse.getMsg());
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    error(throwable);
                }
            });
        }
    }

    /**
     * @param fileId 图片对应的id
     */
    private void updateBillEnd(String fileId) {
        stopProgressDialog();
        // Same validation order as updateBillStart, reading the settlement weight and time fields
        // instead.
        String weightText = etEndWeight.getText().toString().trim();
        if (StringUtils.isEmpty(weightText)) {
            showShortToast("请填写有效结算吨数");
            stopProgressDialog();
            return;
        }
        double weight = Double.parseDouble(weightText);
        if (weight <= 0) {
            showShortToast("请填写有效结算吨数");
            stopProgressDialog();
            return;
        }
        String timeText = tvEndTime.getText().toString().trim();
        if (StringUtils.isEmpty(timeText)) {
            showShortToast("请选择结算时间");
            stopProgressDialog();
            return;
        }
        LoginModel.DataBean dataBean = JSON.parseObject(UserInfoTools.getUserInfo(this, RxAppTool.getAppName(this)), LoginModel.DataBean.class);
        // Unlike the loading bill, this request also carries bankcardId, taken from the intent or
        // from the last card picked on the bank card screen.
        HttpMethods.getInstance().uploadArriveBill(dataBean.getToken(), demindVehicleId, weight + "", timeText, bankcardId, fileId, new CallBack<ResponseNoData>() {
            @Override
            public void onNext(ResponseNoData responseNoData) {
                if (responseNoData.isOk()) {
                    EventBus.getDefault().post(new BillRefresh(true));
                }
                showShortToast(responseNoData.getMsg());
                stopProgressDialog();
            }

            @Override
            public void onError(Throwable throwable) {
                error(throwable);
            }
        });
    }

    /**
     * 选择起运地时间
     */
    private void chooseStartTime() {
        // Opens the date picker; the callback receives the picked time as a string.
        DatePickUtil.startDatePicker(getActivity(), new ResultHandler() {
            @Override
            public void handle(String time) {
                // The displayed text is what updateBillStart later validates and submits.
                tvTime.setText(time);
                String substring = time.substring(2, time.length());
                timeStatr = time + ":00";
            }
        });
    }

    /**
     * 选择卸货地时间
     */
    private void chooseEndTime() {
        DatePickUtil.startDatePicker(getActivity(), new ResultHandler() {
            @Override
            public void handle(String time) {
                // As with the start time, the displayed text is what gets validated and submitted.
                tvEndTime.setText(time);
                // Drops the first two characters of the picked string before appending ":00"; a
                // string shorter than two characters would throw here.
                String substring = time.substring(2, time.length());
                timeEnd = substring + ":00";
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each request code is checked separately; a non-empty returned path is stored for its
        // section, and an empty one leaves any earlier choice in place.
        if (!TextUtils.isEmpty(MyImageUtils.receiveImg(requestCode, resultCode, data, BILL_CODE_START, ivSelecteBill))) {
            imgPathStatr = MyImageUtils.receiveImg(requestCode, resultCode, data, BILL_CODE_START, ivSelecteBill);
        }
        if (!TextUtils.isEmpty(MyImageUtils.receiveImg(requestCode, resultCode, data, BILL_CODE_END, ivSelecteEndBill))) {
            imgPathEnd = MyImageUtils.receiveImg(requestCode, resultCode, data, BILL_CODE_END, ivSelecteEndBill);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The help dialog exists only if the help icon was tapped, hence the null check.
        if (dialog != null) {
            dialog.onDestroy();
        }
    }

    /**
     * 从银行卡列表页回调过来的信息
     */
    private BankCardListBean.DataBean.RowsBean bankCarInfo;

    /**
     * Receives the card chosen on the bank card list on the main thread, replaces the id sent with
     * the settlement bill and shows the new number masked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void change(BankCardListBean.DataBean.RowsBean event) {
        LogUtils.d("从银行卡页面回调回来的选择银行卡信息：" + JSON.toJSONString(event));
        bankCarInfo = event;
        bankcardId = bankCarInfo.getCardId();
        main_bill_upload_bank_card_tv.setText(StringUtils.getHideBankCardNum(bankCarInfo.getBankNo()));
    }
}
