/*
 * Loads the signed-in driver's real-name verification record from the server and shows it
 * read-only. getData is started from initData and posts one form request, whose result arrives on
 * the main thread. On success it keeps the record in realName, copies its audit state into the
 * saved login user, fills the text fields and loads three thumbnails through a fixed server
 * prefix. Axle count and vehicle type come back as 1-based codes, and getPosition turns them into
 * indexes of CommContent's lookup arrays. The three image listeners read realName only when
 * tapped, so they depend on a successful load having happened first.
 */
package com.jalrolin.diver.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.apkfuns.logutils.LogUtils;
import com.jalrolin.Content.CommContent;
import com.jalrolin.base.MyBaseActivity;
import com.jalrolin.diver.R;
import com.jalrolin.diver.base.ShowImageActivity;
import com.jalrolin.diver.bean.base.LoginBean;
import com.jalrolin.diver.mine.bean.GetRealNameBen;
import com.jalrolin.diver.utils.UserUtils;
import com.jalrolin.diver.utils.YqbTools;
import com.jalrolin.glide.GlideUtil;
import com.jalrolin.utils.StringUtils;
import com.rxjava.rxlife.RxLife;
import com.vondear.rxtool.view.RxToast;

import io.reactivex.functions.Consumer;

import rxhttp.wrapper.param.RxHttp;

/**
 * 实名认证
 */
public class RealNameActivity extends MyBaseActivity {

    private ImageView ivDrivingLicense;
    private ImageView ivCarPhoto;
    private TextView tvAxisCount;
    private TextView tvCarType;
    private TextView tvPlantNumber;
    private TextView tvBearWeight;
    private TextView tvCarWeight;
    private TextView tvCarWidth;
    private TextView tvCarLength;
    private TextView tvCarHeight;
    private LinearLayout llAxisCount;
    private LinearLayout llCarType;
    private TextView tvContactName;
    private TextView tvContactPhone;
    private ImageView iv_jiashizhen_img;
    private TextView tv_bear_car_color;
    private TextView tv_company_name;
    private TextView tv_contact_idcard;

    @Override protected void initView() {
        initNormalTitle("实名认证");
        ivDrivingLicense = findViewById(R.id.iv_driving_license);
        ivCarPhoto = findViewById(R.id.iv_car_photo);
        tvAxisCount = findViewById(R.id.tv_axis_count);
        tvCarType = findViewById(R.id.tv_car_type);
        tvPlantNumber = findViewById(R.id.tv_plant_number);
        tvBearWeight = findViewById(R.id.tv_bear_weight);
        tvCarWeight = findViewById(R.id.tv_car_weight);
        tvCarWidth = findViewById(R.id.tv_car_width);
        tvCarLength = findViewById(R.id.tv_car_length);
        tvCarHeight = findViewById(R.id.tv_car_height);
        llAxisCount = findViewById(R.id.ll_axis_count);
        llCarType = findViewById(R.id.ll_car_type);
        tvContactName = findViewById(R.id.tv_contact_name);
        tvContactPhone = findViewById(R.id.tv_contact_phone);
        iv_jiashizhen_img = findViewById(R.id.iv_jiashizhen_img);
        tv_bear_car_color = findViewById(R.id.tv_bear_car_color);
        tv_company_name = findViewById(R.id.tv_company_name);
        tv_contact_idcard = findViewById(R.id.tv_contact_idcard);

    }
    /**
     * Null until the first successful response. The image click handlers check it before opening a
     * viewer, and each later successful load replaces it.
     */
    private GetRealNameBen.DataBean realName;
    @Override protected void initData() {
        //请求自己的认证信息
getData();


    }

    private void getData() {
        // The dialog is closed at the start of the success consumer, whether or not the server
        // reports success.
        startProgressDialog();
        // RxLife.asOnMain delivers the result on the main thread and ties the subscription to this
        // activity's lifecycle, so the views below are touched on the UI thread.
        RxHttp.postForm("/member/baseinfo/getRealname.html")
                .asObject(GetRealNameBen.class)
                .as(RxLife.asOnMain(this))
                .subscribe(new Consumer<GetRealNameBen>() {
                    @Override public void accept(GetRealNameBen getRealNameBen) throws Exception {
                        stopProgressDialog();
                        if (getRealNameBen.isOk()) {
                            realName = getRealNameBen.getData();
                            LoginBean user = UserUtils.getInstance().getUser();
                            // The audit state is written back into the cached login user and
                            // saved. Code that reads UserUtils later then sees the state just
                            // fetched, not the one stored at login.
                            user.setCheckApproveState(realName.getAuditState());
                            UserUtils.getInstance().save(user);
                            tvPlantNumber.setText(realName.getPlateNumber());//车牌号

                            tvBearWeight.setText(realName.getMaxLoad());//最大承重
                            tv_company_name.setText(realName.getBelongedCompany());//公司名称
                            tvContactName.setText(realName.getContactName());//联系人名称
                            tvContactPhone.setText(realName.getTelephone());//联系人电话
                            tvCarWeight.setText(realName.getVehicleWeight());//车辆自重

                            // getPosition never returns less than 1, so subtracting 1 gives an
                            // index of at least 0. For example, a code of "3" gives index 2, while
                            // an empty or "0" code falls back to index 0, the first entry.
                            tvAxisCount.setText(CommContent.carAxises[getPosition(realName.getVehicleAxis()) - 1]);//车辆轴数
                            tvCarType.setText(CommContent.carTypes[getPosition(realName.getVehicleSize()) - 1]);//车辆类型
                            tvCarHeight.setText(realName.getVehicleHeight());//车辆高度
                            tvCarLength.setText(realName.getVehicleLength());//车辆长度
                            tvCarWidth.setText(realName.getVehicleWidth());//车辆宽度
                            tv_contact_idcard.setText(realName.getIdCard());//联系人身份证
                            tv_bear_car_color.setText(YqbTools.英文车牌颜色转中文车牌颜色(realName.getCarPlateColor()));//车牌颜色
                            // Thumbnails are stored as relative paths and loaded by prepending a
                            // fixed server prefix. The click handlers below pass the same relative
                            // path, without the prefix, to ShowImageActivity.
                            GlideUtil.showImage(getActivity(), "http://203.0.113.10:80/app/" + realName.getVehiclelicenceThumb(), ivDrivingLicense);
                            GlideUtil.showImage(getActivity(), "http://203.0.113.10:80/app/" + realName.getVehiclephotoThumb(), ivCarPhoto);
                            GlideUtil.showImage(getActivity(), "http://203.0.113.10:80/app/" + realName.getDriverlicenseThumb(), iv_jiashizhen_img);
                        } else {
                            // A non-OK reply shows the server message and leaves realName and the
                            // fields as they were.
                            RxToast.showToast(getRealNameBen.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override public void accept(Throwable throwable) throws Exception {
                        // Failures are logged and then handed to the base class error handler.
                        LogUtils.d("请求失败：" + throwable.getLocalizedMessage());
                        error(throwable);
                    }
                });
    }

    /**
     * 解析从 1 开始的位置，空值或无效值返回 1
     */
    public int getPosition(String value) {
        // Empty input returns 1 before parsing, so an unset code never reaches Integer.parseInt.
        if (StringUtils.isEmpty(value)) {
            return 1;
        }
        int position = Integer.parseInt(value);
        // Zero and negative values are raised to 1, so "-2" becomes 1. Values of 1 or more pass
        // through unchanged.
        if (position < 1) {
            return 1;
        } else {
            return position;
        }
    }

    @Override protected void initListener() {
        ivDrivingLicense.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // This reads realName when the image is clicked, not when the listener is
                // registered. Before a successful load it is null and the tap does nothing.
                if (realName != null) ShowImageActivity.start(getActivity(), "行车证", realName.getVehiclelicenceThumb());
            }
        });
        ivCarPhoto.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (realName != null) ShowImageActivity.start(getActivity(), "车辆照片", realName.getVehiclephotoThumb());
            }
        });
        iv_jiashizhen_img.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (realName != null) ShowImageActivity.start(getActivity(), "驾驶证照片", realName.getDriverlicenseThumb());
            }
        });
    }

    @Override protected int getLayoutId() {
        // setImgTransparent is applied as a side effect of supplying the layout id.
        setImgTransparent();
        return R.layout.main_activity_real_name;
    }
}
