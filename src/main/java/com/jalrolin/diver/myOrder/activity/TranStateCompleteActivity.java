/*
 * Starts the end-of-transport step: the driver enters the settled tonnage, picks an unload time,
 * selects a settlement bill image and a bank card, then submits. On submit, uploadImg checks the
 * inputs and a 300,000 cap on the card's pending freight, uploads the image, and passes the
 * returned file id to completeTran, which posts the state change. The activity binds
 * LocationService when created so that, once the server accepts, it can stop tracking and send the
 * final position before moving to BillUploadSuccessActivity. Fields filled by the picker, image
 * and card callbacks are read only at submit time.
 */
package com.jalrolin.diver.myOrder.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.jalrolin.diver.bean.home.HomeOrderBean;
import com.jalrolin.diver.login.model.LoginModel;
import com.jalrolin.diver.mine.activity.BankCardActivity;
import com.jalrolin.diver.mine.bean.BankCardListBean;
import com.jalrolin.diver.myOrder.bean.BankCardModel;
import com.jalrolin.diver.service.LocationControl;
import com.jalrolin.diver.service.LocationService;
import com.jalrolin.diver.utils.net.CallBack;
import com.jalrolin.diver.utils.net.HttpMethods;
import com.jalrolin.utils.MyImageUtils;
import com.jalrolin.utils.StringUtils;
import com.jalrolin.utils.UserInfoTools;
import com.jalrolin.utils.filter.EditTextFilter;
import com.jalrolin.view.CustomRoundAngleImageView;
import com.jalrolin.view.MyDialog;
import com.bigkoo.pickerview.dataPicker.DatePickUtil;
import com.bigkoo.pickerview.dataPicker.ResultHandler;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.RxAppTool;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 结束运输界面
 */
public class TranStateCompleteActivity extends MyBaseActivity implements View.OnClickListener, ServiceConnection{

    private EditText etWeight;

    private TextView tvTime;
    /**
     * Null until a time is picked; holds the picker string with ":00" appended and is required
     * before submitting.
     */
    private String updateTime;
    private ImageView ivSelecteBill;

    /**
     * Set only from onActivityResult; unlike the start screen, an image is mandatory here.
     */
    private String image_path_bill;

    /**
     * Request code passed to the image picker and matched again in onActivityResult.
     */
    private final static int BILL_CODE = 1001;

    private Button btComplete;
    private BankCardListBean.DataBean.RowsBean card;

    private CustomRoundAngleImageView ivShoExampleBill;

    /**
     * Parsed in uploadImg and reused by completeTran, so it must be set before the upload request
     * is made.
     */
    private double weight;
    private String bankcardId;
    private HomeOrderBean.RowsBean order;

    private LocationControl locationControl;     //定位服务管理控制器

    /**
     * Card passed in by the caller; its id and pending amount are used until change() replaces
     * them.
     */
    private BankCardModel.DataBean defaultCard;
    /**
     * Pending freight already on the selected card, as a string; uploadImg adds this order's
     * freight to it for the cap check.
     */
    private String amout;
    private TextView main_bill_upload_bank_card_tv_jiesuan;
    private RelativeLayout main_bill_upload_title_rel;

    @Override
    protected void initView() {
        initNormalTitle("上传结算票据");

        etWeight = findViewById(R.id.et_weight);
        tvTime = findViewById(R.id.tv_time);
        ivSelecteBill = findViewById(R.id.iv_selecte_bill);
        btComplete = findViewById(R.id.bt_complete);
        ivShoExampleBill = findViewById(R.id.iv_show_example_bill);
        main_bill_upload_title_rel = findViewById(R.id.main_bill_upload_title_rel);
        main_bill_upload_bank_card_tv_jiesuan = findViewById(R.id.main_bill_upload_bank_card_tv_jiesuan);

        //1.结算吨数
        EditTextFilter.filterDouble(etWeight,999999,"吨数");

    }

    @Override
    protected void initData() {

        // Both extras are required: defaultCard is dereferenced straight away, so a missing
        // "defCard" extra fails here.
        order = (HomeOrderBean.RowsBean)getIntent().getSerializableExtra("order");
        defaultCard = (BankCardModel.DataBean)getIntent().getSerializableExtra("defCard");
        bankcardId = defaultCard.getCardId();
        amout = defaultCard.getAmount();
        main_bill_upload_bank_card_tv_jiesuan.setText(StringUtils.getHideBankCardNum(defaultCard.getBankNo()));
    }

    @Override
    protected void initListener() {
        tvTime.setOnClickListener(this);
        ivSelecteBill.setOnClickListener(this);
        btComplete.setOnClickListener(this);
        ivShoExampleBill.setOnClickListener(this);
        main_bill_upload_title_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the card list; the chosen card comes back through change(), not through
                // onActivityResult.
                BankCardActivity.start(TranStateCompleteActivity.this,1);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        setImgTransparent();
        return R.layout.main_activity_complete_tran;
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
                MyImageUtils.openImageSelect(BILL_CODE, TranStateCompleteActivity.this, 1);
                break;
            case R.id.bt_complete:
                //上传票据并结束运输
                uploadImg();
                break;
            case R.id.iv_show_example_bill:
                //展示样例票据
                ShowImageActivity.start(getActivity(), "结算票据样例", R.drawable.main_img_example_bill);
                break;
        }
    }

    private void chooseTime() {
        DatePickUtil.startDatePicker(getActivity(), new ResultHandler() {
            @Override
            public void handle(String s) {
                // Appends a seconds field to the picker's string, so the value sent to the server
                // always ends in ":00".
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

        // Only a non-empty path replaces image_path_bill, so a cancelled or unrelated result keeps
        // the earlier selection.
        if (!TextUtils.isEmpty(MyImageUtils.receiveImg(requestCode, resultCode, data, BILL_CODE, ivSelecteBill)))
            image_path_bill = MyImageUtils.receiveImg(requestCode, resultCode, data, BILL_CODE, ivSelecteBill);

    }


    //上传结算票据图片
    private void uploadImg(){

        // The dialog opens before validation, so each early return below must close it again.
        startProgressDialog();

        // 构建请求参数 图片
        if (!MyImageUtils.checkImgPathIsReal(image_path_bill)) {
            remind("请选择有效图片");
            stopProgressDialog();
            return;
        }
        final List<MultipartBody.Part> partsImg = MyImageUtils.filesToMultipartBodyParts(image_path_bill);

        if(partsImg ==null){
            showShortToast("请选择有效图片");
            stopProgressDialog();
            return;
        }


        String stringWeight = etWeight.getText().toString().trim();
        if(StringUtils.isEmpty(stringWeight)){
            showShortToast("请填写有效结算吨数");
            stopProgressDialog();
            return;
        }


        weight  =Double.parseDouble(stringWeight);

        // Zero or negative tonnage is rejected even if it parses.
        if(weight <=0){
            stopProgressDialog();
            showShortToast("请填写有效结算吨数");
            return;
        }

        if(StringUtils.isEmpty(updateTime)){
            showShortToast("请选择卸货时间");
            stopProgressDialog();
            return;
        }

        // Order freight is weight times the carrier freight rate, e.g. 30 tons × 120 = 3600.
        BigDecimal orderFreight = new BigDecimal(weight).multiply(new BigDecimal(order.getCarrierFreight()));

        // Adds this order to the card's pending total, e.g. 296500 + 3600 = 300100.
        BigDecimal pendingFreight = new BigDecimal(amout).add(orderFreight);

        // compareTo returning 0 or 1 means the total is at least 300,000, so exactly 300000 is
        // also refused; 300100 from the example is blocked.
        if(pendingFreight.compareTo(new BigDecimal(300000)) >-1){
            //待收运费达到或超过30万，不可使用该卡
            stopProgressDialog();

            MyDialog.remindDisenableCancel(this,"该卡待收运费已超过30万，请选择其他银行卡",null);
            return;
        }


        // The token comes from the stored user-info JSON, which is keyed by the app name.
        LoginModel.DataBean userInfo = JSON.parseObject(UserInfoTools.getUserInfo(TranStateCompleteActivity.this, RxAppTool.getAppName(TranStateCompleteActivity.this)), LoginModel.DataBean.class);


        HttpMethods.getInstance().uploadImage(userInfo.getToken(),partsImg, new CallBack<BaseResponse<UpLoadImageBean>>() {
            @Override
            public void onNext(BaseResponse<UpLoadImageBean> data) {

                // On success the progress dialog stays open while completeTran sends the second
                // request; it closes only on failure or when that request finishes.
                if(data.isOk()){
                    completeTran(data.getData().getFileId());
                }else{
                    stopProgressDialog();
                    showShortToast(data.getMsg());
                }

            }

            @Override
            public void onError(Throwable e) {
                error(e);
            }
        });
    }

    /**
     * Sends the end-of-transport state "I" together with the vehicle id, tonnage, unload time,
     * uploaded file id and card id.
     */
    private void completeTran(String file) {

        LoginModel.DataBean userInfo = JSON.parseObject(UserInfoTools.getUserInfo(TranStateCompleteActivity.this, RxAppTool.getAppName(TranStateCompleteActivity.this)), LoginModel.DataBean.class);

        HashMap<String, String> map = new HashMap<>();

        map.put("token",userInfo.getToken());
        map.put("state","I");
        map.put("demindVehicleId",order.getDemindVehicleId());
        // Concatenation uses Double's string form, so a weight of 30 is sent as "30.0".
        map.put("weight",weight+"");
        map.put("arrivalTime",updateTime);
        map.put("receiptFile",file);
        map.put("cardId",bankcardId);

        HttpMethods.getInstance().changeCarStateAndUploadBill(map, new CallBack<ResponseNoData>() {
            @Override
            public void onNext(ResponseNoData data) {
                // Closed before checking the result, so it closes on both acceptance and
                // rejection.
                stopProgressDialog();

                if(data.isOk()){

                    //1.关闭定位
                    stopLocation();
                    //2.界面的跳转
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("code_type","结束运输");
                    bundle.putSerializable("hobrb",order);

                    // The order goes along under "hobrb" with "code_type" "结束运输"; finish then ends
                    // this screen, and onDestroy unbinds the service.
                    RxActivityTool.skipActivity(getActivity(), BillUploadSuccessActivity.class,bundle);

                    finish();
                }else{
                    showShortToast(data.getMsg());
                }

            }

            @Override
            public void onError(Throwable e) {
                error(e);
            }
        });


    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding is asynchronous: locationControl stays null until onServiceConnected, which is
        // why stopLocation checks it.
        bindService(new Intent(getActivity(), LocationService.class), this, BIND_AUTO_CREATE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the bindService call in onCreate.
        unbindService(this);
    }

    //位置更新功能实现
    private void stopLocation() {
        //结束定位
        if(locationControl != null) {
            // Tracking stops first, then a final position and status update is sent; this is
            // skipped silently if the service never connected.
            locationControl.stopLocation();
            //最后一次回传司机位置,并且将司机定位状态改变
            locationControl.updateCompleteLocation();
        }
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

    /**
     * Receives a card on the main thread and replaces the card id and pending amount used by the
     * next cap check, then shows the masked card number.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void change(BankCardListBean.DataBean.RowsBean card) {

        LogUtils.d("从银行卡页面回调回来的选择银行卡信息："+JSON.toJSONString(card));

        this.card = card;
        bankcardId = card.getCardId();
        amout = card.getAmount();
        //展示
        main_bill_upload_bank_card_tv_jiesuan.setText(StringUtils.getHideBankCardNum(card.getBankNo()));
    }
}
