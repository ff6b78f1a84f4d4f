/*
 * Shows one transport receipt, loaded from the server by the id passed to start, and refreshes it
 * when an edit reports success. The id is read in initData and used by getNetData to fetch the
 * receipt detail. bindView copies that detail into the views and chooses which audit-state label
 * is shown. receiptDetail is shared by the title edit action, the image and remark taps and the QR
 * dialog, so each of them sees the latest loaded data.
 */
package com.jalrolin.diver.myOrder.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.apkfuns.logutils.LogUtils;
import com.jalrolin.base.MyBaseActivity;
import com.jalrolin.base.bean.BaseResponse;
import com.jalrolin.diver.R;
import com.jalrolin.diver.base.ShowImageActivity;
import com.jalrolin.diver.bean.eventBus.BillRefresh;
import com.jalrolin.diver.bean.myOrder.ReceiptDetailBean;
import com.jalrolin.diver.login.model.LoginModel;
import com.jalrolin.diver.utils.net.CallBack;
import com.jalrolin.diver.utils.net.HttpMethods;
import com.jalrolin.glide.GlideUtil;
import com.jalrolin.utils.FitTitleUtils;
import com.jalrolin.utils.StringUtils;
import com.jalrolin.utils.UserInfoTools;
import com.jalrolin.view.MyDialog;
import com.vondear.rxtool.RxAppTool;
import com.yzq.zxinglibrary.encode.CodeCreator;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @描述: 查看运输票
 */

public class BillSeeActivity extends MyBaseActivity implements View.OnClickListener{
    /**
     * Extra key shared by start, which writes the id, and initData, which reads it back, so both
     * must use this same constant.
     */
    private static final String DEMIND_VEHICLE_ID = "demind_vehicle_id" ;
    private ImageView titleRightImg;

    private TextView tvPass;
    private TextView tvReject, tvInCheck, tvRemark;
    /**
     * Starts as an empty bean so handlers have an object before the first load; each successful
     * response replaces it.
     */
    private ReceiptDetailBean receiptDetail = new ReceiptDetailBean();
    private String demindVehicleId;
    private TextView bill_sess_shoukuan_bank_card;
    private ImageView ivSeeRemark;

    private TextView tvWeightStart;
    private TextView tvTimeStart;

    private ImageView ivBillStart;
    private TextView tvWeightEnd;
    private TextView tvTimeEnd;

    private ImageView ivBillEnd;
    private TextView tvFreight;

    /**
     * Only puts the id into the intent; nothing is fetched until initData runs in the new
     * activity.
     */
    public static void start(Activity activity, String demindVehicleId) {
        Intent intent = new Intent(activity, BillSeeActivity.class);
        intent.putExtra(DEMIND_VEHICLE_ID, demindVehicleId);
        activity.startActivity(intent);
    }

    @Override
    protected void initView() {
        FitTitleUtils.getInstance().initTitle(getActivity(), getRootView(), true, "运输票据",
                R.color.maincolorPrimary, R.drawable.util_icon_title_edit, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the whole current detail plus its card number and card id; if
                        // tapped before a load completes, this is the empty default bean.
                        BillUpdateActivity.start(getActivity(), demindVehicleId, receiptDetail,true,receiptDetail.getBankCardNo(),receiptDetail.getCardId());
                    }
                }, R.drawable.main_icon_qr_code, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showQRdialog();
                    }
                });
        // The image returned by getRightImg starts hidden; bindView shows it again only for states
        // "R" and "A".
        titleRightImg = FitTitleUtils.getInstance().getRightImg();
        titleRightImg.setVisibility(View.GONE);
        tvPass = findViewById(R.id.tv_pass);
        tvReject = findViewById(R.id.tv_reject);
        tvInCheck = findViewById(R.id.tv_in_check);
        tvRemark = findViewById(R.id.tv_remark);
        ivSeeRemark = findViewById(R.id.iv_see_remark);
        tvWeightStart = findViewById(R.id.tv_weight_start);
        tvTimeStart = findViewById(R.id.tv_time_start);
        ivBillStart = findViewById(R.id.iv_bill_start);

        tvWeightEnd = findViewById(R.id.tv_weight_end);
        tvTimeEnd = findViewById(R.id.tv_time_end);
        ivBillEnd = findViewById(R.id.iv_bill_end);

        tvFreight = findViewById(R.id.tv_freight);
        bill_sess_shoukuan_bank_card  = findViewById(R.id.bill_sess_shoukuan_bank_card);
    }

    @Override
    protected void initData() {
        demindVehicleId = getIntent().getStringExtra(DEMIND_VEHICLE_ID);
        // The id must be set before this call, because getNetData sends demindVehicleId in the
        // request.
        getNetData(true);
    }

    @Override
    protected void getNetData(boolean isShowDialog) {
        super.getNetData(isShowDialog);
        LogUtils.e("票据ID="+demindVehicleId);
        // The token comes from the user info stored under the app name as JSON and parsed into
        // LoginModel.DataBean.
        LoginModel.DataBean userObj = JSON.parseObject(UserInfoTools.getUserInfo(this, RxAppTool.getAppName(this)), LoginModel.DataBean.class);
        HttpMethods.getInstance().getReceiptDetail(userObj.getToken(), demindVehicleId,
                new CallBack<BaseResponse<ReceiptDetailBean>>() {
                    @Override
                    public void onNext(BaseResponse<ReceiptDetailBean> receiptDetailBeanBaseResponse) {
                        // On success the detail is replaced and redrawn; otherwise remindError
                        // shows the message and closes the page.
                        if (receiptDetailBeanBaseResponse.isOk()) {
                            receiptDetail = receiptDetailBeanBaseResponse.getData();
                            bindView();
                        } else {
                            remindError(receiptDetailBeanBaseResponse.getMsg());
                        }
                        // Runs in both branches, so the progress dialog is closed whether or not
                        // the response is ok; failures go to error instead.
                        stopProgressDialog();
                    }

                    @Override
                    public void onError(Throwable t) {
                        error(t);
                    }
                }
        );
    }

    private void remindError(String msg) {
        // The dialog cannot be cancelled, so its OK button is the only way out, and it finishes
        // the activity.
        MyDialog.remindDisenableCancel(getActivity(), msg, new MyDialog.NormalOkInterface() {
            @Override
            public void OkCallBack(Object o) {
                finish();
            }
        });
    }

    private void bindView() {
        // "R" shows tvReject and "A" shows tvInCheck; any other state shows tvPass and hides the
        // right title image.
        if (receiptDetail.getAuditState().equals("R")) {
            tvReject.setText(receiptDetail.getAuditStateDesc());
            initBillState(tvReject);
            titleRightImg.setVisibility(View.VISIBLE);
        } else if (receiptDetail.getAuditState().equals("A")) {
            tvInCheck.setText(receiptDetail.getAuditStateDesc());
            initBillState(tvInCheck);
            titleRightImg.setVisibility(View.VISIBLE);
        } else {
            tvPass.setText(receiptDetail.getAuditStateDesc());
            initBillState(tvPass);
            titleRightImg.setVisibility(View.GONE);
        }

        // The eye icon only appears when there is a remark, because tapping it opens that remark
        // in a dialog.
        if (!StringUtils.isEmpty(receiptDetail.getAuditRemark())) {
            ivSeeRemark.setVisibility(View.VISIBLE);
        } else {
            ivSeeRemark.setVisibility(View.GONE);
        }
        tvRemark.setText(receiptDetail.getAuditRemark());
        // Appends the yuan sign to the freight, for example 350 becomes "350元".
        tvFreight.setText(receiptDetail.getCarrierFreight() + "元");

        tvWeightStart.setText(receiptDetail.getPrimaryWeight());
        tvTimeStart.setText(receiptDetail.getPrimaryTime());
        // The image URL is the server files path plus the photo name; the full-screen viewer in
        // onClick gets only the bare name.
        GlideUtil.showRoundCornerImg(getActivity(), "http://203.0.113.10:80/files/"+receiptDetail.getPrimaryReceiptPhoto(), ivBillStart,6);
        tvWeightEnd.setText(receiptDetail.getWeight());
        tvTimeEnd.setText(receiptDetail.getArrivalTime());
        GlideUtil.showRoundCornerImg(getActivity(), "http://203.0.113.10:80/files/"+receiptDetail.getReceiptPhoto(), ivBillEnd,6);
        LogUtils.e("出厂图片:"+"http://203.0.113.10:80/files/"+receiptDetail.getPrimaryReceiptPhoto());
        LogUtils.e("结算图片:"+"http://203.0.113.10:80/files/"+receiptDetail.getReceiptPhoto());

        // The card number is passed through StringUtils.getHideBankCardNum before it is shown.
        bill_sess_shoukuan_bank_card.setText(StringUtils.getHideBankCardNum(receiptDetail.getBankCardNo()));
    }

    /**
     * Hides all three state labels and then shows only the given one, so a reload that changes
     * state never leaves two visible.
     */
    private void initBillState(TextView tvIsShow) {
        tvInCheck.setVisibility(View.GONE);
        tvPass.setVisibility(View.GONE);
        tvReject.setVisibility(View.GONE);
        tvIsShow.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initListener() {
        ivSeeRemark.setOnClickListener(this);
        ivBillStart.setOnClickListener(this);
        ivBillEnd.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Taps on the two receipt images open the matching photo full screen, and a tap on the
        // remark icon shows the remark text.
        switch (v.getId()) {
            case R.id.iv_bill_end:
                ShowImageActivity.start(getActivity(), "结算票据", receiptDetail.getReceiptPhoto());
                break;
            case R.id.iv_bill_start:
                ShowImageActivity.start(getActivity(), "出厂票据", receiptDetail.getPrimaryReceiptPhoto());
                break;
            case R.id.iv_see_remark:
                remind(receiptDetail.getAuditRemark());
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        // Applies the transparent title style as a side effect when the base class asks for the
        // layout.
        setImgTransparent();
        return R.layout.main_activity_bill_see;
    }

    /**
     * Runs on the main thread when a BillRefresh event is posted; only events marked isSuccess
     * reload the page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void change(BillRefresh event) {
        if (event.isSuccess) {
            startProgressDialog();
            getNetData(true);
        }
    }

    private void showQRdialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_qr, null);
        ImageView imageView = view.findViewById(R.id.dialog_qr_img);
        Map<String, Object> map = new HashMap<>();
        // The QR content is a JSON object with two keys, receiptId from the loaded detail and
        // demindId from the intent.
        map.put("receiptId", receiptDetail.getReceiptId());
        map.put("demindId", demindVehicleId);
        String s = JSON.toJSONString(map);
        LogUtils.d("二维码生成内容：" + s);
        Bitmap bmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        // Encodes the JSON as a 600 by 600 QR bitmap with the launcher icon drawn as its logo.
        Bitmap bitmap = CodeCreator.createQRCode(s, 600, 600,
                bmap);
        imageView.setImageBitmap(bitmap);
        AlertDialog alertDialog = new AlertDialog.Builder(this).setView(view).create();
        // The dialog is shown before its window attributes are changed, and the size is then
        // applied to the live window.
        alertDialog.show();
        Window window = alertDialog.getWindow();
        //获取屏幕信息
        WindowManager m = getActivity().getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参值
        // For example, a 1080 pixel wide screen gives a dialog 691 pixels wide, because 691.2 is
        // cut down by the int cast.
        p.width = (int) (d.getWidth() * 0.64);    //宽度设置为屏幕宽度的0.64
        window.setAttributes(p);     //设置生效
    }

}
