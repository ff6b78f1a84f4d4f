package com.jalrolin.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.jalrolin.utils.R;

/** A web page with one button under it (layout utils_dialog_web_view). */
public class WebViewDialog extends Dialog {
    private final WebView webView;

    public WebViewDialog(Activity activity, String url, String btnText, View.OnClickListener listener) {
        super(activity);
        setContentView(R.layout.utils_dialog_web_view);
        webView = findViewById(R.id.web_view);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
        Button btOk = findViewById(R.id.bt_ok);
        btOk.setText(btnText);
        btOk.setOnClickListener(listener);
    }

    /** Frees the WebView; call from the activity's onDestroy. */
    public void onDestroy() {
        dismiss();
        webView.destroy();
    }
}
