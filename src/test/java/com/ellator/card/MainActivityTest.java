/*
 * Tests of the main menu built from the menu asset. Each of the seven item views must show the
 * asset's menuName in order. An item with sub-items opens SecondaryActivity with parceled data,
 * and an item without them opens WebViewActivity with its url. Two Back presses must finish both
 * the main menu and an open web page.
 */
package com.ellator.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import cn.ellator.cardapp.R;

import com.ellator.domain.MenuBean;
import com.ellator.update.IoUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The main menu from assets/menu, its items and the double Back exit. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * View ids listed in the same order as the asset's items array, so screen index i matches
     * items[i].
     */
    static final int[] ITEMS = {
            R.id.item_1, R.id.item_2, R.id.item_3, R.id.item_4, R.id.item_5, R.id.item_6, R.id.item_7
    };

    /** Builds the main menu, clicks item index and gives the Intent that it starts. */
    static Intent clickItem(MainActivity activity, int index) {
        activity.findViewById(ITEMS[index]).performClick();
        // Gives null when the click started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void menuShowsTheAssetAndOpensItsItems() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("示例电影卡", ((TextView) activity.findViewById(R.id.header_title)).getText());
        // Expectations are read from the same asset, so they follow its contents instead of fixed
        // strings.
        JSONArray items = new JSONObject(IoUtil.readStream(activity.getAssets().open("menu")))
                .getJSONArray("items");
        for (int i = 0; i < ITEMS.length; i++) {
            TextView title = (TextView) activity.findViewById(ITEMS[i]).findViewById(R.id.title);
            assertEquals(items.getJSONObject(i).getString("menuName"), title.getText());
        }

        Intent sub = clickItem(activity, 0);
        assertEquals(SecondaryActivity.class.getName(), sub.getComponent().getClassName());
        // The first item's menuId must be 10, and its second sub-item's url must survive the
        // parcel round trip.
        assertEquals("10", ((MenuBean) sub.getParcelableExtra("parentMenu")).menuId);
        ArrayList<MenuBean> subItems = sub.getParcelableArrayListExtra("subItems");
        assertEquals(items.getJSONObject(0).getJSONArray("subItems").getJSONObject(1).getString("url"),
                subItems.get(1).url);

        Intent web = clickItem(activity, 1);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(items.getJSONObject(1).getString("url"), web.getStringExtra("url"));
    }

    @Test
    public void backTwiceExitsEveryScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Builds the web page from the Intent that the second item starts, so the second Back must
        // finish it too.
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class,
                clickItem(activity, 1)).setup().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        // The first Back only shows the exit hint toast and keeps the activity open.
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());
        assertTrue(web.isFinishing());
    }
}
