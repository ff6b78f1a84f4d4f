// Stand-in for the AMap navigation engine: no routing; ready on listener add, route calculated, start recorded (main-looper callbacks).
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapCarInfo;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

public class AMapNavi {
    private static AMapNavi instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new ArrayList<>();
    private AMapCarInfo carInfo;
    private List<NaviLatLng> destinations;
    private int naviType = -1;

    private AMapNavi() {
    }

    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) instance = new AMapNavi();
        return instance;
    }

    private interface Call {
        void on(AMapNaviListener l);
    }

    private void post(final Call call) {
        handler.post(new Runnable() {
            @Override public void run() {
                for (AMapNaviListener l : new ArrayList<>(listeners)) call.on(l);
            }
        });
    }

    public void addAMapNaviListener(final AMapNaviListener listener) {
        if (listener == null || listeners.contains(listener)) return;
        listeners.add(listener);
        handler.post(new Runnable() {
            @Override public void run() { if (listeners.contains(listener)) listener.onInitNaviSuccess(); }
        });
    }

    public void setUseInnerVoice(boolean use) { }

    public void setCarInfo(AMapCarInfo carInfo) { this.carInfo = carInfo; }

    /** Strategy flags: avoid congestion, avoid highway, avoid cost, prioritise highway, multiple routes. */
    public int strategyConvert(boolean congestion, boolean avoidHighway, boolean avoidCost, boolean prioritiseHighway, boolean multipleRoute) {
        // Packs the flags into a bitmask, so congestion plus multiple routes gives 1 | 16 = 17;
        // the SDK maps combinations to its own strategy numbers.
        return (congestion ? 1 : 0) | (avoidHighway ? 2 : 0) | (avoidCost ? 4 : 0) | (prioritiseHighway ? 8 : 0) | (multipleRoute ? 16 : 0);
    }

    public boolean calculateDriveRoute(List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
        final boolean ok = to != null && !to.isEmpty();
        destinations = ok ? new ArrayList<>(to) : null;
        post(new Call() {
            @Override public void on(AMapNaviListener l) {
                if (ok) {
                    // No route is computed: success always reports the fixed route id 12 and
                    // failure code 3, and waypoints and strategy are ignored.
                    l.onCalculateRouteSuccess(new int[]{12});
                    l.onCalculateRouteSuccess(new AMapCalcRouteResult());
                } else {
                    l.onCalculateRouteFailure(3);
                    l.onCalculateRouteFailure(new AMapCalcRouteResult());
                }
            }
        });
        return ok;
    }

    public boolean startNavi(final int type) {
        // Fails until calculateDriveRoute has stored destinations; no routing or guidance follows
        // the start callback.
        if (destinations == null) return false;
        naviType = type;
        post(new Call() {
            @Override public void on(AMapNaviListener l) { l.onStartNavi(type); }
        });
        return true;
    }

    public void stopNavi() { naviType = -1; }

    public void destroy() {
        listeners.clear();
        synchronized (AMapNavi.class) { if (instance == this) instance = null; }
    }

    /** Type of the running navigation (1 = GPS), -1 when none. */
    public int getNaviType() { return naviType; }

    public List<NaviLatLng> getDestinations() { return destinations; }

    public AMapCarInfo getCarInfo() { return carInfo; }
}
