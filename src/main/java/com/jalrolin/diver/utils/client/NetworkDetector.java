/*
 * Static helpers that query the Android connectivity and Wi-Fi services, with no state kept
 * between calls. checkNetWorkAndSetting uses netIsAvailable to decide whether to show a dialog
 * offering the wireless settings screen. The other two methods read the current Wi-Fi SSID and the
 * Wi-Fi radio state.
 */
package com.jalrolin.diver.utils.client;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

import com.jalrolin.diver.base.MyApplication;

public class NetworkDetector {

    // 检测网络是否可用，不可用，询问用户是否需要设置网络
    public static void checkNetWorkAndSetting(Context context) {
        // 判断有无网络连接
        if (!netIsAvailable(context)) {
        	// The dialog is built with the passed context, so that context must be able to host a
        	// window, such as an Activity.
        	AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage("网络不可用，是否现在设置网络？");
            builder.setPositiveButton("确定",
                    new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(
                                    Settings.ACTION_WIRELESS_SETTINGS);
                            // The settings screen is started from the application context rather
                            // than an Activity, and Android requires FLAG_ACTIVITY_NEW_TASK for
                            // that.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            MyApplication.getContext().startActivity(intent);
                        }
                    });
            // The cancel button has a null listener, so tapping it only dismisses the dialog.
            builder.setNegativeButton("取消", null);
            builder.show();

        }
    }

    public static boolean netIsAvailable(Context context) {
        // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getApplicationContext().getSystemService(
                        Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service counts as no network instead of throwing.
        if (connectivityManager == null) {
            return false;
        } else {
            // 获取网络连接管理的对象
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            // When there is no active network, getActiveNetworkInfo gives null, which is also
            // reported as unavailable.
            return (info != null && info.isAvailable());
        }
    }

    // 获取与当前连接wifi的SSID
    public static String getWifiInfo(Context context){
        // Unlike netIsAvailable, this uses the passed context directly instead of the application
        // context.
        WifiManager wifiManager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        String ssid = null;
        if(wifiInfo != null){
            // Returns whatever getSSID reports, which Android may wrap in double quotes. The
            // result stays null only when getConnectionInfo returns null.
            ssid = wifiInfo.getSSID();
        }
        return ssid;
    }

    public static boolean checkWifiState(Context context){
        WifiManager wifiManager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
        int wifiState = wifiManager.getWifiState();
        // ENABLING counts as on, so this is already true while the radio is still starting.
        // DISABLING, DISABLED and UNKNOWN give false.
        return wifiState == WifiManager.WIFI_STATE_ENABLED || wifiState == WifiManager.WIFI_STATE_ENABLING;
    }
}
