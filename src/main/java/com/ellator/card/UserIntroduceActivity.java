/*
 * Shows the three intro images as ViewPager pages, with a row of dots below that marks the current
 * page. onPageSelected keeps the dots and currentPage in step with the pager. onTouch compares the
 * press and release x positions to leave for AdvertPageActivity from the last page. The start
 * button becomes visible on reaching the last page, and its listener receives this activity.
 */
package com.ellator.card;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.ellator.cardapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 使用说明界面。
 * 
 */
public class UserIntroduceActivity extends Activity
        implements ViewPager.OnPageChangeListener, View.OnTouchListener {

    /**
     * Raw list of page views in image order, handed to IntroPagerAdapter.
     */
    private List pageViews = new ArrayList();

    /**
     * The array length sets both the page count and the dot count, so adding an image adds both.
     */
    private int[] introImages = {
            R.drawable.ellator_use_1, R.drawable.ellator_use_2, R.drawable.ellator_use_3
    };

    private ViewPager viewPager;

    /** 包含圆点的Layout */
    private ViewGroup dotLayout;

    /** 底部小点的图片 */
    private ImageView[] dots;

    /** 当前的页码 */
    private int currentPage = 0;

    /** 开始使用按钮 */
    private ImageView startButton;

    /** 触摸动作时x轴坐标 */
    private int downX;

    /** 离开动作时x轴坐标 */
    private int upX;

    /**
     * Left empty; only onPageSelected(int) has behavior among these methods.
     */
    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.userintroduce_layout);
        viewPager = findViewById(R.id.user_introduce_viewpage);
        dotLayout = findViewById(R.id.dot_layout);

        View pageView = null;
        // One dot per intro image. Dots and pageViews share indexes, so onPageSelected(int) can use
        // one index for both.
        dots = new ImageView[introImages.length];

        for (int i = 0; i < introImages.length; i++) {

            pageView = new View(this);
            pageView.setId(i);
            pageView.setLayoutParams(new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));
            pageView.setBackgroundResource(introImages[i]);
            pageViews.add(pageView);

            // 添加底部小点
            ImageView imageView = new ImageView(this);
            // Each dot is 20 by 20 with 30 of left and right padding; these are raw pixels, not
            // scaled by screen density.
            imageView.setLayoutParams(new ViewGroup.LayoutParams(20, 20));
            imageView.setPadding(30, 0, 30, 0);

            dots[i] = imageView;
            dots[i].setBackgroundResource(R.drawable.wel_dot_effect);

            // Only the first dot starts selected, matching the pager's initial page 0.
            if (i == 0) {
                dots[i].setSelected(true);
            } else {
                dots[i].setSelected(false);
            }
            dotLayout.addView(dots[i]);
        }

        viewPager.setAdapter(new IntroPagerAdapter(this, pageViews));
        viewPager.setOnPageChangeListener(this);
        // onTouch returns false, so the pager still receives every touch and swipes as usual.
        viewPager.setOnTouchListener(this);

        startButton = findViewById(R.id.start_ex);
        startButton.setOnClickListener(new IntroSkipListener(this));
    }

    // 触摸滑屏事件
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            // getRawX gives screen coordinates, so the press-to-release distance does not depend
            // on the pager's scroll.
            downX = (int) event.getRawX();
            break;
        case MotionEvent.ACTION_UP:
            upX = (int) event.getRawX();
            // On the last page, a release at or left of the press point, a plain tap included,
            // opens the ad page and closes this one.
            // 最后一页继续向左滑动时开启广告页面
            if ((currentPage == introImages.length - 1) && ((upX - downX) <= 0)) {
                Intent intent = new Intent();
                intent.setClass(this, AdvertPageActivity.class);
                startActivity(intent);
                finish();
            }
            break;
        default:
            break;
        }
        return false;
    }

    /** 选中页面时更新底部圆点，最后一页显示开始使用按钮 */
    @Override
    public final void onPageSelected(int position) {
        // Clearing every dot first leaves exactly one selected, the one at position.
        for (int i = 0; i < dots.length; i++) {
            dots[i].setSelected(false);
            if (position == i) {
                dots[position].setSelected(true);
            }
        }
        // currentPage tells onTouch whether the last page is showing.
        currentPage = position;
        // The button is made visible here and never hidden again, so it stays visible after paging
        // back.
        if (position == dots.length - 1) {
            startButton.setVisibility(View.VISIBLE);
        }
    }
}
