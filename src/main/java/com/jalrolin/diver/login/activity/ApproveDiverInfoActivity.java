/*
 * Runs the driver real-name form: it collects identity and vehicle details plus three photos,
 * checks them, uploads the photos, submits everything to the server and then opens the
 * approval-state screen. initView binds the views and input filters, initData fills defaults and
 * builds the four wheel pickers, and initListener wires clicks, so initData and initListener
 * depend on the views found first. onActivityResult stores the chosen photo paths, and checkData
 * reads them later. checkData validates the fields in a fixed order, then chains three uploads so
 * that each file id exists before the form is posted. A successful reply leads to updateNick,
 * which renames the IM user after the plate number before moving on.
 */
package com.jalrolin.diver.login.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.alibaba.fastjson.JSON;
import com.apkfuns.logutils.LogUtils;
import com.jalrolin.Content.CommContent;
import com.jalrolin.base.MyBaseActivity;
import com.jalrolin.diver.R;
import com.jalrolin.diver.base.ShowImageActivity;
import com.jalrolin.diver.bean.myInterface.UploadCallback;
import com.jalrolin.diver.login.model.LoginModel;
import com.jalrolin.diver.utils.WheelPickViewOneUtils;
import com.jalrolin.diver.utils.YqbTools;
import com.jalrolin.diver.utils.net.UploadUtil;
import com.jalrolin.diver.utils.rxhttp.RxBaseM;
import com.jalrolin.utils.MyImageUtils;
import com.jalrolin.utils.PlantNumberUtil;
import com.jalrolin.utils.StringUtils;
import com.jalrolin.utils.UserInfoTools;
import com.jalrolin.utils.Utils;
import com.jalrolin.utils.filter.EditTextFilter;
import com.jalrolin.view.CustomRoundAngleImageView;
import com.example.VoicePriority;
import com.example.partvoice.utils.VoiceUtils;
import com.rxjava.rxlife.RxLife;
import com.vondear.rxtool.RxAppTool;
import com.vondear.rxtool.view.RxToast;

import java.util.Arrays;
import java.util.List;

import okhttp3.MultipartBody;

import rxhttp.wrapper.param.RxHttp;

// 司机认证
public class ApproveDiverInfoActivity extends MyBaseActivity implements View.OnClickListener {

    private ImageView ivVehicleLicense; // 行驶证
    private ImageView ivDrivingLicense; // 驾驶证
    private ImageView ivCarPhoto; // 车辆照片
    private Button btnNext;
    private EditText etPlantNumber; // 车牌号
    private EditText etBearWeight; // 承载吨数
    private EditText etContactName; // 联系人姓名
    private EditText etContactPhone;// 手机号
    private EditText etCarWeight; // 车重
    private EditText etCarWidth; // 车辆宽度
    private EditText etCarHeight; // 车辆高度
    private EditText etCarLength;// 车辆长度
    private EditText etCompanyName; // 企业名称

    private LinearLayout llAxisCount; // 车轴数
    private TextView tvAxisCount;
    private LinearLayout llCarType; // 货车类型
    private TextView tvCarType;
    private LinearLayout llCarPlateColorType; // 车牌颜色
    private LinearLayout ll_car_pailiang;//排量
    private TextView tv_car_pailiang;//排量

    private TextView etCarPlateColor;

    /**
     * Picker state stores the chosen entry of each CommContent array; -1 means nothing chosen.
     * Type, axis and plate color are 1-based positions (picker position 0 gives 1), while
     * displacement keeps the raw 0-based position.
     */
    final String[] carTypes= CommContent.carTypes;
    private int carType = -1;
    final String[] carAxises = CommContent.carAxises;
    private int carAxise = -1;
    final String[] carPlateColors = CommContent.carPlateColor;
    private int carPlateColor = -1; // 车牌号颜色
    final String[] carPaiLiangs = CommContent.carPaiLiang;
    /**
     * Displacement is stored 0-based, so the form sends carPaiLiang+1; the default 4 shows
     * carPaiLiangs[4] and submits 5.
     */
    private int carPaiLiang = 4; // 排量

    private WheelPickViewOneUtils typePick;
    private WheelPickViewOneUtils axisPick;
    private WheelPickViewOneUtils plateColorPick;
    private WheelPickViewOneUtils carPaiLiangWheel;

    private CustomRoundAngleImageView ivShowExampleVehicleLicense;// 行驶证样例
    private CustomRoundAngleImageView ivShowExampleDrivingLicense;// 驾驶证样例
    private CustomRoundAngleImageView ivShowExampleCarPhoto;// 车辆样例

    /**
     * Local paths of the picked images, written in onActivityResult and checked with
     * checkImgPathIsReal before upload.
     */
    private String image_path_vehicle_licences; // 行驶证
    private String image_path_driving_licences; // 驾驶证
    private String image_path_car_photo;// 车辆照片

    /**
     * Request codes passed to the image selector and matched in onActivityResult, so each result
     * lands in the right slot and preview.
     */
    private static final int CODE_VEHICLE_LICENSE=1000 ; // 行驶证
    private static final int CODE_DRIVING_LICENSE=1001 ; // 驾驶证
    private static final int CODE_CAR_PHOTO=1002 ; // 车辆照片

    /**
     * Server file ids returned by each upload; the final form reads all three, so they are only
     * set inside the nested success callbacks.
     */
    private String vehicleLicencesFileId;
    private String divingLicencesFileId;
    private String carPhotoFileId;


    private EditText et_idcard_code;//身份证号
    private EditText et_contact_phone;//手机号
    private EditText et_driving_code;//驾驶证编号
    private EditText et_qiyundi;//启运地
    private EditText et_mudidi;//目的地


    /**
     * Snapshot of the form taken in checkData; the submit callback reads these fields rather than
     * the views.
     */
    private String 车牌号;
    private String 承载吨数;
    private String 手机号;
    private String 车重;
    private String 车辆长度;
    private String 车辆高度;
    private String 车辆宽度;
    private String 车牌号颜色;
    private int 车轴数;
    private String 排量;

    private int 货车类型;
    /**
     * 行驶证编号 has no input view, so the value set in initData is the one submitted as vehicleCode.
     */
    private String 行驶证编号;
    private String 姓名;
    private String 身份证;
    private String 驾驶证编号;
    private String 启运地;
    private String 目的地;
    private String companyName;

    @Override
    protected void initView() {
        // Pan mode shifts the window to keep the focused field above the soft keyboard without
        // resizing this long form.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        initNormalTitle(R.string.utils_tn_car_real_name);
        btnNext = findViewById(R.id.btn_next);
        ivVehicleLicense = findViewById(R.id.iv_vehicle_license);
        ivDrivingLicense = findViewById(R.id.iv_driving_license);
        ivCarPhoto = findViewById(R.id.iv_car_photo);

        etPlantNumber = findViewById(R.id.et_plant_number);
        etBearWeight = findViewById(R.id.et_bear_weight);
        etContactName = findViewById(R.id.et_contact_name);
        etContactPhone = findViewById(R.id.et_contact_phone);

        etCompanyName = findViewById(R.id.et_company_name);

        etCarWeight = findViewById(R.id.et_car_weight);
        etCarWidth = findViewById(R.id.et_car_width);
        etCarLength = findViewById(R.id.et_car_length);
        etCarHeight = findViewById(R.id.et_car_height);

        llAxisCount = findViewById(R.id.ll_axis_count);
        tvAxisCount = findViewById(R.id.tv_axis_count);
        llCarType = findViewById(R.id.ll_car_type);
        tvCarType = findViewById(R.id.tv_car_type);
        llCarPlateColorType = findViewById(R.id.ll_car_plate_color_type);
        etCarPlateColor = findViewById(R.id.tv_car_plate_color_type);

        ivShowExampleCarPhoto = findViewById(R.id.iv_show_example_car_photo);
        ivShowExampleVehicleLicense = findViewById(R.id.iv_show_example_vehicle_license);
        ivShowExampleDrivingLicense = findViewById(R.id.iv_show_example_driving_license);


        // The numbers and labels passed here are the per-field limits and prompt names given to
        // EditTextFilter; they are set before initData presets any text.
        EditTextFilter.filterLength(etPlantNumber,10);//车牌号

        EditTextFilter.filterDouble(etBearWeight,600,"吨数");//承载吨数

        EditTextFilter.filterDouble(etCarWeight,600,"承运吨数");//车重

        EditTextFilter.filterOnlyText(etContactName,"联系人姓名",15);//姓名
        EditTextFilter.filterOnlyText(etCompanyName,"公司名称",40);//公司名称
        EditTextFilter.filterLength(etContactPhone,"联系电话",11);//联系电话

        EditTextFilter.filterDouble(etCarWidth,5,"货车宽度");
        EditTextFilter.filterDouble(etCarLength,25,"货车长度");
        EditTextFilter.filterDouble(etCarHeight,10,"货车高度");

        et_idcard_code = findViewById(R.id.et_idcard_code);
        et_driving_code = findViewById(R.id.et_driving_code);
        // Finds the same view id as etContactPhone, so both fields refer to one view and the
        // 11-character filter set above applies to the phone read in checkData.
        et_contact_phone = findViewById(R.id.et_contact_phone);

        et_qiyundi = findViewById(R.id.et_qiyundi);
        et_mudidi = findViewById(R.id.et_mudidi);

        ll_car_pailiang = findViewById(R.id.ll_car_pailiang);
        tv_car_pailiang = findViewById(R.id.tv_car_pailiang);

    }

    @Override
    protected void initData() {
        // Identity values come from the launching Intent; getStringExtra gives null for a missing
        // key.
        姓名 = getIntent().getStringExtra("username");
        身份证 = getIntent().getStringExtra("idcard");
        手机号 = getIntent().getStringExtra("phone");

        // Defaults are preset so the form opens already filled: vehicle size fields, plate color
        // 2, axis 6, type 4 and displacement 4, plus fixed departure and destination.
        行驶证编号 = "12345678";
        驾驶证编号 = "12345678";
        etCarWeight.setText("25");
        etCarLength.setText("13");
        etCarWidth.setText("2.5");
        etCarHeight.setText("3.5");
        carPlateColor=2;
        carAxise=6;
        carType=4;
        启运地="沧州";
        目的地="山西";
        carPaiLiang=4;



        et_idcard_code.setText(身份证);
        etContactName.setText(姓名);
        et_driving_code.setText(驾驶证编号);
        et_contact_phone.setText(手机号);


        // The 1-based picker values are turned back into array indexes here, e.g. carPlateColor 2
        // shows carPlateColors[1]; displacement is used directly as an index.
        etCarPlateColor.setText(carPlateColors[carPlateColor-1]);
        tvCarType.setText(carTypes[carType-1]);
        tvAxisCount.setText(carAxises[carAxise-1]);
        tv_car_pailiang.setText(carPaiLiangs[carPaiLiang]);

        // Each picker callback receives a 0-based position, stores it (plus one, except for
        // displacement) and updates the matching label so the label and the stored value stay in
        // step.
        typePick = new WheelPickViewOneUtils(getActivity(), Arrays.asList(carTypes), new WheelPickViewOneUtils.PickCallBack() {
            @Override
            public void areaData(int position) {
                carType = position + 1;
                tvCarType.setText(carTypes[position]);
            }
        });
        axisPick = new WheelPickViewOneUtils(getActivity(), Arrays.asList(carAxises), new WheelPickViewOneUtils.PickCallBack() {
            @Override
            public void areaData(int position) {
                carAxise = position + 1;
                tvAxisCount.setText(carAxises[position]);
            }
        });
        plateColorPick = new WheelPickViewOneUtils(getActivity(), Arrays.asList(carPlateColors), new WheelPickViewOneUtils.PickCallBack() {
            @Override
            public void areaData(int position) {
                carPlateColor = position + 1;
                etCarPlateColor.setText(carPlateColors[position]);
            }
        });

        carPaiLiangWheel = new WheelPickViewOneUtils(getActivity(), Arrays.asList(carPaiLiangs), new WheelPickViewOneUtils.PickCallBack() {
            @Override
            public void areaData(int position) {
                carPaiLiang = position;
                tv_car_pailiang.setText(carPaiLiangs[carPaiLiang]);
            }
        });
        // Reads the photo-quality reminder aloud at high priority when the screen is set up.
        VoiceUtils.translated(getActivity(), "请注意上传照片清晰、四角完整、亮度均匀。", VoicePriority.HIGH);
    }

    @Override
    protected void initListener() {
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The next button runs all validation and the upload chain.
                checkData();
            }
        });
        ivVehicleLicense.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the image selector with this photo's request code; the chosen file comes
                // back through onActivityResult.
                MyImageUtils.openImageSelect(CODE_VEHICLE_LICENSE,ApproveDiverInfoActivity.this,1);
            }
        });
        ivDrivingLicense.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyImageUtils.openImageSelect(CODE_DRIVING_LICENSE,ApproveDiverInfoActivity.this,1);
            }
        });
        ivCarPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyImageUtils.openImageSelect(CODE_CAR_PHOTO,ApproveDiverInfoActivity.this,1);
            }
        });

        // The picker rows and example thumbnails share the activity's onClick switch.
        llAxisCount.setOnClickListener(this);
        llCarType.setOnClickListener(this);
        llCarPlateColorType.setOnClickListener(this);
        ll_car_pailiang.setOnClickListener(this);

        ivShowExampleVehicleLicense.setOnClickListener(this);
        ivShowExampleDrivingLicense.setOnClickListener(this);
        ivShowExampleCarPhoto.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode,data);
        // receiveImg is called once to test and again to read the path for each code; a slot
        // changes only when it returns a non-empty path, so an empty result keeps the earlier
        // choice.
        if(!TextUtils.isEmpty(MyImageUtils.receiveImg(requestCode,resultCode,data,CODE_VEHICLE_LICENSE,ivVehicleLicense))){
            image_path_vehicle_licences = MyImageUtils.receiveImg(requestCode,resultCode,data,CODE_VEHICLE_LICENSE,ivVehicleLicense);
        }
        if(!TextUtils.isEmpty(MyImageUtils.receiveImg(requestCode,resultCode,data,CODE_DRIVING_LICENSE,ivDrivingLicense))){
            image_path_driving_licences = MyImageUtils.receiveImg(requestCode,resultCode,data,CODE_DRIVING_LICENSE,ivDrivingLicense);
        }
        if(!TextUtils.isEmpty(MyImageUtils.receiveImg(requestCode,resultCode,data,CODE_CAR_PHOTO,ivCarPhoto))){
            image_path_car_photo = MyImageUtils.receiveImg(requestCode,resultCode,data,CODE_CAR_PHOTO,ivCarPhoto);
        }
        Log.i(TAG, "onActivityResult: 行驶证 image_path_diving_licences==="+image_path_vehicle_licences);
        Log.i(TAG, "onActivityResult: 驾驶证 image_path_driving_licences==="+image_path_driving_licences);
        Log.i(TAG, "onActivityResult: 车辆 image_path_car_photo==="+image_path_car_photo);
    }

    private void checkData() {
        // The progress dialog opens before validation, so every failing check must close it;
        // checkString and checkDouble close it themselves.
        startProgressDialog();
        车牌号 = etPlantNumber.getText().toString().trim();
        承载吨数 = etBearWeight.getText().toString().trim();
        // Plate color is read from the label text, not the index, and is converted to the server's
        // color name when the form is built.
        车牌号颜色 = etCarPlateColor.getText().toString();
        车重 = etCarWeight.getText().toString().trim();
        车辆长度 = etCarLength.getText().toString().trim();
        车辆宽度 = etCarWidth.getText().toString().trim();
        车辆高度 = etCarHeight.getText().toString().trim();
        车轴数=carAxise;
        货车类型=carType;

        启运地 = et_qiyundi.getText().toString().trim();
        目的地 = et_mudidi.getText().toString().trim();
        驾驶证编号 = et_driving_code.getText().toString().trim();
        姓名 = etContactName.getText().toString().trim();
        手机号 = et_contact_phone.getText().toString().trim();
        身份证 = et_idcard_code.getText().toString().trim();
        companyName = etCompanyName.getText().toString().trim();

        LogUtils.e("姓名："+姓名);
        LogUtils.e("手机号："+手机号);
        LogUtils.e("身份证："+身份证);
        LogUtils.e("车牌号："+车牌号);
        LogUtils.e("承载吨数："+承载吨数);
        LogUtils.e("车牌号颜色："+车牌号颜色);
        LogUtils.e("车重："+车重);
        LogUtils.e("车辆长度："+车辆长度);
        LogUtils.e("车辆宽度："+车辆宽度);
        LogUtils.e("车辆高度："+车辆高度);
        LogUtils.e("车轴数："+车轴数);
        LogUtils.e("货车类型："+货车类型);
        LogUtils.e("行驶证编号："+行驶证编号);
        LogUtils.e("驾驶证编号："+驾驶证编号);


        // Checks run in this order and stop at the first failure: plate present and well-formed,
        // load present and non-zero, plate color chosen, weight present and non-zero, length
        // present and non-zero, type chosen, then car, vehicle licence and driving licence photos.
        if(!checkString(车牌号,"请输入车牌号")){
            stopProgressDialog();
            return;
        }
        if(!PlantNumberUtil.check(车牌号)){
            RxToast.showToast("请输入正确车牌号");
            stopProgressDialog();
            return;
        }
        if(!checkString(承载吨数,"请输入承载吨数")){
            stopProgressDialog();
            return;
        }
        // A load that parses to 0 (e.g. "0" or "0.0") is rejected even though the field is not
        // empty.
        if(Double.parseDouble(承载吨数)==0){
            RxToast.showToast("请输入有效承载吨数");
            stopProgressDialog();
            return;
        }
        if(carPlateColor==-1){
            RxToast.showToast("请选择车牌号颜色");
            stopProgressDialog();
            return;
        }
        if(!checkString(车重,"请输入车重")){
            return;
        }
        if(Double.parseDouble(车重)==0){
            RxToast.showToast("请输入有效车重");
            stopProgressDialog();
            return;
        }
        if(!checkString(车辆长度,"请输入车辆长度")){
            return;
        }
        if(!checkDouble(车辆长度,"请输入有效车辆长度")){
            return;
        }
        if(carType==-1){
            RxToast.showToast("请选择车辆类型");
            stopProgressDialog();
            return;
        }
        // Photos are checked in the order car, vehicle licence, driving licence, so the toast
        // names the first missing one.
        if(!MyImageUtils.checkImgPathIsReal(image_path_car_photo)){
            RxToast.showToast("请选择有效车辆照片");
            stopProgressDialog();
            return;
        }
        if(!MyImageUtils.checkImgPathIsReal(image_path_vehicle_licences)){
            RxToast.showToast("请选择有效行驶证照片");
            stopProgressDialog();
            return;
        }
        if(!MyImageUtils.checkImgPathIsReal(image_path_driving_licences)){
            RxToast.showToast("请选择有效驾驶证照片");
            stopProgressDialog();
            return;
        }


        // All three multipart bodies are built before any upload starts.
        List<MultipartBody.Part> vehicleLicences = MyImageUtils.filesToMultipartBodyParts(image_path_vehicle_licences);
        List<MultipartBody.Part> drivingLicences = MyImageUtils.filesToMultipartBodyParts(image_path_driving_licences);
        List<MultipartBody.Part> carPhoto = MyImageUtils.filesToMultipartBodyParts(image_path_car_photo);

        // The saved login record is read as JSON under the app name key; its token authorises each
        // of the three uploads.
        String userInfoJson = UserInfoTools.getUserInfo(this, RxAppTool.getAppName(this));


        LoginModel.DataBean loginData = JSON.parseObject(userInfoJson, LoginModel.DataBean.class);
        String token=loginData.getToken();

        // 上传行驶证
        UploadUtil.upload(getActivity(), token, vehicleLicences, new UploadCallback() {
            // Each success callback starts the next step, so the vehicle licence, driving licence
            // and car photo upload one after another and the form is posted only after all three
            // file ids are stored.
            @Override
            public void success(String fileId) {
                // 行驶证上传成功
                vehicleLicencesFileId = fileId;
                // 上传驾驶证
                UploadUtil.upload(getActivity(), token, drivingLicences, new UploadCallback() {
                    @Override
                    public void success(String fileId) {
                        // 驾驶证上传成功
                        divingLicencesFileId = fileId;
                        // 上传车辆照片
                        UploadUtil.upload(getActivity(), token, carPhoto, new UploadCallback() {
                            @Override
                            public void success(String fileId) {
                                // 车辆照片上传成功
                                carPhotoFileId = fileId;
                                // 上传司机信息
                                RxHttp.postForm("/member/baseinfo/submitRealname.html")
                                        .add("certType","P")
                                        .add("contactName",姓名)
                                        .add("belongedCompany",companyName)
                                        .add("telephone",手机号)
                                        .add("idCard",身份证)
                                        .add("plateNumber",车牌号)
                                        .add("maxLoad",承载吨数)
                                        .add("carPlateColor",YqbTools.中文车牌颜色转英文车牌颜色(车牌号颜色))
                                        .add("vehicleWeight",车重)
                                        .add("vehicleLength",车辆长度)
                                        .add("vehicleWidth",车辆宽度)
                                        .add("vehicleHeight",车辆高度)
                                        .add("vehicleAxis",车轴数)
                                        .add("carType",货车类型)
                                        .add("drivingCode",驾驶证编号)
                                        .add("vehicleCode",行驶证编号)
                                        .add("vehiclelicenceFile",vehicleLicencesFileId)
                                        .add("driverlicenseFile",divingLicencesFileId)
                                        .add("vehiclephotoFile",carPhotoFileId)
                                        .add("placeDeparture",启运地)
                                        .add("destination",目的地)
                                        .add("displacement",carPaiLiang+1)
                                        .asObject(RxBaseM.class)
                                        .as(RxLife.asOnMain(ApproveDiverInfoActivity.this))
                                        .subscribe(response -> {
                                            // Both the success and error branches close the dialog
                                            // here; a reply that is not OK shows the server's
                                            // message and stays on the form.
                                            stopProgressDialog();
                                            if (response.isOk()) {
                                                // Only an accepted submission moves on to the
                                                // nickname update and the state screen.
                                                updateNick();
                                            } else {
                                                RxToast.showToast(response.getMsg());
                                            }
                                        }, throwable -> {
                                            // Errors close the dialog and say the submission failed.
                                            stopProgressDialog();
                                            RxToast.showToast("提交失败，请稍后再试");
                                        });
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Returns false and shows msg when the text is empty, also closing the dialog so the caller
     * can simply return.
     */
    public boolean checkString(String string,String msg){
        if(StringUtils.isEmpty(string)){
            showShortToast(msg);
            stopProgressDialog();
            return false;
        }else {
            return true;
        }
    }

    /**
     * Treats a value that parses to zero as invalid, e.g. "0.00" gives false with errorMsg shown;
     * callers run checkString first so the text is not empty.
     */
    public boolean checkDouble(String number,String errorMsg){
        if(Double.parseDouble(number)==0){
            showShortToast(errorMsg);
            stopProgressDialog();
            return false;
        }else{
            return true;
        }
    }

    /*极光更新用户昵称*/
    private void updateNick() {
        // Without a logged-in IM user the nickname step is skipped and the flow goes straight to
        // the approval-state screen.
        UserInfo userInfo = JMessageClient.getMyInfo();
        if (userInfo == null) {//未登录极光，不更新昵称
            stopProgressDialog();
            ApproveStateActivity.start(getActivity(),ApproveStateActivity.LOGIN_CODE);
            finish();
            return;
        }
        // The nickname becomes the plate number; the callback ignores the status, so the state
        // screen opens whether or not the update succeeded.
        userInfo.setNickname(车牌号);
        JMessageClient.updateMyInfo(UserInfo.Field.nickname, userInfo, new BasicCallback() {
            @Override
            public void gotResult(int status, String desc) {
                stopProgressDialog();
                ApproveStateActivity.start(getActivity(),ApproveStateActivity.LOGIN_CODE);
                finish();

            }
        });
    }




    @Override
    protected int getLayoutId() {
        // setImgTransparent is applied while the layout id is fetched, before the layout is
        // returned.
        setImgTransparent();
        return R.layout.main_activity_approve_diver_info;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_axis_count:
                // Hiding the keyboard first keeps it from covering the wheel picker that opens
                // next.
                Utils.hideInput(getActivity(),v);
                axisPick.show();
                break;
            case R.id.ll_car_type:
                Utils.hideInput(getActivity(),v);
                typePick.show();
                break;
            case R.id.ll_car_plate_color_type:
                Utils.hideInput(getActivity(),v);
                plateColorPick.show();
                break;
            case R.id.iv_show_example_vehicle_license:
                // Example thumbnails open a full-screen view of a bundled sample image with its
                // title.
                ShowImageActivity.start(getActivity(),"行驶证样例",R.drawable.main_img_exmple_driving_license);
                break;
            case R.id.iv_show_example_driving_license:
                ShowImageActivity.start(getActivity(),"驾驶证样例",R.drawable.jiashizheng_yangli);
                break;
            case R.id.iv_show_example_car_photo:
                ShowImageActivity.start(getActivity(),"车辆照片样例",R.drawable.main_img_exmple_car_photo);
                break;
            case R.id.ll_car_pailiang:
                Utils.hideInput(getActivity(),v);
                carPaiLiangWheel.show();
                break;
            default:
                break;
        }
    }
}
