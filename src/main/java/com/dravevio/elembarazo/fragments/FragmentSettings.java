/*
 * Builds a settings screen with a dark theme switch, an article text size slider and a consent
 * switch. Each control is backed by the default SharedPreferences and mirrored into static Config
 * fields. onAttach keeps the host MainActivity, and onCreateView inflates the views, restores the
 * saved values and wires the listeners. onActivityCreated then hands the toolbar to the activity's
 * navigation drawer. Every missing string preference defaults to "non", so the checks compare
 * against that or against "accepted" and "optin".
 */
package com.dravevio.elembarazo.fragments;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.dravevio.elembarazo.Config;
import com.dravevio.elembarazo.R;
import com.dravevio.elembarazo.activities.MainActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class FragmentSettings extends Fragment {

    String[] titleId;
    String[] subtitleId;

    Switch swdarkth;
    Switch switch_noti;
    TextView textSwSize;
    SeekBar seekBarSize;

    private MainActivity mainActivity;
    private Toolbar toolbar;

    SharedPreferences sharedPref;

    View rootView;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the host to be a MainActivity; the later calls to setSupportActionBar
        // and setupNavigationDrawer go through this field.
        mainActivity = (MainActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_settings, container, false);
        setHasOptionsMenu(true);

        toolbar = rootView.findViewById(R.id.toolbar_settings);

        swdarkth = rootView.findViewById(R.id.swdarkth);
        seekBarSize = rootView.findViewById(R.id.seekBarSize);
        textSwSize = rootView.findViewById(R.id.textSwSize);

        // Must come after the toolbar lookup above, because setupToolbar uses that field.
        setupToolbar();

        titleId = getResources().getStringArray(R.array.title);
        subtitleId = getResources().getStringArray(R.array.subtitle);

        // Read Shared Preferences
        sharedPref = PreferenceManager.getDefaultSharedPreferences(mainActivity);
        String consentDate = sharedPref.getString("consentDate","non");
        String lastConsentNonPersonalized = sharedPref.getString("consentNonPersonalized","non");
        String lastConsentPersonalized = sharedPref.getString("consentPersonalized","non");
        // The consent date text is only set once a date has been saved; until then the layout's
        // own text stays.
        if (!consentDate.equals("non")){
            TextView textView = rootView.findViewById(R.id.settings_textView);
            textView.setText(getString(R.string.last_consent_date) + consentDate);
        }

        String isDarkTheme = sharedPref.getString("isDarkTheme","non");
        // Only a stored "true" sets Config.INT_DARK_THEME here; in any other case the switch is
        // unchecked but the Config value is left as it was.
        if (isDarkTheme.equals("true")) {
            Config.INT_DARK_THEME = 1;
            swdarkth.setChecked(true);
        } else {
            swdarkth.setChecked(false);
        }

        swdarkth.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (swdarkth.isChecked()) {
                    Config.INT_DARK_THEME = 1;
                    SharedPreferences.Editor editor = sharedPref.edit();
                    editor.putString("isDarkTheme", "true");
                    // commit writes synchronously, so the value is on disk before the new
                    // MainActivity starts below.
                    editor.commit();
                } else {
                    Config.INT_DARK_THEME = 0;
                    SharedPreferences.Editor editor = sharedPref.edit();
                    editor.putString("isDarkTheme", "false");
                    editor.commit();
                }
                // refresh page
                Intent intent = new Intent(mainActivity.getBaseContext(), MainActivity.class);
                startActivity(intent);
                mainActivity.finish();
            }
        });

        final String size = getResources().getString(R.string.change_text_size);
        textSwSize.setText(size + ": "+ Config.INT_TXT_SIZE);
        // The slider position is the text size minus 16. A size of 20 maps to progress 4.
        seekBarSize.setProgress(Config.INT_TXT_SIZE - 16);
        seekBarSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                // Inverse of the mapping above: progress 4 becomes size 20, which is shown and
                // saved under "artTextSize".
                Config.INT_TXT_SIZE = progress + 16;
                textSwSize.setText(getResources().getString(R.string.change_text_size) + ": "+ Config.INT_TXT_SIZE);
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putInt("artTextSize", Config.INT_TXT_SIZE);
                editor.commit();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        switch_noti = rootView.findViewById(R.id.switch_noti);

        // If the non-personalized value is "accepted" or "optin", the switch shows whether
        // personalized consent is "accepted". Any other value, including the default "non", shows
        // it on.
        if (lastConsentNonPersonalized.equals("accepted") || lastConsentNonPersonalized.equals("optin")) {
            if (lastConsentPersonalized.equals("accepted")) {
                switch_noti.setChecked(true);
            } else {
                switch_noti.setChecked(false);
            }
        } else {
            switch_noti.setChecked(true);
        }

        switch_noti.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Calendar calendar = Calendar.getInstance();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US);
                String currentDate = simpleDateFormat.format(calendar.getTime());
                // Read again on every click because the outer locals were captured when the view
                // was created and would miss writes from earlier clicks.
                final String lastConsentNonPersonalized = sharedPref.getString("consentNonPersonalized","non");
                final String lastConsentPersonalized = sharedPref.getString("consentPersonalized","non");

                if (switch_noti.isChecked()) {

                    // Turning on sets INTER_AD_TYPE to 1 and always resets the non-personalized
                    // value to "non".
                    Config.INTER_AD_TYPE = 1;
                    SharedPreferences.Editor editor = sharedPref.edit();

                    // A new date and personalized "accepted" are only recorded when the
                    // non-personalized value was "accepted". Starting from optin/non, switching on
                    // leaves non/non and no date.
                    if (lastConsentNonPersonalized.equals("accepted")) {
                        editor.putString("consentDate", currentDate);
                        editor.putString("consentPersonalized", "accepted");
                        TextView textView = rootView.findViewById(R.id.settings_textView);
                        textView.setText(getString(R.string.last_consent_date) + currentDate);
                    }
                    editor.putString("consentNonPersonalized", "non");
                    editor.commit();

                } else {

                    // Turning off sets INTER_AD_TYPE to 2 and always resets personalized to "non".
                    Config.INTER_AD_TYPE = 2;
                    SharedPreferences.Editor editor = sharedPref.edit();

                    // A previous personalized "accepted" turns into non-personalized "accepted"
                    // with a fresh date; otherwise non-personalized becomes "optin" with no date
                    // change.
                    if (lastConsentPersonalized.equals("accepted")) {
                        editor.putString("consentDate", currentDate);
                        editor.putString("consentNonPersonalized", "accepted");
                        TextView textView = rootView.findViewById(R.id.settings_textView);
                        textView.setText(getString(R.string.last_consent_date) + currentDate);
                    } else {
                        editor.putString("consentNonPersonalized", "optin");
                    }
                    editor.putString("consentPersonalized", "non");
                    editor.commit();

                }
            }
        });

        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.main, menu);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        //Setup navigation drawer
        mainActivity.setupNavigationDrawer(toolbar);
    }

    private void setupToolbar() {

        toolbar.setTitle(getString(R.string.drawer_settings));
        mainActivity.setSupportActionBar(toolbar);

    }

}
