package com.jalrolin.diver.mine.activity;

import com.jalrolin.diver.base.MyWebViewActivity;
import com.jalrolin.diver.utils.net.ApiService;

/**
 * The "about us" page opened from the settings.
 */
public class WebViewActivity extends MyWebViewActivity {

    @Override
    protected String getPageTitle() {
        return "关于我们";
    }

    @Override
    protected String getPageUrl() {
        return ApiService.AboutUs;
    }
}
