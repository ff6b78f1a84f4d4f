/*
 * Holds a city's map code with its centre coordinates and radius as strings, and turns them into
 * numbers on demand. Each numeric getter parses its string the first time it finds a cached value
 * of 0 and keeps the result. getLatLng builds and caches a LatLng from the two parsed coordinates.
 */
package com.jalrolin.diver.bean;

import com.amap.api.maps.model.LatLng;

/**
 * --------------------------------------------------------------
 * 作用:城市经纬度范围
 * 文件名:CityRangeBean
 * --------------------------------------------------------------
 */
public class CityRangeBean {

    private String amapCode;
    private String latitude;
    private String longitude;
    private String radii;

    /**
     * 0 doubles as the not-yet-parsed marker. A real coordinate or radius of 0 is parsed again on
     * every call, and setting one of these to 0 makes the next getter fall back to the string.
     */
    private double latitudeDou = 0;
    private double longitudeDou = 0;
    private double radiusDou = 0;

    private LatLng latLng;

    public LatLng getLatLng() {
        if (latLng == null) {
            // Built once; later changes to the coordinate strings or the Dou setters are not
            // reflected in the cached LatLng.
            latLng = new LatLng(getLatitudeDou(), getLongitudeDou());
        }
        return latLng;
    }

    public double getLatitudeDou() {
        if (latitudeDou == 0) {
            // Double.parseDouble throws NullPointerException if latitude was never set and
            // NumberFormatException for text such as "abc"; the same holds for the longitude and
            // radius getters.
            latitudeDou = Double.parseDouble(latitude);
        }
        return latitudeDou;
    }

    public void setLatitudeDou(double latitudeDou) {
        this.latitudeDou = latitudeDou;
    }

    public double getLongitudeDou() {
        if (longitudeDou == 0) {
            longitudeDou = Double.parseDouble(longitude);
        }
        return longitudeDou;
    }

    public void setLongitudeDou(double longitudeDou) {
        this.longitudeDou = longitudeDou;
    }

    public double getRadiusDou() {
        if (radiusDou == 0) {
            radiusDou = Double.parseDouble(radii);
        }
        return radiusDou;
    }

    public void setRadiusDou(double radiusDou) {
        this.radiusDou = radiusDou;
    }

    public String getAmapCode() {
        return amapCode;
    }

    public void setAmapCode(String amapCode) {
        this.amapCode = amapCode;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    /**
     * The radius accessors read and write the field radii, which is also the string getRadiusDou
     * parses.
     */
    public String getRadius() {
        return radii;
    }

    public void setRadius(String radius) {
        this.radii = radius;
    }

    @Override
    public String toString() {
        return "CityRangeBean{" +
                "amapCode='" + amapCode + '\'' +
                ", latitude='" + latitude + '\'' +
                ", longitude='" + longitude + '\'' +
                ", radius='" + radii + '\'' +
                ", latitudeDou=" + latitudeDou +
                ", longitudeDou=" + longitudeDou +
                ", radiusDou=" + radiusDou +
                '}';
    }
}
