/*
 * Starts a transport: the driver enters the original tonnage and departure time, and may attach a
 * factory bill image. GPS must be on before submitting. The bill image, if one was chosen, is
 * uploaded first through UploadUtil. The form is then posted with RxHttp. On success the screen
 * plays a voice notice and starts location tracking toward the customer's coordinates through the
 * bound LocationService. It then forwards the incoming extras plus the server result to
 * BillUploadSuccessActivity.
 */
package com.jalrolin.diver.myOrder.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.apkfuns.logutils.LogUtils;
import com.jalrolin.base.MyBaseActivity;
import com.jalrolin.diver.R;
import com.jalrolin.diver.base.ShowImageActivity;
import com.jalrolin.diver.bean.home.HomeOrderBean;
import com.jalrolin.diver.bean.myInterface.UploadCallback;
import com.jalrolin.diver.myOrder.bean.VehicleJoinOrderZeroModel;
import com.jalrolin.diver.service.LocationControl;
import com.jalrolin.diver.service.LocationService;
import com.jalrolin.diver.utils.net.UploadUtil;
import com.jalrolin.utils.MyImageUtils;
import com.jalrolin.utils.StringUtils;
import com.jalrolin.utils.Utils;
import com.jalrolin.utils.filter.EditTextFilter;
import com.jalrolin.view.CustomRoundAngleImageView;
import com.bigkoo.pickerview.dataPicker.DatePickUtil;
import com.bigkoo.pickerview.dataPicker.ResultHandler;
import com.example.VoicePriority;
import com.example.partvoice.utils.VoiceUtils;
import com.rxjava.rxlife.RxLife;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.view.RxToast;

import java.util.List;

import okhttp3.MultipartBody;

import rxhttp.wrapper.param.RxHttp;

/**
 * 开始运输界面
 */
public class TranStateStartActivity extends MyBaseActivity implements View.OnClickListener, ServiceConnection{

    private EditText etWeight;

    private TextView tvTime;
    /**
     * Null until a time is picked; holds the picker string with ":00" appended and is required
     * before starting.
     */
    private String updateTime;
    private ImageView ivSelecteBill;


    private final static int BILL_CODE = 1001;
    /**
     * Built just before upload, only when a bill image path was chosen.
     */
    private List<MultipartBody.Part> partsBill;
    /**
     * Optional here; an empty path makes startTran send an empty file id.
     */
    private String imagePathBill;
    private Button btComplete;

    private CustomRoundAngleImageView ivShowExampleBill;

    /**
     * Parsed in uploadImg and read later by startTran, possibly inside the upload callback.
     */
    private double weight;

    private HomeOrderBean.RowsBean order;
    private LocationControl locationControl;     //定位服务管理控制器

    /**
     * Extra key shared by start() and initData; the same key travels on in the extras handed to
     * BillUploadSuccessActivity.
     */
    private static final String ORDER = "hobrb";

    /**
     * Starts this screen with the order stored under ORDER, which initData needs.
     */
    public static void start(Activity activity, HomeOrderBean.RowsBean order){
        Intent intent = new Intent(activity, TranStateStartActivity.class);
        //装载订单信息
        intent.putExtra(ORDER,order);
        activity.startActivity(intent);
    }

    @Override
    protected void initView() {
        initNormalTitle("上传出厂票据");

        etWeight = findViewById(R.id.et_weight);
        tvTime = findViewById(R.id.tv_time);
        ivSelecteBill = findViewById(R.id.iv_selecte_bill);
        btComplete = findViewById(R.id.bt_complete);

        //1,原发吨数
        EditTextFilter.filterDouble(etWeight,999999,"吨数");

        ivShowExampleBill = findViewById(R.id.iv_show_example_bill);
    }

    @Override
    protected void initData() {

        // Expects the extras set by start(); if the order is missing, the log line below fails on
        // a null order.
        order = (HomeOrderBean.RowsBean) getIntent().getExtras().getSerializable(ORDER);
        LogUtils.i("经理人运单："+order.getDemindCarrierId());
    }

    @Override
    protected void initListener() {
        tvTime.setOnClickListener(this);
        ivSelecteBill.setOnClickListener(this);
        btComplete.setOnClickListener(this);
        ivShowExampleBill.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        setImgTransparent();
        return R.layout.main_activity_start_tran;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_time:
                //选择时间
                chooseTime();
                break;
            case R.id.iv_selecte_bill:
                //选择图片
                MyImageUtils.openImageSelect(BILL_CODE, TranStateStartActivity.this, 1);
                break;
            case R.id.bt_complete:
                //0.先检测GPS是否开启
                if(!Utils.isGpsEnabled(getApplicationContext())){
                    remind("打开GPS定位服务后,才能开始运输,运输过程中请保持GPS定位服务开启。",1);
                    return;
                }

                //1.开始运输
                uploadImg();
                break;
            case R.id.iv_show_example_bill:
                //展示样例票据
                ShowImageActivity.start(getActivity(), "出厂票据样例", R.drawable.main_img_example_bill);
                break;
        }
    }

    @Override
    protected void remindOk(int type) {
        super.remindOk(type);
        // Only type 1, the GPS reminder, opens the location source settings.
        if(type == 1){
            startActivity(new Intent(
                    Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        }
    }

    private void chooseTime() {
        DatePickUtil.startDatePicker(getActivity(), new ResultHandler() {
            @Override
            public void handle(String s) {
                // Appends a seconds field to the picker's string, so the time sent always ends in
                // ":00".
                updateTime = s+":00";
                tvTime.setText(updateTime);
                LogUtils.e("date======" + updateTime);
            }
        });
    }
    //图片处理
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a non-empty path replaces imagePathBill, so a cancelled pick keeps the earlier
        // choice.
        if (!TextUtils.isEmpty(MyImageUtils.receiveImg(requestCode, resultCode, data, BILL_CODE, ivSelecteBill))) {
            imagePathBill = MyImageUtils.receiveImg(requestCode, resultCode, data, BILL_CODE, ivSelecteBill);
            LogUtils.e("path_bill=" + imagePathBill);
        }

    }

    //校验输入后开始运输
    private void uploadImg(){

        // The dialog opens first, so every early return below closes it.
        startProgressDialog();

        String stringWeight = etWeight.getText().toString().trim();
        if(StringUtils.isEmpty(stringWeight)){
            showShortToast("请填写有效原发吨数");
            stopProgressDialog();
            return;
        }

        weight  =Double.parseDouble(stringWeight);



        // Zero or negative tonnage is rejected even if it parses.
        if(weight <=0){
            stopProgressDialog();
            showShortToast("请填写有效原发吨数");
            return;
        }

        if(StringUtils.isEmpty(updateTime)){
            showShortToast("请选择出厂时间");
            stopProgressDialog();
            return;
        }

        // A chosen bill image is uploaded first and its file id goes with the start of transport;
        // without one, transport starts with an empty file id.
        if (StringUtils.isEmpty(imagePathBill)) {
            startTran("");
        } else {
            // A chosen path that no longer points to a real image blocks the start rather than
            // falling back to an empty file id.
            if (!MyImageUtils.checkImgPathIsReal(imagePathBill)) {
                showShortToast("请选择有效出厂票据");
                stopProgressDialog();
                return;
            }
            partsBill = MyImageUtils.filesToMultipartBodyParts(imagePathBill);
            // Only the success callback is overridden, and it passes the uploaded file id on to
            // startTran.
            UploadUtil.upload(getActivity(), getToken(), partsBill, new UploadCallback() {
                @Override
                public void success(String fileid) {
                    startTran(fileid);
                }
            });
        }


    }

    private void startTran(String file) {
        // The subscription is tied to this activity via RxLife and delivered on the main thread.
        // The form carries carrier id, weight, time and the bill image's file id (empty without one).
        RxHttp.postForm("/member/order/vehicleJoinOrderZero.html")
                .add("demindCarrierId",order.getDemindCarrierId())
                .add("primaryWeight",weight)
                .add("primaryTime",updateTime)
                .add("primaryReceiptFile",file)
                .asObject(VehicleJoinOrderZeroModel.class)
                .as(RxLife.asOnMain(this))
                .subscribe(model ->{

                    stopProgressDialog();

                    if (model.isOk()) {
                        //1.开始语音播报
                        VoiceUtils.translated(getApplicationContext(), "运输已开始，请注意安全，卸货后及时点击“运输结束”按钮，祝您路途愉快。", VoicePriority.HIGH);
                        //2.开始更新位置
                        startLocation();
                        //3.页面跳转
                        Bundle data = getIntent().getExtras();
                        data.putSerializable("vjozm",model);
                        data.putSerializable("code_type","开始运输");
                        RxActivityTool.skipActivity(TranStateStartActivity.this, BillUploadSuccessActivity.class,data);
                        finish();

                    } else {
                        // On rejection the dialog is already closed and the server's message is
                        // shown, leaving the form open for another try.
                        RxToast.showToast(model.getMsg());
                    }


                },e->{
                    // On a network or parse error the dialog closes and the error is only logged,
                    // so the driver sees no message.
                    stopProgressDialog();
                    LogUtils.d("修改失败："+e.getLocalizedMessage());

                });


    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding is asynchronous, so locationControl stays null until onServiceConnected runs.
        bindService(new Intent(getActivity(), LocationService.class), this, BIND_AUTO_CREATE);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the bindService call in onCreate.
        unbindService(this);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // Assumes the binder is LocationService.MyBinder, which matches the service bound in
        // onCreate.
        locationControl = ((LocationService.MyBinder)service).getLocationControl();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {

    }

    //位置更新功能实现
    private void startLocation() {

        if(locationControl != null) {
            // Passes the order's customer latitude and longitude as the tracking target.
            locationControl.startLocation(order.getCustLatitude(),order.getCustLongitude());
        }
    }
}
