/*
 * Gives a ViewPager a fixed list of prebuilt pages, with each page view serving as its own key
 * object. instantiateItem adds the list's view at that position to the container and returns it.
 * isViewFromObject compares by identity, and destroyItem removes the view again.
 */
package com.ellator.card;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 使用说明页面适配器。
 * 
 */
final class IntroPagerAdapter extends PagerAdapter {

    final List pageViews;

    /**
     * The context is ignored. The list is held by reference, so the pager only sees changes to it
     * after it is notified.
     */
    IntroPagerAdapter(Context context, List pageViews) {
        this.pageViews = pageViews;
    }

    @Override
    public final int getCount() {
        return pageViews.size();
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        View view = (View) pageViews.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
