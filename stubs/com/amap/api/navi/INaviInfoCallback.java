// Stand-in for the AMap navigation SDK's callback of its built-in route page (the calls the stand-in makes).
package com.amap.api.navi;

public interface INaviInfoCallback {
    void onCalculateRouteSuccess(int[] routeIds);
    void onStartNavi(int type);
}
