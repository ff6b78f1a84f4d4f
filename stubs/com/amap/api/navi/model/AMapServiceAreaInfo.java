// Stand-in for the AMap navigation SDK's AMapServiceAreaInfo callback value (carries nothing here).
package com.amap.api.navi.model;

public class AMapServiceAreaInfo {
}
