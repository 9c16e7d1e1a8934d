/*
 * Feeds a list of menu entries to a ListView, pairing the entry at position p with icon iconIds[p]
 * and background backgroundIds[p]. Each row view is inflated once and then reused through its tag,
 * which holds a ViewHolder with the row's three child views.
 */
package com.ellator.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ellator.cardapp.R;

import com.ellator.domain.MenuBean;

import java.util.ArrayList;

/**
 * 菜单list适配器。
 * 
 */
public final class MenuAdapter extends BaseAdapter {

    private Context context;

    private int[] backgroundIds;

    private int[] iconIds;

    /**
     * Raw list whose elements getView casts to MenuBean; its size sets the row count.
     */
    private ArrayList items;

    /**
     * Both arrays need at least as many elements as items, because getView indexes them by the
     * same position.
     */
    public MenuAdapter(Context context, ArrayList items, int[] iconIds, int[] backgroundIds) {
        this.context = context;
        this.items = items;
        this.iconIds = iconIds;
        this.backgroundIds = backgroundIds;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A null convertView means there is no recycled row, so a row is inflated and its children
        // are looked up once. Otherwise the holder stored in the tag is reused and no lookup is
        // needed.
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.secondary_menu_list_item_layout, null);
            holder = new ViewHolder();
            holder.container = convertView.findViewById(R.id.container);
            holder.icon = convertView.findViewById(R.id.icon);
            holder.title = convertView.findViewById(R.id.title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.container.setBackgroundResource(backgroundIds[position]);
        holder.icon.setImageResource(iconIds[position]);
        MenuBean mb = (MenuBean) items.get(position);
        holder.title.setText(mb.menuName);
        return convertView;
    }
}
