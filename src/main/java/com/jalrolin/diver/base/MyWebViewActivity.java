/*
 * Shows one web page. start() puts the title and address into the Intent, then initView() sets the
 * title and finds the WebView, and initData() loads the address. That order comes from the base
 * class calling them one after another.
 */
package com.jalrolin.diver.base;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalrolin.base.MyBaseActivity;
import com.jalrolin.diver.R;

/**
 * In-app web page (agreements) with a title; links open in the same page, Back goes back in it.
 */
public class MyWebViewActivity extends MyBaseActivity {
    private static final String TITLE = "title";
    private static final String URL = "url";
    private WebView webView;

    /**
     * Opens the screen from activity; getPageTitle() and getPageUrl() read title and url back, and
     * give null if an extra is missing.
     */
    public static void start(Activity activity, String title, String url) {
        Intent intent = new Intent(activity, MyWebViewActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(URL, url);
        activity.startActivity(intent);
    }

    protected String getPageTitle() {
        return getIntent().getStringExtra(TITLE);
    }

    protected String getPageUrl() {
        return getIntent().getStringExtra(URL);
    }

    @Override
    protected int getLayoutId() {
        setImgTransparent();
        return R.layout.main_activity_new_user_read;
    }

    @Override
    protected void initView() {
        initNormalTitle(getPageTitle());
        webView = findViewById(R.id.my_web);
    }

    @Override
    protected void initData() {
        webView.getSettings().setJavaScriptEnabled(true);
        // Once a WebViewClient is set, clicked links load inside this WebView and are not handed
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getPageUrl());
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history first and leaves the screen only when no history is left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the WebView's resources when the screen is destroyed.
        webView.destroy();
    }
}
