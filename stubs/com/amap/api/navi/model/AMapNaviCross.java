// Stand-in for the AMap navigation SDK's AMapNaviCross callback value (carries nothing here).
package com.amap.api.navi.model;

public class AMapNaviCross {
}
