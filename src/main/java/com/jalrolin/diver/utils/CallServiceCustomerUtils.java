/*
 * Fetches the hotline through HttpMethods.getKeFuTell and, on an OK reply, passes its serviceTel
 * to PhoneNumUtil.toPhone with the calling activity.
 */
package com.jalrolin.diver.utils;

import android.app.Activity;

import com.jalrolin.base.bean.BaseResponse;
import com.jalrolin.diver.bean.SettingBean;
import com.jalrolin.diver.utils.net.CallBack;
import com.jalrolin.diver.utils.net.HttpMethods;
import com.jalrolin.toast.SmartToast;
import com.jalrolin.utils.PhoneNumUtil;

/**
 * Asks the server for the customer-service hotline and opens the dialer with it.
 */
public class CallServiceCustomerUtils {

    public static void callKeFuTel(Activity activity) {
        HttpMethods.getInstance().getKeFuTell(new CallBack<BaseResponse<SettingBean>>() {
            @Override
            public void onNext(BaseResponse<SettingBean> response) {
                // The data is read only on an OK reply; a rejected reply shows the server's
                // message instead.
                if (response.isOk()) {
                    PhoneNumUtil.toPhone(activity, response.getData().getServiceTel());
                } else {
                    SmartToast.show(response.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // A network failure only shows a toast; the request is not retried.
                SmartToast.show("网络错误");
            }
        });
    }
}
