/*
 * Shows a splash screen: each launch overwrites the stored token, fetches a start-page image path,
 * and loads that image. It then sends a delayed message to a Handler that opens LoginActivity and
 * finishes. A successful fetch waits 2000 ms and a failed one 500 ms. onDestroy drops pending
 * messages so the jump cannot run after the screen is gone.
 */
package com.jalrolin.diver.login.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalrolin.base.BaseActivity;
import com.jalrolin.diver.R;
import com.jalrolin.diver.login.model.GetStartPageModel;
import com.jalrolin.glide.GlideUtil;
import com.jalrolin.utils.SPUtils;
import com.rxjava.rxlife.RxLife;
import com.vondear.rxtool.RxActivityTool;

import io.reactivex.functions.Consumer;

import rxhttp.wrapper.param.RxHttp;

public class SplashActivity extends BaseActivity {

    /**
     * The message's content is ignored; any delivered message navigates to login and closes the
     * splash.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            RxActivityTool.skipActivity(SplashActivity.this, LoginActivity.class);
            finish();
        }
    };
    private RelativeLayout rlSplash;
    private ImageView main_splash_img;

    @Override
    protected void init() {
        rlSplash = findViewById(R.id.rl_splash);
        main_splash_img = findViewById(R.id.main_splash_img);

        // Overwritten on every launch, before any login happens.
        SPUtils.putToken(this, "");
        //获取启动页图片
        RxHttp.postForm("app/StartPage/getStartPage.html?pageType=V")
                .asObject(GetStartPageModel.class)
                .as(RxLife.asOnMain(this))
                .subscribe(new Consumer<GetStartPageModel>() {
                    @Override
                    public void accept(GetStartPageModel startPage) throws Exception {
                        String resultData = startPage.getData();
                        GlideUtil.showImage(SplashActivity.this, "http://203.0.113.10:80/portal/" + resultData, main_splash_img);
                        // The 2000 ms delay gives the loaded image time on screen; the error path
                        // waits only 500 ms.
                        handler.sendEmptyMessageDelayed(0, 2000);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        handler.sendEmptyMessageDelayed(0, 500);
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_activity_splash;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending message, including the delayed navigation.
        handler.removeCallbacksAndMessages(null);
    }
}
