/*
 * Fetches the version info from DataService in LoadTask's background step. A JSONException is
 * printed and becomes a null result, which the caller then receives as the loaded object.
 */
package com.ellator.card;

import android.content.Context;
import android.os.Handler;

import com.ellator.c.LoadTask;
import com.ellator.service.DataService;

import org.json.JSONException;

/**
 * 闪屏加载任务：获取版本信息。
 * 
 */
final class SplashLoadTask extends LoadTask {

    SplashLoadTask(Context context, Handler handler) {
        super(context, handler);
    }

    @Override
    protected Object doInBackground() {
        try {
            return DataService.getInstance().fetchVersion();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
