/*
 * Menu item that travels inside Intents as a Parcelable. writeToParcel writes four strings and
 * then the sub-item list. CREATOR reads the fields back in the same order and uses itself
 * recursively to rebuild nested sub-menus.
 */
package com.ellator.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 菜单项，可带有子菜单；作为Intent附加数据传递。
 * 
 */
public final class MenuBean implements Parcelable {

    public String menuId;

    public String menuName;

    public String menuPic;

    public String url;

    public ArrayList subItems = new ArrayList();

    public static final Parcelable.Creator<MenuBean> CREATOR = new Parcelable.Creator<MenuBean>() {
        @Override
        public MenuBean createFromParcel(Parcel source) {
            MenuBean menu = new MenuBean();
            menu.menuId = source.readString();
            menu.menuName = source.readString();
            menu.menuPic = source.readString();
            menu.url = source.readString();
            // Reads into the list that the new MenuBean already holds. The read order must match
            // writeToParcel exactly, or every later field shifts.
            source.readTypedList(menu.subItems, CREATOR);
            return menu;
        }

        @Override
        public MenuBean[] newArray(int size) {
            return new MenuBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(menuId);
        dest.writeString(menuName);
        dest.writeString(menuPic);
        dest.writeString(url);
        // Every element of subItems must be a MenuBean, because the reading side rebuilds each
        // element with MenuBean's CREATOR.
        dest.writeTypedList(subItems);
    }
}
