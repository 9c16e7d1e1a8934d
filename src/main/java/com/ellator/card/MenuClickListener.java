/*
 * Routes a tap on one main-menu item. An item with sub-items opens SecondaryActivity with the item
 * and its sub-items as parcels; any other item opens WebViewActivity with its url.
 */
package com.ellator.card;

import android.content.Intent;
import android.view.View;

import com.ellator.domain.MenuBean;

/**
 * 主菜单项点击：有子菜单时打开次级菜单，否则打开网页。
 * 
 */
final class MenuClickListener implements View.OnClickListener {

    final MainActivity activity;

    final MenuBean menu;

    MenuClickListener(MainActivity activity, MenuBean menu) {
        this.activity = activity;
        this.menu = menu;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent();
        // MenuBean starts subItems as an empty list, so a leaf item takes the web branch here.
        if (menu.subItems.size() > 0) {
            intent.setClass(activity, SecondaryActivity.class);
            intent.putExtra("parentMenu", menu);
            intent.putParcelableArrayListExtra("subItems", menu.subItems);
        } else {
            intent.setClass(activity, WebViewActivity.class);
            intent.putExtra("url", menu.url);
        }
        activity.startActivity(intent);
    }
}
