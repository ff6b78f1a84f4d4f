/*
 * Shows truck navigation to one destination, starting from the current position. start packs the
 * destination and the vehicle id into the intent, and initData parses them, opens a progress
 * dialog, and registers this screen and the speech controller with the shared navigation instance.
 * Once onInitNaviSuccess fires, the screen fetches the vehicle's parameters with the stored login
 * token, and calculateRoute turns them into car info and asks for a drive route. The route result
 * comes back through the int-based calculation callbacks, and success starts guidance. The
 * lifecycle methods forward to the map view, and onDestroy releases navigation and speech.
 */
package com.jalrolin.diver.myOrder.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapCarInfo;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.autonavi.tbt.TrafficFacilityInfo;
import com.jalrolin.base.MyBaseActivity;
import com.jalrolin.base.bean.BaseResponse;
import com.jalrolin.diver.R;
import com.jalrolin.diver.bean.base.RealNameBean;
import com.jalrolin.diver.login.model.LoginModel;
import com.jalrolin.diver.utils.TTSController;
import com.jalrolin.diver.utils.net.CallBack;
import com.jalrolin.diver.utils.net.HttpMethods;
import com.jalrolin.utils.UiUtil;
import com.jalrolin.utils.UserInfoTools;
import com.vondear.rxtool.RxAppTool;

import java.util.ArrayList;
import java.util.List;

public class TrunkRouteCalculateActivity extends MyBaseActivity implements AMapNaviListener, AMapNaviViewListener {
    /**
     * These keys are shared by start, which writes the extras, and initData, which reads them
     * back, so a key changed in one place must change in both.
     */
    private static String LONGITUDE = "longitude";
    private static String LATITUDE = "latitude";
    private static String DEMIND_VEHICLE_ID = "demind_vehicle_id";
    /**
     * Parsed once in initData from the string extras and used only when calculateRoute builds the
     * destination point.
     */
    private Double longitude;
    private Double latitude;
    /**
     * Sent with the token to getNaviParams to fetch the truck's size and weight data.
     */
    private String demindVehicleId;
    private AMapNaviView naviView;
    private AMapNavi mAMapNavi;
    /**
     * Built from the first successful parameter response and kept, so a later calculateRoute call
     * reuses it instead of reparsing.
     */
    private AMapCarInfo aMapCarInfo;
    private TTSController mTtsManager;
    /**
     * Holds the destination list for calculateDriveRoute, cleared before each calculation so it
     * carries exactly one point.
     */
    private List<NaviLatLng> eList = new ArrayList<>();
    private View viewStateBar;

    /**
     * Coordinates travel as strings and are parsed with Double.parseDouble in initData, so callers
     * must pass decimal text such as "120.15"; a missing or non-numeric value throws when the
     * screen initialises.
     */
    public static void start(Activity activity, String longitude, String latitude, String demindVehicleId) {
        Intent intent = new Intent(activity, TrunkRouteCalculateActivity.class);
        intent.putExtra(LONGITUDE, longitude);
        intent.putExtra(LATITUDE, latitude);
        intent.putExtra(DEMIND_VEHICLE_ID, demindVehicleId);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_activity_trunk_route_calculate;
    }

    @Override
    protected void initView() {
        naviView = findViewById(R.id.navi_view);
        viewStateBar = findViewById(R.id.view_state_bar);
    }

    @Override
    protected void initData() {
        // The dialog is closed by onInitNaviFailure, onCalculateRouteFailure(int),
        // onCalculateRouteSuccess(int[]) or a failed vehicle request.
        startProgressDialog();
        // The spacer view takes the status bar's height so the navigation view is laid out below
        // the bar.
        ViewGroup.LayoutParams layoutParams = viewStateBar.getLayoutParams();
        layoutParams.height = UiUtil.getStatusBarHeight(getActivity());
        viewStateBar.setLayoutParams(layoutParams);
        // Both extras must be present and numeric, because parseDouble throws on null or on text
        // that is not a number.
        longitude = Double.parseDouble(getIntent().getStringExtra(LONGITUDE));
        latitude = Double.parseDouble(getIntent().getStringExtra(LATITUDE));
        demindVehicleId = getIntent().getStringExtra(DEMIND_VEHICLE_ID);
        // The view must get onCreate here before the onResume, onPause and onDestroy calls
        // forwarded below.
        naviView.onCreate(savedInstanceState);
        naviView.setAMapNaviViewListener(this);
        mTtsManager = TTSController.getInstance(getApplicationContext());
        mTtsManager.init();
        // The instance comes from getInstance, and this screen and the speech controller both
        // listen to it; nothing is calculated until onInitNaviSuccess reports it ready.
        mAMapNavi = AMapNavi.getInstance(getApplicationContext());
        mAMapNavi.addAMapNaviListener(this);
        mAMapNavi.addAMapNaviListener(mTtsManager);
        mAMapNavi.setUseInnerVoice(true);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public boolean getStateBarIsDark() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        naviView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        naviView.onPause();
        // Speech is stopped on pause so guidance is not read out while the screen is in the
        // background.
        mTtsManager.stopSpeaking();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        naviView.onDestroy();
        // Navigation is stopped before the instance is destroyed, and the view is destroyed first,
        // after the superclass.
        mAMapNavi.stopNavi();
        mAMapNavi.destroy();
        mTtsManager.destroy();// 停止语音
    }

    /**
     * 初始化成功
     */
    @Override
    public void onInitNaviSuccess() {
        // The user record is stored as JSON under the app name and parsed only to read the token
        // for the request below.
        LoginModel.DataBean dataBean = JSON.parseObject(UserInfoTools.getUserInfo(this, RxAppTool.getAppName(this)), LoginModel.DataBean.class);
        // The request waits for engine initialisation because its success path calls setCarInfo
        // and calculateDriveRoute on the engine.
        HttpMethods.getInstance().getNaviParams(dataBean.getToken(), demindVehicleId, new CallBack<BaseResponse<RealNameBean>>() {
            @Override
            public void onNext(BaseResponse<RealNameBean> realNameBean) {
                if (realNameBean.isOk()) {
                    calculateRoute(realNameBean.getData());
                } else {
                    // The server rejected the request, so no route is calculated: the dialog
                    // closes and its message is shown.
                    stopProgressDialog();
                    showShortToast(realNameBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable t) {
                // Transport failures go to the inherited error(Throwable), and no route is
                // calculated.
                error(t);
            }
        });

    }

    private void calculateRoute(RealNameBean realNameBean) {
        //设置车辆信息
        if (aMapCarInfo == null) {
            // The total weight is the empty weight plus the maximum load: for example "15" and
            // "30" give 45.0, sent as "45.0" by string concatenation. The load field instead takes
            // getPrimaryWeight.
            double vehicleWeight = Double.parseDouble(realNameBean.getVehicleWeight());
            double maxLoad = Double.parseDouble(realNameBean.getMaxLoad());
            double totalWeight = vehicleWeight + maxLoad;
            aMapCarInfo = new AMapCarInfo();
            aMapCarInfo.setCarType("1");
            aMapCarInfo.setCarNumber(realNameBean.getPlateNumber());
            aMapCarInfo.setVehicleSize(realNameBean.getVehicleSize());
            aMapCarInfo.setVehicleLoad(realNameBean.getPrimaryWeight());
            aMapCarInfo.setVehicleWeight(totalWeight + "");
            aMapCarInfo.setVehicleLength(realNameBean.getVehicleLength());
            aMapCarInfo.setVehicleWidth(realNameBean.getVehicleWidth());
            aMapCarInfo.setVehicleHeight(realNameBean.getVehicleHeight());
            aMapCarInfo.setVehicleAxis(realNameBean.getVehicleAxis());
            aMapCarInfo.setVehicleLoadSwitch(true);
            aMapCarInfo.setRestriction(true);
        }
        // These two settings are applied on every call, so they hold even when the stored car info
        // is reused.
        aMapCarInfo.setVehicleLoadSwitch(true);
        aMapCarInfo.setCarType("1");
        mAMapNavi.setCarInfo(aMapCarInfo);
        //计算算路策略
        int strategy = 0;
        try {
            strategy = mAMapNavi.strategyConvert(true, false, true, false, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        eList.clear();
        //终点
        NaviLatLng end = new NaviLatLng(latitude, longitude);
        eList.add(end);

        //驾车路径规划，起点为当前位置
        mAMapNavi.calculateDriveRoute(eList, null, strategy);
    }

    /**
     * 初始化失败
     */
    @Override
    public void onInitNaviFailure() {
        // Init failure closes the dialog only: no request is made and the screen stays open.
        stopProgressDialog();
    }

    @Override
    public void onGetNavigationText(String s) {

    }

    @Override
    public void onGetNavigationText(int i, String s) {

    }

    @Override
    public void onEndEmulatorNavi() {

    }

    @Override
    public void onArriveDestination() {

    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult) {

    }

    @Override
    public void onCalculateRouteFailure(int i) {
        // A failed calculation only closes the dialog, leaving the map without guidance.
        stopProgressDialog();
    }

    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {

    }

    @Override
    public void onCalculateRouteSuccess(int[] ints) {
        // Guidance starts as soon as a route exists, then the dialog opened in initData is closed.
        mAMapNavi.startNavi(1);
        stopProgressDialog();
    }

    @Override
    public void onStartNavi(int i) {

    }

    @Override
    public void onTrafficStatusUpdate() {

    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

    }

    @Override
    public void onReCalculateRouteForYaw() {

    }

    @Override
    public void onReCalculateRouteForTrafficJam() {

    }

    @Override
    public void onArrivedWayPoint(int i) {

    }

    @Override
    public void onGpsOpenStatus(boolean b) {

    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {

    }

    @Override
    public void onNaviInfoUpdated(AMapNaviInfo aMapNaviInfo) {

    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {

    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo aMapNaviCameraInfo, AMapNaviCameraInfo aMapNaviCameraInfo1, int i) {

    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] aMapServiceAreaInfos) {

    }

    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {

    }

    @Override
    public void hideCross() {

    }

    @Override
    public void showModeCross(AMapModelCross aMapModelCross) {

    }

    @Override
    public void hideModeCross() {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] bytes, byte[] bytes1) {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo aMapLaneInfo) {

    }

    @Override
    public void hideLaneInfo() {

    }

    @Override
    public void notifyParallelRoad(int i) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(TrafficFacilityInfo trafficFacilityInfo) {

    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {

    }

    @Override
    public void onPlayRing(int i) {

    }

    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {

    }

    @Override
    public void onNaviSetting() {

    }

    @Override
    public void onNaviCancel() {
        // Cancelling from the navigation view closes the screen, and onDestroy then stops and
        // releases navigation.
        finish();
    }

    @Override
    public boolean onNaviBackClick() {
        return false;
    }

    @Override
    public void onNaviMapMode(int i) {

    }

    @Override
    public void onNaviTurnClick() {

    }

    @Override
    public void onNextRoadClick() {

    }

    @Override
    public void onScanViewButtonClick() {

    }

    @Override
    public void onLockMap(boolean b) {

    }

    @Override
    public void onNaviViewLoaded() {

    }

    @Override
    public void onMapTypeChanged(int i) {

    }

    @Override
    public void onNaviViewShowMode(int i) {

    }
}
