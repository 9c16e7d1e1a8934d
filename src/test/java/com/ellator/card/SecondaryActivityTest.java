/*
 * Tests of the sub-menu opened from the main menu's first item. Its title must show the parent's
 * name, its list must hold two rows in sub-item order, and a row click must open that entry's url.
 * The home button must finish it. Further checks: without extras no list adapter is set, and the
 * sixth main-menu item gives each row its own icon and background.
 */
package com.ellator.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.ellator.cardapp.R;

import com.ellator.domain.MenuBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The sub-menu that the main menu opens. */
@RunWith(RobolectricTestRunner.class)
public class SecondaryActivityTest {

    @Test
    public void subMenuListsItemsAndOpensThem() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent intent = MainActivityTest.clickItem(main, 0);
        MenuBean parent = intent.getParcelableExtra("parentMenu");
        SecondaryActivity activity = Robolectric.buildActivity(SecondaryActivity.class, intent)
                .setup().get();
        assertEquals(parent.menuName, ((TextView) activity.findViewById(R.id.header_title)).getText());
        ListView list = (ListView) activity.findViewById(R.id.secondary_menu_listview);
        // The list's rows are created on demand, so populateItems creates them before getChildAt
        // is used.
        shadowOf(list).populateItems();
        assertEquals(2, list.getChildCount());
        MenuBean second = (MenuBean) parent.subItems.get(1);
        assertEquals(second.menuName,
                ((TextView) list.getChildAt(1).findViewById(R.id.title)).getText());

        shadowOf(list).performItemClick(1);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(second.url, web.getStringExtra("url"));

        activity.findViewById(R.id.home_btn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutExtrasItOpensWithNoList() {
        SecondaryActivity activity = Robolectric.buildActivity(SecondaryActivity.class).setup().get();
        assertNull(((ListView) activity.findViewById(R.id.secondary_menu_listview)).getAdapter());
    }

    @Test
    public void typeFifteenShowsItsOwnIconsAndBackgrounds() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SecondaryActivity activity = Robolectric.buildActivity(SecondaryActivity.class,
                MainActivityTest.clickItem(main, 5)).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.secondary_menu_listview);
        shadowOf(list).populateItems();
        // For the sixth item's two entries, row i expects the icon and background at index i of
        // these arrays.
        int[] icons = {R.drawable.icon2_3_1, R.drawable.icon2_3_2};
        int[] backgrounds = {R.drawable.bg2_3_1_selector, R.drawable.bg2_3_2_selector};
        for (int i = 0; i < 2; i++) {
            assertEquals(icons[i], shadowOf(((ImageView) list.getChildAt(i).findViewById(R.id.icon))
                    .getDrawable()).getCreatedFromResId());
            assertEquals(backgrounds[i], shadowOf(list.getChildAt(i).findViewById(R.id.container)
                    .getBackground()).getCreatedFromResId());
        }
    }
}
