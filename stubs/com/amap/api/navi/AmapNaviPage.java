// Stand-in for the AMap built-in route page: records the request and answers route calculated + navigation started.
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AmapNaviPage {
    private static final AmapNaviPage instance = new AmapNaviPage();
    private AmapNaviParams shown;

    public static AmapNaviPage getInstance() { return instance; }

    public void showRouteActivity(Context context, AmapNaviParams params, final INaviInfoCallback callback) {
        shown = params;
        if (callback == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override public void run() {
                callback.onCalculateRouteSuccess(new int[]{12});
                callback.onStartNavi(1);
            }
        });
    }

    /** The parameters of the last page shown, or null. */
    public AmapNaviParams getShownParams() { return shown; }
}
