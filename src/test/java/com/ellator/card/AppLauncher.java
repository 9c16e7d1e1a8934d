/*
 * Drives the app the way the platform would, inside a Robolectric run. launch builds
 * WelcomeActivity, then repeatedly waits for the next started Intent and builds the activity that
 * Intent names. It prints each screen until eight seconds pass with nothing started. The static
 * helpers runUntil and awaitStartedActivity are shared with the other tests, which use them to let
 * background threads finish while the main looper advances.
 */
package com.ellator.card;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app as its host, Android, would: builds the launcher screen, runs the main looper and
 * builds each activity that the app starts, printing each screen, until the app waits for the user.
 * Not a test (surefire's default includes skip it): run it with mvn test -Dtest=AppLauncher.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    /**
     * Runs the main looper while real time passes for the background threads, until condition
     * holds (true) or timeoutMs is over (false).
     */
    static boolean runUntil(BooleanSupplier condition, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            // Each round advances the paused main looper by 100 ms of virtual time, then sleeps 50
            // ms of real time so worker threads can post their results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        return true;
    }

    /** Runs the app until it starts an activity, whose Intent is returned, or null on timeout. */
    static Intent awaitStartedActivity(long timeoutMs) throws InterruptedException {
        // A one-element array lets the lambda keep the Intent it pulled, because a lambda cannot
        // assign to a captured local.
        Intent[] started = new Intent[1];
        runUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity()) != null, timeoutMs);
        // On timeout this holds the last poll's result, which is null.
        return started[0];
    }

    @Test
    public void launch() throws Exception {
        Activity screen = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        System.out.println("screen: WelcomeActivity");
        Intent intent;
        while ((intent = awaitStartedActivity(8000)) != null) {
            // An Intent without a component names no activity class to build, so it is only
            // printed.
            if (intent.getComponent() == null) {
                System.out.println("starts: " + intent);
                continue;
            }
            Class<? extends Activity> next = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            screen = Robolectric.buildActivity(next, intent).setup().get();
            System.out.println("screen: " + next.getSimpleName());
        }
        // After the loop, the latest toast and any dialog still showing are printed, which shows
        // where the app stopped.
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog: " + shadowOf(dialog).getTitle() + " / "
                    + shadowOf(dialog).getMessage());
        }
        System.out.println("waiting for the user on " + screen.getClass().getSimpleName());
    }
}
