// Stand-in for the Baidu map SDK's coordinate conversion: BD-09 to GCJ-02.
package com.baidu.platform.comapi.util;

import com.baidu.mapapi.model.LatLng;

public class CoordTrans {
    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    public static LatLng baiduToGcj(LatLng bd) {
        double x = bd.longitude - 0.0065, y = bd.latitude - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        return new LatLng(z * Math.sin(theta), z * Math.cos(theta));
    }
}
