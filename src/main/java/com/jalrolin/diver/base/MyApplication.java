/*
 * Sets up SDKs and shared statics once per process, and counts started activities to tell whether
 * the app is in the background. onCreate runs init, which records the application context and
 * debug mode, then sets up push, chat, crash reporting, Gson, LitePal, WeChat and QQ clients,
 * voice, RxTool and the HTTP client in that order. A lifecycle callback raises count on each
 * activity start and lowers it on each stop, and isBackground reads it. Static getters expose the
 * context, the WeChat and QQ clients, the user type and the approval state.
 */
package com.jalrolin.diver.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.multidex.MultiDex;

import com.jalrolin.diver.R;
import com.jalrolin.diver.bean.UserType;
import com.jalrolin.diver.login.activity.LoginActivity;
import com.jalrolin.diver.utils.rxhttp.RxHttpConfig;
import com.jalrolin.toast.SmartToast;
import com.jalrolin.utils.LogUtils;
import com.jalrolin.utils.Utils;
import com.example.partpush.PushUtils;
import com.example.partvoice.service.TextToVoiceServiceCar;
import com.example.partvoice.utils.VoiceUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.vondear.rxtool.RxTool;

import jiguang.chat.application.JGApplication;

import org.litepal.LitePal;

public class MyApplication extends Application {
    public static String PhoneNumTemp = "";
    public static String SmsCheckCode = "";
    public static String approveState;
    public static Gson gson;
    /**
     * Set in init from LogUtils.initLog, and false until then.
     */
    private static boolean isDebug;
    private static Context mContext;
    private static Tencent tencent;
    public static UserType userType;
    private static IWXAPI wxapi;
    /**
     * Number of started activities not yet stopped; only the lifecycle callbacks change it.
     */
    private int count;
    private String TAG = getClass().getSimpleName();

    public static boolean isIsDebug() {
        return isDebug;
    }

    public static void setUserType(UserType userType) {
        MyApplication.userType = userType;
    }

    public void onCreate() {
        super.onCreate();
        init();
    }

    private void init() {
        mContext = getApplicationContext();
        // The chained assignment stores the same result in Utils.isDebug and isDebug. It must come
        // before PushUtils.init, which reads isIsDebug.
        isDebug = Utils.isDebug = LogUtils.initLog(getContext());
        PushUtils.init(getContext(), isIsDebug(), R.mipmap.ic_launcher);
        JGApplication.jImInit(getApplicationContext(), LoginActivity.class);
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);
        strategy.setAppChannel("示例渠道");
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true, strategy);
        gson = new GsonBuilder().create();
        LitePal.initialize(this);
        Utils.setContext(mContext);
        // Every process starts with the diver user type; setUserType can change it later.
        userType = UserType.diver;
        initActivityLife();
        SmartToast.initSmartToastAndSnackbar(this);
        initWX();
        initQQ();
        initAmap();
        VoiceUtils.init(this, TextToVoiceServiceCar.class, getResources().getString(R.string.utils_key_fly_voice_car));
        RxTool.init(this);
        com.apkfuns.logutils.LogUtils.getLogConfig().configAllowLog(true).configShowBorders(false).configFormatTag("%c{-5}");
        RxHttpConfig.init(this, null, true);
    }

    public void onTerminate() {
        super.onTerminate();
        JGApplication.myTerminate();
    }

    private void initQQ() {
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
    }

    private void initAmap() {
    }

    public static Tencent getTencent() {
        return tencent;
    }

    private void initWX() {
        wxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        LogUtils.e(this.TAG, "registerApp=" + wxapi.registerApp("YOUR_WECHAT_APP_ID"));
    }

    public static IWXAPI getWxapi() {
        // Assumes initWX has already run, which init does from onCreate. While WeChat is not
        // installed, registration is retried on every call.
        if (!wxapi.isWXAppInstalled()) {
            wxapi.registerApp("YOUR_WECHAT_APP_ID");
        }
        return wxapi;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed here, before onCreate, so classes in secondary dex files can load
        // when init uses them.
        MultiDex.install(this);
    }

    private void initActivityLife() {
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                MyApplication.this.count = MyApplication.this.count + 1;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // The guard keeps count at zero or above, so an unmatched stop cannot make it
                // negative.
                if (MyApplication.this.count > 0) {
                    MyApplication.this.count = MyApplication.this.count - 1;
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public static UserType getUserType() {
        return userType;
    }

    public static String getApproveState() {
        return approveState;
    }

    public static void setApproveState(String approveState) {
        MyApplication.approveState = approveState;
    }

    public static Context getContext() {
        return mContext;
    }

    public boolean isBackground() {
        // Example: one started activity gives count 1 and false; after it stops, count 0 gives
        // true.
        return this.count <= 0;
    }
}
