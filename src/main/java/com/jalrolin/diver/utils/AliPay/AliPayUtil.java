/*
 * Starts an Alipay payment on a background thread and reports the outcome on the handler's thread
 * through a PayCallBack. payV2 stores the activity and callback on the one shared instance, runs
 * the SDK's blocking PayTask.payV2 in a new thread, and posts the result map to mHandler. The
 * handler wraps the map in a PayResult, shows a toast and calls success or error according to the
 * result status, or calls faild when orderInfo was null. Because the callback is a field of the
 * singleton, a second payV2 call before the first returns sends the first payment's result to the
 * second callback.
 */
package com.jalrolin.diver.utils.AliPay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.jalrolin.toast.SmartToast;
import com.jalrolin.utils.LogUtils;

import java.util.Map;

public class AliPayUtil {

    private static String TAG = AliPayUtil.class.getName();

    /**
     * Message codes: SDK_PAY_FLAG carries the SDK result map in obj, and PAY_FAILD carries
     * nothing.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int PAY_FAILD = 2;

    private static AliPayUtil instance = null;

    private Activity activity = null;

    private PayCallBack callBack = null;

    private AliPayUtil() {

    }

    /**
     * Creates the instance on the first call, checking again inside the class lock.
     */
    public static AliPayUtil getInstance() {
        if (instance == null) {
            synchronized (AliPayUtil.class) {
                if (instance == null) {
                    instance = new AliPayUtil();
                }
            }
        }
        return instance;
    }

    /**
     * PayTask.payV2 blocks until the user leaves the Alipay screens, so it runs on its own thread
     * and hands the result back through mHandler.
     */
    public void payV2(final Activity activity, final String orderInfo, PayCallBack callBack) {
        this.activity = activity;
        this.callBack = callBack;

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // Reads the field rather than the parameter, so it uses whichever activity the
                // latest payV2 call stored.
                PayTask alipay = new PayTask(AliPayUtil.this.activity);
                if (alipay == null || orderInfo == null) {
                    mHandler.sendEmptyMessage(PAY_FAILD);
                } else {
                    LogUtils.e(TAG, "AliPayVersion=" + alipay.getVersion());
                    Map<String, String> result = alipay.payV2(orderInfo, true);
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        SmartToast.show("支付成功");
                        if (callBack != null) {
                            callBack.success();
                        }
                    } else {
                        // Every status other than "9000", including an empty or missing one, takes
                        // this failure branch and is logged.
                        Log.i(TAG, "resultStatus = " + resultStatus);
                        SmartToast.show("支付失败");
                        if (callBack != null) {
                            callBack.error();
                        }
                    }
                    break;
                }
                // Reached only when orderInfo was null; unlike the other outcomes, no toast is
                // shown.
                case PAY_FAILD: {
                    if (callBack != null) {
                        callBack.faild();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

}
