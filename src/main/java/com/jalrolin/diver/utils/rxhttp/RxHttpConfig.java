/*
 * Sets up RxHttp with the given OkHttp client and installs two global hooks. The converter hook
 * reads every response body as JSON. When its code is "9000" it shows the server message, opens
 * LoginActivity, calls finishOtherActivity with LoginActivity, and passes an empty string on;
 * otherwise it returns the body unchanged. The assembly hook runs on each outgoing request: for
 * form requests it adds the stored user's token and logs the URL and the other parameters.
 */
package com.jalrolin.diver.utils.rxhttp;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.apkfuns.logutils.LogUtils;
import com.jalrolin.diver.base.MyApplication;
import com.jalrolin.diver.login.activity.LoginActivity;
import com.jalrolin.diver.login.model.LoginModel;
import com.jalrolin.toast.SmartToast;
import com.jalrolin.utils.MActivityManager;
import com.jalrolin.utils.UserInfoTools;
import com.vondear.rxtool.RxAppTool;
import com.vondear.rxtool.RxDataTool;

import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

import rxhttp.wrapper.entity.KeyValuePair;
import rxhttp.wrapper.param.FormParam;
import rxhttp.wrapper.param.Param;
import rxhttp.wrapper.param.RxHttp;

public class RxHttpConfig {
    /**
     * RxHttp.init runs first so the hooks below are registered on the client that was just
     * configured.
     */
    public static void init(Context context, OkHttpClient okHttpClient, boolean isDebug) {
        RxHttp.init(okHttpClient, isDebug);
        initInterceptor(context, isDebug);
    }

    private static void initInterceptor(Context context, boolean isDebug) {
        RxHttp.setOnConverter(new Function<String, String>() {
            @Override
            public String apply(String result) throws Exception {
                // A body that is not a JSON object, or has no "code" key, makes this throw a
                // JSONException, which leaves apply and reaches the request's subscriber instead
                // of a result.
                JSONObject rootData = new JSONObject(result);
                LogUtils.w("RxHttp请求结果：%s", result);
                if (rootData.getString("code").equals("9000")) {
                    SmartToast.show(rootData.getString("msg"));
                    Intent intent = new Intent(MyApplication.getContext(), LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//如果在此时调用startActivity，需加此句
                    MyApplication.getContext().startActivity(intent);
                    MActivityManager.getInstance().finishOtherActivity(LoginActivity.class);
                    // Callers receive an empty string instead of the body, so their own parsing
                    // sees no data once the login screen is opened.
                    return "";
                }
                return result;
            }
        });
        RxHttp.setOnParamAssembly(new Function<Param, Param>() {
            @Override
            public Param apply(Param p) throws Exception {
                // Only FormParam requests are changed and logged; any other Param type is reported
                // as an error and passed on untouched.
                FormParam param = p instanceof FormParam ? (FormParam) p : null;
                if (param != null) {
                    LogUtils.w("RxHttp请求地址：" + param.getSimpleUrl());

                    // The saved user info is stored under the app name as key. The token is added
                    // only when it parses to a non-empty user, so requests made before login go
                    // out without one.
                    LoginModel.DataBean user = JSON.parseObject(UserInfoTools.getUserInfo(context, RxAppTool.getAppName(context)), LoginModel.DataBean.class);
                    if (!RxDataTool.isEmpty(user)) {
                        param.set("token", user.getToken());
                    }
                    List<KeyValuePair> keyValuePairs = param.getKeyValuePairs();
                    Map map = new HashMap<>();
                    // Parameters are logged only when there is at least one pair; the "encoded"
                    // entry is skipped as well.
                    if (keyValuePairs != null && keyValuePairs.size() > 0) {
                        for (KeyValuePair pair : keyValuePairs) {
                            // the session token is kept out of the logged parameters
                            if (!pair.getKey().equals("encoded") && !pair.getKey().equals("token")) {
                                map.put(pair.getKey(), pair.getValue());
                            }
                        }
                        LogUtils.w("RxHttp请求参数：" + JSON.toJSONString(map));
                    }

                } else {
                    LogUtils.e("param 强转 FormParam 失败，null");
                }
                // The original p is returned; param is the same object cast to FormParam, so the
                // token set above is already on it.
                return p;
            }
        });
    }
}
