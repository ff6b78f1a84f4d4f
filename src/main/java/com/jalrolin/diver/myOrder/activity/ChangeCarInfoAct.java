/*
 * Lets a driver review and correct the vehicle details tied to a demindId, then sends them back to
 * the server. initData reads the ids from the intent, and getData fills the form, the pickers'
 * 1-based indexes and the existing license file ids from the getRealname response. initListener
 * wires two wheel pickers and two photo pickers, and onActivityResult records newly chosen photos
 * in isXingShiZheng and isJiaShiZheng. subInfo validates the form, uploads only the photos marked
 * as new, keeps the server's file ids for the rest, and then posts everything to updatecar.
 */
package com.jalrolin.diver.myOrder.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.apkfuns.logutils.LogUtils;
import com.jalrolin.Content.CommContent;
import com.jalrolin.base.MyBaseActivity;
import com.jalrolin.diver.R;
import com.jalrolin.diver.bean.myInterface.UploadCallback;
import com.jalrolin.diver.mine.bean.GetRealNameBen;
import com.jalrolin.diver.utils.WheelPickViewOneUtils;
import com.jalrolin.diver.utils.YqbTools;
import com.jalrolin.diver.utils.net.UploadUtil;
import com.jalrolin.diver.utils.rxhttp.RxBaseM;
import com.jalrolin.diver.view.PlantNumberEditText;
import com.jalrolin.glide.GlideUtil;
import com.jalrolin.utils.MyImageUtils;
import com.jalrolin.utils.Utils;
import com.jalrolin.view.LoadingDialog;
import com.jalrolin.view.MyDialog;
import com.rxjava.rxlife.RxLife;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxtool.view.RxToast;

import io.reactivex.functions.Consumer;

import java.util.Arrays;
import java.util.List;

import okhttp3.MultipartBody;

import rxhttp.wrapper.param.RxHttp;

public class ChangeCarInfoAct extends MyBaseActivity {

    //车型
    final String[] carTypes = CommContent.carTypes;
    //车牌颜色
    final String[] carPlateColors = CommContent.carPlateColor;

    private PlantNumberEditText et_plant_number;

    private TextView tv_bear_car_color;
    /**
     * 1-based position of the chosen color in carPlateColors, -1 until getData finds a match or
     * the picker is used; the update request itself sends the converted color text.
     */
    private int carPlateColor = -1;
    private WheelPickViewOneUtils plateColorPick;

    private TextView tv_car_type;
    /**
     * 1-based position in carTypes and the value sent as vehicleSize; -1 until set. For example,
     * picking the third entry (id 2) stores 3.
     */
    private int carType = -1;
    private WheelPickViewOneUtils typePick;

    private EditText et_car_length;


    /**
     * Set only when a new driver's license photo has been picked; while it is false, subInfo
     * reuses divingLicencesFileId from getData instead of uploading.
     */
    private boolean isJiaShiZheng = false;
    /**
     * Server file id for the driver's license: first taken from getData, then replaced by the id
     * returned from a successful upload.
     */
    private String divingLicencesFileId;

    /**
     * Same role as isJiaShiZheng, but for the vehicle license photo.
     */
    private boolean isXingShiZheng = false;
    private String vehicleLicencesFileId;

    private ImageView iv_vehicle_license;
    private ImageView iv_driving_license;
    private String image_path_vehicle_licences;//行驶证图片路径
    private String image_path_diving_licences;//驾驶证图片路径

    private Button btn_confirm;

    /**
     * Identifies the record for both loading and updating; read from the "demindId" extra and sent
     * with every request.
     */
    private String demindId;
    private String type;

    @Override
    protected int getLayoutId() {
        return R.layout.main_activity_change_car;
    }

    @Override
    protected void initView() {
        initNormalTitle("车辆身份认证");
        et_plant_number = findViewById(R.id.et_plant_number);
        tv_bear_car_color = findViewById(R.id.tv_bear_car_color);
        tv_car_type = findViewById(R.id.tv_car_type);
        et_car_length = findViewById(R.id.et_car_length);

        iv_vehicle_license = findViewById(R.id.iv_vehicle_license);
        iv_driving_license = findViewById(R.id.iv_driving_license);

        btn_confirm = findViewById(R.id.btn_confirm);

    }

    @Override
    protected void initData() {
        demindId = getIntent().getStringExtra("demindId");
        type = getIntent().getStringExtra("type");
        LogUtils.i("demindId:" + demindId);
        LogUtils.i("type:" + type);
        getData();
    }

    /**
     * Shows the progress dialog and posts demindId; the response is delivered on the main thread
     * and tied to this activity's lifecycle. On success it fills the form and stops the dialog; on
     * failure it goes through error().
     */
    private void getData() {
        startProgressDialog();
        RxHttp.postForm("/member/demindVehicle/getRealname.html")
                .add("demindId", demindId)
                .asObject(GetRealNameBen.class)
                .as(RxLife.asOnMain(this))
                .subscribe(new Consumer<GetRealNameBen>() {
                    @Override
                    public void accept(GetRealNameBen ben) throws Exception {
                        stopProgressDialog();
                        if (ben.isOk()) {
                            et_plant_number.setText(ben.getData().getPlateNumber());

                            // The server color is converted with YqbTools so it can be compared
                            // with the carPlateColors entries; a match at i = 1 gives
                            // carPlateColor 2, and no match leaves it at -1.
                            String plateColor = YqbTools.英文车牌颜色转中文车牌颜色(ben.getData().getCarPlateColor());

                            tv_bear_car_color.setText(plateColor);
                            for (int i = 0; i < carPlateColors.length; i++) {
                                if (plateColor.equals(carPlateColors[i])) {
                                    carPlateColor = i + 1;
                                    break;
                                }
                            }

                            et_car_length.setText(ben.getData().getVehicleLength());

                            // 车型编号从1开始，与选择器中的 carType = id + 1 一致
                            String vehicleSize = ben.getData().getVehicleSize();
                            // vehicleSize must be a number from 1 to carTypes.length: "3" selects
                            // carTypes[2], while a non-number or an out-of-range value throws
                            // here, after the earlier fields are already filled.
                            carType = Integer.parseInt(vehicleSize);
                            String carTypeName = carTypes[carType - 1];
                            tv_car_type.setText(carTypeName);

                            // The thumbnail path is both shown and kept as the image path, so
                            // subInfo's photo checks see a non-empty value even when no new photo
                            // is picked; the file id is kept for resubmission.
                            GlideUtil.showImage(getActivity(), "http://203.0.113.10:80/app/" + ben.getData().getVehiclelicenceThumb(), iv_vehicle_license);
                            vehicleLicencesFileId = ben.getData().getVehiclelicenceFile();
                            image_path_vehicle_licences = ben.getData().getVehiclelicenceThumb();
                            GlideUtil.showImage(getActivity(), "http://203.0.113.10:80/app/" + ben.getData().getDriverlicenseThumb(), iv_driving_license);
                            divingLicencesFileId = ben.getData().getDriverlicenseFile();
                            image_path_diving_licences = ben.getData().getDriverlicenseThumb();
                            // If either license state is "2", a dialog without a cancel option
                            // shows the audit remark.
                            if (ben.getData().getDriversLicenseState().equals("2") || ben.getData().getVehicleLicenseState().equals("2")) {
                                MyDialog.remindDisenableCancel(ChangeCarInfoAct.this, ben.getData().getAuditRemark(), null);
                            }

                        } else {
                            RxToast.showToast(ben.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.d("请求失败：" + throwable.getLocalizedMessage());
                        error(throwable);
                    }
                });
    }

    @Override
    protected void initListener() {
        tv_bear_car_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.hideInput(getActivity(), v);
                plateColorPick.show();
            }
        });

        // The pickers are built after the click listeners that use them, which works because they
        // exist before any tap; the callback's id is the 0-based list index.
        plateColorPick = new WheelPickViewOneUtils(getActivity(), Arrays.asList(carPlateColors), new WheelPickViewOneUtils.PickCallBack() {
            @Override
            public void areaData(int id) {
                // Stores id + 1 to match the 1-based index that getData derives.
                carPlateColor = id + 1;
                tv_bear_car_color.setText(carPlateColors[id]);
            }
        });

        tv_car_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typePick.show();
                Utils.hideInput(getActivity(), v);
            }
        });

        typePick = new WheelPickViewOneUtils(getActivity(), Arrays.asList(carTypes), new WheelPickViewOneUtils.PickCallBack() {
            @Override
            public void areaData(int id) {
                carType = id + 1;
                tv_car_type.setText(carTypes[id]);
            }
        });

        iv_vehicle_license.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CODE_VEHICLE_LICENSE routes the picked photo to the vehicle license view and
                // path in onActivityResult.
                MyImageUtils.openImageSelect(CODE_VEHICLE_LICENSE, ChangeCarInfoAct.this, 1);
            }
        });

        iv_driving_license.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyImageUtils.openImageSelect(CODE_DIVING_LICENSE, ChangeCarInfoAct.this, 1);
            }
        });

        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                subInfo();
            }
        });
    }

    /**
     * Request codes for the two photo pickers; they must differ so onActivityResult can tell the
     * results apart.
     */
    private static final int CODE_VEHICLE_LICENSE = 1000;
    private static final int CODE_DIVING_LICENSE = 1001;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // receiveImg is queried with each request code; a non-empty path means the result belongs
        // to that photo, so the path is replaced and the matching flag set. Results for other
        // codes, or empty results, leave both unchanged.
        if (!TextUtils.isEmpty(MyImageUtils.receiveImg(requestCode, resultCode, data, CODE_VEHICLE_LICENSE, iv_vehicle_license))) {
            image_path_vehicle_licences = MyImageUtils.receiveImg(requestCode, resultCode, data, CODE_VEHICLE_LICENSE, iv_vehicle_license);
            isXingShiZheng = true;
        }
        if (!TextUtils.isEmpty(MyImageUtils.receiveImg(requestCode, resultCode, data, CODE_DIVING_LICENSE, iv_driving_license))) {
            image_path_diving_licences = MyImageUtils.receiveImg(requestCode, resultCode, data, CODE_DIVING_LICENSE, iv_driving_license);
            isJiaShiZheng = true;
        }
        Log.i(TAG, "onActivityResult: 行驶证 image_path_vehicle_licences===" + image_path_vehicle_licences);
        Log.i(TAG, "onActivityResult: 驾驶证 image_path_diving_licences===" + image_path_diving_licences);
    }

    /**
     * The checks run in order and stop at the first empty field with a toast; the photo checks
     * apply only to photos flagged as newly picked. After the loading dialog opens, one of four
     * paths runs depending on the two flags.
     */
    private void subInfo() {
        String 车牌照 = et_plant_number.getText().toString().trim();
        String 车牌颜色 = tv_bear_car_color.getText().toString().trim();
        String 车辆类型 = tv_car_type.getText().toString().trim();
        String 车辆长度 = et_car_length.getText().toString().trim();
        LogUtils.i("车牌照:" + 车牌照);
        LogUtils.i("车牌颜色:" + 车牌颜色);
        LogUtils.i("车辆类型:" + 车辆类型);
        LogUtils.i("车辆长度:" + 车辆长度);
        LogUtils.i("行驶证:" + image_path_vehicle_licences);
        LogUtils.i("驾驶证:" + image_path_diving_licences);


        if (RxDataTool.isNullString(车牌照)) {
            RxToast.showToast("请输入车牌照");
            return;
        }
        if (RxDataTool.isNullString(车牌颜色)) {
            RxToast.showToast("请选择车牌颜色");
            return;
        }
        if (RxDataTool.isNullString(车辆类型)) {
            RxToast.showToast("请选择车辆类型");
            return;
        }
        if (RxDataTool.isNullString(车辆长度)) {
            RxToast.showToast("请输入车辆长度");
            return;
        }
        if (isJiaShiZheng && (RxDataTool.isNullString(image_path_diving_licences))) {
            RxToast.showToast("请选择驾驶证照片");
            return;
        }
        if (isXingShiZheng && (RxDataTool.isNullString(image_path_vehicle_licences))) {
            RxToast.showToast("请选择行驶证照片");
            return;
        }

        // The loading dialog opened here is closed in the request callbacks or in the
        // missing-photo branch.
        LoadingDialog.showDialogForLoading(this);
        // Both photos are new: the vehicle license uploads first, then the driver's license inside
        // its success callback, and the update is posted inline only after both ids are set.
        // Unlike 提交资料, this copy shows no toast for code "9999".
        if (isJiaShiZheng && isXingShiZheng) {
            List<MultipartBody.Part> list = MyImageUtils.filesToMultipartBodyParts(image_path_vehicle_licences);
            UploadUtil.upload(ChangeCarInfoAct.this.getActivity(), getToken(), list, new UploadCallback() {
                @Override
                public void success(String fileid) {
                    LogUtils.d("行驶证照片上传成功");
                    vehicleLicencesFileId = fileid;

                    List<MultipartBody.Part> list = MyImageUtils.filesToMultipartBodyParts(image_path_diving_licences);
                    UploadUtil.upload(ChangeCarInfoAct.this.getActivity(), getToken(), list, new UploadCallback() {
                        @Override
                        public void success(String fileid) {
                            LogUtils.d("驾驶证照片上传成功");
                            divingLicencesFileId = fileid;
                            // vehicleSize carries the carType index, not the displayed 车辆类型 text;
                            // the color is converted back from the displayed text.
                            RxHttp.postForm("/member/demindVehicle/updatecar.html")
                                    .add("demindId", demindId)
                                    .add("plateNumber", 车牌照)
                                    .add("carPlateColor", YqbTools.中文车牌颜色转英文车牌颜色(车牌颜色))
                                    .add("vehicleSize", carType)
                                    .add("vehicleLength", 车辆长度)
                                    .add("vehiclelicenceFile", vehicleLicencesFileId)
                                    .add("driverlicenseFile", divingLicencesFileId)
                                    .asObject(RxBaseM.class)
                                    .as(RxLife.asOnMain(ChangeCarInfoAct.this))
                                    .subscribe(new Consumer<RxBaseM>() {
                                        @Override
                                        public void accept(RxBaseM rxBaseM) throws Exception {
                                            LoadingDialog.cancelDialogForLoading();
                                            LogUtils.d("请求结果：" + JSON.toJSONString(rxBaseM));
                                            // A response that is not ok only closes the dialog,
                                            // and the screen stays open.
                                            if (rxBaseM.isOk()) {
                                                finish();
                                            }
                                        }
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) throws Exception {
                                            LoadingDialog.cancelDialogForLoading();
                                            LogUtils.d("请求失败：" + throwable.getLocalizedMessage());
                                            error(throwable);
                                        }
                                    });
                        }
                    });
                }
            });
        } else if (isJiaShiZheng) {
            // Only the driver's license is new: it uploads, and the existing vehicle license id is
            // reused.
            List<MultipartBody.Part> list = MyImageUtils.filesToMultipartBodyParts(image_path_diving_licences);
            UploadUtil.upload(ChangeCarInfoAct.this.getActivity(), getToken(), list, new UploadCallback() {
                @Override
                public void success(String fileid) {
                    LogUtils.d("驾驶证照片上传成功");
                    divingLicencesFileId = fileid;
                    提交资料(车牌照, 车牌颜色, 车辆类型, 车辆长度);
                }
            });
        } else if (isXingShiZheng) {
            // Only the vehicle license is new: it uploads, and the existing driver's license id is
            // reused.
            List<MultipartBody.Part> list = MyImageUtils.filesToMultipartBodyParts(image_path_vehicle_licences);
            UploadUtil.upload(ChangeCarInfoAct.this.getActivity(), getToken(), list, new UploadCallback() {
                @Override
                public void success(String fileid) {
                    LogUtils.d("行驶证照片上传成功");
                    vehicleLicencesFileId = fileid;
                    提交资料(车牌照, 车牌颜色, 车辆类型, 车辆长度);
                }
            });
        } else {
            // With no new photos, the form is submitted only when both file ids from the server
            // are present; otherwise the dialog closes and the missing photo is asked for.
            if (!RxDataTool.isNullString(divingLicencesFileId) && !RxDataTool.isNullString(vehicleLicencesFileId)) {
                提交资料(车牌照, 车牌颜色, 车辆类型, 车辆长度);
            } else {
                LoadingDialog.cancelDialogForLoading();
                // Names the driver's license when its id is empty, even if both ids are empty;
                // otherwise it names the vehicle license.
                RxToast.showToast(RxDataTool.isNullString(divingLicencesFileId) ? "请选择驾驶证照片" : "请选择行驶证照片");
            }
        }

    }

    /**
     * Posts the form with the current carType and both file ids, which callers must have set
     * beforehand. On an ok response the activity finishes, on code "9999" the server message is
     * shown, and other codes only close the loading dialog. The 车辆类型 argument is not sent.
     */
    private void 提交资料(String 车牌照, String 车牌颜色, String 车辆类型, String 车辆长度) {

        RxHttp.postForm("/member/demindVehicle/updatecar.html")
                .add("demindId", demindId)
                .add("plateNumber", 车牌照)
                .add("carPlateColor", YqbTools.中文车牌颜色转英文车牌颜色(车牌颜色))
                .add("vehicleSize", carType)
                .add("vehicleLength", 车辆长度)
                .add("vehiclelicenceFile", vehicleLicencesFileId)
                .add("driverlicenseFile", divingLicencesFileId)
                .asObject(RxBaseM.class)
                .as(RxLife.asOnMain(this))
                .subscribe(new Consumer<RxBaseM>() {
                    @Override
                    public void accept(RxBaseM rxBaseM) throws Exception {
                        LoadingDialog.cancelDialogForLoading();
                        LogUtils.d("请求结果：" + JSON.toJSONString(rxBaseM));
                        if (rxBaseM.isOk()) {
                            finish();
                        } else if (rxBaseM.getCode().equals("9999")) {
                            RxToast.showToast(rxBaseM.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoadingDialog.cancelDialogForLoading();
                        LogUtils.d("请求失败：" + throwable.getLocalizedMessage());
                        error(throwable);
                    }
                });
    }
}
