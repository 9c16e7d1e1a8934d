package com.ellator.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import cn.ellator.cardapp.R;


import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** With no newer version the welcome screen moves on. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Rule
    public TestServer server = new TestServer(1);

    private Context context = RuntimeEnvironment.getApplication();

    private String nextScreen() throws Exception {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        Intent next = AppLauncher.awaitStartedActivity(10000);
        return next.getComponent().getClassName();
    }

    @Test
    public void firstLaunchOpensIntroductionAndClearsFlag() throws Exception {
        assertEquals(UserIntroduceActivity.class.getName(), nextScreen());
        assertFalse(context.getSharedPreferences("card_system_app", Context.MODE_PRIVATE)
                .getBoolean("firstin", true));
        assertEquals(AdvertPageActivity.class.getName(), nextScreen());
    }

    @Test
    public void noNetworkToastsAndMovesOn() throws Exception {
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        assertEquals(UserIntroduceActivity.class.getName(), nextScreen());
        assertEquals(context.getString(R.string.unconnected), ShadowToast.getTextOfLatestToast());
    }
}
