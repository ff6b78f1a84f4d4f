/*
 * Shows a prefilled truck and driver form, checks it, uploads any newly picked photos and
 * resubmits the details to the real-name endpoint. initData reads the RealNameBean extra that
 * start() packs and calls setData, which fills the views that initView looked up, so initView must
 * have run first. The Next button runs checkData, which copies the form into fields, then
 * 判断上传实名认证资料 uploads only the photos picked on this screen and calls 上传实名认证资料 once the last upload
 * succeeds. After the server accepts the form, updateJiImUserInfo sets the IM nickname to the
 * plate number, opens ApproveStateActivity and finishes this screen.
 */
package com.jalrolin.diver.login.activity;

import android.app.Activity;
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
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.alibaba.fastjson.JSON;
import com.apkfuns.logutils.LogUtils;
import com.jalrolin.Content.CommContent;
import com.jalrolin.base.MyBaseActivity;
import com.jalrolin.diver.R;
import com.jalrolin.diver.base.MainActivity;
import com.jalrolin.diver.base.ShowImageActivity;
import com.jalrolin.diver.bean.base.RealNameBean;
import com.jalrolin.diver.bean.eventBus.RealNameApproveResult;
import com.jalrolin.diver.bean.myInterface.UploadCallback;
import com.jalrolin.diver.login.model.LoginModel;
import com.jalrolin.diver.utils.WheelPickViewOneUtils;
import com.jalrolin.diver.utils.YqbTools;
import com.jalrolin.diver.utils.net.UploadUtil;
import com.jalrolin.diver.utils.rxhttp.RxBaseM;
import com.jalrolin.glide.GlideUtil;
import com.jalrolin.utils.MyImageUtils;
import com.jalrolin.utils.PlantNumberUtil;
import com.jalrolin.utils.StringUtils;
import com.jalrolin.utils.UserInfoTools;
import com.jalrolin.utils.Utils;
import com.jalrolin.utils.filter.EditDoubleInputFilter;
import com.jalrolin.utils.filter.EditTextFilter;
import com.jalrolin.view.CustomRoundAngleImageView;
import com.jalrolin.view.GradationScrollView;
import com.example.partim.utils.JiImUtils;
import com.rxjava.rxlife.RxLife;
import com.vondear.rxtool.RxAppTool;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxtool.RxSPTool;
import com.vondear.rxtool.view.RxToast;

import java.util.Arrays;
import java.util.List;

import okhttp3.MultipartBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.wrapper.param.RxHttp;

/**
 * 审核货车信息
 */
public class ApproveDiverInfoDownActivity extends MyBaseActivity implements View.OnClickListener {

    /**
     * Intent extra key that both start() and initData use to pass the RealNameBean to this screen.
     */
    private static final String REAL_NAME = "real_name";
    private EditText etPlantNumber;
    private EditText etBearWeight;
    private TextView etCarPlateColor;
    private EditText etCarWeight;
    private EditText etCarWidth;
    private EditText etCarLength;
    private EditText etCarHeight;
    private TextView tvAxisCount;
    private TextView tvCarType;
    private CustomRoundAngleImageView ivShowExampleCarPhoto;
    private ImageView ivCarPhoto;
    private ImageView ivDrivingLicense;
    private CustomRoundAngleImageView ivShowExampleDrivingLicense;
    private ImageView ivVehicleLicense;
    private CustomRoundAngleImageView ivShowExampleVehicleLicense;
    private LinearLayout llAxisCount;
    private LinearLayout llCarType;
    private GradationScrollView scrollView;
    private Button btnNext;
    /**
     * These fields hold the trimmed form values that checkData captures and that 上传实名认证资料 posts.
     * 行驶证编号 is only assigned in setData, so it is sent unchanged.
     */
    private String 姓名;
    private String 手机号;
    private String 身份证;
    private String 车牌号;
    private String 行驶证编号;
    private String 承载吨数;
    private String 车牌号颜色;
    private String 车重;
    private String 车辆长度;
    private String 车辆宽度;
    private String 车辆高度;
    private int 车轴数;
    private int 货车类型;
    private String 驾驶证编号;
    /**
     * The three file ids are reset from realName at the start of each checkData run. An upload
     * callback replaces one when a new photo was picked, and all three are sent as form fields.
     */
    private String carPhotoFileId;

    private String vehicleLicencesFileId;
    private String divingLicencesFileId;
    /**
     * Comes from the intent extra. setData dereferences it at once, so a missing extra leads to a
     * NullPointerException there.
     */
    private RealNameBean realName;
    private String companyName;
    private String phone;
    private String bearWeight;

    /**
     * Request codes that tell the three photo pickers apart when their results come back in
     * onActivityResult.
     */
    private static final int CODE_VEHICLE_LICENSE = 1000;
    private static final int CODE_DRIVING_LICENSE = 1001;
    private static final int CODE_CAR_PHOTO = 1002;

    //选择的照片路径
    private String image_path_vehicle_licences;
    private String image_path_driving_licences;
    private String image_path_car_photo;

    private EditText etContactName;
    private EditText etContactPhone;
    private EditText etVehicleCode;
    private EditText etDrivingCode;
    private EditText etCompanyName;
    private EditText etIdCard;
    private String plantNumber;
    private String carWeight;
    private String carWidth;
    private String carLength;
    private String carHeight;
    private String contact;

    /**
     * The three pickers share one scheme: the selection field starts at -1 for "nothing chosen"
     * and otherwise holds a 1-based index into its array.
     */
    final String[] carTypes = CommContent.carTypes;
    private WheelPickViewOneUtils typePick;
    private int carType = -1;

    final String[] carAxises = CommContent.carAxises;
    private WheelPickViewOneUtils axisPick;
    private int carAxise = -1;

    final String[] carPlateColors = CommContent.carPlateColor;
    private WheelPickViewOneUtils plateColorPick;
    private int carPlateColor = -1;
    private LinearLayout llCarPlateColorType;


    @Override
    protected void initView() {
        //弹出键盘时平移页面
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        initNormalTitle(R.string.utils_tn_car_real_name);
        etPlantNumber = findViewById(R.id.et_plant_number);
        etBearWeight = findViewById(R.id.et_bear_weight);
        llCarPlateColorType = findViewById(R.id.ll_car_plate_color_type);
        etCarPlateColor = findViewById(R.id.tv_car_plate_color_type);
        etCarWeight = findViewById(R.id.et_car_weight);
        etCarLength = findViewById(R.id.et_car_length);
        etCarWidth = findViewById(R.id.et_car_width);
        etCarHeight = findViewById(R.id.et_car_height);
        llAxisCount = findViewById(R.id.ll_axis_count);
        tvAxisCount = findViewById(R.id.tv_axis_count);
        llCarType = findViewById(R.id.ll_car_type);
        tvCarType = findViewById(R.id.tv_car_type);
        ivCarPhoto = findViewById(R.id.iv_car_photo);
        ivShowExampleCarPhoto = findViewById(R.id.iv_show_example_car_photo);
        ivVehicleLicense = findViewById(R.id.iv_vehicle_license);
        ivShowExampleVehicleLicense = findViewById(R.id.iv_show_example_vehicle_license);
        ivDrivingLicense = findViewById(R.id.iv_driving_license);
        etDrivingCode = findViewById(R.id.et_driving_code);
        etContactName = findViewById(R.id.et_contact_name);
        etContactPhone = findViewById(R.id.et_contact_phone);
        etCompanyName = findViewById(R.id.et_company_name);
        etIdCard = findViewById(R.id.et_idcard_code);
        ivShowExampleDrivingLicense = findViewById(R.id.iv_show_example_driving_license);
        btnNext = findViewById(R.id.btn_next);

        // A non-clickable TextView does not consume the tap, so it reaches the llCarType row,
        // whose listener opens the type picker.
        tvCarType.setClickable(false);

        //最大输入长度为10
        EditTextFilter.filterLength(etPlantNumber, 10);
        //最大600
        EditDoubleInputFilter.getInstance().setFilter(etBearWeight, 600, "吨数");
        // The weight fields and the three dimension fields get numeric caps: weights up to 600,
        // width 5, length 25, height 10.
        EditDoubleInputFilter.getInstance().setFilter(etCarWeight, 600, "车重");
        EditTextFilter.filterDouble(etCarWidth, 5, "货车宽度");
        EditTextFilter.filterDouble(etCarLength, 25, "货车长度");
        EditTextFilter.filterDouble(etCarHeight, 10, "货车高度");


    }

    @Override
    protected void initData() {


        // Each picker callback gets a 0-based position. It stores position + 1 and shows the
        // matching label, so picking position 2 stores 3 and shows carTypes[2].
        typePick = new WheelPickViewOneUtils(getActivity(),
                Arrays.asList(carTypes),
                new WheelPickViewOneUtils.PickCallBack() {
                    @Override
                    public void areaData(int position) {
                        carType = position + 1;
                        tvCarType.setText(carTypes[position]);
                    }
                });

        axisPick = new WheelPickViewOneUtils(getActivity(),
                Arrays.asList(carAxises),
                new WheelPickViewOneUtils.PickCallBack() {
                    @Override
                    public void areaData(int position) {
                        carAxise = position + 1;
                        tvAxisCount.setText(carAxises[position]);
                    }
                });

        plateColorPick = new WheelPickViewOneUtils(getActivity(),
                Arrays.asList(carPlateColors),
                new WheelPickViewOneUtils.PickCallBack() {
                    @Override
                    public void areaData(int position) {
                        carPlateColor = position + 1;
                        etCarPlateColor.setText(carPlateColors[position]);
                    }
                });

        // This runs after the three pickers are built. setData then overwrites carAxise and
        // carType with the stored values.
        realName = (RealNameBean) getIntent().getSerializableExtra(REAL_NAME);
        setData();

    }

    private void setData() {
        // A non-empty audit remark from the bean is shown through remind before the form is
        // filled.
        if (!RxDataTool.isEmpty(realName.getAuditRemark())) {
            remind(realName.getAuditRemark());
        }

        姓名 = realName.getContactName();
        身份证 = realName.getIdCard();
        手机号 = realName.getTelephone();
        etContactName.setText(姓名);
        etContactPhone.setText(手机号);
        etIdCard.setText(身份证);
        etCompanyName.setText(realName.getBelongedCompany());
        //行驶证编号
        行驶证编号 = "12345678";
        //驾驶证编号
        驾驶证编号 = "12345678";
        // 驾驶证编号 is read again from etDrivingCode in checkData, so this value only seeds the text
        // box. 行驶证编号 has no text box and keeps the fixed value for vehicleCode.
        etDrivingCode.setText(驾驶证编号);
        etPlantNumber.setText(realName.getPlateNumber());
        etBearWeight.setText(realName.getMaxLoad());
        // The stored plate colour is turned into its Chinese label for display. checkData reads
        // the label back and 上传实名认证资料 turns it into the English form again.
        车牌号颜色 = YqbTools.英文车牌颜色转中文车牌颜色(realName.getCarPlateColor());
        etCarPlateColor.setText(车牌号颜色);
        etCarWeight.setText(realName.getVehicleWeight());
        etCarLength.setText(realName.getVehicleLength());
        etCarWidth.setText(realName.getVehicleWidth());
        etCarHeight.setText(realName.getVehicleHeight());
        // getPosition returns a value of at least 1, so index - 1 is used. For example, "2" gives
        // carAxise 2 and label carAxises[1]. A stored number larger than the array length throws
        // ArrayIndexOutOfBoundsException.
        carAxise = getPosition(realName.getVehicleAxis());
        tvAxisCount.setText(carAxises[carAxise - 1]);
        // After these two lines carType and carAxise are never -1, so the "nothing chosen" checks
        // in checkData do not trigger on this screen.
        carType = getPosition(realName.getCarType());
        tvCarType.setText(carTypes[carType - 1]);


        // The existing thumbnails are loaded by appending each stored thumbnail name to a fixed
        // image base URL. Picking a new photo replaces what these views show.
        GlideUtil.showImage(getActivity(), "http://203.0.113.10:80/images/" + realName.getVehiclephotoThumb(), ivCarPhoto);
        GlideUtil.showImage(getActivity(), "http://203.0.113.10:80/images/" + realName.getVehiclelicenceThumb(), ivVehicleLicense);
        GlideUtil.showImage(getActivity(), "http://203.0.113.10:80/images/" + realName.getDriverlicenseThumb(), ivDrivingLicense);


    }

    /**
     * Turns a stored numeric string into a 1-based picker position. An empty, zero or negative
     * value falls back to 1, the first entry. For example "3" gives 3, which indexes carAxises[2]. A
     * non-numeric string makes Integer.parseInt throw NumberFormatException.
     */
    public int getPosition(String value) {
        if (StringUtils.isEmpty(value)) {
            return 1;
        }
        int position = Integer.parseInt(value);
        if (position < 1) {
            return 1;
        }
        return position;
    }

    @Override
    protected void initListener() {
        // This is the only entry into validation and submission. Each failure path in checkData
        // returns early with a toast.
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkData();
            }
        });

        ivVehicleLicense.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.i("行驶证照片选择");
                // The request code tags the picker result so that onActivityResult stores the path
                // in the matching field.
                MyImageUtils.openImageSelect(CODE_VEHICLE_LICENSE, ApproveDiverInfoDownActivity.this, 1);
            }
        });

        ivDrivingLicense.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.i("驾驶证照片选择");
                MyImageUtils.openImageSelect(CODE_DRIVING_LICENSE, ApproveDiverInfoDownActivity.this, 1);
            }
        });


        ivCarPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyImageUtils.openImageSelect(CODE_CAR_PHOTO, ApproveDiverInfoDownActivity.this, 1);
            }
        });

        llAxisCount.setOnClickListener(this);
        llCarType.setOnClickListener(this);
        llCarPlateColorType.setOnClickListener(this);
        ivShowExampleVehicleLicense.setOnClickListener(this);
        ivShowExampleDrivingLicense.setOnClickListener(this);
        ivShowExampleCarPhoto.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // receiveImg is called twice for each code: once to test the result and once to store it,
        // and it is also given the ImageView to show. A field changes only on a non-empty result,
        // so cancelling a picker keeps an earlier pick, while picking again replaces it.
        super.onActivityResult(requestCode, resultCode, data);
        //行驶证照片回调
        if (!TextUtils.isEmpty(MyImageUtils.receiveImg(requestCode, resultCode, data, CODE_VEHICLE_LICENSE, ivVehicleLicense))) {
            image_path_vehicle_licences = MyImageUtils.receiveImg(requestCode, resultCode, data, CODE_VEHICLE_LICENSE, ivVehicleLicense);
            LogUtils.i("行驶证照片选择 - 结果：" + image_path_vehicle_licences);
        }
        //驾驶证照片回调
        if (!TextUtils.isEmpty(MyImageUtils.receiveImg(requestCode, resultCode, data, CODE_DRIVING_LICENSE, ivDrivingLicense))) {
            image_path_driving_licences = MyImageUtils.receiveImg(requestCode, resultCode, data, CODE_DRIVING_LICENSE, ivDrivingLicense);
            LogUtils.i("行驶证照片选择 - 结果：" + image_path_driving_licences);
        }
        //车辆照片回调
        if (!TextUtils.isEmpty(MyImageUtils.receiveImg(requestCode, resultCode, data, CODE_CAR_PHOTO, ivCarPhoto))) {
            image_path_car_photo = MyImageUtils.receiveImg(requestCode, resultCode, data, CODE_CAR_PHOTO, ivCarPhoto);
        }

        Log.i(TAG, "onActivityResult: 行驶证 image_path_diving_licences===" + image_path_vehicle_licences);
        Log.i(TAG, "onActivityResult: 驾驶证 image_path_driving_licences===" + image_path_driving_licences);
        Log.i(TAG, "onActivityResult: 车辆 image_path_car_photo===" + image_path_car_photo);

    }

    private void checkData() {
        // 车牌号颜色 is not trimmed because it comes from a picker-set TextView, not a typed field.
        车牌号 = etPlantNumber.getText().toString().trim();
        承载吨数 = etBearWeight.getText().toString().trim();
        车牌号颜色 = etCarPlateColor.getText().toString();
        车重 = etCarWeight.getText().toString().trim();
        车辆长度 = etCarLength.getText().toString().trim();
        车辆宽度 = etCarWidth.getText().toString().trim();
        车辆高度 = etCarHeight.getText().toString().trim();
        车轴数 = carAxise;
        货车类型 = carType;
        驾驶证编号 = etDrivingCode.getText().toString().trim();
        姓名 = etContactName.getText().toString().trim();
        手机号 = etContactPhone.getText().toString().trim();
        身份证 = etIdCard.getText().toString().trim();
        companyName = etCompanyName.getText().toString().trim();
        // The file ids are reset to the values stored in the bean every time. Because the image
        // paths stay set, a retried submit uploads newly picked photos again instead of reusing
        // ids from an earlier attempt.
        carPhotoFileId = realName.getVehiclephotoFile();
        vehicleLicencesFileId = realName.getVehiclelicenceFile();
        divingLicencesFileId = realName.getDriverlicenseFile();


        LogUtils.e("姓名：" + 姓名);
        LogUtils.e("手机号：" + 手机号);
        LogUtils.e("身份证：" + 身份证);
        LogUtils.e("车牌号：" + 车牌号);
        LogUtils.e("承载吨数：" + 承载吨数);
        LogUtils.e("车牌号颜色：" + 车牌号颜色);
        LogUtils.e("车重：" + 车重);
        LogUtils.e("车辆长度：" + 车辆长度);
        LogUtils.e("车辆宽度：" + 车辆宽度);
        LogUtils.e("车辆高度：" + 车辆高度);
        LogUtils.e("车轴数：" + 车轴数);
        LogUtils.e("货车类型：" + 货车类型);
        LogUtils.e("行驶证编号：" + 行驶证编号);
        LogUtils.e("驾驶证编号：" + 驾驶证编号);
        LogUtils.e("车辆照片：" + carPhotoFileId);
        LogUtils.e("行驶证照片：" + vehicleLicencesFileId);
        LogUtils.e("驾驶证照片：" + divingLicencesFileId);

        // Checks run in display order and stop at the first failure. checkString already closes
        // the progress dialog and toasts, so the later one-line checks can simply return.
        if (!checkString(车牌号, "请输入车牌号")) {
            stopProgressDialog();
            return;
        }
        if (!PlantNumberUtil.check(车牌号)) {
            RxToast.showToast("请输入正确车牌号");
            stopProgressDialog();
            return;
        }
        if (!checkString(承载吨数, "请输入承载吨数")) {
            stopProgressDialog();
            return;
        }
        // parseDouble treats "0", "0.0" and "00" the same and rejects them. Text that is not a
        // number throws NumberFormatException here.
        if (Double.parseDouble(承载吨数) == 0) {
            RxToast.showToast("请输入有效承载吨数");
            stopProgressDialog();
            return;
        }
        if (!checkString(车牌号颜色, "请选择车牌号颜色")) {
            stopProgressDialog();
            return;
        }
        if (!checkString(车重, "请输入车重")) return;
        if (Double.parseDouble(车重) == 0) {
            RxToast.showToast("请输入有效车重");
            stopProgressDialog();
            return;
        }
        if (!checkString(车辆长度, "请输入车辆长度")) return;
        if (!checkDouble(车辆长度, "请输入有效车辆长度")) return;
        if (!checkString(车辆宽度, "请输入车辆宽度")) return;
        if (!checkDouble(车辆宽度, "请输入有效车辆宽度")) return;
        if (!checkString(车辆高度, "请输入车辆高度")) return;
        if (!checkDouble(车辆高度, "请输入有效车辆高度")) return;
        if (carType == -1) {
            RxToast.showToast("请选择车辆类型");
            stopProgressDialog();
            return;
        }
        if (carAxise == -1) {
            RxToast.showToast("请选择车辆轴数");
            stopProgressDialog();
            return;
        }
        // These checks look at the ids taken from realName, not at newly picked paths. So a picked
        // photo does not satisfy them when the bean has no file id for it.
        if (!checkString(carPhotoFileId, "请选择车辆照片")) return;
        if (!checkString(vehicleLicencesFileId, "请选择行驶证照片")) return;
        if (!checkString(divingLicencesFileId, "请选择驾驶证照片")) return;

        判断上传实名认证资料();

    }

    private void 判断上传实名认证资料() {
        // The stored login JSON, looked up by app name, supplies the token that each upload below
        // sends.
        LoginModel.DataBean loginData = JSON.parseObject(UserInfoTools.getUserInfo(ApproveDiverInfoDownActivity.this, RxAppTool.getAppName(ApproveDiverInfoDownActivity.this)), LoginModel.DataBean.class);
        // The eight if blocks cover the eight combinations of empty and non-empty paths. Uploads
        // in a block are chained in the order car photo, vehicle licence, driving licence, and
        // only the last success callback calls 上传实名认证资料.
        if (StringUtils.isEmpty(image_path_vehicle_licences) &&
                StringUtils.isEmpty(image_path_driving_licences) &&
                StringUtils.isEmpty(image_path_car_photo)) {
            LogUtils.i("车辆照片、行驶证照片、驾驶证照片都不为空");
            上传实名认证资料();
        }

        // For example, with only the car photo picked, its upload sets carPhotoFileId and the
        // submit sends the other two ids unchanged from realName.
        if (!RxDataTool.isEmpty(image_path_car_photo) && RxDataTool.isEmpty(image_path_vehicle_licences) && RxDataTool.isEmpty(image_path_driving_licences)) {
            LogUtils.i("车辆照片不为空，行驶证、驾驶证图片为空");
            // Converts the picked file path into multipart parts before the upload starts.
            List<MultipartBody.Part> partsCarPhoto = MyImageUtils.filesToMultipartBodyParts(image_path_car_photo);
            UploadUtil.upload(getActivity(), loginData.getToken(), partsCarPhoto, new UploadCallback() {
                @Override
                public void success(String fileId) {
                    LogUtils.d("车辆照片上传成功：" + fileId);
                    carPhotoFileId = fileId;
                    上传实名认证资料();
                }
            });
        }
        if (RxDataTool.isEmpty(image_path_car_photo) && !RxDataTool.isEmpty(image_path_vehicle_licences) && RxDataTool.isEmpty(image_path_driving_licences)) {
            LogUtils.i("行驶证照片不为空，车辆、驾驶证图片为空");
            List<MultipartBody.Part> partsVehicleLicences = MyImageUtils.filesToMultipartBodyParts(image_path_vehicle_licences);
            UploadUtil.upload(getActivity(), loginData.getToken(), partsVehicleLicences, new UploadCallback() {
                @Override
                public void success(String fileId) {
                    LogUtils.d("行驶证照片上传成功：" + fileId);
                    vehicleLicencesFileId = fileId;
                    上传实名认证资料();
                }
            });
        }
        if (RxDataTool.isEmpty(image_path_car_photo) && RxDataTool.isEmpty(image_path_vehicle_licences) && !RxDataTool.isEmpty(image_path_driving_licences)) {
            LogUtils.i("驾驶证照片不为空，车辆、行驶证图片为空");
            List<MultipartBody.Part> partsDrivingLicences = MyImageUtils.filesToMultipartBodyParts(image_path_driving_licences);
            UploadUtil.upload(getActivity(), loginData.getToken(), partsDrivingLicences, new UploadCallback() {
                @Override
                public void success(String fileId) {
                    LogUtils.d("驾驶证照片上传成功：" + fileId);
                    divingLicencesFileId = fileId;
                    上传实名认证资料();
                }
            });
        }
        // Two uploads run in sequence here: the second starts inside the first one's success
        // callback, so a failed car photo upload never reaches the licence upload or the submit.
        if (!RxDataTool.isEmpty(image_path_car_photo) && !RxDataTool.isEmpty(image_path_vehicle_licences) && RxDataTool.isEmpty(image_path_driving_licences)) {
            LogUtils.i("驾驶证照片不为空，车辆、行驶证图片为空");
            List<MultipartBody.Part> partsCarPhoto = MyImageUtils.filesToMultipartBodyParts(image_path_car_photo);
            List<MultipartBody.Part> partsVehicleLicences = MyImageUtils.filesToMultipartBodyParts(image_path_vehicle_licences);
            UploadUtil.upload(getActivity(), loginData.getToken(), partsCarPhoto, new UploadCallback() {
                @Override
                public void success(String fileId) {
                    LogUtils.d("车辆照片上传成功：" + fileId);
                    carPhotoFileId = fileId;
                    UploadUtil.upload(getActivity(), loginData.getToken(), partsVehicleLicences, new UploadCallback() {
                        @Override
                        public void success(String fileId) {
                            LogUtils.d("行驶证照片上传成功：" + fileId);
                            vehicleLicencesFileId = fileId;
                            上传实名认证资料();
                        }
                    });
                }
            });
        }
        // Same chaining as above for car photo then driving licence. vehicleLicencesFileId keeps
        // the value from realName.
        if (!RxDataTool.isEmpty(image_path_car_photo) && RxDataTool.isEmpty(image_path_vehicle_licences) && !RxDataTool.isEmpty(image_path_driving_licences)) {
            LogUtils.i("车辆照片、驾驶证照片不为空，行驶证照片为空");
            List<MultipartBody.Part> partsCarPhoto = MyImageUtils.filesToMultipartBodyParts(image_path_car_photo);
            List<MultipartBody.Part> partsDrivingLicences = MyImageUtils.filesToMultipartBodyParts(image_path_driving_licences);
            UploadUtil.upload(getActivity(), loginData.getToken(), partsCarPhoto, new UploadCallback() {
                @Override
                public void success(String fileId) {
                    LogUtils.d("车辆照片上传成功：" + fileId);
                    carPhotoFileId = fileId;
                    UploadUtil.upload(getActivity(), loginData.getToken(), partsDrivingLicences, new UploadCallback() {
                        @Override
                        public void success(String fileId) {
                            LogUtils.d("驾驶证照片上传成功：" + fileId);
                            divingLicencesFileId = fileId;
                            上传实名认证资料();
                        }
                    });
                }
            });
        }

        // Vehicle licence first, then driving licence. carPhotoFileId keeps the value from
        // realName.
        if (RxDataTool.isEmpty(image_path_car_photo) && !RxDataTool.isEmpty(image_path_vehicle_licences) && !RxDataTool.isEmpty(image_path_driving_licences)) {
            LogUtils.i("行驶证照片、驾驶证照片不为空，车辆照片为空");
            List<MultipartBody.Part> partsVehicleLicences = MyImageUtils.filesToMultipartBodyParts(image_path_vehicle_licences);
            List<MultipartBody.Part> partsDrivingLicences = MyImageUtils.filesToMultipartBodyParts(image_path_driving_licences);
            UploadUtil.upload(getActivity(), loginData.getToken(), partsVehicleLicences, new UploadCallback() {
                @Override
                public void success(String fileId) {
                    LogUtils.d("行驶证照片上传成功：" + fileId);
                    vehicleLicencesFileId = fileId;
                    UploadUtil.upload(getActivity(), loginData.getToken(), partsDrivingLicences, new UploadCallback() {
                        @Override
                        public void success(String fileId) {
                            LogUtils.d("驾驶证照片上传成功：" + fileId);
                            divingLicencesFileId = fileId;
                            上传实名认证资料();
                        }
                    });
                }
            });
        }

        // All three uploads are nested three deep, and the submit runs only after the third
        // succeeds.
        if (!RxDataTool.isEmpty(image_path_car_photo) && !RxDataTool.isEmpty(image_path_vehicle_licences) && !RxDataTool.isEmpty(image_path_driving_licences)) {
            LogUtils.i("行驶证照片、驾驶证照片、车辆照片都不为空");
            List<MultipartBody.Part> partsCarPhoto = MyImageUtils.filesToMultipartBodyParts(image_path_car_photo);
            List<MultipartBody.Part> partsVehicleLicences = MyImageUtils.filesToMultipartBodyParts(image_path_vehicle_licences);
            List<MultipartBody.Part> partsDrivingLicences = MyImageUtils.filesToMultipartBodyParts(image_path_driving_licences);
            UploadUtil.upload(getActivity(), loginData.getToken(), partsCarPhoto, new UploadCallback() {
                @Override
                public void success(String fileId) {
                    LogUtils.d("车辆照片上传成功：" + fileId);
                    carPhotoFileId = fileId;
                    UploadUtil.upload(getActivity(), loginData.getToken(), partsVehicleLicences, new UploadCallback() {
                        @Override
                        public void success(String fileId) {
                            LogUtils.d("行驶证照片上传成功：" + fileId);
                            vehicleLicencesFileId = fileId;
                            UploadUtil.upload(getActivity(), loginData.getToken(), partsDrivingLicences, new UploadCallback() {
                                @Override
                                public void success(String fileId) {
                                    LogUtils.d("驾驶证照片上传成功：" + fileId);
                                    divingLicencesFileId = fileId;
                                    上传实名认证资料();
                                }
                            });
                        }
                    });
                }
            });
        }
    }

    private void 上传实名认证资料() {
        // Posts every captured field as a form. vehicleAxis and carType are the 1-based picker
        // values, and carPlateColor is the label turned back into its English form.
        RxHttp.postForm("/member/baseinfo/submitRealname.html")
                .add("certType", "P")
                .add("contactName", 姓名)
                .add("belongedCompany", companyName)
                .add("telephone", 手机号)
                .add("idCard", 身份证)
                .add("plateNumber", 车牌号)
                .add("maxLoad", 承载吨数)
                .add("carPlateColor", YqbTools.中文车牌颜色转英文车牌颜色(车牌号颜色))
                .add("vehicleWeight", 车重)
                .add("vehicleLength", 车辆长度)
                .add("vehicleWidth", 车辆宽度)
                .add("vehicleHeight", 车辆高度)
                .add("vehicleAxis", 车轴数)
                .add("carType", 货车类型)
                .add("drivingCode", 驾驶证编号)//驾驶证编号
                .add("vehicleCode", 行驶证编号)//行驶证编号
                .add("vehiclelicenceFile", vehicleLicencesFileId)//行驶证照片
                .add("driverlicenseFile", divingLicencesFileId)//驾驶证照片
                .add("vehiclephotoFile", carPhotoFileId)//车辆照片
                .asObject(RxBaseM.class)
                .as(RxLife.asOnMain(this))
                .subscribe(m -> {
                    // The dialog is closed on every outcome. Only a successful response goes on to
                    // the IM nickname update; otherwise the server message is toasted.
                    stopProgressDialog();
                    if (m.isOk()) {
                        updateJiImUserInfo();
                    } else {
                        RxToast.showToast(m.getMsg());
                    }
                }, throwable -> {
                    // A network or parse error shows a generic retry message instead of a server
                    // message.
                    stopProgressDialog();
                    RxToast.showToast("提交失败，请稍后再试");
                });
    }

    /**
     * Returns true for a non-empty string. On empty it shows msg and closes the progress dialog,
     * so callers only need to return.
     */
    public boolean checkString(String str, String msg) {
        if (StringUtils.isEmpty(str)) {
            showShortToast(msg);
            stopProgressDialog();
            return false;
        }
        return true;
    }

    /**
     * Rejects only values that parse to zero, so "0.00" fails and "-1" passes. The string must
     * already be non-empty, because parseDouble throws on empty or non-numeric text.
     */
    public boolean checkDouble(String str, String msg) {
        if (Double.parseDouble(str) == 0) {
            showShortToast(msg);
            stopProgressDialog();
            return false;
        }
        return true;
    }

    /**
     * Looks up the IM user by the mobile number saved in shared preferences and the app key
     * resource, then renames it. Only a successful rename moves on to ApproveStateActivity; both
     * failure paths close the dialog and toast the same message.
     */
    private void updateJiImUserInfo() {
        JMessageClient.getUserInfo(RxSPTool.getString(getActivity(), "mobile"), getResources().getString(R.string.utils_key_ji_car), new GetUserInfoCallback() {
            @Override
            public void gotResult(int i, String s, UserInfo userInfo) {
                LogUtils.e(TAG, "getUserInfo:    i=" + i + "   s=" + s);
                if (!JiImUtils.isSuccess(i)) {
                    stopProgressDialog();
                    showShortToast(R.string.utils_ji_im_update_fail);
                    return;
                }
                // The nickname is the plate number as it is in the box now, trimmed like 车牌号 in
                // checkData.
                userInfo.setNickname(etPlantNumber.getText().toString().trim());
                JMessageClient.updateMyInfo(UserInfo.Field.nickname, userInfo, new BasicCallback() {
                    @Override
                    public void gotResult(int i, String s) {
                        LogUtils.e(TAG, "updateMyInfo:    i=" + i + "   s=" + s);
                        if (JiImUtils.isSuccess(i)) {
                            ApproveStateActivity.start(getActivity(), ApproveStateActivity.LOGIN_CODE);
                            finish();
                        } else {
                            stopProgressDialog();
                            showShortToast(R.string.utils_ji_im_update_fail);
                        }

                    }
                });
            }
        });
    }

    @Override
    protected int getLayoutId() {
        // Makes the window transparent before the base class inflates the returned layout.
        setImgTransparent();
        return R.layout.main_activity_approve_diver_info;
    }

    /**
     * Entry point for this screen. It logs the bean as JSON and passes it as a Serializable extra
     * under REAL_NAME, which initData reads back.
     */
    public static void start(Activity activity, RealNameBean realName) {
        LogUtils.i("实名认证修改的信息：" + JSON.toJSONString(realName));
        Intent intent = new Intent(activity, ApproveDiverInfoDownActivity.class);
        intent.putExtra(REAL_NAME, realName);
        activity.startActivity(intent);
    }

    /**
     * Delivered on the main thread. A passing result opens MainActivity, and this screen closes
     * whether or not the result passed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void approveResult(RealNameApproveResult result) {
        LogUtils.e(TAG, "收到回调消息");
        if (result.isPass()) {
            showShortToast("审核通过");
            //实名通过跳转首页
            MainActivity.start(getActivity());
        }
        finish();
    }

    /**
     * Shared handler for the three picker rows and the three sample images registered in
     * initListener. The keyboard is hidden so it does not cover the wheel picker.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_car_type:
                typePick.show();
                Utils.hideInput(getActivity(), llCarType);
                break;
            case R.id.ll_car_plate_color_type:
                Utils.hideInput(getActivity(), view);
                plateColorPick.show();
                break;
            case R.id.ll_axis_count:
                axisPick.show();
                Utils.hideInput(getActivity(), llAxisCount);
                break;
            case R.id.iv_show_example_vehicle_license:
                ShowImageActivity.start(getActivity(), "行驶证样例", R.drawable.main_img_exmple_driving_license);
                break;
            case R.id.iv_show_example_driving_license:
                ShowImageActivity.start(getActivity(), "驾驶证样例", R.drawable.jiashizheng_yangli);
                break;
            case R.id.iv_show_example_car_photo:
                ShowImageActivity.start(getActivity(), "车辆照片样例", R.drawable.main_img_exmple_car_photo);
                break;
            default:
                break;
        }
    }
}
