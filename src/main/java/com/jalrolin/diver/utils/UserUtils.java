package com.jalrolin.diver.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalrolin.diver.base.MyApplication;
import com.jalrolin.diver.bean.base.LoginBean;
import com.jalrolin.utils.UserInfoTools;
import com.vondear.rxtool.RxAppTool;

import java.util.Map;

/**
 * The logged-in user as a LoginBean, kept in the same UserInfoTools JSON that login writes.
 * Gson works on fields, so LoginBean's getters (host prefix, side effects) never touch the store.
 */
public class UserUtils {
    private static final UserUtils instance = new UserUtils();
    private final Gson gson = new Gson();

    public static UserUtils getInstance() {
        return instance;
    }

    /** The stored user, or null when nobody is logged in. */
    public LoginBean getUser() {
        String json = UserInfoTools.getUserInfo(context(), RxAppTool.getAppName(context()));
        if (json == null || json.isEmpty()) {
            return null;
        }
        return gson.fromJson(json, LoginBean.class);
    }

    /** Merges the user's non-null fields into the stored JSON; other stored keys stay. */
    public void save(LoginBean user) {
        String json = UserInfoTools.getUserInfo(context(), RxAppTool.getAppName(context()));
        JsonObject stored = json == null || json.isEmpty() ? new JsonObject() : JsonParser.parseString(json).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : gson.toJsonTree(user).getAsJsonObject().entrySet()) {
            stored.add(e.getKey(), e.getValue());
        }
        UserInfoTools.saveUserInfo(context(), RxAppTool.getAppName(context()), stored.toString());
    }

    private Context context() {
        return MyApplication.getContext();
    }
}
