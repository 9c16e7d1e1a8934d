/*
 * Makes the on-screen back button behave like the hardware Back key by passing a synthetic
 * key-down event straight to the activity's onKeyDown.
 */
package com.ellator.card;

import android.view.KeyEvent;
import android.view.View;

/**
 * 返回按钮：与Back键相同，先后退网页历史，否则将任务移到后台。
 * 
 */
final class WebBackListener implements View.OnClickListener {

    final WebViewActivity activity;

    WebBackListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }
}
