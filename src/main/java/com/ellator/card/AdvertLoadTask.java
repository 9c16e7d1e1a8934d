/*
 * Runs DataService.fetchAds in LoadTask's background step and hands back its result. A
 * JSONException is printed, and LoadTask then receives null instead of an ad list.
 */
package com.ellator.card;

import android.content.Context;
import android.os.Handler;

import com.ellator.c.LoadTask;
import com.ellator.service.DataService;

import org.json.JSONException;

/**
 * 广告加载任务：获取并缓存广告列表。
 * 
 */
final class AdvertLoadTask extends LoadTask {

    AdvertLoadTask(Context context, Handler handler) {
        super(context, handler);
    }

    @Override
    protected Object doInBackground() {
        try {
            return DataService.getInstance().fetchAds(context);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
