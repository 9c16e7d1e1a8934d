/*
 * Starts MainActivity from the web page. The web activity itself is not finished by this click.
 */
package com.ellator.card;

import android.content.Intent;
import android.view.View;

/**
 * 主页按钮：返回主菜单。
 * 
 */
final class WebExitListener implements View.OnClickListener {

    final WebViewActivity activity;

    WebExitListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, MainActivity.class);
        activity.startActivity(intent);
    }
}
