/*
 * Starts the app the way the launcher does and times the splash-to-consent handoff on
 * Robolectric's paused main looper.
 */
package com.dravevio.elembarazo.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Starts the app as Android does: the manifest's launcher activity, then 3 s on the splash. */
@RunWith(RobolectricTestRunner.class)
public class ActivitySplashTest {

    @Test
    public void launcherSplashStartsConsentAfterThreeSecondsAndFinishes() {
        Context context = RuntimeEnvironment.getApplication();
        // Reads the launch intent that the package manager derives from the manifest's launcher
        // entry; if no activity is declared as launcher this is null and the next line throws.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(ActivitySplash.class.getName(), launch.getComponent().getClassName());
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class, launch).setup().get();

        // The two waits bracket the delay: after 2900 ms no activity may have started, and after
        // 3100 ms in total the consent screen must have been started and the splash must be
        // finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ConsentActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Prints the observed route as information only; nothing is asserted on it.
        System.out.println("Launched " + splash.getLocalClassName() + ", then " + next.getComponent().getShortClassName());
    }
}
