/*
 * Wraps the app's network calls behind one lazily created singleton. Almost every public method
 * takes request values plus a CallBack, starts the matching ApiService call, and hands the parsed
 * response back on the Android main thread. Three ApiService proxies are built from one OkHttp
 * builder that carries a connect timeout and a LogInterceptor; they differ only in base path: the
 * member path, the common path, and the parent of both. A request runs on the io scheduler, and an
 * anonymous Observer logs its start, sends onNext through next(), logs and forwards errors, and
 * logs completion. next() is the shared gate: it drops null results, and for ResponseNoData
 * results with the token-expired code it opens LoginActivity instead of calling the callback.
 */
package com.jalrolin.diver.utils.net;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.apkfuns.logutils.LogUtils;
import com.jalrolin.Content.CommContent;
import com.jalrolin.base.bean.BaseResponse;
import com.jalrolin.base.bean.ResponseNoData;
import com.jalrolin.diver.base.MyApplication;
import com.jalrolin.diver.bean.CityRangeBean;
import com.jalrolin.diver.bean.GoodsListBean;
import com.jalrolin.diver.bean.OrderSearchParam;
import com.jalrolin.diver.bean.SettingBean;
import com.jalrolin.diver.bean.TokenBean;
import com.jalrolin.diver.bean.UpLoadImageBean;
import com.jalrolin.diver.bean.base.ApkBean;
import com.jalrolin.diver.bean.base.CheckPayPasswordBean;
import com.jalrolin.diver.bean.base.LoginBean;
import com.jalrolin.diver.bean.base.PayOrderInfo;
import com.jalrolin.diver.bean.base.RealNameBean;
import com.jalrolin.diver.bean.base.RegisterBean;
import com.jalrolin.diver.bean.base.WxOrderInfoBean;
import com.jalrolin.diver.bean.home.HomeOrderBean;
import com.jalrolin.diver.bean.home.ManagerListBean;
import com.jalrolin.diver.bean.home.PaySuccessBean;
import com.jalrolin.diver.bean.mine.AccountDetail;
import com.jalrolin.diver.bean.mine.AccountListBean;
import com.jalrolin.diver.bean.mine.BalanceBean;
import com.jalrolin.diver.bean.mine.BankCarListBean;
import com.jalrolin.diver.bean.mine.BankCardTypeBean;
import com.jalrolin.diver.bean.mine.BaseInfoBean;
import com.jalrolin.diver.bean.mine.DrawListBean;
import com.jalrolin.diver.bean.mine.MyManagerBean;
import com.jalrolin.diver.bean.mine.PushDetailBean;
import com.jalrolin.diver.bean.mine.PushListBean;
import com.jalrolin.diver.bean.mine.UnreadCount;
import com.jalrolin.diver.bean.myOrder.BillListBean;
import com.jalrolin.diver.bean.myOrder.ReceiptDetailBean;
import com.jalrolin.diver.home.bean.UpdatePortraitBean;
import com.jalrolin.diver.login.activity.LoginActivity;
import com.jalrolin.diver.utils.YqbTools;
import com.jalrolin.toast.SmartToast;
import com.jalrolin.utils.MActivityManager;
import com.bigkoo.pickerview.MyRegionBean;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Callers never construct this class; the constructor is private, so getInstance is the only way
 * in and every screen shares the same three proxies.
 */
public class HttpMethods {
    private Observer jsonObserVer;
    private Object realName;
    /**
     * Built against the member base path and used only to create api; no method reads it after
     * construction.
     */
    private Retrofit retrofit;
    /**
     * Kept as a field, unlike the Retrofit behind rootApi, because getAreaList and
     * getCityRangeList read its baseUrl for their log lines.
     */
    private Retrofit commonRetrofit;
    /**
     * Proxy for the member base path; most request methods go through it unless they name
     * commonApi or rootApi.
     */
    private ApiService api;
    /**
     * Proxy for the common base path, used by getAreaList, getCityRangeList, uploadImage and
     * getKeFuTell; an endpoint declared in ApiService resolves differently depending on which
     * proxy calls it.
     */
    private ApiService commonApi;
    /**
     * Proxy for the parent of the member and common paths, used by getManagerSys, the pay password
     * methods, queryNewAppVersion and updatePortrait; it starts null so the constructor's null
     * check builds it.
     */
    private ApiService rootApi=null;
    //连接超时时间
    private static final int DEFAULT_TIMEOUT = 5;

    /**
     * 构造方法私有
     */
    private HttpMethods() {
        //手动创建一个OkHttpClient并设置超时时间
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        // Only the connect timeout is set, to DEFAULT_TIMEOUT seconds, so a slow response is
        // bounded by OkHttp's default read and write timeouts rather than this value.
        httpClientBuilder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        // The interceptor is added to the shared builder before any build() call, so all three
        // clients built from it log their traffic.
        httpClientBuilder.addInterceptor(new LogInterceptor());
        // Gson turns each response body into the declared bean type, and the RxJava2 adapter lets
        // ApiService methods return Observable, which switchThread and every observer here depend
        // on.
        retrofit = new Retrofit.Builder()
                .client(httpClientBuilder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl("http://203.0.113.47:80/canggang/api/v12/member/")
                .build();

        api = retrofit.create(ApiService.class);
        // commonApi has no initializer and this runs inside the private constructor, so it is
        // still null here and the common proxy is built.
        if (commonApi == null) {
            // httpClientBuilder.build() is called again, so each Retrofit gets its own
            // OkHttpClient with the same timeout and interceptor settings.
            commonRetrofit = new Retrofit.Builder()
                    .client(httpClientBuilder.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .baseUrl("http://203.0.113.47:80/canggang/api/v12/common/")
                    .build();

            commonApi = commonRetrofit.create(ApiService.class);
        }
        // Same pattern for the parent path; the Retrofit built here is not stored, so unlike
        // commonRetrofit its base URL can't be read later.
        if (rootApi == null) {
            rootApi = new Retrofit.Builder()
                    .client(httpClientBuilder.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .baseUrl("http://203.0.113.47:80/canggang/api/v12/")
                    .build()
                    .create(ApiService.class);
        }
    }

    /**
     * Returns a new Observer on every call, so subscriptions share no state; it logs the raw body
     * and passes no result or error to any caller, which is why getGroupList takes no CallBack.
     */
    public Observer<ResponseBody> getJsonObserVer() {
        return new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                subscribe();
            }

            @Override
            public void onNext(@NonNull ResponseBody body) {
                try {
                    // string() reads the whole body into memory and consumes it, so the body can't
                    // be read again after this log line; an IOException during the read is printed
                    // and swallowed, and onComplete still follows.
                    LogUtils.e("获取导航参数，请求结果："+body.string());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Only logs through error(); with no callback, a failed getGroupList request is
                // visible only in the log.
                error(e);
            }

            @Override
            public void onComplete() {
                complete();
            }
        };
    }

    /**
     * 在访问HttpMethods时创建单例
     */
    private static class SingletonHolder {
        /**
         * The JVM initialises SingletonHolder on first access, so the instance and its three
         * proxies are built on the first getInstance call, and class-initialisation locking
         * ensures they are created once even when threads call it concurrently.
         */
        private static final HttpMethods INSTANCE = new HttpMethods();
    }

    /**
     * 获取单例
     */
    public static HttpMethods getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 登录
     *
     * @param mobile
     * @param pwd
     * @param jpush
     * @param callBack
     */
    public void login(String mobile, String pwd, String jpush, CallBack<BaseResponse<LoginBean>> callBack) {
        // Logs the mobile number and the user type code from MyApplication; getUserType() must
        // return non-null here, or the call throws on the caller's thread before any request
        // starts.
        LogUtils.e(mobile + "\n" + MyApplication.getUserType().getUerType());
        // Applies the io and main-thread schedulers inline instead of through switchThread, with
        // the same effect; the user type is read from MyApplication again for the request, and
        // jpush is sent last.
        api.login(mobile, pwd, MyApplication.getUserType().getUerType(),jpush)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<LoginBean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        subscribe();
                    }

                    @Override
                    public void onNext(@NonNull BaseResponse<LoginBean> response) {
                        // Goes through next(), so a token-expired ResponseNoData ends at the login
                        // screen and callBack.onNext is not called for it.
                        next(response, callBack);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Logs first, then hands the Throwable to callBack so the screen can leave
                        // its loading state; by the Rx contract onComplete does not follow an
                        // error, so the completion log is absent for failed requests.
                        error(e);
                        callBack.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        complete();
                    }
                });
    }

    /**
     * 注册
     *
     * @param callBack
     */
    public void register(String accountType, String mobile, String smsCode, String password, String idCard, String contactName, String registerId, CallBack<BaseResponse<RegisterBean>> callBack) {
        // Forwards all seven registration values in the order received, with registerId last, and
        // applies the schedulers inline like login.
        api.register(accountType, mobile, smsCode, password, idCard, contactName, registerId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<RegisterBean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        subscribe();
                    }

                    @Override
                    public void onNext(@NonNull BaseResponse<RegisterBean> response) {
                        next(response, callBack);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Hands the Throwable straight to callBack without going through the
                        // shared error() log.
                        callBack.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        complete();
                    }
                });
    }

    /**
     * 发送验证码接口
     *
     * @param type
     * @param mobile
     */
    public void smsCode(String type, String mobile, CallBack<BaseResponse<TokenBean>> callBack) {
        // switchThread returns a raw Observable, so the compiler does not check this Observer's
        // type against what api.smsCode emits; the declared ApiService return type has to match by
        // hand.
        switchThread(api.smsCode(type, mobile)).subscribe(new Observer<BaseResponse<TokenBean>>() {
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                subscribe();
            }

            @Override
            public void onNext(@NonNull BaseResponse<TokenBean> response) {
                // The TokenBean response passes through next() unchanged; callers read any token
                // from it themselves.
                next(response, callBack);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                error(e);
                callBack.onError(e);
            }

            @Override
            public void onComplete() {
                complete();
            }
        });
    }

    /**
     * 找回密码校验.
     */
    public void retrieveCheck(String mobile, String smsCode, CallBack<BaseResponse<TokenBean>> callBack) {
        // Sends mobile and smsCode in that order; a failure reaches callBack.onError after the
        // shared log, while a server-side rejection arrives as a normal response through onNext.
        switchThread(api.retrieveCheck(mobile, smsCode)).subscribe(new Observer<BaseResponse<TokenBean>>() {
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                subscribe();
            }

            @Override
            public void onNext(@NonNull BaseResponse<TokenBean> response) {
                next(response, callBack);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                error(e);
                callBack.onError(e);
            }

            @Override
            public void onComplete() {
                complete();
            }
        });
    }

    /**
     * 找回密码设置.
     */
    public void retrievePwd(String password, String token, CallBack<BaseResponse> callBack) {
        // The Observer is typed BaseResponse<TokenBean> while onNext takes a raw BaseResponse and
        // callBack is CallBack<BaseResponse>; this compiles because switchThread is raw, and
        // next() forwards whatever object arrives.
        switchThread(api.retrievePwd(password, token)).subscribe(new Observer<BaseResponse<TokenBean>>() {
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                subscribe();
            }

            @Override
            public void onNext(@NonNull BaseResponse response) {
                next(response, callBack);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                error(e);
                callBack.onError(e);
            }

            @Override
            public void onComplete() {
                complete();
            }
        });
    }

    /**
     * 发送验证码
     */
    public void sendChangeSms(String token, String mobile, String type, boolean isShowMsg, CallBack<ResponseNoData> callBack) {
        // The parameters arrive as token, mobile, type but go to api.sendChangeSms as type,
        // mobile, token; all three are strings, so a shift in either signature would compile
        // without warning.
        switchThread(api.sendChangeSms(type, mobile, token)).subscribe(new Observer<ResponseNoData>() {
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                subscribe();
            }

            @Override
            public void onNext(@NonNull ResponseNoData response) {
                next(response, callBack);
                // Runs after next() returns, so callBack.onNext has already run; when next() takes
                // the token-expired path it returns early, and this toast still shows the same msg
                // if isShowMsg is true.
                showMessage(isShowMsg, response.getMsg());
            }

            @Override
            public void onError(@NonNull Throwable e) {
                error(e);
                callBack.onError(e);
            }

            @Override
            public void onComplete() {
                complete();
            }
        });

    }

    /**
     * 校验新验证码
     */
    public void changeMobileCheck(String token, String smsCode, boolean isShowMsg, CallBack<BaseResponse<TokenBean>> callBack) {
        // Sends smsCode before token, the reverse of this method's parameter order.
        switchThread(api.changeMobileCheck(smsCode, token)).subscribe(new Observer<BaseResponse<TokenBean>>() {
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                subscribe();
            }

            @Override
            public void onNext(@NonNull BaseResponse<TokenBean> response) {
                next(response, callBack);
                // The toast shows the server's msg field and appears only when isShowMsg is true;
                // callBack has already been given the response by then.
                showMessage(isShowMsg, response.getMsg());
            }

            @Override
            public void onError(@NonNull Throwable e) {
                error(e);
                callBack.onError(e);
            }

            @Override
            public void onComplete() {
                complete();
            }
        });
    }

    /**
     * 修改新绑定手机号码
     */
    public void changeMobile(String changeToken, String smsCode, String token, String mobile, boolean isShowMsg, CallBack<ResponseNoData> callBack) {
        // Reorders the values to mobile, smsCode, changeToken, token; changeToken and token are
        // separate strings, and swapping them would compile silently.
        switchThread(api.changeMobile(mobile, smsCode, changeToken, token)).subscribe(new Observer<ResponseNoData>() {
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                subscribe();
            }

            @Override
            public void onNext(@NonNull ResponseNoData response) {
                next(response, callBack);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                error(e);
                callBack.onError(e);
            }

            @Override
            public void onComplete() {
                complete();
            }
        });
    }

    /**
     * 车辆管理列表
     */
    public void getMyCarList(String accountType, String memberIdV, String token, CallBack<BaseResponse<List<MyManagerBean.RowsBean>>> callBack) {
        // Forwards accountType, memberIdV and token unchanged; the response holds a plain list of
        // MyManagerBean.RowsBean rather than the MyManagerBean wrapper that getManagerSys returns.
        switchThread(api.getMyCarList(accountType, memberIdV, token))
                .subscribe(new Observer<BaseResponse<List<MyManagerBean.RowsBean>>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        subscribe();
                    }

                    @Override
                    public void onNext(@NonNull BaseResponse<List<MyManagerBean.RowsBean>> response) {
                        next(response, callBack);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        error(e);
                        callBack.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        complete();
                    }
                });
    }

    /**
     * 判断是否显示toast
     *
     * @param isShowMsg
     * @param msg
     */
    private void showMessage(boolean isShowMsg, String msg) {
        // Shows a toast only when isShowMsg is true; msg is passed to SmartToast as received, with
        // no check for null or empty text.
        if (isShowMsg) SmartToast.show(msg);
    }

    private void showShortToast(String msg) {
        // Used by getGoodsList's error path to show the Throwable's message unconditionally,
        // unlike showMessage.
        SmartToast.show( msg);
    }


    /**
     * 推送列表
     *
     * @param token
     * @param page
     * @param pageSize
     * @param callBack
     */
    public void pushList(String token, int page, int pageSize, CallBack<BaseResponse<PushListBean>> callBack) {
        // Sends page and pageSize as ints, while the order list methods below turn them into
        // strings first.
        switchThread(api.pushList(token, page, pageSize)).subscribe(new Observer<BaseResponse<PushListBean>>() {
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                subscribe();
            }

            @Override
            public void onNext(@NonNull BaseResponse<PushListBean> response) {
                next(response, callBack);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                error(e);
                callBack.onError(e);
            }

            @Override
            public void onComplete() {
                complete();
            }
        });
    }

    /**
     * 推送详情
     *
     * @param token
     * @param id
     * @param callBack
     */
    public void pushDetail(String token, String id, CallBack<BaseResponse<PushDetailBean>> callBack) {
        // Fetches one push entry by id; the response goes through next() like the list call, so an
        // expired token is handled the same way.
        switchThread(api.pushDetail(token, id)).subscribe(new Observer<BaseResponse<PushDetailBean>>() {
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                subscribe();
            }

            @Override
            public void onNext(@NonNull BaseResponse<PushDetailBean> response) {
                next(response, callBack);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                error(e);
                callBack.onError(e);
            }

            @Override
            public void onComplete() {
                complete();
            }
        });
    }

    /**
     * 获取省市区
     *
     * @param pid
     * @param callBack
     */
    public void getAreaList(String pid, CallBack<BaseResponse<List<MyRegionBean>>> callBack) {
        // Logs commonRetrofit's base URL before the request, which is why that Retrofit is kept as
        // a field.
        LogUtils.e("baseUrl==" + commonRetrofit.baseUrl().toString());
        // Goes through commonApi, so the endpoint resolves under the common path; pid is forwarded
        // unchanged and the region list comes back as MyRegionBean entries.
        switchThread(commonApi.getAreaList(pid)).subscribe(new Observer<BaseResponse<List<MyRegionBean>>>() {
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                subscribe();
            }

            @Override
            public void onNext(@NonNull BaseResponse<List<MyRegionBean>> response) {
                next(response, callBack);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                error(e);
                callBack.onError(e);
            }

            @Override
            public void onComplete() {
                complete();
            }
        });
    }

    /**
     * 获取货物列表
     *
     * @param callBack
     */
    public void getGoodsList(String token, boolean isShowMsg, CallBack<BaseResponse<List<GoodsListBean>>> callBack) {
        // Unlike most methods, this one can toast on both paths: the server msg on success when
        // isShowMsg is true, and the error message on failure.
        switchThread(api.getGoodsList(token)).subscribe(new Observer<BaseResponse<List<GoodsListBean>>>() {
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                subscribe();
            }

            @Override
            public void onNext(@NonNull BaseResponse<List<GoodsListBean>> response) {
                next(response, callBack);
                // Shown after callBack.onNext has returned, so a screen that also toasts in its
                // callback would show two messages.
                showMessage(isShowMsg, response.getMsg());
            }

            @Override
            public void onError(@NonNull Throwable e) {
                error(e);
                // The error toast ignores isShowMsg and always shows e.getMessage(), then callBack
                // still receives the Throwable.
                showShortToast(e.getMessage());
                callBack.onError(e);
            }

            @Override
            public void onComplete() {
                complete();
            }
        });
    }


    /**
     * 获取地图上的城市范围数据
     *
     * @param callBack
     */
    public void getCityRangeList(CallBack<BaseResponse<List<CityRangeBean>>> callBack) {
        // Builds the logged URL by appending a fixed endpoint name to the common base URL; that
        // string only feeds the log line, and the real request path comes from the ApiService
        // declaration.
        LogUtils.e("url=" + commonRetrofit.baseUrl() + "getAmapAreaList.html");
        // Takes no parameters and no token, so the city range list comes back the same for any
        // user; it uses commonApi.
        switchThread(commonApi.getCityRangeList()).subscribe(new Observer<BaseResponse<List<CityRangeBean>>>() {
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                subscribe();
            }

            @Override
            public void onNext(@NonNull BaseResponse<List<CityRangeBean>> response) {
                next(response, callBack);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                error(e);
                callBack.onError(e);
            }

            @Override
            public void onComplete() {
                complete();
            }
        });
    }


    /**
     * 提交图片
     *
     * @param token
     * @param list
     * @param callBack
     */
    public void uploadImage(String token, List<MultipartBody.Part> list, CallBack<BaseResponse<UpLoadImageBean>> callBack) {
        // Sent through commonApi with the caller's list of MultipartBody.Part; the parts go out as
        // built, so part names and media types come from the caller.
        switchThread(commonApi.uploadImage(token, list)).subscribe(new Observer<BaseResponse<UpLoadImageBean>>() {
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                subscribe();
            }

            @Override
            public void onNext(@NonNull BaseResponse<UpLoadImageBean> response) {
                next(response, callBack);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                error(e);
                callBack.onError(e);
            }

            @Override
            public void onComplete() {
                complete();
            }
        });

    }

    /**
     * 车主提交企业信息
     *
     * @param telephone
     * @param contactName
     * @param belongedCompany
     * @param maxload
     * @param plateNumber
     * @param token
     * @param vehiclelicenceFile
     * @param drivinglincenceFile
     * @param vehiclephotoFile
     * @param vehicleWeight       车重
     * @param vehicleWidth        最大宽度
     * @param vehicleSize         车辆大小
     * @param vehicleLength       长度
     * @param vehicleHeight       高度
     * @param vehicleAxis         车辆轴数
     * @param idcard              身份证
     * @param vehicleCode         行驶证编号
     * @param drivingCode         驾驶证编号
     * @param plateColor          车牌颜色（中文）
     * @param callBack
     */

    public void submitDiverRealname(String telephone,
                                    String contactName,
                                    String belongedCompany,
                                    String maxload,
                                    String plateNumber,
                                    String token,
                                    String vehiclelicenceFile,
                                    String drivinglincenceFile,
                                    String vehiclephotoFile,
                                    String vehicleWeight,
                                    String vehicleWidth,
                                    String vehicleSize,
                                    String vehicleLength,
                                    String vehicleHeight,
                                    String vehicleAxis,
                                    String idcard,
                                    String vehicleCode,
                                    String drivingCode,
                                    String plateColor,
                                    CallBack<ResponseNoData> callBack) {

        // Each field is written to the debug log with a label before sending; plateColor appears
        // here in its original form.
        LogUtils.d("车主手机号码 telephone：" + telephone);
        LogUtils.d("车主姓名 contactName：" + contactName);
        LogUtils.d("车辆所属公司 belongedCompany：" + belongedCompany);
        LogUtils.d("承载吨数 maxLoad：" + maxload);
        LogUtils.d("车牌照 plateNumber：" + plateNumber);
        LogUtils.d("行驶证照片 vehiclelicenceFile：" + vehiclelicenceFile);
        LogUtils.d("驾驶证照片 drivinglincenceFile：" + drivinglincenceFile);
        LogUtils.d("车辆照片 vehiclephotoFile：" + vehiclephotoFile);
        LogUtils.d("车重 carWeight：" + vehicleWeight);
        LogUtils.d("车辆的最大宽度 vehicleWidth：" + vehicleWidth);
        LogUtils.d("车辆的大小 vehicleSize：" + vehicleSize);
        LogUtils.d("车辆的长度 vehicleLength：" + vehicleLength);
        LogUtils.d("车辆的高度 vehicleHeight：" + vehicleHeight);
        LogUtils.d("车辆轴数 vehicleAxis：" + vehicleAxis);
        LogUtils.d("身份证 idcard：" + idcard);
        LogUtils.d("行驶证编号 vehicleCode：" + vehicleCode);
        LogUtils.d("驾驶证编号 drivingCode：" + drivingCode);
        LogUtils.d("车牌颜色 carColor：" + plateColor);
        // plateColor is converted by YqbTools, and only the converted value goes into the request;
        // the unconverted value appears only in the log above.
        String car_color_en = YqbTools.中文车牌颜色转英文车牌颜色(plateColor);
        // The request starts with a fixed "P" and has a fixed "1" between vehicleAxis and idcard;
        // all values are strings, so adding or moving a field means matching the ApiService
        // parameter list position by position, because a shift would still compile.
        switchThread(api.submitDiverRealname(
                "P",
                telephone,
                contactName,
                belongedCompany,
                maxload,
                plateNumber,
                token,
                vehiclelicenceFile,
                drivinglincenceFile,
                vehiclephotoFile,
                vehicleWeight,
                vehicleWidth,
                vehicleSize,
                vehicleLength,
                vehicleHeight,
                vehicleAxis,
                "1",
                idcard,
                vehicleCode,
                drivingCode,
                car_color_en
        )).subscribe(new Observer<ResponseNoData>() {
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                subscribe();
            }

            @Override
            public void onNext(@NonNull ResponseNoData response) {
                next(response, callBack);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                error(e);
                callBack.onError(e);
            }

            @Override
            public void onComplete() {
                complete();
            }
        });

    }


    /**
     * 个人信息提交
     *
     * @param certType
     * @param certNo
     * @param telephone
     * @param contactName
     * @param transportFile
     * @param idcardpositiveFile
     * @param idcardreverseFile
     * @param token
     * @param callBack
     */
    public void submitPersonalRealname(String certType,
                                       String certNo,
                                       String telephone,
                                       String contactName,
                                       String transportFile,
                                       String idcardpositiveFile,
                                       String idcardreverseFile,
                                       String token,
                                       CallBack<ResponseNoData> callBack) {
        // Forwards the eight values in this method's own parameter order, with token last; no
        // fixed values are added, unlike submitDiverRealname.
        switchThread(api.submitPersonalRealname(certType, certNo, telephone, contactName, transportFile, idcardpositiveFile, idcardreverseFile, token
        ))
                .subscribe(new Observer<ResponseNoData>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        subscribe();
                    }

                    @Override
                    public void onNext(@NonNull ResponseNoData response) {
                        next(response, callBack);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        error(e);
                        callBack.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        complete();
                    }
                });
    }

    /**
     * 添加司机团队管理人员
     *
     * @param token
     * @param phone
     * @param callBack
     */
    public void addManager(String token, String phone, CallBack<ResponseNoData> callBack) {
        // Sends token and the phone number of the person to add; the outcome arrives as a
        // ResponseNoData, so an expired token is caught by next().
        switchThread(api.addManager(token, phone)).subscribe(new Observer<ResponseNoData>() {
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                subscribe();
            }

            @Override
            public void onNext(@NonNull ResponseNoData response) {
                next(response, callBack);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                error(e);
                callBack.onError(e);
            }

            @Override
            public void onComplete() {
                complete();
            }
        });
    }

    /**
     * 司机团队管理列表
     *
     * @param token
     * @param callBack
     */
    public void getManagerSys(String token, int page, int pageSize, CallBack<BaseResponse<MyManagerBean>> callBack) {
        // Goes through rootApi rather than api, so the endpoint resolves against the parent of the
        // member path; page and pageSize go as ints.
        switchThread(rootApi.getManagerSys(token, page, pageSize))
                .subscribe(new Observer<BaseResponse<MyManagerBean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        subscribe();
                    }

                    @Override
                    public void onNext(@NonNull BaseResponse<MyManagerBean> response) {
                        next(response, callBack);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        error(e);
                        callBack.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        complete();
                    }
                });
    }


    /**
     * 获取首页订单订单。
     *
     * @param token
     * @param userType
     * @param callBack
     */
    public void getWaitDemindList(String token, String userType, OrderSearchParam param, int page, int pageSize, CallBack<BaseResponse<HomeOrderBean>> callBack) {
        // Dereferences param.getGoods(), getStartAddress() and getEndAddress() on the calling
        // thread, so all three must be non-null or a NullPointerException is thrown before any
        // request starts; page and pageSize become strings by concatenation, for example page 3
        // and pageSize 20 are sent as "3" and "20".
        switchThread(api.getWaitDemindList(token, userType, param.getGoods().getGoodsId(), param.getLoadStarttime(), param.getLoadEndtime()
                , param.getStartAddress().getCode(), param.getEndAddress().getCode(), page + "", pageSize + ""))
                .subscribe(new Observer<BaseResponse<HomeOrderBean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        subscribe();
                    }

                    @Override
                    public void onNext(@NonNull BaseResponse<HomeOrderBean> response) {
                        next(response, callBack);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        error(e);
                        callBack.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        complete();
                    }
                });
    }

    /**
     * 代接单订单详情接口。
     *
     * @param callBack
     */
    public void getWaitTakeOrderDetail(String token, String id, CallBack<BaseResponse<HomeOrderBean.RowsBean>> callBack) {
        // Calls api.getOrderDetailWaitTake and returns a single HomeOrderBean.RowsBean, the same
        // row type carried by the order lists.
        switchThread(api.getOrderDetailWaitTake(token, id))
                .subscribe(new Observer<BaseResponse<HomeOrderBean.RowsBean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        subscribe();
                    }

                    @Override
                    public void onNext(@NonNull BaseResponse<HomeOrderBean.RowsBean> response) {
                        next(response, callBack);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        error(e);
                        callBack.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        complete();
                    }
                });
    }

    /**
     * 我的订单详情接口。
     *
     * @param callBack
     */
    public void getOrderDetailMyOrder(String token, String id, CallBack<BaseResponse<HomeOrderBean.RowsBean>> callBack) {
        // Same response type as getWaitTakeOrderDetail but a different ApiService call,
        // getOrderDetailMyOrder; both take token then id.
        switchThread(api.getOrderDetailMyOrder(token, id))
                .subscribe(new Observer<BaseResponse<HomeOrderBean.RowsBean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        subscribe();
                    }

                    @Override
                    public void onNext(@NonNull BaseResponse<HomeOrderBean.RowsBean> response) {
                        next(response, callBack);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        error(e);
                        callBack.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        complete();
                    }
                });
    }

    /**
     * 已接单列表
     *
     * @param callBack
     */
    public void getOrderedDemindList(String state, String token, String userType, OrderSearchParam param, int page, int pageSize, CallBack<BaseResponse<HomeOrderBean>> callBack) {
        // Logs state and paging, then sends state first followed by the same filters as
        // getWaitDemindList, with the same non-null requirements on param's goods and addresses
        // and the same string conversion of page and pageSize.
        LogUtils.e("state:"+state+"  page:"+page+"  pageSize:"+pageSize);
        switchThread(api.getOrderedDemindList(state, token, userType, param.getGoods().getGoodsId(), param.getLoadStarttime(), param.getLoadEndtime()
                , param.getStartAddress().getCode(), param.getEndAddress().getCode(), page + "", pageSize + ""))
                .subscribe(new Observer<BaseResponse<HomeOrderBean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        subscribe();
                    }

                    @Override
                    public void onNext(@NonNull BaseResponse<HomeOrderBean> response) {
                        next(response, callBack);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        error(e);
                        callBack.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        complete();
                    }
                });
    }


    public void getWorkTogetherOrderList(String token, String userType, OrderSearchParam param, int page, int pageSize, String contractType, CallBack<BaseResponse<HomeOrderBean>> callBack) {
         // Sends the same filters and string paging as getWaitDemindList, with contractType
         // appended after pageSize; param's goods and both addresses must be non-null.
         LogUtils.e("  page:"+page+"  pageSize:"+pageSize);
        switchThread(api.getWorkTogetherOrderList(token, userType, param.getGoods().getGoodsId(), param.getLoadStarttime(), param.getLoadEndtime()
                , param.getStartAddress().getCode(), param.getEndAddress().getCode(), page + "", pageSize + "",contractType))
                .subscribe(new Observer<BaseResponse<HomeOrderBean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        subscribe();
                    }

                    @Override
                    public void onNext(@NonNull BaseResponse<HomeOrderBean> response) {
                        next(response, callBack);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        error(e);
                        callBack.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        complete();
                    }
                });
    }


    public void getWaitDemindCarrierList(String token, String demindId, int page, int pageSize, CallBack<BaseResponse<ManagerListBean>> callBack) {
        // Sends token, demindId and paging as ints; the result is a ManagerListBean rather than
        // one of the order beans.
        switchThread(api.getWaitDemindCarrierList(token, demindId, page, pageSize))
                .subscribe(new Observer<BaseResponse<ManagerListBean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        subscribe();
                    }

                    @Override
                    public void onNext(@NonNull BaseResponse<ManagerListBean> response) {
                        next(response, callBack);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        error(e);
                        callBack.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        complete();
                    }
                });
    }

    /**
     * 抢单完成.
     *
     * @param token
     * @param orderId
     * @param callBack
     */
    public void vehicleJoinOrderZero(String token, String orderId, CallBack<BaseResponse<PaySuccessBean>> callBack) {
        // Sends only token and orderId, with no password or amount; the response type
        // PaySuccessBean is the same as that of payMsgMoney and payMsgMoney2.
        switchThread(api.vehicleJoinOrderZero(token, orderId))
                .subscribe(new Observer<BaseResponse<PaySuccessBean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        subscribe();
                    }

                    @Override
                    public void onNext(@NonNull BaseResponse<PaySuccessBean> response) {
                        next(response, callBack);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        error(e);
                        callBack.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        complete();
                    }
                });
    }


    /**
     * 获取实名认证信息
     *
     * @param token
     * @param callBack
     */
    public void getRealname(String token, CallBack<BaseResponse<BaseInfoBean>> callBack) {
        // Returns a BaseInfoBean, the same type as getBaseinfo, while getMyRealName returns a
        // RealNameBean; the two calls are separate ApiService methods.
        switchThread(api.getRealname(token))
                .subscribe(new Observer<BaseResponse<BaseInfoBean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        subscribe();
                    }

                    @Override
                    public void onNext(@NonNull BaseResponse<BaseInfoBean> response) {
                        next(response, callBack);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        error(e);
                        callBack.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        complete();
                    }
                });

    }

    /**
     * 账户余额
     *
     * @param token
     * @param callBack
     */
    public void getBalance(String token, CallBack<BaseResponse<BalanceBean>> callBack) {
        // Only the token is sent; the balance comes back as a BalanceBean through next() on the
        // main thread.
        switchThread(api.getBalance(token))
                .subscribe(new Observer<BaseResponse<BalanceBean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        subscribe();
                    }

                    @Override
                    public void onNext(@NonNull BaseResponse<BalanceBean> response) {
                        next(response, callBack);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        error(e);
                        callBack.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        complete();
                    }
                });
    }

    /**
     * 余额支付
     *
     * @param token
     * @param payPwd
     * @param demindCarrierId
     * @param payment_mode
     * @param callBack
     */
    public void payMsgMoney(String token, String payPwd, String demindCarrierId, String orderType, String payment_mode, String paySituation, String amount, CallBack<BaseResponse<PaySuccessBean>> callBack) {
        // The log line includes the order identifiers, order type, payment mode and situation, but
        // not payPwd or amount.
        LogUtils.e("   demindCarrierId:"+demindCarrierId+"   orderType:"+orderType+"   payMode:"+ payment_mode+"   paySituation:"+paySituation);
        // Forwards the seven values in this order: token, payPwd, demindCarrierId, orderType,
        // payment_mode, paySituation, amount; all are strings, so their order has to match
        // ApiService exactly.
        switchThread(api.payMsgMoney(token, payPwd, demindCarrierId, orderType, payment_mode, paySituation, amount))
                .subscribe(new Observer<BaseResponse<PaySuccessBean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        subscribe();
                    }

                    @Override
                    public void onNext(@NonNull BaseResponse<PaySuccessBean> response) {
                        next(response, callBack);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        error(e);
                        callBack.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        complete();
                    }
                });
    }


    /**
     * 余额支付2
     *
     * @param token
     * @param payPwd
     * @param demindCarrierId
     * @param demindVehicleId
     * @param orderType
     * @param payment_mode
     * @param paySituation
     * @param amount
     * @param callBack
     */
    public void payMsgMoney2(String token, String payPwd, String demindCarrierId, String demindVehicleId, String orderType, String payment_mode, String paySituation, String amount, CallBack<BaseResponse<PaySuccessBean>> callBack) {
        // Logs demindVehicleId where payMsgMoney logs demindCarrierId; the request carries both
        // ids, with demindVehicleId right after demindCarrierId.
        LogUtils.e("   demindVehicleId:"+demindVehicleId+"   orderType:"+orderType+"   payMode:"+ payment_mode+"   paySituation:"+paySituation);
        switchThread(api.payMsgMoney2(token, payPwd, demindCarrierId, demindVehicleId, orderType, payment_mode, paySituation, amount))
                .subscribe(new Observer<BaseResponse<PaySuccessBean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        subscribe();
                    }

                    @Override
                    public void onNext(@NonNull BaseResponse<PaySuccessBean> response) {
                        next(response, callBack);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        error(e);
                        callBack.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        complete();
                    }
                });
    }


    /**
     * 货主同意或者拒绝排队接口
     *
     * @param memberIdM
     * @param sts
     * @param memberVehicleId
     * @param token
     * @param callBack
     */
    public void agreeOrRefuse(String memberIdM, String sts, String memberVehicleId, String token, CallBack<ResponseNoData> callBack) {
        // Forwards memberIdM, sts, memberVehicleId and then token, so token comes last here rather
        // than first as in most methods; sts is passed through unchanged.
        switchThread(api.agreeOrRefuse(memberIdM, sts, memberVehicleId, token))
                .subscribe(new Observer<ResponseNoData>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        subscribe();
                    }

                    @Override
                    public void onNext(@NonNull ResponseNoData response) {
                        next(response, callBack);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        error(e);
                        callBack.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        complete();
                    }
                });
    }

    /**
     * 删除管员
     *
     * @param token
     * @param id
     * @param callBack
     */
    public void deleteManager(String token, String id, CallBack<ResponseNoData> callBack) {
        // Sends token and the id to delete; the reply is a ResponseNoData, so a token-expired code
        // is intercepted by next() before the caller sees it.
        switchThread(api.deleteManager(token, id))
                .subscribe(new Observer<ResponseNoData>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        subscribe();
                    }

                    @Override
                    public void onNext(@NonNull ResponseNoData response) {
                        next(response, callBack);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        error(e);
                        callBack.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        complete();
                    }
                });
    }

    public void changeCarState(String token, String state, String demindVehicleId, CallBack<ResponseNoData> callBack) {
        // Forwards token, state and demindVehicleId as given; state is not checked here, so any
        // value the caller passes reaches the server.
        switchThread(api.changeCarState(token, state, demindVehicleId))
                .subscribe(new Observer<ResponseNoData>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        subscribe();
                    }

                    @Override
                    public void onNext(@NonNull ResponseNoData response) {
                        next(response, callBack);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        error(e);
                        callBack.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        complete();
                    }
                });
    }

    /**
     * 现场小票图片提交
     *
     * @param token
     * @param demindVehicleId
     * @param primaryWeight
     * @param primaryTime
     * @param primaryReceiptFile
     * @param callBack
     */
    public void uploadPrimaryBill(String token, String demindVehicleId, String primaryWeight, String primaryTime, String primaryReceiptFile, CallBack<ResponseNoData> callBack) {
        // Calls api.uploadBill, whose name differs from this method's; weight, time and the
        // receipt file reference are strings already formatted by the caller.
        switchThread(api.uploadBill(token, demindVehicleId, primaryWeight, primaryTime, primaryReceiptFile))
                .subscribe(new Observer<ResponseNoData>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        subscribe();
                    }

                    @Override
                    public void onNext(@NonNull ResponseNoData response) {
                        next(response, callBack);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        error(e);
                        callBack.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        complete();
                    }
                });
    }

    /**
     * 点击到货
     */
    public void changeArriveState(String token, String demindVehicleId, CallBack<ResponseNoData> callBack) {
        // Calls api.updateArriveState with only token and demindVehicleId; no weight or receipt
        // travels with it, unlike uploadArriveBill.
        switchThread(api.updateArriveState(token, demindVehicleId))
                .subscribe(new Observer<ResponseNoData>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        subscribe();
                    }

                    @Override
                    public void onNext(@NonNull ResponseNoData response) {
                        next(response, callBack);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        error(e);
                        callBack.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        complete();
                    }
                });
    }

    /**
     * 轮询接口
     */
    public void changeCarStateAndUploadBill(HashMap<String, String> map, CallBack<ResponseNoData> callBack) {
        // The map is sent as is, so its keys must already match the server's parameter names; this
        // method adds no token or fixed values of its own.
        switchThread(api.changeCarStateAndUploadBill(map))
                .subscribe(new Observer<ResponseNoData>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        subscribe();
                    }

                    @Override
                    public void onNext(@NonNull ResponseNoData response) {
                        next(response, callBack);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        error(e);
                        callBack.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        complete();
                    }
                });
    }

    /**
     * 图片上传信息 点击卸货按钮
     */
    public void uploadArriveBill(String token, String demindVehicleId, String weight, String arrivalTime, String cardId, String receiptFile, CallBack<ResponseNoData> callBack) {
        // Forwards token, demindVehicleId, weight, arrivalTime, cardId and receiptFile in that
        // order, all as strings.
        switchThread(api.uploadArriveBill(token, demindVehicleId, weight, arrivalTime, cardId, receiptFile))
                .subscribe(new Observer<ResponseNoData>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        subscribe();
                    }

                    @Override
                    public void onNext(@NonNull ResponseNoData response) {
                        next(response, callBack);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        error(e);
                        callBack.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        complete();
                    }
                });
    }

    /**
     * 获取小票详情
     *
     * @param token
     * @param demindVehicleId
     * @param callBack
     */
    public void getReceiptDetail(String token, String demindVehicleId, CallBack<BaseResponse<ReceiptDetailBean>> callBack) {
        // Logs the vehicle order id before the request so a receipt lookup can be matched to its
        // id in the log.
        LogUtils.e("demindVehicleId=" + demindVehicleId);
        switchThread(api.getReceiptDetail(token, demindVehicleId))
                .subscribe(new Observer<BaseResponse<ReceiptDetailBean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        subscribe();
                    }

                    @Override
                    public void onNext(@NonNull BaseResponse<ReceiptDetailBean> response) {
                        next(response, callBack);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        error(e);
                        callBack.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        complete();
                    }
                });
    }

    /**
     * 我的账单
     *
     * @param token
     * @param demindVehicleId
     * @param page
     * @param callBack
     */
    public void getBillList(String token, String demindVehicleId, int page, CallBack<BaseResponse<BillListBean>> callBack) {
        // Sends page but no page size, so the size of each page is decided by the server.
        switchThread(api.getBillList(token, demindVehicleId, page))
                .subscribe(new Observer<BaseResponse<BillListBean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        subscribe();
                    }

                    @Override
                    public void onNext(@NonNull BaseResponse<BillListBean> response) {
                        next(response, callBack);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        error(e);
                        callBack.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        complete();
                    }
                });
    }

    /**
     * 检测支付密码
     *
     * @param token
     * @param callBack
     */
    public void checkPayPassword(String token, CallBack<BaseResponse<CheckPayPasswordBean>> callBack) {
        // Goes through rootApi with only the token; the CheckPayPasswordBean result is passed to
        // the caller without inspection.
        switchThread(rootApi.checkPayPassword(token))
                .subscribe(new Observer<BaseResponse<CheckPayPasswordBean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        subscribe();
                    }

                    @Override
                    public void onNext(@NonNull BaseResponse<CheckPayPasswordBean> response) {
                        next(response, callBack);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        error(e);
                        callBack.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        complete();
                    }
                });
    }

    /**
     * 设置支付密码
     *
     * @param token
     * @param pwd
     * @param callBack
     */
    public void setPayPassword(String token, String pwd, CallBack<ResponseNoData> callBack) {
        // Inserts a fixed "A" between token and pwd; changePayPassword and forgetPayPassword send
        // the same value in the same position.
        switchThread(rootApi.setPayPassword(token, "A", pwd))
                .subscribe(new Observer<ResponseNoData>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        subscribe();
                    }

                    @Override
                    public void onNext(@NonNull ResponseNoData response) {
                        next(response, callBack);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        error(e);
                        callBack.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        complete();
                    }
                });
    }

    /**
     * 修改支付密码
     *
     * @param token
     * @param newPwd
     * @param callBack
     */
    public void changePayPassword(String token, String newPwd, String oldPwd, CallBack<ResponseNoData> callBack) {
        // Sends token, the fixed "A", newPwd and then oldPwd; the two passwords are both strings,
        // so swapping them would compile silently.
        switchThread(rootApi.changePayPassword(token, "A", newPwd, oldPwd))
                .subscribe(new Observer<ResponseNoData>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        subscribe();
                    }

                    @Override
                    public void onNext(@NonNull ResponseNoData response) {
                        next(response, callBack);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        error(e);
                        callBack.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        complete();
                    }
                });
    }

    /**
     * 忘记修改密码
     *
     * @param token
     * @param pwd2
     * @param callBack
     */
    public void forgetPayPassword(String token, String mobile, String sms_code, String pwd2, CallBack<ResponseNoData> callBack) {
        // Sends token, the fixed "A", mobile, sms_code and then the new password pwd2, all through
        // rootApi.
        switchThread(rootApi.forgetPayPassword(token, "A", mobile, sms_code, pwd2))
                .subscribe(new Observer<ResponseNoData>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        subscribe();
                    }

                    @Override
                    public void onNext(@NonNull ResponseNoData response) {
                        next(response, callBack);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        error(e);
                        callBack.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        complete();
                    }
                });
    }

    /**
     * 更新或定位信息
     */
    public void uploadLocate(String token, String lng, String lat, String speed, String bearing, String locationTime, String createTime, CallBack<ResponseNoData> callBack) {
        // All seven values are strings, so coordinates, speed, bearing and both timestamps must be
        // formatted by the caller; the order is token, lng, lat, speed, bearing, locationTime,
        // createTime.
        switchThread(api.uploadLocate(token, lng, lat, speed, bearing, locationTime, createTime))
                .subscribe(new Observer<ResponseNoData>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        subscribe();
                    }

                    @Override
                    public void onNext(@NonNull ResponseNoData response) {
                        next(response, callBack);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        error(e);
                        callBack.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        complete();
                    }
                });
    }

    /**
     * 账户记录
     */
    public void getAccountList(String token, int page, int size, CallBack<BaseResponse<AccountListBean>> callBack) {
        // Sends page and size as ints; the response holds an AccountListBean whose entries lead to
        // the detail methods further down.
        switchThread(api.getAccountList(token, page, size))
                .subscribe(new Observer<BaseResponse<AccountListBean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        subscribe();
                    }

                    @Override
                    public void onNext(@NonNull BaseResponse<AccountListBean> response) {
                        next(response, callBack);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        error(e);
                        callBack.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        complete();
                    }
                });
    }

    /**
     * 提现列表
     */
    public void getDrawList(String token, int page, int size, CallBack<BaseResponse<DrawListBean>> callBack) {
        // Same paging as getAccountList, for the withdrawal list; size is chosen by the caller
        // here, unlike getBillList.
        switchThread(api.getDrawList(token, page, size))
                .subscribe(new Observer<BaseResponse<DrawListBean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        subscribe();
                    }

                    @Override
                    public void onNext(@NonNull BaseResponse<DrawListBean> response) {
                        next(response, callBack);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        error(e);
                        callBack.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        complete();
                    }
                });
    }

    /**
     * 银行卡列表
     */
    public void getBankCarList(String token, int page, int size, CallBack<BaseResponse<BankCarListBean>> callBack) {
        // Paged by page and size as ints; the result type BankCarListBean is separate from the
        // card type list.
        switchThread(api.getBankCarList(token, page, size))
                .subscribe(new Observer<BaseResponse<BankCarListBean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        subscribe();
                    }

                    @Override
                    public void onNext(@NonNull BaseResponse<BankCarListBean> response) {
                        next(response, callBack);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        error(e);
                        callBack.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        complete();
                    }
                });
    }


    /**
     * 银行卡类型
     */
    public void getCardTypeList(String token, CallBack<BaseResponse<List<BankCardTypeBean.RowsBean>>> callBack) {
        // Returns the list of BankCardTypeBean.RowsBean directly rather than a wrapper bean.
        switchThread(api.getCardTypeList(token))
                .subscribe(new Observer<BaseResponse<List<BankCardTypeBean.RowsBean>>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        subscribe();
                    }

                    @Override
                    public void onNext(@NonNull BaseResponse<List<BankCardTypeBean.RowsBean>> response) {
                        next(response, callBack);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        error(e);
                        callBack.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        complete();
                    }
                });
    }

    /**
     * 绑定银行卡
     */
    public void bindBankCard(String token, String custName, String name, String idCard, String bankNo, String bankType, CallBack<ResponseNoData> callBack) {
        // Forwards custName, name, idCard, bankNo and bankType after the token, in that order;
        // custName and name are separate strings and must not be swapped.
        switchThread(api.bindBankCard(token, custName, name, idCard, bankNo, bankType))
                .subscribe(new Observer<ResponseNoData>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        subscribe();
                    }

                    @Override
                    public void onNext(@NonNull ResponseNoData response) {
                        next(response, callBack);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        error(e);
                        callBack.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        complete();
                    }
                });
    }

    /**
     * 解绑银行卡.
     */
    public void unbindBankCard(String token, String cardId, CallBack<ResponseNoData> callBack) {
        // Sends token and cardId only; a successful unbind arrives as a ResponseNoData.
        switchThread(api.unbindBankCard(token, cardId))
                .subscribe(new Observer<ResponseNoData>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        subscribe();
                    }

                    @Override
                    public void onNext(@NonNull ResponseNoData response) {
                        next(response, callBack);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        error(e);
                        callBack.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        complete();
                    }
                });
    }

    /**
     * 余额提现.
     */
    public void drawCash(String token, String cardId, String amount, String pwd, CallBack<ResponseNoData> callBack) {
        // Forwards token, cardId, amount and pwd in that order; amount is a string, so its
        // formatting is up to the caller.
        switchThread(api.drawCash(token, cardId, amount, pwd))
                .subscribe(new Observer<ResponseNoData>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        subscribe();
                    }

                    @Override
                    public void onNext(@NonNull ResponseNoData response) {
                        next(response, callBack);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        error(e);
                        callBack.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        complete();
                    }
                });
    }

    /**
     * 获取个人信息
     */
    public void getBaseinfo(String token, CallBack<BaseResponse<BaseInfoBean>> callBack) {
        // Fetches the profile with only the token; the same BaseInfoBean type is returned by
        // getRealname.
        switchThread(api.getBaseinfo(token))
                .subscribe(new Observer<BaseResponse<BaseInfoBean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        subscribe();
                    }

                    @Override
                    public void onNext(@NonNull BaseResponse<BaseInfoBean> response) {
                        next(response, callBack);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        error(e);
                        callBack.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        complete();
                    }
                });
    }

    /**
     * 获取实名认证信息
     */
    public void getMyRealName(String token, CallBack<BaseResponse<RealNameBean>> callBack) {
        // Returns a RealNameBean, the same type that getNaviParams returns.
        switchThread(api.getMyRealName(token))
                .subscribe(new Observer<BaseResponse<RealNameBean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        subscribe();
                    }

                    @Override
                    public void onNext(@NonNull BaseResponse<RealNameBean> response) {
                        next(response, callBack);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        error(e);
                        callBack.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        complete();
                    }
                });
    }


    /**
     * 更新个人信息
     *
     * @param contactName
     * @param telephone
     * @param maxLoad
     * @param callBack
     */
    public void updateBaseInfo(String token, String contactName, String telephone, String maxLoad, CallBack<ResponseNoData> callBack) {
        // Sends contactName, telephone and maxLoad after the token, all as strings.
        switchThread(api.updateBaseInfo(token, contactName, telephone, maxLoad))
                .subscribe(new Observer<ResponseNoData>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        subscribe();
                    }

                    @Override
                    public void onNext(@NonNull ResponseNoData response) {
                        next(response, callBack);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        error(e);
                        callBack.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        complete();
                    }
                });
    }


    public void updatePwd(String oldPassword, String password, String token, CallBack<ResponseNoData> callBack) {
        // Sends oldPassword, password and then token, so token comes last here unlike most
        // methods.
        switchThread(api.updatePwd(oldPassword, password, token))
                .subscribe(new Observer<ResponseNoData>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        subscribe();
                    }

                    @Override
                    public void onNext(@NonNull ResponseNoData response) {
                        next(response, callBack);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        error(e);
                        callBack.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        complete();
                    }
                });
    }


    /**
     * 新的搜索接口
     */
    public void searchOrder(String token, String userType, String keyword, String startTime, String endTime,
                            int page,
                            int pageSize, String receivefirm, CallBack<BaseResponse<HomeOrderBean>> callBack) {
        // Forwards token, receivefirm, keyword, startTime, endTime and paging as ints, in that
        // order.
        switchThread(api.searchOrder(token, receivefirm, keyword, startTime, endTime, page, pageSize))
                .subscribe(new Observer<BaseResponse<HomeOrderBean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        subscribe();
                    }

                    @Override
                    public void onNext(@NonNull BaseResponse<HomeOrderBean> response) {
                        next(response, callBack);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        error(e);
                        callBack.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        complete();
                    }
                });
    }

    public void searchAlreadyTakeOrder(String token, String userType, String keyword, String startTime, String endTime,
                                       int page,
                                       int pageSize, CallBack<BaseResponse<HomeOrderBean>> callBack) {
        // Forwards token, userType, keyword, the time range and paging as ints; the result is the
        // same HomeOrderBean type as the order lists.
        switchThread(api.searchAlreadyTakeOrder(token, userType, keyword, startTime, endTime, page, pageSize))
                .subscribe(new Observer<BaseResponse<HomeOrderBean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        subscribe();
                    }

                    @Override
                    public void onNext(@NonNull BaseResponse<HomeOrderBean> response) {
                        next(response, callBack);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        error(e);
                        callBack.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        complete();
                    }
                });
    }

    /**
     * 查询新版本信息.
     */
    public void queryNewAppVersion(CallBack<BaseResponse<ApkBean>> callBack) {
        // Reads the user type straight from the MyApplication.userType field, which must be
        // non-null, and sends it as the only value; the log label before it does not match the
        // value it prints.
        LogUtils.e("token=" + MyApplication.userType.getUerType());
        // Uses rootApi and sends no token, so the version check can run before login.
        switchThread(rootApi.queryNewAppVersion(MyApplication.userType.getUerType()))
                .subscribe(new Observer<BaseResponse<ApkBean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        subscribe();
                    }

                    @Override
                    public void onNext(@NonNull BaseResponse<ApkBean> response) {
                        next(response, callBack);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        error(e);
                        callBack.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        complete();
                    }
                });
    }

    /**
     * 设置页面客服电话
     */
    public void getKeFuTell(CallBack<BaseResponse<SettingBean>> callBack) {
        // Calls commonApi.settingTelGet with no parameters; the phone number comes back inside a
        // SettingBean.
        switchThread(commonApi.settingTelGet())
                .subscribe(new Observer<BaseResponse<SettingBean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        subscribe();
                    }

                    @Override
                    public void onNext(@NonNull BaseResponse<SettingBean> response) {
                        next(response, callBack);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        error(e);
                        callBack.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        complete();
                    }
                });
    }

    /**
     * 获取推送条数
     */
    public void getPushCunt(String token, CallBack<BaseResponse<UnreadCount>> callBack) {
        // Calls api.pushCount with only the token; the unread count comes back as an UnreadCount.
        switchThread(api.pushCount(token))
                .subscribe(new Observer<BaseResponse<UnreadCount>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        subscribe();
                    }

                    @Override
                    public void onNext(@NonNull BaseResponse<UnreadCount> response) {
                        next(response, callBack);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        error(e);
                        callBack.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        complete();
                    }
                });
    }

    /**
     * 支付宝支付
     */
    public void aliPay(String token, String demindCarrierId, String amount, CallBack<BaseResponse<PayOrderInfo>> callBack) {
        // Wraps the caller's values with fixed codes: "C" and "C" after the token, then
        // demindCarrierId, then "F", then amount.
        switchThread(api.aliPay(token, "C", "C", demindCarrierId, "F", amount))
                .subscribe(new Observer<BaseResponse<PayOrderInfo>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        subscribe();
                    }

                    @Override
                    public void onNext(@NonNull BaseResponse<PayOrderInfo> response) {
                        next(response, callBack);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        error(e);
                        callBack.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        complete();
                    }
                });
    }

    /**
     * 支付宝支付
     */
    public void aliPay2(String token, String demindCarrierId, String demindVehicleId, String amount, CallBack<BaseResponse<PayOrderInfo>> callBack) {
        // Differs from aliPay by adding demindVehicleId after demindCarrierId and by sending "S"
        // where aliPay sends "F".
        switchThread(api.aliPay2(token, "C", "C", demindCarrierId, demindVehicleId, "S", amount))
                .subscribe(new Observer<BaseResponse<PayOrderInfo>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        subscribe();
                    }

                    @Override
                    public void onNext(@NonNull BaseResponse<PayOrderInfo> response) {
                        next(response, callBack);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        error(e);
                        callBack.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        complete();
                    }
                });
    }


    /**
     * 微信支付
     */
    public void wxPayMsgCost(String token, String demindCarrierId, String amount, CallBack<BaseResponse<WxOrderInfoBean>> callBack) {
        // Sends fixed "D" and "C" after the token, then demindCarrierId, fixed "F" and "A", then
        // amount; the WxOrderInfoBean result is passed on without checking.
        switchThread(api.wxPayMsgCost(token, "D", "C", demindCarrierId, "F", "A", amount))
                .subscribe(new Observer<BaseResponse<WxOrderInfoBean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        subscribe();
                    }

                    @Override
                    public void onNext(@NonNull BaseResponse<WxOrderInfoBean> response) {
                        next(response, callBack);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        error(e);
                        callBack.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        complete();
                    }
                });
    }

    /**
     * 微信支付
     */
    public void wxPayMsgCost2(String token, String demindCarrierId, String demindVehicleId, String amount, CallBack<BaseResponse<WxOrderInfoBean>> callBack) {
        // Same as wxPayMsgCost except that demindVehicleId follows demindCarrierId and "S"
        // replaces "F".
        switchThread(api.wxPayMsgCost2(token, "D", "C", demindCarrierId, demindVehicleId, "S", "A", amount))
                .subscribe(new Observer<BaseResponse<WxOrderInfoBean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        subscribe();
                    }

                    @Override
                    public void onNext(@NonNull BaseResponse<WxOrderInfoBean> response) {
                        next(response, callBack);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        error(e);
                        callBack.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        complete();
                    }
                });
    }

    /**
     * 微信充值
     */
    public void wxRecharge(String token, String money, String payMode, String payType, CallBack<BaseResponse<WxOrderInfoBean>> callBack) {
        // Passes money, payMode and payType from the caller and appends a fixed "A"; aliRecharge
        // sends the same three values with nothing appended.
        switchThread(api.wxRechargePay(token, money, payMode, payType, "A"))
                .subscribe(new Observer<BaseResponse<WxOrderInfoBean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        subscribe();
                    }

                    @Override
                    public void onNext(@NonNull BaseResponse<WxOrderInfoBean> response) {
                        next(response, callBack);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        error(e);
                        callBack.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        complete();
                    }
                });
    }

    /**
     * 支付宝充值
     *
     * @param token
     * @param money
     * @param payMode
     * @param payType
     * @param callBack
     */
    public void aliRecharge(String token, String money, String payMode, String payType, CallBack<BaseResponse<PayOrderInfo>> callBack) {
        // Forwards token, money, payMode and payType unchanged; the PayOrderInfo result type
        // matches that of aliPay and aliPay2.
        switchThread(api.aliRecharge(token, money, payMode, payType))
                .subscribe(new Observer<BaseResponse<PayOrderInfo>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        subscribe();
                    }

                    @Override
                    public void onNext(@NonNull BaseResponse<PayOrderInfo> response) {
                        next(response, callBack);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        error(e);
                        callBack.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        complete();
                    }
                });
    }


    /**
     * 账户记录提现详情
     *
     * @param token
     * @param id
     * @param callBack
     */
    public void getBalanceDrawDetail(String token, String id, CallBack<BaseResponse<AccountDetail>> callBack) {
        // Looks up one withdrawal record by id and returns an AccountDetail, the type shared by
        // the other account detail calls.
        switchThread(api.getBalanceDrawDetail(token, id))
                .subscribe(new Observer<BaseResponse<AccountDetail>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        subscribe();
                    }

                    @Override
                    public void onNext(@NonNull BaseResponse<AccountDetail> response) {
                        next(response, callBack);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        error(e);
                        callBack.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        complete();
                    }
                });
    }

    /**
     * 账户记录充值详情
     *
     * @param token
     * @param id
     * @param callBack
     */
    public void getBalanceRechargeDetail(String token, String id, CallBack<BaseResponse<AccountDetail>> callBack) {
        // Same shape as getBalanceDrawDetail, through api.getBalanceRechargeDetail, for a recharge
        // record.
        switchThread(api.getBalanceRechargeDetail(token, id))
                .subscribe(new Observer<BaseResponse<AccountDetail>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        subscribe();
                    }

                    @Override
                    public void onNext(@NonNull BaseResponse<AccountDetail> response) {
                        next(response, callBack);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        error(e);
                        callBack.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        complete();
                    }
                });
    }

    /**
     * 账户记录信息费详情.
     *
     * @param token
     * @param id
     * @param callBack
     */
    public void getInformationAccount(String token, String id, CallBack<BaseResponse<AccountDetail>> callBack) {
        // Token then id, through api.getInformationAccount; the result is again an AccountDetail.
        switchThread(api.getInformationAccount(token, id))
                .subscribe(new Observer<BaseResponse<AccountDetail>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        subscribe();
                    }

                    @Override
                    public void onNext(@NonNull BaseResponse<AccountDetail> response) {
                        next(response, callBack);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        error(e);
                        callBack.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        complete();
                    }
                });
    }

    /**
     * 账户记录运费详情
     */
    public void getFreightAccount(String token, String id, CallBack<BaseResponse<AccountDetail>> callBack) {
        // Through api.getFreightAccount; the same AccountDetail type, so the caller picks the
        // method by record kind rather than by result type.
        switchThread(api.getFreightAccount(token, id))
                .subscribe(new Observer<BaseResponse<AccountDetail>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        subscribe();
                    }

                    @Override
                    public void onNext(@NonNull BaseResponse<AccountDetail> response) {
                        next(response, callBack);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        error(e);
                        callBack.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        complete();
                    }
                });
    }

    /**
     * 账户详情信息费订单详情
     */
    public void getInformationOrder(String token, String id, CallBack<BaseResponse<HomeOrderBean.RowsBean>> callBack) {
        // Returns the order behind an account record as a HomeOrderBean.RowsBean, the same type as
        // the order detail calls.
        switchThread(api.getInformationOrder(token, id))
                .subscribe(new Observer<BaseResponse<HomeOrderBean.RowsBean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        subscribe();
                    }

                    @Override
                    public void onNext(@NonNull BaseResponse<HomeOrderBean.RowsBean> response) {
                        next(response, callBack);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        error(e);
                        callBack.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        complete();
                    }
                });
    }

    /**
     * 账户详情运费订单详情
     */
    public void getFreightOrder(String token, String id, CallBack<BaseResponse<HomeOrderBean.RowsBean>> callBack) {
        // Like getInformationOrder, but calls api.getFreightOrder.
        switchThread(api.getFreightOrder(token, id))
                .subscribe(new Observer<BaseResponse<HomeOrderBean.RowsBean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        subscribe();
                    }

                    @Override
                    public void onNext(@NonNull BaseResponse<HomeOrderBean.RowsBean> response) {
                        next(response, callBack);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        error(e);
                        callBack.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        complete();
                    }
                });
    }

    /**
     * 修改用户头像.
     */
    public void updatePortrait(String token, String memberphotoFile, CallBack<BaseResponse<UpdatePortraitBean>> callBack) {
        // Logs the photo reference, then sends it through rootApi with the token; the
        // UpdatePortraitBean result goes to the caller unchanged.
        LogUtils.e("memberphotoFile=" + memberphotoFile);
        switchThread(rootApi.updatePortrait(token, memberphotoFile))
                .subscribe(new Observer<BaseResponse<UpdatePortraitBean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        subscribe();
                    }

                    @Override
                    public void onNext(@NonNull BaseResponse<UpdatePortraitBean> response) {
                        next(response, callBack);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        error(e);
                        callBack.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        complete();
                    }
                });
    }

    /**
     * 获取导航参数.
     *
     * @param token
     * @param id
     * @param callBack
     */
    public void getNaviParams(String token, String id, CallBack<BaseResponse<RealNameBean>> callBack) {
        // Returns a RealNameBean, the same type as getMyRealName; token and id go in that order.
        switchThread(api.getNaviParams(token, id))
                .subscribe(new Observer<BaseResponse<RealNameBean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        subscribe();
                    }

                    @Override
                    public void onNext(@NonNull BaseResponse<RealNameBean> response) {
                        next(response, callBack);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        error(e);
                        callBack.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        complete();
                    }
                });
    }

    /**
     * 获取群列表
     */

    public void getGroupList(String token) {
        // Subscribes the logging-only observer from getJsonObserVer, so the group list ends up
        // only in the log and the caller gets nothing back.
        switchThread(api.getGroupList(token))
                .subscribe(getJsonObserVer());
    }

    /**
     * 退出登录
     *
     * @param token
     * @param callBack
     */
    public void logout(String token, CallBack<BaseResponse<String>> callBack) {
        // The response is a BaseResponse<String>; clearing any stored login state after it is left
        // to the caller.
        switchThread(api.logout(token))
                .subscribe(new Observer<BaseResponse<String>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        subscribe();
                    }

                    @Override
                    public void onNext(@NonNull BaseResponse<String> response) {
                        next(response, callBack);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        error(e);
                        callBack.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        complete();
                    }
                });
    }

    /**
     * 获取Observable 并顺便写好线程切换代码
     *
     * @param observable
     * @return
     */
    private Observable switchThread(Observable observable) {
        // subscribeOn(io) moves the HTTP call off the main thread, and observeOn(mainThread)
        // delivers onNext, onError and onComplete there, so next(), the toasts and the callbacks
        // can touch views; the raw types let any Observer subscribe without a compile-time type
        // check.
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 请求开始
     */
    private void subscribe() {
        // Called from each observer's onSubscribe, which RxJava2 runs on the thread that started
        // the request, before the io work begins.
        LogUtils.e("开始请求☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆");
    }

    /**
     * 请求成功
     */
    private void next(Object o, CallBack callBack) {
        // A null result returns before the log and before callBack, so the caller gets neither
        // onNext nor onError for it.
        if (o == null) return;
        // fastjson serialises the whole response for the debug log on the main thread, for every
        // response including large lists.
        LogUtils.d("请求结果：" + JSON.toJSONString(o));
        /*
            错误码 9000 统一提示并跳转登录页，不再回调调用者
            其他的错误码 由调用者自己去进行处理
         */
        if (o instanceof ResponseNoData) {
            // The check depends on the runtime class: objects that are not a ResponseNoData skip
            // it whatever code they carry.
            ResponseNoData responseNoData = (ResponseNoData) o;
            if (responseNoData.getCode() == CommContent.TOKEN_OVERDUE) {
                // Shows the server's own message before leaving the screen.
                SmartToast.show(responseNoData.getMsg());
                Intent intent = new Intent(MyApplication.getContext(), LoginActivity.class);
                // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
                // non-Activity context such as the application context used here.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApplication.getContext().startActivity(intent);
                // Runs after startActivity and asks MActivityManager to finish other activities,
                // passing LoginActivity.class.
                MActivityManager.getInstance().finishOtherActivity(LoginActivity.class);
                // Returning here skips callBack.onNext, so the screen that made the request gets
                // no result for it.
                return;
            }
        }
        // Passes the same object on without unwrapping data or checking its code, so the caller
        // decides what any code other than token-expired means.
        callBack.onNext(o);
    }

    /**
     * 请求失败
     */
    private void error(Throwable e) {
        // Logs only the localized message, not the stack trace; most observers call it just before
        // callBack.onError.
        LogUtils.e("请求失败：" + e.getLocalizedMessage());
    }

    /**
     * 请求结束
     */
    private void complete() {
        // Called from onComplete, which Rx invokes only for a stream that did not fail, so a
        // failed request leaves a failure line and no completion line.
        LogUtils.i("请求完成☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆☆");
    }


}
