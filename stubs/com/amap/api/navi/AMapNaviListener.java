// Stand-in for the AMap navigation SDK's navigation listener interface.
package com.amap.api.navi;

import com.amap.api.navi.model.*;
import com.autonavi.tbt.TrafficFacilityInfo;

/**
 * Of these callbacks the stub engine calls only onInitNaviSuccess, both onCalculateRoute overloads
 * and onStartNavi; guidance, location and arrival updates, which the SDK sends while navigating,
 * never fire.
 */
public interface AMapNaviListener {
    void onInitNaviFailure();
    void onInitNaviSuccess();
    void onStartNavi(int type);
    void onTrafficStatusUpdate();
    void onLocationChange(AMapNaviLocation location);
    void onGetNavigationText(int type, String text);
    void onGetNavigationText(String text);
    void onEndEmulatorNavi();
    void onArriveDestination();
    void onCalculateRouteFailure(int errorCode);
    void onCalculateRouteFailure(AMapCalcRouteResult result);
    void onCalculateRouteSuccess(int[] routeIds);
    void onCalculateRouteSuccess(AMapCalcRouteResult result);
    void onReCalculateRouteForYaw();
    void onReCalculateRouteForTrafficJam();
    void onArrivedWayPoint(int index);
    void onGpsOpenStatus(boolean enabled);
    void onNaviInfoUpdate(NaviInfo info);
    void onNaviInfoUpdated(AMapNaviInfo info);
    void updateCameraInfo(AMapNaviCameraInfo[] infos);
    void updateIntervalCameraInfo(AMapNaviCameraInfo start, AMapNaviCameraInfo end, int status);
    void onServiceAreaUpdate(AMapServiceAreaInfo[] infos);
    void showCross(AMapNaviCross cross);
    void hideCross();
    void showModeCross(AMapModelCross cross);
    void hideModeCross();
    void showLaneInfo(AMapLaneInfo[] infos, byte[] background, byte[] recommended);
    void showLaneInfo(AMapLaneInfo info);
    void hideLaneInfo();
    void notifyParallelRoad(int type);
    void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] infos);
    void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo info);
    void OnUpdateTrafficFacility(TrafficFacilityInfo info);
    void updateAimlessModeStatistics(AimLessModeStat stat);
    void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo info);
    void onPlayRing(int type);
    void onNaviRouteNotify(AMapNaviRouteNotifyData data);
}
