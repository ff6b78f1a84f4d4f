/*
 * Shows a fixed guide image in a WebView, sized to the device's screen width. initView finds the
 * WebView, and initData configures it and then calls initWebViewData, so initData must run after
 * initView. initWebViewData builds a small HTML page around the image and loads it as inline data.
 * The back key steps back through WebView history before it lets the activity close, and onDestroy
 * tears the WebView down.
 */
package com.jalrolin.diver.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import com.jalrolin.base.MyBaseActivity;
import com.jalrolin.diver.R;
import com.jalrolin.utils.UiUtil;
import com.jalrolin.utils.Utils;
import com.jalrolin.view.ProgressWebView;

public class NewUserReadActivity extends MyBaseActivity {

    private ProgressWebView webView;

    private static final String TITLE_NAME = "title_name";
    private static final String URL = "url";
    private int screenWidthDp;

    public static void start(Activity context) {
        Intent intent = new Intent(context, NewUserReadActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        setImgTransparent();
        return R.layout.main_activity_new_user_read;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only logs the current orientation; an orientation that is neither landscape nor portrait
        // logs nothing.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Log.i("info", "landscape");
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            Log.i("info", "portrait");
        }
    }

    @Override
    protected void initView() {
        initNormalTitle("新手必读");
        webView = findViewById(R.id.my_web);
    }

    @Override
    protected void initData() {
        //动态获取屏幕宽度
        screenWidthDp = UiUtil.px2dp(this, Utils.getScreenWidth2(this));
        WebSettings webSettings = webView.getSettings();
        //设置适应屏幕无边距
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setJavaScriptEnabled(true);
        webSettings.setAppCacheEnabled(true);//设置缓存
        //webview默认使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Setting any WebViewClient, even an empty one, keeps navigation inside this WebView
        // instead of passing URLs to an external browser.
        webView.setWebViewClient(new WebViewClient() {
        });
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Consumes back only when there is page history to return to; otherwise it returns
                // false so the activity handles back normally. The listener fires only while the
                // WebView has focus.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    if (webView.canGoBack()) {
                        webView.goBack();
                        return true;
                    }
                }
                return false;
            }
        });
        initWebViewData();
    }

    private void initWebViewData() {
        String url = "http://203.0.113.47:80/canggang/data/attach/novice_guidance_img/novice_vehicle.jpg";
        // The body margin is zeroed so the image touches both edges; for example, a screenWidthDp
        // of 360 produces width="360" in the img tag.
        String data = String.format("<html><body>   <style type=\"text/css\">" +
                "    body{" +
                "     margin:0px;" +
                "    }" +
                "    </style>  <img id=\"img\" src=\"%s\" width=\"%d\"/></body></html>", url, screenWidthDp);
        webView.loadData(data, "text/html", "utf-8");
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            /*横屏*/

        }
        if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            /*竖屏*/

        }
    }

    @Override
    protected void onPause() {
        webView.reload();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Child views are removed before destroy, and the WebView must not be used after destroy.
        webView.removeAllViews();
        webView.destroy();
    }
}
