package com.ellator.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import cn.ellator.cardapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The introduction pages, its dots, its start button and its swipe out. */
@RunWith(RobolectricTestRunner.class)
public class UserIntroduceActivityTest {

    private void swipe(UserIntroduceActivity activity, float fromX, float toX) {
        View pager = activity.findViewById(R.id.user_introduce_viewpage);
        pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, toX, 100, 0));
    }

    @Test
    public void pagingSelectsDotsAndTheLastPageLeads() throws Exception {
        UserIntroduceActivity activity = Robolectric.buildActivity(UserIntroduceActivity.class)
                .setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.user_introduce_viewpage);
        ViewGroup dots = (ViewGroup) activity.findViewById(R.id.dot_layout);
        View start = activity.findViewById(R.id.start_ex);
        assertEquals(3, dots.getChildCount());

        pager.setCurrentItem(1);
        assertTrue(dots.getChildAt(1).isSelected());
        assertFalse(dots.getChildAt(0).isSelected());
        assertEquals(View.GONE, start.getVisibility());
        swipe(activity, 300, 100);
        assertNull(shadowOf(activity).getNextStartedActivity());

        pager.setCurrentItem(2);
        assertTrue(dots.getChildAt(2).isSelected());
        assertEquals(View.VISIBLE, start.getVisibility());
        swipe(activity, 100, 300);
        assertNull(shadowOf(activity).getNextStartedActivity());
        swipe(activity, 300, 100);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AdvertPageActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void startButtonOpensTheAdPage() {
        UserIntroduceActivity activity = Robolectric.buildActivity(UserIntroduceActivity.class)
                .setup().get();
        ((ViewPager) activity.findViewById(R.id.user_introduce_viewpage)).setCurrentItem(2);
        activity.findViewById(R.id.start_ex).performClick();
        assertEquals(AdvertPageActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
