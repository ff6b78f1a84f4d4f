/*
 * Sends a car-state change through HttpMethods and turns the reply into UI feedback. Any reply
 * stops the progress dialog. A successful reply calls ChangeCallBack.success; otherwise the server
 * message is shown as a toast.
 */
package com.jalrolin.diver.utils.net;

import com.jalrolin.base.BaseActivity;
import com.jalrolin.base.bean.ResponseNoData;

public class ChangeCarStateUtil {

    public static void change(BaseActivity activity,String carState,String carId,String token,ChangeCallBack callback) {
        // The HttpMethods call takes carId before carState, the reverse of the order in change's
        // own parameters.
        HttpMethods.getInstance().changeCarState(carId, carState, token, new CallBack<ResponseNoData>() {
            @Override
            public void onNext(ResponseNoData responseNoData) {
                // The dialog is stopped on every reply, ok or not. On the error path the throwable
                // goes to activity.error instead.
                activity.stopProgressDialog();
                if (responseNoData.isOk()) {
                    callback.success();
                } else {
                    activity.showShortToast(responseNoData.getMsg());
                }
            }

            @Override
            public void onError(Throwable throwable) {
                activity.error(throwable);
            }
        });
    }

    public interface ChangeCallBack {
        void success();
    }
}
