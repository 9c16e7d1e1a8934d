/*
 * Leaves the introduction for the ad page: it starts AdvertPageActivity, then finishes the
 * introduction so Back cannot return to it.
 */
package com.ellator.card;

import android.content.Intent;
import android.view.View;

/**
 * 开始使用按钮：开启广告页面并关闭使用说明。
 * 
 */
final class IntroSkipListener implements View.OnClickListener {

    final UserIntroduceActivity activity;

    IntroSkipListener(UserIntroduceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, AdvertPageActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
