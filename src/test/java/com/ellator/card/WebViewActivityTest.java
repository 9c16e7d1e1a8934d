package com.ellator.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import cn.ellator.cardapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

/** The in-app web page that a menu item opens. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void pageLoadsAndItsButtonsWork() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent intent = MainActivityTest.clickItem(main, 1);
        ActivityController<WebViewActivity> controller =
                Robolectric.buildActivity(WebViewActivity.class, intent).setup();
        WebViewActivity activity = controller.get();
        WebView webView = (WebView) activity.findViewById(R.id.webview);
        View loading = activity.findViewById(R.id.loading_layout);
        ShadowWebView shadow = shadowOf(webView);
        assertEquals(intent.getStringExtra("url"), shadow.getLastLoadedUrl());
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals(View.GONE, webView.getVisibility());

        shadow.getWebViewClient().onPageFinished(webView, shadow.getLastLoadedUrl());
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertFalse(activity.showLoading);

        String first = shadow.getLastLoadedUrl();
        shadow.getWebViewClient().shouldOverrideUrlLoading(webView, "https://www.example.com/b");
        assertEquals("https://www.example.com/b", shadow.getLastLoadedUrl());
        // Robolectric's WebView keeps no history of its own: record the two pages as the engine would.
        shadow.pushEntryToHistory(first);
        shadow.pushEntryToHistory("https://www.example.com/b");
        activity.findViewById(R.id.return_btn).performClick();
        assertEquals(1, shadow.getGoBackInvocations());

        activity.findViewById(R.id.refresh_btn).performClick();
        assertEquals(1, shadow.getReloadInvocations());
        assertEquals(View.VISIBLE, loading.getVisibility());

        activity.findViewById(R.id.home_btn).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        controller.newIntent(new Intent(intent).putExtra("url", "https://www.example.com/c"));
        assertSame(activity, controller.get());
        assertEquals("https://www.example.com/c", shadow.getLastLoadedUrl());
    }
}
