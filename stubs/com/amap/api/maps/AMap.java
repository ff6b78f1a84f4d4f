// Stand-in for the AMap map controller: no rendering; keeps markers and camera, reports loaded on the main looper.
package com.amap.api.maps;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    private final List<MarkerOptions> markers = new ArrayList<>();
    private CameraPosition cameraPosition;

    AMap() {
    }

    public void setOnMapLoadedListener(final OnMapLoadedListener listener) {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override public void run() { listener.onMapLoaded(); }
        });
    }

    public void addMarker(MarkerOptions options) { markers.add(options); }

    public void moveCamera(CameraUpdate update) { cameraPosition = update.position; }

    /**
     * Returns every added options object, on screen or not, as the live list, where the SDK
     * returns Marker objects on screen.
     */
    public List<MarkerOptions> getMapScreenMarkers() { return markers; }

    public CameraPosition getCameraPosition() { return cameraPosition; }
}
