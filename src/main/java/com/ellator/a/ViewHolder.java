/*
 * Holds one list row's container, icon and title views, kept in the row's tag.
 */
package com.ellator.a;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 存放列表项控件句柄，避免每次刷新时都要调用findViewById。
 * 
 */
final class ViewHolder {

    View container;

    ImageView icon;

    TextView title;
}
