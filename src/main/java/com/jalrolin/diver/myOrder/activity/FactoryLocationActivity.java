/*
 * Shows a factory's position on an AMap map. start packs the company title, factory name, address
 * and coordinate strings into the launch Intent, and initData reads them back into fields and
 * shows the address. Once the map reports that it has loaded, a red pin is placed at the
 * coordinates and the camera is moved there. The MapView is created in onCreate and each lifecycle
 * event is forwarded to it, which the map view needs in order to render, pause and release its
 * resources.
 */
package com.jalrolin.diver.myOrder.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.jalrolin.base.MyBaseActivity;
import com.jalrolin.diver.R;

/**
 * 工厂定位
 */
public class FactoryLocationActivity extends MyBaseActivity implements AMap.OnMapLoadedListener {

    /**
     * Map view from the layout; it receives every lifecycle callback of this activity.
     */
    private MapView mapView;
    private AMap aMap;
    private TextView tvAddress;

    private String title;//下单企业
    private String factoryName;//工厂名称
    private String longtitude;//经
    private String latitude;//纬

    /**
     * Extra keys shared by start, which writes them, and initData, which reads them; renaming one
     * side alone makes the value come back null.
     */
    private static final String TITLE = "title";
    private static final String FACTORY_NAME = "factory_name";
    private static final String ADDRESS = "address";
    private static final String LONGTITUDE = "longtitude";
    private static final String LATITUDE = "latitude";

    /**
     * 工厂定位
     *
     * @param actvity    当前activity
     * @param title      下单企业
     * @param factoryNam 工厂名称
     * @param address    工厂地址
     * @param longitude  经度
     * @param latitude   纬度
     */

    public static void start(Activity actvity, String title, String
            factoryNam, String address, String longitude, String latitude) {

        // Coordinates travel as strings and are parsed only when the marker is added, so any text
        // is accepted here.
        Intent intent = new Intent(actvity, FactoryLocationActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(FACTORY_NAME, factoryNam);
        intent.putExtra(LONGTITUDE, longitude);
        intent.putExtra(LATITUDE, latitude);
        intent.putExtra(ADDRESS, address);
        actvity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mapView = findViewById(R.id.map);
        // Passing savedInstanceState lets the map view restore the state it saved in
        // onSaveInstanceState below.
        mapView.onCreate(savedInstanceState);
        initMap();
    }

    private void initMap() {
        // The AMap object is fetched once and cached, while the load listener is registered on
        // every call.
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        // Marker placement waits for onMapLoaded so it happens on a ready map.
        aMap.setOnMapLoadedListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    protected void initView() {
        // Generic header text; initData also calls initNormalTitle with the ordering company name.
        initNormalTitle("位置");
        tvAddress = findViewById(R.id.tv_address);
    }

    @Override
    protected void initData() {
        title = getIntent().getStringExtra(TITLE);
        factoryName = getIntent().getStringExtra(FACTORY_NAME);
        longtitude = getIntent().getStringExtra(LONGTITUDE);
        latitude = getIntent().getStringExtra(LATITUDE);
        String address = getIntent().getStringExtra(ADDRESS);
        // Label and value are concatenated, e.g. address "X Road" shows as "地址:X Road"; a missing
        // extra shows as "地址:null".
        tvAddress.setText("地址" + ":" + address);
        initNormalTitle(title);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int getLayoutId() {
        // setImgTransparent runs each time the layout id is requested.
        setImgTransparent();
        return R.layout.main_activity_factory_location;
    }

    @Override
    public void onMapLoaded() {
        addMarker();
    }

    private void changeCamera(CameraUpdate update) {
        aMap.moveCamera(update);
    }

    private void addMarker() {
        // Both strings must be decimal numbers: Double.parseDouble throws NumberFormatException on
        // bad text and NullPointerException on a missing extra, inside the map-loaded callback.
        double cusLatitude = Double.parseDouble(latitude);
        double cusLongitude = Double.parseDouble(longtitude);
        LatLng latLng = new LatLng(cusLatitude, cusLongitude);
        MarkerOptions options = new MarkerOptions();
        // Anchor (0.5, 1) puts the bottom centre of the pin icon on the coordinate, so the pin's
        // tip marks the spot.
        options.anchor(0.5f, 1f);
        options.position(new LatLng(cusLatitude, cusLongitude));
        options.position(latLng);
        options.icon(BitmapDescriptorFactory.fromResource(R.drawable.utils_icon_location_red));
        aMap.addMarker(options);
        // The camera targets the factory with zoom 12, tilt 30 degrees and bearing 0, so north is
        // up.
        CameraPosition cameraPosition = new CameraPosition(latLng, 12, 30, 0);
        // moveCamera jumps straight to the position without animation.
        changeCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    }


}
