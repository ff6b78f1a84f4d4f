// Stand-in for the AMap maps SDK's camera update factory.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public class CameraUpdateFactory {
    public static CameraUpdate newCameraPosition(CameraPosition position) { return new CameraUpdate(position); }
}
