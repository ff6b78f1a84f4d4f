/*
 * Static helpers for the app. They hold the application context set at start, hide the soft
 * keyboard, check GPS and running services, and provide small list and screen helpers. getContext
 * returns null until setContext has run.
 */
package com.jalrolin.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.location.LocationManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Utils {
    /** Debug flag of the app (set by MyApplication from LogUtils.initLog). */
    public static boolean isDebug;
    private static Context context;

    /** Keeps the application context and starts tracking activities for MActivityManager. */
    public static void setContext(Context ctx) {
        // Only the application context is stored, so this static field does not hold on to an
        // activity that was passed in.
        context = ctx.getApplicationContext();
        // Activity tracking starts only when that context is an Application.
        if (context instanceof Application) {
            MActivityManager.getInstance().register((Application) context);
        }
    }

    static Context getContext() {
        return context;
    }

    public static void hideInput(Context ctx, View view) {
        InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static boolean isGpsEnabled(Context ctx) {
        LocationManager lm = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
        return lm != null && lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /** A list that can grow (callers insert rows into it). */
    public static List<String> arryToList(String... arr) {
        // Arrays.asList alone returns a fixed-size list, so copying it into an ArrayList lets
        // callers add and remove rows.
        return new ArrayList<>(Arrays.asList(arr));
    }

    public static boolean listIsEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    /** Screen width in pixels. */
    public static int getScreenWidth2(Context ctx) {
        return ctx.getResources().getDisplayMetrics().widthPixels;
    }

    @SuppressWarnings("deprecation")
    public static boolean isServiceRunning(Context ctx, String className) {
        ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) return false;
        // Integer.MAX_VALUE asks for every running service. A match needs the full class name in
        // exact case.
        for (ActivityManager.RunningServiceInfo info : am.getRunningServices(Integer.MAX_VALUE)) {
            if (info.service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }
}
