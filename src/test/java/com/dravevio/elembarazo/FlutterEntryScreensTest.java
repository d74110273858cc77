/*
 * Starts two activities named MainActivity through the full Robolectric lifecycle and checks that
 * neither finishes itself. The unqualified MainActivity resolves to the class in this test's own
 * package, not the one in the activities package.
 */
package com.dravevio.elembarazo;

import static org.junit.Assert.assertFalse;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FlutterEntryScreensTest {

    @Test
    public void bothEntryScreensStartByExplicitIntent() {
        Activity dravevio = Robolectric.buildActivity(MainActivity.class).setup().get();
        Activity example = Robolectric.buildActivity(com.example.elembarazo.MainActivity.class).setup().get();
        assertFalse(dravevio.isFinishing());
        assertFalse(example.isFinishing());
    }
}
