// Stand-in for the AMap location client options (only interval and once-location matter here).
package com.amap.api.location;

public class AMapLocationClientOption {
    public enum AMapLocationMode { Battery_Saving, Device_Sensors, Hight_Accuracy }
    public enum AMapLocationProtocol { HTTP, HTTPS }

    private long interval = 2000;
    private boolean onceLocation;

    /**
     * The protocol and the mode, GPS-first, timeout, address, latest, sensor, Wi-Fi scan and cache
     * setters are ignored here, unlike the SDK, which applies them.
     */
    public static void setLocationProtocol(AMapLocationProtocol p) { }
    public AMapLocationClientOption setLocationMode(AMapLocationMode m) { return this; }
    public AMapLocationClientOption setGpsFirst(boolean b) { return this; }
    public AMapLocationClientOption setHttpTimeOut(long ms) { return this; }
    public AMapLocationClientOption setInterval(long ms) { interval = ms; return this; }
    public AMapLocationClientOption setNeedAddress(boolean b) { return this; }
    public AMapLocationClientOption setOnceLocation(boolean b) { onceLocation = b; return this; }
    public AMapLocationClientOption setOnceLocationLatest(boolean b) { return this; }
    public AMapLocationClientOption setSensorEnable(boolean b) { return this; }
    public AMapLocationClientOption setWifiScan(boolean b) { return this; }
    public AMapLocationClientOption setLocationCacheEnable(boolean b) { return this; }
    public long getInterval() { return interval; }
    public boolean isOnceLocation() { return onceLocation; }
}
