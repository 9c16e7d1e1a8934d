/*
 * Opens the tapped sub-menu entry's url in WebViewActivity.
 */
package com.ellator.card;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ellator.domain.MenuBean;

/**
 * 次级菜单项点击：打开该项的网页。
 * 
 */
final class SecondaryItemClickListener implements AdapterView.OnItemClickListener {

    final SecondaryActivity activity;

    SecondaryItemClickListener(SecondaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list's adapter must hold MenuBean objects, because getItemAtPosition returns
        // whatever the adapter stores at that position and the cast fails on anything else.
        MenuBean menu = (MenuBean) parent.getItemAtPosition(position);
        Intent intent = new Intent();
        intent.setClass(activity, WebViewActivity.class);
        intent.putExtra("url", menu.url);
        activity.startActivity(intent);
    }
}
