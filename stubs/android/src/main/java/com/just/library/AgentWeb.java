/*
 * Builder calls only store settings; createAgentWeb nests a JavaScript-enabled WebView and the
 * optional bar in a FrameLayout added to the set parent, so setAgentWebParent must come first. The
 * bar is scaled from its left edge to progress/100 and hidden at 100; ready does nothing but
 * return this.
 */
package com.just.library;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

/**
 * Stand-in for AgentWeb: builds a WebView inside the given parent, optionally with a thin progress
 * bar of the given colour on top, and loads a URL into it.
 */
public class AgentWeb {

    public enum SecurityType {
        strict
    }

    private final WebView mWebView;

    private AgentWeb(WebView webView) {
        mWebView = webView;
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public AgentWeb ready() {
        return this;
    }

    public AgentWeb go(String url) {
        mWebView.loadUrl(url);
        return this;
    }

    public static class Builder {
        private final Activity mActivity;
        private ViewGroup mParent;
        private ViewGroup.LayoutParams mParams;
        private WebViewClient mWebViewClient = new WebViewClient();
        private boolean mIndicator;
        private int mIndicatorColor;
        private int mIndicatorHeight;
        private boolean mStrict;

        Builder(Activity activity) {
            mActivity = activity;
        }

        public Builder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams params) {
            mParent = parent;
            mParams = params;
            return this;
        }

        public Builder closeProgressBar() {
            mIndicator = false;
            return this;
        }

        public Builder useDefaultIndicator() {
            mIndicator = true;
            mIndicatorColor = 0xFF3F8CE8;
            mIndicatorHeight = 2;
            return this;
        }

        /** The colour and height in dp of the progress bar. */
        public Builder setIndicatorColorWithHeight(int color, int heightDp) {
            mIndicatorColor = color;
            mIndicatorHeight = heightDp;
            return this;
        }

        /** strict: pages may run scripts but may not read local files. */
        public Builder setSecutityType(SecurityType type) {
            mStrict = type == SecurityType.strict;
            return this;
        }

        public Builder setWebViewClient(WebViewClient client) {
            mWebViewClient = client;
            return this;
        }

        public AgentWeb createAgentWeb() {
            FrameLayout frame = new FrameLayout(mActivity);
            WebView webView = new WebView(mActivity);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setAllowFileAccess(!mStrict);
            webView.setWebViewClient(mWebViewClient);
            frame.addView(webView, new FrameLayout.LayoutParams(-1, -1));
            if (mIndicator) {
                final View bar = new View(mActivity);
                bar.setBackgroundColor(mIndicatorColor);
                bar.setPivotX(0);
                bar.setScaleX(0);
                int height = (int) (mIndicatorHeight * mActivity.getResources().getDisplayMetrics().density + 0.5f);
                frame.addView(bar, new FrameLayout.LayoutParams(-1, height));
                webView.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onProgressChanged(WebView view, int progress) {
                        bar.setScaleX(progress / 100f);
                        bar.setVisibility(progress < 100 ? View.VISIBLE : View.GONE);
                    }
                });
            }
            mParent.addView(frame, mParams);
            return new AgentWeb(webView);
        }
    }
}
