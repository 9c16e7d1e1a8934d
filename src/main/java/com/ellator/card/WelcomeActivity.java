/*
 * Shows the splash image with a two-second fade from half to full opacity, and on each resume
 * starts SplashLoadTask, which reports to WelcomeHandler. startNextActivity is package-visible for
 * that handler: it opens the intro on first launch and the ad page otherwise, then finishes this
 * screen.
 */
package com.ellator.card;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.ellator.cardapp.R;

import com.ellator.update.LaunchUtil;

/**
 * 欢迎界面。
 * 
 */
public class WelcomeActivity extends Activity {

    Handler handler = new WelcomeHandler(this);

    private SplashLoadTask loadTask;

    private View backgroundView;

    /**
     * 首次进入时跳转到使用说明并清除首次标记，否则跳转到广告页面。
     */
    void startNextActivity() {
        if (LaunchUtil.isFirstLaunch(getApplicationContext())) {
            startActivity(new Intent().setClass(this, UserIntroduceActivity.class));
            // Clearing "firstin" in the "card_system_app" preferences records that the intro was
            // shown; commit writes it synchronously, before finish.
            SharedPreferences.Editor editor = getApplicationContext()
                    .getSharedPreferences("card_system_app", MODE_PRIVATE).edit();
            editor.putBoolean("firstin", false);
            editor.commit();
        } else {
            startActivity(new Intent().setClass(this, AdvertPageActivity.class));
        }
        finish();
        overridePendingTransition(R.anim.welcome_alpha_anim_in, R.anim.welcome_alpha_anim_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome_layout);
        backgroundView = findViewById(R.id.backgroud_img);
        AlphaAnimation fadeIn = new AlphaAnimation(0.5f, 1.0f);
        fadeIn.setDuration(2000);
        backgroundView.startAnimation(fadeIn);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 开始加载闪屏
        loadTask = new SplashLoadTask(this, handler);
        loadTask.execute();
    }
}
