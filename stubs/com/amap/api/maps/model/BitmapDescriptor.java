// Stand-in for the AMap maps SDK's marker icon handle (here: the drawable resource id).
package com.amap.api.maps.model;

public class BitmapDescriptor {
    final int resId;

    BitmapDescriptor(int resId) { this.resId = resId; }
}
