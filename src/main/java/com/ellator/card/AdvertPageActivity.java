/*
 * Shows cached ad images as a full-screen slideshow and then opens the main screen. onCreate
 * decodes the images already in the cache and starts the timed steps through AdvertPageHandler:
 * message 3 when images exist, or message 4 after the welcome image when none do. It also starts
 * AdvertLoadTask with the same handler, which downloads the images of a fresh ad list. The handler
 * reads and advances bitmaps and currentIndex; onDestroy recycles the bitmaps and drops pending
 * steps.
 */
package com.ellator.card;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import cn.ellator.cardapp.R;

import com.ellator.domain.HomeResponse;
import com.ellator.domain.KeyValuePair;
import com.ellator.service.DataService;
import com.ellator.update.FileUtil;
import com.ellator.update.IoUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;

/**
 * 广告页面。
 * 
 */
public class AdvertPageActivity extends Activity implements ViewSwitcher.ViewFactory {

    /** 广告图像位图 */
    List bitmaps = new ArrayList();

    /** bitmaps当前索引 */
    int currentIndex = 0;

    ImageSwitcher imageSwitcher;

    Handler handler = new AdvertPageHandler(this);

    private AdvertLoadTask loadTask;

    // 广告播放期间屏蔽所有按键
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Returning true marks every key event as handled, so neither back nor any other key
        // reaches the activity while the ads play.
        return true;
    }

    /**
     * The ImageSwitcher calls this for each of its child views; FIT_XY stretches each image to
     * fill the screen regardless of aspect ratio.
     */
    @Override
    public View makeView() {
        ImageView imgView = new ImageView(this);
        imgView.setScaleType(ImageView.ScaleType.FIT_XY);
        imgView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT));
        return imgView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.ads_layout);
        imageSwitcher = findViewById(R.id.ads_imgswitcher);
        imageSwitcher.setFactory(this);
        imageSwitcher.setInAnimation(AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.ads_alpha_anim_in));
        imageSwitcher.setOutAnimation(AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.ads_alpha_anim_out));
        try {
            HomeResponse hr = DataService.getInstance().loadAdsFromCache(this);
            // Each item's image file is named by the MD5 hex of its value. Items whose file is
            // missing are skipped, so bitmaps can be shorter than hr.items.
            if (hr.items.size() > 0) {
                for (int i = 0; i < hr.items.size(); i++) {
                    File file = FileUtil.getOrCreateCacheFile(this, "img",
                            IoUtil.md5Hex(((KeyValuePair) hr.items.get(i)).value), false);
                    if (file != null && file.exists()) {
                        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                        bitmaps.add(bitmap);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // This also runs after a JSONException. With no decoded images, the welcome drawable
            // shows and message 4 opens the main screen after 2000 ms; otherwise message 3 shows
            // the first bitmap after 10 ms.
            if (bitmaps.size() == 0) {
                imageSwitcher.setImageDrawable(getResources().getDrawable(R.drawable.app_welcome));
                handler.sendEmptyMessageDelayed(4, 2000);
            } else {
                handler.sendEmptyMessageDelayed(3, 10);
            }
        }
        loadTask = new AdvertLoadTask(this, handler);
        loadTask.execute();
    }

    @Override
    protected void onDestroy() {
        // Recycling frees each bitmap's pixel memory; the isRecycled check skips any bitmap
        // already freed.
        for (Iterator it = bitmaps.iterator(); it.hasNext();) {
            Bitmap bitmap = (Bitmap) it.next();
            if (bitmap != null && !bitmap.isRecycled())
                bitmap.recycle();
        }
        bitmaps.clear();
        // Queued slideshow steps would show recycled bitmaps or open the main screen again.
        handler.removeMessages(3);
        handler.removeMessages(4);
        super.onDestroy();
    }
}
