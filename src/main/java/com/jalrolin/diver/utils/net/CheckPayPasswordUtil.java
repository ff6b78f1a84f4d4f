/*
 * Asks the server, through HttpMethods.checkPayPassword, whether the user has a pay password, and
 * passes the answer on. The CheckCallBack overload handles a missing password itself: it stops the
 * progress dialog, shows toasts and opens PayPasswordSetActivity. The CheckCallBack2 overload
 * leaves that case to the caller through noPassword. In both overloads, non-ok replies go to a
 * SmartToast and failures go to activity.error.
 */
package com.jalrolin.diver.utils.net;

import com.jalrolin.base.BaseActivity;
import com.jalrolin.base.bean.BaseResponse;
import com.jalrolin.diver.bean.base.CheckPayPasswordBean;
import com.jalrolin.diver.mine.activity.PayPasswordSetActivity;
import com.jalrolin.toast.SmartToast;

public class CheckPayPasswordUtil {

    public static void check(BaseActivity activity,String pwd,CheckCallBack callback) {
        HttpMethods.getInstance().checkPayPassword(pwd, new CallBack<BaseResponse<CheckPayPasswordBean>>() {
            @Override
            public void onNext(BaseResponse<CheckPayPasswordBean> bean) {
                // Only this overload stops the progress dialog, and only when a reply arrives.
                activity.stopProgressDialog();
                if (bean.isOk()) {
                    // getData() is dereferenced when isOk is true, so it must not be null then.
                    if(bean.getData().hasPassword()){
                        callback.success();
                    }else {
                        // Shows two toasts in a row, the server message and then a fixed prompt,
                        // and then opens the password setup screen. success is not called in this
                        // case.
                        activity.showShortToast(bean.getMsg());
                        activity.showShortToast("请设置支付密码");
                        PayPasswordSetActivity.start(activity);
                    }
                } else {
                    SmartToast.show(bean.getMsg());
                }
            }

            @Override
            public void onError(Throwable throwable) {
                activity.error(throwable);
            }
        });
    }

    public static void check(BaseActivity activity,String pwd,CheckCallBack2 callback) {
        HttpMethods.getInstance().checkPayPassword(pwd, new CallBack<BaseResponse<CheckPayPasswordBean>>() {
            @Override
            public void onNext(BaseResponse<CheckPayPasswordBean> bean) {
                // No progress dialog is stopped here, so the caller must handle any dialog it
                // opened.
                if (bean.isOk()) {
                    if(bean.getData().hasPassword()){
                        callback.success();
                    }else {
                        callback.noPassword();
                    }
                } else {
                    // A non-ok reply goes to SmartToast rather than activity.showShortToast, and
                    // neither callback method is called.
                    SmartToast.show(bean.getMsg());
                }
            }

            @Override
            public void onError(Throwable throwable) {
                activity.error(throwable);
            }
        });
    }

    /**
     * CheckCallBack has one method, so it can take a lambda. CheckCallBack2 has two, so a lambda
     * passed to check always selects the first overload.
     */
    public interface CheckCallBack {
        public void success();
    }

    public interface CheckCallBack2 {
        void success();

        void noPassword();
    }
}
