/*
 * Moves the welcome screen on according to message codes from the load and update steps. Version
 * info starts an update check, and this handler is passed in as the target for its reply. A
 * no-network message or the update step's finish message both lead to the next activity.
 */
package com.ellator.card;

import android.os.Handler;
import android.os.Message;

import cn.ellator.cardapp.R;

import com.ellator.domain.HomeData;
import com.ellator.update.ToastUtil;
import com.ellator.update.UpdateManager;

/**
 * 欢迎界面句柄。
 * 
 */
final class WelcomeHandler extends Handler {

    final WelcomeActivity activity;

    WelcomeHandler(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        // 0 carries the version info, 2 means no network and 3 comes from UpdateManager when the
        // welcome screen may move on. Message 1 from LoadTask is ignored.
        switch (msg.what) {
            case 0:
                // msg.obj is cast to HomeData, so message 0 must carry that type.
                new UpdateManager(activity, (HomeData) msg.obj, this).checkUpdate();
                break;
            case 2:
                // The no-network case shows a toast first, then takes the same startNextActivity
                // path as case 3.
                ToastUtil.showToast(activity.getApplicationContext(),
                        activity.getString(R.string.unconnected));
                activity.startNextActivity();
                break;
            case 3:
                activity.startNextActivity();
                break;
            default:
                break;
        }
    }
}
