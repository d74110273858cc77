/*
 * Reads saved preferences into the Config statics, then decides whether to go straight to
 * MainActivity or stay and show a consent page. A stored "accepted" consent skips the page and
 * sets INTER_AD_TYPE. Otherwise the device's time zone offset decides: some offsets skip the page
 * with a default ad type, and the rest load the consent page in a WebView that can call back into
 * the app through a JavaScript bridge.
 */
package com.dravevio.elembarazo.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.dravevio.elembarazo.Config;
import com.dravevio.elembarazo.R;
import com.dravevio.elembarazo.utilities.WebAppInterface;

import java.util.TimeZone;

public class ConsentActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consent);
        // get consent from shared preferences
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        String consentPersonalized = preferences.getString("consentPersonalized", "non");
        String consentNonPersonalized = preferences.getString("consentNonPersonalized", "non");
        String isDark = preferences.getString("isDarkTheme" , "non");
        // Falls back to the font_size resource when no size has been saved.
        Config.INT_TXT_SIZE = preferences.getInt("artTextSize", getResources().getInteger(R.integer.font_size));

        // Only the exact string "true" switches dark theme on; any other value leaves
        // INT_DARK_THEME as it was.
        if (isDark != null && isDark.equals("true")) Config.INT_DARK_THEME = 1;

        // if consent is true, go mainactivity, if not, ask for consent
        if (consentNonPersonalized != null && consentNonPersonalized.equals("accepted")) {
            // Non-personalized is checked first, so if both consents are "accepted" the ad type is
            // 2.
            Config.INTER_AD_TYPE = 2;
            startActivity(new Intent(getBaseContext(), MainActivity.class));
            finish();
        } else if(consentPersonalized != null && consentPersonalized.equals("accepted")) {
            Config.INTER_AD_TYPE = 1;
            startActivity(new Intent(getBaseContext(), MainActivity.class));
            finish();
        } else {
            // getRawOffset ignores daylight saving, so summer time does not shift the result.
            TimeZone tz = TimeZone.getDefault();
            // Integer division truncates, so the value is always whole: -12600000 ms (UTC-3:30)
            // gives -3.
            double hoursFromGMT = tz.getRawOffset() / (1000 * 60 * 60);
            // outside these offset ranges the consent page is skipped
            boolean allwaysPersonalized = (hoursFromGMT < -8.5 || (hoursFromGMT > -7.5 && hoursFromGMT < -2.5) || hoursFromGMT > 2.5);
            // With whole-hour values, the page is shown only for offsets -8, -2, -1, 0, 1 and 2;
            // for example, -5 passes the middle range and skips it.
            if (allwaysPersonalized) {
                // When the page is skipped, a stored "optin" for non-personalized still selects
                // type 2; any other value selects type 1.
                if (consentNonPersonalized != null && consentNonPersonalized.equals("optin")) {Config.INTER_AD_TYPE = 2;} else { Config.INTER_AD_TYPE = 1; }
                startActivity(new Intent(getBaseContext(), MainActivity.class));
                finish();
            } else {
                WebView myWebView = findViewById(R.id.consent_text);
                myWebView.getSettings().setJavaScriptEnabled(true);
                // JavaScript in the loaded page reaches WebAppInterface through the name
                // "Android"; this activity stays open until that path moves on.
                myWebView.addJavascriptInterface(new WebAppInterface(this, this), "Android");
                myWebView.loadUrl(getString(R.string.consent_url));
            }
        }

    }
}
