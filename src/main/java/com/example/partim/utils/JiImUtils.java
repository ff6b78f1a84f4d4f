/*
 * Static wrappers around the JMessageClient chat SDK for initialising it, registering, logging in
 * and logging out. For register and login, the SDK's integer-status callback is logged at error
 * level and turned into a boolean for the caller's MyBasicCallback, where only status 0 means
 * success.
 */
package com.example.partim.utils;

import android.content.Context;
import android.util.Log;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.options.RegisterOptionalUserInfo;
import cn.jpush.im.api.BasicCallback;

import com.example.partim.api.MyBasicCallback;

public class JiImUtils {
    private static final String TAG = "JiImUtils";


    /**
     * 初始化极光通讯
     *
     * @param context   上下文
     * @param isDebuger 是否查看日志
     */
    public static void init(Context context, boolean isDebuger) {
        JMessageClient.init(context, isDebuger);
    }

    /**
     * 注册
     *
     * @param account   用户名
     * @param passwrod  密码
     * @param site_code 站点代号
     */
    public static void register(String account, String passwrod, String site_code, final MyBasicCallback callback) {

        RegisterOptionalUserInfo optionalUserInfo = new RegisterOptionalUserInfo();
        // The site code is stored as the new account's nickname, not as a separate field.
        optionalUserInfo.setNickname(site_code);
        JMessageClient.register(account, passwrod, optionalUserInfo, new BasicCallback() {
            @Override
            public void gotResult(int status, String desc) {
                printLog(status, desc);
                // The callback is used without a null check here, so register needs a non-null
                // callback.
                callback.gotResult(isSuccess(status), desc);

            }
        });

    }


    /**
     * 登陆极光通讯
     */
    public static void loginJiIm(String jiguangAccount, String password, final MyBasicCallback callback) {
        JMessageClient.login(jiguangAccount, password, new BasicCallback() {
            @Override
            public void gotResult(int status, String desc) {
                printLog(status, desc);
                // Unlike register, login accepts a null callback, and the outcome is then only
                // logged.
                if (callback != null) {
                    callback.gotResult(isSuccess(status), desc);
                }
            }
        });
    }


    private static void printLog(int status, String desc) {
        Log.e(TAG, "响应码:" + status + "    描述:" + desc);
    }


    /**
     * 退出极光账号
     */
    public static void logout() {
        JMessageClient.logout();
    }


    /**
     * 状态码 0  成功
     */
    public static boolean isSuccess(int status) {
        return status == 0;
    }

}
