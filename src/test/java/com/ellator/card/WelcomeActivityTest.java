package com.ellator.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.Intent;

import com.ellator.request.RequestConfig;

import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Test
    public void firstLaunchOpensIntroductionAndClearsFlag() throws Exception {
        try (ServerSocket closed = new ServerSocket(0)) {
            RequestConfig.serverUrl = "http://localhost:" + closed.getLocalPort() + "/service";
        }
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        Intent next = AppLauncher.awaitStartedActivity(10000);
        assertEquals(UserIntroduceActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(RuntimeEnvironment.getApplication()
                .getSharedPreferences("card_system_app", Context.MODE_PRIVATE)
                .getBoolean("firstin", true));
    }
}
