/*
 * Closes the sub-menu. It is first dropped from ActivityRegistry's page list, so a later exitApp
 * will not finish it a second time, and then it is finished.
 */
package com.ellator.card;

import android.view.View;

import com.ellator.card.manager.ActivityRegistry;

/**
 * 次级菜单的主页按钮：注销并关闭次级菜单。
 * 
 */
final class SecondaryCloseListener implements View.OnClickListener {

    final SecondaryActivity activity;

    SecondaryCloseListener(SecondaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ActivityRegistry.getInstance().removePageActivity(activity);
        activity.finish();
    }
}
