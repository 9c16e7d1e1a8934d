/*
 * Keeps link navigation inside the activity's WebView and drives the loading overlay. When a page
 * starts, the overlay shows only while showLoading is set. Every finished page hides the overlay,
 * reveals the WebView and clears the flag.
 */
package com.ellator.card;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 网页加载过程：链接在本WebView内打开，加载期间显示加载界面。
 * 
 */
final class WebPageClient extends WebViewClient {

    final WebViewActivity activity;

    WebPageClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true after loadUrl marks the link as handled here, so no other app is asked to
        // open it.
        view.loadUrl(url);
        return true;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (activity.showLoading) {
            activity.loadingLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.loadingLayout.setVisibility(View.GONE);
        view.setVisibility(View.VISIBLE);
        activity.showLoading = false;
    }
}
