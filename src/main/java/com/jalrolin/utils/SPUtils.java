/*
 * Reads and writes single fields of the login JSON that UserInfoTools keeps under the app's name.
 * Reading a field yields an empty string when there is no login or no such key.
 */
package com.jalrolin.utils;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vondear.rxtool.RxAppTool;

/** Token and member id of the signed-in user: fields of the one stored login (UserInfoTools, under the app name). */
public class SPUtils {

    public static void putToken(Context context, String token) {
        String json = UserInfoTools.getUserInfo(context, RxAppTool.getAppName(context));
        // With no stored login, the token is dropped rather than a new record being created.
        if (StringUtils.isEmpty(json)) return;
        JSONObject login = JSON.parseObject(json);
        login.put("token", token);
        // The other fields of the login are kept; only token is replaced.
        UserInfoTools.saveUserInfo(context, RxAppTool.getAppName(context), login.toJSONString());
    }

    public static String getToken(Context context) {
        return field(context, "token");
    }

    public static String getMemberId(Context context) {
        return field(context, "memberId");
    }

    private static String field(Context context, String key) {
        String json = UserInfoTools.getUserInfo(context, RxAppTool.getAppName(context));
        String value = StringUtils.isEmpty(json) ? null : JSON.parseObject(json).getString(key);
        return value == null ? "" : value;
    }
}
