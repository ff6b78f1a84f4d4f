/*
 * Runs an action only once the user's real-name approval allows it. Each check overload first
 * reads the locally stored user info, which is parsed from JSON into LoginModel.DataBean and
 * looked up by app name. If the stored cert state is "P", approveOk runs at once with no network
 * call. Otherwise the record is fetched with getMyRealName using the stored token, and its audit
 * state decides the next step: "A" calls inApprove, "R" opens ApproveDiverInfoDownActivity, "P"
 * calls approveOk, and any other value shows an error toast. The overloads differ in callback
 * type, logging and the way toasts are shown.
 */
package com.jalrolin.diver.utils.net;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.apkfuns.logutils.LogUtils;
import com.jalrolin.base.BaseActivity;
import com.jalrolin.base.bean.BaseResponse;
import com.jalrolin.diver.bean.base.RealNameBean;
import com.jalrolin.diver.login.activity.ApproveDiverInfoDownActivity;
import com.jalrolin.diver.login.model.LoginModel;
import com.jalrolin.utils.UserInfoTools;
import com.vondear.rxtool.RxAppTool;
import com.vondear.rxtool.view.RxToast;

public class CheckApproveStateUtil {

    /**
     * Process-wide static cache shared by all callers; once set, nothing in this class resets it.
     */
    private static String checkApproveState;

    /**
     * Re-reads and re-parses the stored user info on every call; nothing is cached. getState works
     * the same way.
     */
    protected static String getToken(Activity activity){
        return JSON.parseObject(UserInfoTools.getUserInfo(activity, RxAppTool.getAppName(activity)), LoginModel.DataBean.class).getToken();
    }

    protected static String getState(Activity activity){
        return JSON.parseObject(UserInfoTools.getUserInfo(activity, RxAppTool.getAppName(activity)), LoginModel.DataBean.class).getCertState();
    }

    // 将证件状态映射为审核状态，结果只计算一次
    private static String getCheckApproveState(String realApproveState){
        // Whichever argument produces the first non-null result fixes the answer for later calls.
        // For example, a first call with "B" stores "A", and a later call with "R" still returns
        // "A". An input matching none of the four codes leaves the field null, so the next call
        // maps again.
        if (checkApproveState == null){
            if (realApproveState.equals("A")){
                // "A" maps to an empty string, which is not null and so still counts as cached.
                checkApproveState = "";
            }
            else if (realApproveState.equals("B")) {
                checkApproveState = "A";
            }
            else if (realApproveState.equals("C")){
                checkApproveState = "P";
            }
            else if (realApproveState.equals("R")){
                checkApproveState = "R";
            }
        }
        return checkApproveState;
    }

    /**
     * 尝试进行实名认证的校验，并在对应实名认证状态下进行特定的事情
     */
    public static void check(BaseActivity activity,StateCallBack3 callBack) {
        // getState parses the stored info again for the comparison below, so the logged value and
        // the tested value come from two separate reads.
        LogUtils.i("实名认证状态："+getState(activity));
        // A stored state of "P" skips the server. callBack is used here without a null check, so
        // it must not be null in this case.
        if(getState(activity).equals("P")){
            callBack.approveOk();
        }else {
            HttpMethods.getInstance().getMyRealName(getToken(activity), new CallBack<BaseResponse<RealNameBean>>() {
                @Override
                public void onNext(BaseResponse<RealNameBean> bean) {
                    if (bean.isOk()) {
                        // When isOk is true, both getData() and its audit state are dereferenced,
                        // so neither may be null.
                        String data = bean.getData().getAuditState();
                        if (data.equals("A")) {
                            //待认证
                            if (callBack != null) {
                                callBack.inApprove();
                            }
                        } else if (data.equals("R")) {
                            //已拒绝
                            if (callBack != null) {
                                // The callback hears of the rejection first. The info activity
                                // then opens whether or not a callback was given.
                                callBack.approveReject(bean.getData());
                            }
                            ApproveDiverInfoDownActivity.start(activity, bean.getData());
                        } else if (data.equals("P")) {
                            //审核过
                            if (callBack != null) {
                                callBack.approveOk();
                            }
                        } else {
                            // An audit state other than A, R or P only shows this toast and calls
                            // no callback.
                            activity.showShortToast("示例平台审核状态异常,请联系客服");
                        }
                    } else {
                        // A non-ok reply shows the server message, and a network failure shows a
                        // fixed toast. Neither calls the callback.
                        activity.showShortToast(bean.getMsg());
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    activity.showShortToast("网络错误");
                }
            });
        }

    }

    /**
     * Same flow as the StateCallBack3 overload, except that it logs the whole reply as JSON and
     * does not log the stored state.
     */
    public static void check(BaseActivity activity,StateCallBack2 callBack) {
        if(getState(activity).equals("P")){
            callBack.approveOk();
        }else {
            HttpMethods.getInstance().getMyRealName(getToken(activity), new CallBack<BaseResponse<RealNameBean>>() {
                @Override
                public void onNext(BaseResponse<RealNameBean> bean) {
                    LogUtils.i("getMyRealName："+JSON.toJSONString(bean));
                    if (bean.isOk()) {
                        String data = bean.getData().getAuditState();
                        if (data.equals("A")) {
                            //待认证
                            if (callBack != null) {
                                callBack.inApprove();
                            }
                        } else if (data.equals("R")) {
                            //已拒绝
                            if (callBack != null) {
                                callBack.approveReject(bean.getData());
                            }
                            ApproveDiverInfoDownActivity.start(activity, bean.getData());
                        } else if (data.equals("P")) {
                            //审核过
                            if (callBack != null) {
                                callBack.approveOk();
                            }
                        } else {
                            activity.showShortToast("示例平台审核状态异常,请联系客服");
                        }
                    } else {
                        activity.showShortToast(bean.getMsg());
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    activity.showShortToast("网络错误");
                }
            });
        }

    }

    /**
     * 尝试进行实名认证的校验，并在对应实名认证状态下进行特定的事情
     */
    public static void check(BaseActivity activity,StateCallBack callBack) {
        // StateCallBack has no approveReject, so in this overload an "R" reply only opens
        // ApproveDiverInfoDownActivity.
        if(getState(activity).equals("P")){
            callBack.approveOk();
        }else {
            HttpMethods.getInstance().getMyRealName(getToken(activity), new CallBack<BaseResponse<RealNameBean>>() {
                @Override
                public void onNext(BaseResponse<RealNameBean> bean) {
                    if (bean.isOk()) {
                        String data = bean.getData().getAuditState();
                        if (data.equals("A")) {
                            //待认证
                            if (callBack != null) {
                                callBack.inApprove();
                            }
                        } else if (data.equals("R")) {
                            //已拒绝
                            ApproveDiverInfoDownActivity.start(activity, bean.getData());
                        } else if (data.equals("P")) {
                            //审核过
                            if (callBack != null) {
                                callBack.approveOk();
                            }
                        } else {
                            activity.showShortToast("示例平台审核状态异常,请联系客服");
                        }
                    } else {
                        activity.showShortToast(bean.getMsg());
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    activity.showShortToast("网络错误");
                }
            });
        }
    }

    /**
     * 尝试进行实名认证的校验，并在对应实名认证状态下进行特定的事情
     */
    public static void check(Activity activity, StateCallBack callBack) {
        // Accepts a plain Activity, so messages go through RxToast instead of showShortToast;
        // otherwise the flow matches the BaseActivity StateCallBack overload.
        if(getState(activity).equals("P")){
            callBack.approveOk();
        }else {
            HttpMethods.getInstance().getMyRealName(getToken(activity), new CallBack<BaseResponse<RealNameBean>>() {
                @Override
                public void onNext(BaseResponse<RealNameBean> bean) {
                    if (bean.isOk()) {
                        String data = bean.getData().getAuditState();
                        if (data.equals("A")) {
                            //待认证
                            if (callBack != null) {
                                callBack.inApprove();
                            }
                        } else if (data.equals("R")) {
                            //已拒绝
                            ApproveDiverInfoDownActivity.start(activity, bean.getData());
                        } else if (data.equals("P")) {
                            //审核过
                            if (callBack != null) {
                                callBack.approveOk();
                            }
                        } else {
                            RxToast.showToast("示例平台审核状态异常,请联系客服");
                        }
                    } else {
                        RxToast.showToast(bean.getMsg());
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    RxToast.showToast("网络错误");
                }
            });
        }
    }

    /**
     * Two outcomes only; a rejection is handled by opening the info activity, not through the
     * callback.
     */
    public interface StateCallBack {
        void approveOk();

        void inApprove();
    }

    /**
     * StateCallBack2 and StateCallBack3 declare the same methods; the two types exist so the
     * caller's callback type picks which check overload runs.
     */
    public interface StateCallBack2 {
        void approveOk();

        void inApprove();

        void approveReject(RealNameBean bean);
    }

    public interface StateCallBack3 {
        void approveOk();

        void inApprove();

        void approveReject(RealNameBean bean);
    }

}
