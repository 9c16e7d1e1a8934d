/*
 * Reloads the current page with the overlay visible. Setting showLoading first lets WebPageClient
 * keep the overlay up in onPageStarted until onPageFinished clears it.
 */
package com.ellator.card;

import android.view.View;

/**
 * 刷新按钮：显示加载界面并重新加载当前页。
 * 
 */
final class WebReloadListener implements View.OnClickListener {

    final WebViewActivity activity;

    WebReloadListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.showLoading = true;
        activity.loadingLayout.setVisibility(View.VISIBLE);
        activity.webView.reload();
    }
}
