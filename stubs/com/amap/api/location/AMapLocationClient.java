// Stand-in for the AMap location client (a device): fixes from system property amap.fix=lat,lng[,cityCode] or feed(), on the main looper.
package com.amap.api.location;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class AMapLocationClient {
    private static final List<AMapLocationClient> started = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private final Context app;
    private int backgroundId;

    private final Runnable tick = new Runnable() {
        @Override public void run() {
            // Fixes come only from this property or from feed(), never from device sensors or
            // network as in the SDK; a malformed value throws on the main looper.
            String fix = System.getProperty("amap.fix");
            if (fix != null && !fix.trim().isEmpty()) {
                String[] p = fix.split(",");
                deliver(new AMapLocation(Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim()), p.length > 2 ? p[2].trim() : ""));
            }
            // In once mode the tick stops after one pass even when no fix was delivered.
            if (!option.isOnceLocation()) handler.postDelayed(this, option.getInterval());
        }
    };

    public AMapLocationClient(Context context) {
        app = context.getApplicationContext();
    }

    /** Test feed: hands one fix to every started client. */
    public static void feed(double latitude, double longitude, String cityCode) {
        for (AMapLocationClient c : new ArrayList<>(started)) {
            final AMapLocationClient client = c;
            final AMapLocation loc = new AMapLocation(latitude, longitude, cityCode);
            client.handler.post(new Runnable() {
                @Override public void run() { client.deliver(loc); }
            });
        }
    }

    private void deliver(AMapLocation location) {
        // Fixes, including fed ones already posted, are dropped once the client has been stopped.
        if (listener != null && started.contains(this)) listener.onLocationChanged(location);
    }

    public void setLocationOption(AMapLocationClientOption option) { this.option = option; }

    public void setLocationListener(AMapLocationListener listener) { this.listener = listener; }

    public void startLocation() {
        handler.removeCallbacks(tick);
        // One device, one application: clients left by an application that is gone get no more fixes.
        for (AMapLocationClient c : new ArrayList<>(started)) if (c.app != app) c.stopLocation();
        if (!started.contains(this)) started.add(this);
        handler.post(tick);
    }

    public void stopLocation() {
        handler.removeCallbacks(tick);
        started.remove(this);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    // Background mode shows the app's notification, as the SDK's foreground location does; fixes flow the same here.
    public void enableBackgroundLocation(int notificationId, Notification notification) {
        backgroundId = notificationId;
        ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).notify(notificationId, notification);
    }

    public void disableBackgroundLocation(boolean removeNotification) {
        if (removeNotification && backgroundId != 0) ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(backgroundId);
        backgroundId = 0;
    }
}
