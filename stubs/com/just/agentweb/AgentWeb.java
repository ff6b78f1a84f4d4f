// Stand-in for AgentWeb: a real android.webkit.WebView (JavaScript on) with a top progress bar,
// placed in the given parent; built with with(activity)...createAgentWeb().ready().go(url); getWebLifeCycle().onDestroy() ends it.
package com.just.agentweb;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * createAgentWeb adds a FrameLayout holding a new WebView to the parent given by
 * setAgentWebParent, which must be called first. With useDefaultIndicator the frame also gets a
 * 6-pixel top progress bar, hidden at 100. go(url) runs ready() once, which turns on JavaScript
 * and DOM storage only, then loads the URL.
 */
public class AgentWeb {
    private final WebView webView;

    private AgentWeb(WebView webView) { this.webView = webView; }

    public static AgentBuilder with(Activity activity) { return new AgentBuilder(activity); }

    /** onDestroy takes the web view out of its parent and destroys it. */
    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle() {
            @Override
            public void onDestroy() {
                if (webView.getParent() != null) ((ViewGroup) webView.getParent()).removeView(webView);
                webView.destroy();
            }
        };
    }

    public static class AgentBuilder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams lp;
        private boolean indicator;

        AgentBuilder(Activity activity) { this.activity = activity; }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams lp) {
            this.parent = parent;
            this.lp = lp;
            return this;
        }

        public AgentBuilder useDefaultIndicator() {
            indicator = true;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            FrameLayout frame = new FrameLayout(activity);
            final WebView webView = new WebView(activity);
            frame.addView(webView, new FrameLayout.LayoutParams(-1, -1));
            if (indicator) {
                final ProgressBar bar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
                bar.setMax(100);
                frame.addView(bar, new FrameLayout.LayoutParams(-1, 6, Gravity.TOP));
                webView.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {
                        bar.setProgress(newProgress);
                        bar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                    }
                });
            }
            webView.setWebViewClient(new WebViewClient());
            parent.addView(frame, lp);
            return new PreAgentWeb(new AgentWeb(webView));
        }
    }

    public static class PreAgentWeb {
        private final AgentWeb agentWeb;
        private boolean ready;

        PreAgentWeb(AgentWeb agentWeb) { this.agentWeb = agentWeb; }

        public PreAgentWeb ready() {
            if (!ready) {
                agentWeb.webView.getSettings().setJavaScriptEnabled(true);
                agentWeb.webView.getSettings().setDomStorageEnabled(true);
                ready = true;
            }
            return this;
        }

        public AgentWeb go(String url) {
            ready();
            agentWeb.webView.loadUrl(url);
            return agentWeb;
        }
    }
}
