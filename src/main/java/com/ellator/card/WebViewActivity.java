/*
 * Shows a web page in a WebView whose address arrives as the "url" Intent extra. It arrives at
 * creation and also through onNewIntent when the activity is reused. The back, reload and exit
 * buttons are wired to listeners that receive this activity. WebPageClient and WebViewChromeClient
 * receive it too, and the package-visible webView, loadingLayout and showLoading fields are
 * reachable from them.
 */
package com.ellator.card;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.ellator.cardapp.R;

import com.ellator.card.manager.ActivityRegistry;
import com.ellator.update.Logger;

/**
 * 内嵌网页对象及其相关操作。
 * 
 */
public class WebViewActivity extends Activity {

    private ImageView returnButton;

    private ImageView refreshButton;

    private ImageView homeButton;

    WebView webView;

    LinearLayout loadingLayout;

    /**
     * Package-visible, so classes in this package that hold the activity can read and change it.
     */
    boolean showLoading = true;

    /** 返回上一页事件 */
    private View.OnClickListener returnListener = new WebBackListener(this);

    /** 刷新当前页事件 */
    private View.OnClickListener refreshListener = new WebReloadListener(this);

    /** 返回主页面事件 */
    private View.OnClickListener homeListener = new WebExitListener(this);

    /**
     * 加载Url。
     * 
     * @param url Url
     */
    private void loadPage(String url) {
        // Hides the WebView before every load.
        webView.setVisibility(View.GONE);
        webView.loadUrl(url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_layout);
        webView = findViewById(R.id.webview);

        returnButton = findViewById(R.id.return_btn);
        refreshButton = findViewById(R.id.refresh_btn);
        homeButton = findViewById(R.id.home_btn);

        loadingLayout = findViewById(R.id.loading_layout);

        returnButton.setVisibility(View.VISIBLE);
        returnButton.setOnClickListener(returnListener);
        refreshButton.setVisibility(View.VISIBLE);
        refreshButton.setOnClickListener(refreshListener);
        homeButton.setOnClickListener(homeListener);

        // JavaScript, database storage and geolocation are enabled for every loaded page, and zoom
        // with built-in controls is turned on.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setGeolocationEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.setWebViewClient(new WebPageClient(this));
        webView.setWebChromeClient(new WebViewChromeClient(this));
        webView.requestFocus();

        // A missing extra gives a null url, which is passed to loadUrl as is.
        String url = getIntent().getStringExtra("url");
        Logger.log("WebViewActivity", "onCreate() url:" + url);
        loadPage(url);
        ActivityRegistry.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        Logger.log("WebViewActivity", "onDestroy()");
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean rs = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back walks the WebView's history first. With no history left, the task moves to the
            // background and this activity is not finished. Any other key gets the default
            // handling.
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
            } else {
                moveTaskToBack(false);
            }
        } else {
            rs = super.onKeyDown(keyCode, event);
        }
        return rs;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String url = intent.getStringExtra("url");
        Logger.log("WebViewActivity", " onNewIntent(Intent) url:" + url);
        // Reset to its initial value before the new load, matching a freshly created activity.
        showLoading = true;
        loadPage(url);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
