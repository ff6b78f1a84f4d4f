// Stand-in for the AMap location fix: a successful fix at a point (speed and bearing 0).
package com.amap.api.location;

public class AMapLocation {
    private final double latitude, longitude;
    private final String cityCode;
    private final long time = System.currentTimeMillis();

    public AMapLocation(double latitude, double longitude, String cityCode) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.cityCode = cityCode == null ? "" : cityCode;
    }

    /**
     * Always reports success here, with code 0; the SDK gives a nonzero code and error info when a
     * fix fails.
     */
    public int getErrorCode() { return 0; }
    public String getErrorInfo() { return "success"; }
    public String getLocationDetail() { return ""; }
    public double getLatitude() { return latitude; }
    public double getLongitude() { return longitude; }
    public String getCityCode() { return cityCode; }
    /**
     * Speed and bearing are always 0 in this stub, where the SDK gives measured values.
     */
    public float getSpeed() { return 0f; }
    public float getBearing() { return 0f; }
    public long getTime() { return time; }
}
