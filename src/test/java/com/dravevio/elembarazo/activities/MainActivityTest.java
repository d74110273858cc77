/*
 * Checks the settings screen that MainActivity shows: the toolbar wired as action bar with a
 * drawer toggle, the last consent date, and the controls for dark theme, text size and
 * personalised ads. Each control is checked by the preference it writes and the Config static it
 * updates. setUp resets those statics because they outlive each test.
 */
package com.dravevio.elembarazo.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;

import com.dravevio.elembarazo.Config;
import com.dravevio.elembarazo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The main screen and the settings that it shows. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private SharedPreferences prefs;

    @Before
    public void setUp() {
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        Config.INTER_AD_TYPE = 0;
        Config.INT_DARK_THEME = 0;
        // Size 20 gives the seek bar a start position of 4, as checked below.
        Config.INT_TXT_SIZE = 20;
    }

    private static MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Reads the label that shows the last consent date; it is empty when no date is stored.
     */
    private static String dateText(MainActivity main) {
        return ((TextView) main.findViewById(R.id.settings_textView)).getText().toString();
    }

    @Test
    public void showsSettingsUnderItsToolbarWithTheDrawerToggleAndLastConsentDate() {
        // Stored before launch so the screen reads it while it is created.
        prefs.edit().putString("consentDate", "01-02-2026 10:00:00").commit();
        MainActivity main = launch();
        Toolbar toolbar = main.findViewById(R.id.toolbar_settings);
        // The toolbar must be both the action bar and titled, and the drawer toggle replaces its
        // navigation icon with the arrow drawable.
        assertEquals(main.getString(R.string.drawer_settings), main.getSupportActionBar().getTitle());
        assertEquals(main.getString(R.string.drawer_settings), toolbar.getTitle());
        assertTrue(toolbar.getNavigationIcon() instanceof DrawerArrowDrawable);
        assertEquals(main.getString(R.string.last_consent_date) + "01-02-2026 10:00:00", dateText(main));
    }

    @Test
    public void darkThemeSwitchStoresTheChoiceAndRestartsTheMainScreen() {
        MainActivity main = launch();
        // A click must store the string "true", set the flag to 1, and start a new MainActivity
        // while finishing this one.
        main.<Switch>findViewById(R.id.swdarkth).performClick();
        assertEquals("true", prefs.getString("isDarkTheme", null));
        assertEquals(1, Config.INT_DARK_THEME);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void seekBarStartsAtTheSizeAndStoresTheNewOne() {
        MainActivity main = launch();
        SeekBar bar = main.findViewById(R.id.seekBarSize);
        // The bar holds the size minus 16: 20 shows as 4, and moving it to 7 gives size 23 in the
        // label, in Config and in the preference.
        assertEquals(4, bar.getProgress());
        bar.setProgress(7);
        assertEquals(main.getString(R.string.change_text_size) + ": 23",
                main.<TextView>findViewById(R.id.textSwSize).getText().toString());
        assertEquals(23, Config.INT_TXT_SIZE);
        assertEquals(23, prefs.getInt("artTextSize", 0));
    }

    @Test
    public void personalisedAdsSwitchStartsFromTheStoredChoiceAndRewritesIt() {
        // From an accepted personalised choice: on; a click turns to non-personalised, dated.
        prefs.edit().putString("consentPersonalized", "accepted").commit();
        // Preferences persist across the three launches in this test, so each section starts from
        // what the one before it stored.
        MainActivity main = launch();
        Switch ads = main.findViewById(R.id.switch_noti);
        assertTrue(ads.isChecked());
        ads.performClick();
        assertEquals(2, Config.INTER_AD_TYPE);
        assertEquals("accepted", prefs.getString("consentNonPersonalized", null));
        assertEquals("non", prefs.getString("consentPersonalized", null));
        String date = prefs.getString("consentDate", "");
        assertEquals(main.getString(R.string.last_consent_date) + date, dateText(main));

        // From an accepted non-personalised choice: off; a click turns to personalised, dated.
        main = launch();
        ads = main.findViewById(R.id.switch_noti);
        assertFalse(ads.isChecked());
        // Removing the date first proves that the click writes a new one rather than keeping the
        // earlier one.
        prefs.edit().remove("consentDate").commit();
        ads.performClick();
        assertEquals(1, Config.INTER_AD_TYPE);
        assertEquals("accepted", prefs.getString("consentPersonalized", null));
        assertEquals("non", prefs.getString("consentNonPersonalized", null));
        assertEquals(main.getString(R.string.last_consent_date) + prefs.getString("consentDate", null), dateText(main));

        // With no choice: on; a click opts out of personalised ads without a date.
        prefs.edit().clear().commit();
        main = launch();
        ads = main.findViewById(R.id.switch_noti);
        assertTrue(ads.isChecked());
        ads.performClick();
        assertEquals(2, Config.INTER_AD_TYPE);
        assertEquals("optin", prefs.getString("consentNonPersonalized", null));
        assertEquals("non", prefs.getString("consentPersonalized", null));
        assertFalse(prefs.contains("consentDate"));
        assertEquals("", dateText(main));
    }
}
