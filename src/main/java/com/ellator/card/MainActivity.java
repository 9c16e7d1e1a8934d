/*
 * Builds the home screen. It reads a JSON menu from the "menu" asset, turns it into MenuBean
 * entries with optional sub-entries, and binds the first seven entries to seven fixed tiles, each
 * with its own icon, background and click listener. The activity registers with ActivityRegistry
 * so that exitApp can close it. A back press exits only when it comes while exitPending is set,
 * and ExitTimerTask clears that flag 2000 ms after the first press.
 */
package com.ellator.card;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.ellator.cardapp.R;

import com.ellator.card.manager.ActivityRegistry;
import com.ellator.domain.ListResponse;
import com.ellator.domain.MenuBean;
import com.ellator.service.DataService;
import com.ellator.update.IoUtil;
import com.ellator.update.Logger;
import com.ellator.update.StringUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 程序主界面。
 * 
 */
public class MainActivity extends Activity {

    /**
     * Shared with ExitTimerTask, which resets it from a Timer thread.
     */
    static Boolean exitPending = false;

    /**
     * Indexed in step with items and backgroundIds, so tile i gets iconIds[i] and
     * backgroundIds[i].
     */
    private int[] iconIds = {
            R.drawable.icon1_1, R.drawable.icon1_2, R.drawable.icon1_3, R.drawable.icon1_4,
            R.drawable.icon1_5, R.drawable.icon1_6, R.drawable.icon1_7
    };

    private int[] backgroundIds = {
            R.drawable.bg1_1_selector, R.drawable.bg1_2_selector, R.drawable.bg1_3_selector,
            R.drawable.bg1_4_selector, R.drawable.bg1_5_selector, R.drawable.bg1_6_selector,
            R.drawable.bg1_7_selector
    };

    private TextView headerTitle;

    private View item1, item2, item3, item4, item5, item6, item7;

    private View[] items;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_layout);
        headerTitle = findViewById(R.id.header_title);
        item1 = findViewById(R.id.item_1);
        item2 = findViewById(R.id.item_2);
        item3 = findViewById(R.id.item_3);
        item4 = findViewById(R.id.item_4);
        item5 = findViewById(R.id.item_5);
        item6 = findViewById(R.id.item_6);
        item7 = findViewById(R.id.item_7);
        items = new View[] {
                item1, item2, item3, item4, item5, item6, item7
        };
        headerTitle.setText("示例电影卡");
        try {
            DataService.getInstance();
            // 解析assets中的菜单配置
            ListResponse lr = new ListResponse();
            String json = IoUtil.readStream(getAssets().open("menu"));
            // An empty asset leaves lr.items empty. The expected shape is an object whose "items"
            // array holds objects with menuId, menuName, menuPic and url strings, plus an optional
            // "subItems" array of objects with the same four fields. getString throws
            // JSONException when a field is missing.
            if (!StringUtil.isEmpty(json)) {
                Logger.log("DataService", "parse: " + json);
                JSONArray itemArray = new JSONObject(json).getJSONArray("items");
                int count = itemArray.length();
                for (int i = 0; i < count; i++) {
                    MenuBean menu = new MenuBean();
                    JSONObject itemObject = itemArray.getJSONObject(i);
                    menu.menuId = itemObject.getString("menuId");
                    menu.menuName = itemObject.getString("menuName");
                    menu.menuPic = itemObject.getString("menuPic");
                    menu.url = itemObject.getString("url");
                    // Only one level of nesting is read; a sub-entry's own subItems are not
                    // parsed.
                    if (itemObject.has("subItems")) {
                        JSONArray subArray = itemObject.getJSONArray("subItems");
                        int subCount = subArray.length();
                        for (int j = 0; j < subCount; j++) {
                            MenuBean subMenu = new MenuBean();
                            JSONObject subObject = subArray.getJSONObject(j);
                            subMenu.menuId = subObject.getString("menuId");
                            subMenu.menuName = subObject.getString("menuName");
                            subMenu.menuPic = subObject.getString("menuPic");
                            subMenu.url = subObject.getString("url");
                            menu.subItems.add(subMenu);
                        }
                    }
                    lr.items.add(menu);
                }
            }
            View view = null;
            // Tile i takes entry i, so the menu needs at least seven entries, in tile order.
            // Entries past the seventh get no tile.
            for (int i = 0; i < items.length; i++) {
                view = items[i];
                MenuBean mb = (MenuBean) lr.items.get(i);
                view.setBackgroundResource(backgroundIds[i]);

                ImageView iconView = view.findViewById(R.id.icon);
                TextView titleView = view.findViewById(R.id.title);
                iconView.setImageResource(iconIds[i]);
                titleView.setText(mb.menuName);

                // Each tile's listener is given that tile's own MenuBean.
                view.setOnClickListener(new MenuClickListener(this, mb));
            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached even after a caught read or parse failure, which skips all tile binding, so
        // exitApp can still close this screen.
        ActivityRegistry.getInstance().addActivity(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean rs = true;
        // Example: the first back press sets exitPending and shows a toast, and a second press
        // within 2000 ms calls exitApp. After 2000 ms the flag is cleared, and the next press only
        // toasts again. Back always returns true, so the default finish never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!exitPending) {
                exitPending = true;
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                Timer timer = new Timer();
                timer.schedule(new ExitTimerTask(this), 2000);
            } else {
                ActivityRegistry.getInstance().exitApp();
            }
        } else {
            rs = super.onKeyDown(keyCode, event);
        }
        return rs;
    }
}
