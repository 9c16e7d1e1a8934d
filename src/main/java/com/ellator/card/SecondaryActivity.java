/*
 * Lists a menu entry's sub-entries, received in the launching Intent as "parentMenu" and
 * "subItems". Icons and backgrounds come from SkinResources, chosen by the parent's menuId. The
 * activity registers with ActivityRegistry as a page activity and unregisters on back; the home
 * button's listener receives this activity.
 */
package com.ellator.card;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.ellator.cardapp.R;

import com.ellator.a.MenuAdapter;
import com.ellator.card.manager.ActivityRegistry;
import com.ellator.domain.MenuBean;
import com.ellator.theme.SkinResources;

import java.util.ArrayList;

/**
 * 次级菜单列表。
 * 
 */
public class SecondaryActivity extends Activity {

    private TextView headerTitle;

    private ImageView homeButton;

    private ListView listView;

    private BaseAdapter adapter;

    private MenuBean parentMenu;

    private ArrayList subItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.secondary_layout);
        Intent intent = getIntent();
        parentMenu = intent.getParcelableExtra("parentMenu");
        subItems = intent.getParcelableArrayListExtra("subItems");
        headerTitle = findViewById(R.id.header_title);
        homeButton = findViewById(R.id.home_btn);
        listView = findViewById(R.id.secondary_menu_listview);

        // If either extra is missing, the list stays empty, but the home button is still wired
        // below.
        if (parentMenu != null && subItems != null) {
            headerTitle.setText(parentMenu.menuName);
            
            // The SkinResources arrays must have at least as many elements as subItems, because
            // MenuAdapter indexes them by row position.
            adapter = new MenuAdapter(this, subItems, SkinResources.getIcons(parentMenu.menuId),
                    SkinResources.getBackgrounds(parentMenu.menuId));

            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new SecondaryItemClickListener(this));
        }

        homeButton.setOnClickListener(new SecondaryCloseListener(this));
        ActivityRegistry.getInstance().addPageActivity(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Unregistered before the default back handling runs.
            ActivityRegistry.getInstance().removePageActivity(this);
        }
        return super.onKeyDown(keyCode, event);
    }
}
