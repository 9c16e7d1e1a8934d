/*
 * Handles the ad page's message codes on the handler's thread. Code 0 passes the loaded items'
 * values to ImageDownloader, 2 shows a no-network toast, 3 advances the slideshow, and 4 opens
 * MainActivity and finishes the ad page. Other codes, including the 1 that LoadTask sends after
 * each run, are ignored.
 */
package com.ellator.card;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;

import cn.ellator.cardapp.R;

import com.ellator.domain.HomeResponse;
import com.ellator.domain.KeyValuePair;
import com.ellator.imageloader.ImageDownloader;
import com.ellator.update.ToastUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 广告句柄。
 * 
 */
final class AdvertPageHandler extends Handler {

    final AdvertPageActivity activity;

    AdvertPageHandler(AdvertPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            default:
                break;
            case 0:
                // A null result skips the download.
                HomeResponse hr = (HomeResponse) msg.obj;
                if (hr != null) {
                    List list = new ArrayList();
                    for (Iterator it = hr.items.iterator(); it.hasNext();) {
                        KeyValuePair kv = (KeyValuePair) it.next();
                        list.add(kv.value);
                    }
                    ImageDownloader.downloadAll(list, activity.getApplicationContext());
                }
                break;
            case 2:
                ToastUtil.showToast(activity.getApplicationContext(),
                        activity.getString(R.string.unconnected));
                break;
            case 3:
                // Each step shows the bitmap at currentIndex and schedules the next step 2000 ms
                // later; once the index reaches the end, message 4 follows after another 2000 ms.
                // Example: with 3 bitmaps, images appear at about 10, 2010 and 4010 ms, and
                // MainActivity opens near 8010 ms.
                if (activity.currentIndex < activity.bitmaps.size()) {
                    BitmapDrawable bmpDraw = new BitmapDrawable(
                            (Bitmap) activity.bitmaps.get(activity.currentIndex));
                    activity.imageSwitcher.setImageDrawable(bmpDraw);
                    activity.currentIndex += 1;
                    activity.handler.sendEmptyMessageDelayed(3, 2000);
                } else {
                    activity.handler.sendEmptyMessageDelayed(4, 2000);
                }
                break;
            case 4:
                Intent intent = new Intent();
                intent.setClass(activity, MainActivity.class);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.welcome_alpha_anim_in,
                        R.anim.welcome_alpha_anim_out);
                activity.finish();
                activity.currentIndex = 0;
            }
    }
}
