/*
 * Checks how ConsentActivity routes at launch, using the default time zone and the stored consent
 * preferences. It also checks the consent page asset and the "Android" JavaScript bridge that the
 * activity attaches to its WebView. Config's static fields are process-wide, so every test resets
 * them first, and launch changes the JVM default time zone, which is restored after each test.
 * Each route is verified by the next started activity, by whether the screen is finishing, and by
 * the ad type left in Config.
 */
package com.dravevio.elembarazo.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.webkit.WebView;

import com.dravevio.elembarazo.Config;
import com.dravevio.elembarazo.R;
import com.dravevio.elembarazo.utilities.WebAppInterface;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.TimeZone;

/** Launch routing, the consent page and the "Android" bridge that it calls. */
@RunWith(RobolectricTestRunner.class)
public class ConsentActivityTest {

    /**
     * JUnit builds a fresh instance for each test method, so this captures the zone in force
     * before the test changed it.
     */
    private final TimeZone savedZone = TimeZone.getDefault();
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // The static fields carry values over from earlier tests in the same JVM, so assertions on
        // them need a known start.
        Config.INTER_AD_TYPE = 0;
        Config.INT_DARK_THEME = 0;
        Config.INT_TXT_SIZE = 0;
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(savedZone);
    }

    /**
     * The zone must be set before the activity is built, because its launch routing reads it: with
     * no stored choice, UTC shows the consent page and GMT-05:00 goes straight to the main screen.
     */
    private ConsentActivity launch(String zone) {
        TimeZone.setDefault(TimeZone.getTimeZone(zone));
        return Robolectric.buildActivity(ConsentActivity.class).setup().get();
    }

    private static WebAppInterface bridge(WebView web) {
        // Returns the object that the activity registered on the WebView under the JavaScript name
        // "Android".
        return (WebAppInterface) shadowOf(web).getJavascriptInterface("Android");
    }

    private static void assertWentToMain(ConsentActivity consent, int adType) {
        Intent next = shadowOf(consent).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(consent.isFinishing());
        assertEquals(adType, Config.INTER_AD_TYPE);
    }

    @Test
    public void insideTheConsentRangeShowsTheConsentPageWithTheBridge() {
        // The stored size 22 and the string "true" must be copied into Config as 22 and 1 while
        // the consent page is shown.
        prefs.edit().putInt("artTextSize", 22).putString("isDarkTheme", "true").commit();
        ConsentActivity consent = launch("UTC");
        WebView web = consent.findViewById(R.id.consent_text);
        assertEquals(consent.getString(R.string.consent_url), shadowOf(web).getLastLoadedUrl());
        assertTrue(bridge(web) instanceof WebAppInterface);
        assertFalse(consent.isFinishing());
        assertEquals(22, Config.INT_TXT_SIZE);
        assertEquals(1, Config.INT_DARK_THEME);
    }

    @Test
    public void storedChoicesAndZonesOutsideTheRangeGoToTheMainScreen() {
        // With nothing stored, outside the range: ad type 1, with the default size 16 and the
        // light theme loaded into Config.
        assertWentToMain(launch("GMT-05:00"), 1);
        assertEquals(16, Config.INT_TXT_SIZE);
        assertEquals(0, Config.INT_DARK_THEME);
        // An opt-in for non-personalised ads alone routes with ad type 2.
        prefs.edit().putString("consentNonPersonalized", "optin").commit();
        assertWentToMain(launch("GMT-05:00"), 2);
        // A stored personalised acceptance skips the page even in UTC, with type 1; once a
        // non-personalised acceptance is also stored, type 2 wins.
        prefs.edit().clear().putString("consentPersonalized", "accepted").commit();
        assertWentToMain(launch("UTC"), 1);
        prefs.edit().putString("consentNonPersonalized", "accepted").commit();
        assertWentToMain(launch("UTC"), 2);
    }

    @Test
    public void consentPageShipsAndCallsTheBridge() throws Exception {
        String url = RuntimeEnvironment.getApplication().getString(R.string.consent_url);
        String page;
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets()
                .open(url.replace("file:///android_asset/", ""))) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // The page calls the bridge methods by name, so renaming any of these Java methods breaks
        // the page silently.
        assertTrue(page.contains("Android.setPersonalized()"));
        assertTrue(page.contains("Android.setNonPersonalized()"));
        assertTrue(page.contains("Android.getProvidersList()"));
    }

    @Test
    public void eachChoiceIsStoredAndOpensTheMainScreen() {
        // Index type - 1 is the chosen key and 2 - type is the other one; for type 2 that is
        // consentNonPersonalized chosen and consentPersonalized left alone.
        String[] keys = {"consentPersonalized", "consentNonPersonalized"};
        for (int type = 1; type <= 2; type++) {
            // Without clearing, the previous iteration's stored choice would send the launch
            // straight to the main screen.
            prefs.edit().clear().commit();
            ConsentActivity consent = launch("UTC");
            WebAppInterface page = bridge(consent.findViewById(R.id.consent_text));
            if (type == 1) page.setPersonalized(); else page.setNonPersonalized();
            assertEquals(consent.getString(R.string.consent_msg), ShadowToast.getTextOfLatestToast());
            assertEquals("accepted", prefs.getString(keys[type - 1], null));
            // The unchosen key passes whether it holds "non" or is absent, since "non" is also the
            // default here.
            assertEquals("non", prefs.getString(keys[2 - type], "non"));
            // The consent date is stored as two-digit, two-digit and four-digit date fields
            // followed by a time with two-digit fields.
            assertTrue(prefs.getString("consentDate", "").matches("\\d\\d-\\d\\d-\\d{4} \\d\\d:\\d\\d:\\d\\d"));
            // The ad type must equal the loop index: 1 for personalised, 2 for non-personalised.
            assertWentToMain(consent, type);
        }
    }

    @Test
    public void providersListIsTheHtmlLinks() {
        // The bridge returns the provider list as ready-made HTML links, each followed by <br> and
        // a newline.
        String list = bridge(launch("UTC").findViewById(R.id.consent_text)).getProvidersList();
        assertTrue(list.startsWith("<a href=\"https://www.google.com/policies/technologies/partner-sites/\">Google</a><br>\n"));
        assertTrue(list.contains(">Conversant/CJ Affiliate</a><br>"));
    }

    @Test
    public void zoomDialogShowsTheEscapedUrlLightOrDarkAndClosesFromItsPage() {
        // One bridge is reused for both themes; only Config.INT_DARK_THEME changes between passes.
        WebAppInterface page = bridge(launch("UTC").findViewById(R.id.consent_text));
        for (int dark = 0; dark <= 1; dark++) {
            Config.INT_DARK_THEME = dark;
            page.openZoomDialog("https://img.example/a'b&c.png");
            // The dialog is opened through work posted to the main looper, so it appears only
            // after the looper is idled.
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            WebView zoom = dialog.findViewById(R.id.zoomview);
            // The markup may come back base64-encoded or raw, and is decoded below accordingly.
            ShadowWebView.LoadData load = shadowOf(zoom).getLastLoadData();
            // A data URL that is not base64 ends at its first '#'.
            String html = "base64".equals(load.encoding)
                    ? new String(Base64.decode(load.data, Base64.DEFAULT), StandardCharsets.UTF_8)
                    : load.data.split("#")[0];
            assertTrue(html.endsWith("</body></html>"));
            // The single quote and ampersand in the URL must be escaped as &#39; and &amp;, so the
            // URL cannot end the single-quoted src attribute early.
            assertTrue(html.contains("src='https://img.example/a&#39;b&amp;c.png'"));
            // The dark background color appears only when the dark theme flag is 1.
            assertEquals(dark == 1, html.contains("background-color: #1E1E1E"));
            // The zoom WebView has its own "Android" bridge, and its closeZoomDialog must dismiss
            // the dialog once the looper runs.
            bridge(zoom).closeZoomDialog();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(dialog.isShowing());
        }
    }
}
