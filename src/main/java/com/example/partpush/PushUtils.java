/*
 * Sets up JPush and reads its registration id; init installs the default notification builder that
 * later pushes are shown with.
 */
package com.example.partpush;

import android.content.Context;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

/**
 * 极光推送
 */
public class PushUtils {

    /**
     * 初始化极光推送
     *
     * @param isDebug       是否打印日志
     * @param smallIconRes  通知栏小图标
     */
    public static void init(Context context, boolean isDebug, int smallIconRes) {
        JPushInterface.setDebugMode(isDebug);
        JPushInterface.init(context);
        // Notifications built by this default builder use smallIconRes as their status bar icon.
        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(context);
        builder.statusBarDrawable = smallIconRes;
        JPushInterface.setDefaultPushNotificationBuilder(builder);
    }

    /**
     * 极光注册id, 未注册时为 ""
     */
    public static String getRegistrationID(Context context) {
        return JPushInterface.getRegistrationID(context);
    }
}
