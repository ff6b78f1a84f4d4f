// Stand-in for the AMap navigation SDK's truck profile (used by truck route planning).
package com.amap.api.navi.model;

public class AMapCarInfo {
    private String carType, carNumber, vehicleSize, vehicleLoad, vehicleWeight, vehicleLength, vehicleWidth, vehicleHeight, vehicleAxis;
    private boolean vehicleLoadSwitch, restriction;

    public void setCarType(String v) { carType = v; }
    public void setCarNumber(String v) { carNumber = v; }
    public void setVehicleSize(String v) { vehicleSize = v; }
    public void setVehicleLoad(String v) { vehicleLoad = v; }
    public void setVehicleWeight(String v) { vehicleWeight = v; }
    public void setVehicleLength(String v) { vehicleLength = v; }
    public void setVehicleWidth(String v) { vehicleWidth = v; }
    public void setVehicleHeight(String v) { vehicleHeight = v; }
    public void setVehicleAxis(String v) { vehicleAxis = v; }
    public void setVehicleLoadSwitch(boolean v) { vehicleLoadSwitch = v; }
    public void setRestriction(boolean v) { restriction = v; }
    public String getCarNumber() { return carNumber; }
    public String getVehicleWeight() { return vehicleWeight; }
}
