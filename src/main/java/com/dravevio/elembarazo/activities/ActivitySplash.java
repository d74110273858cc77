/*
 * Shows the splash layout for three seconds, then opens ConsentActivity and closes itself.
 */
package com.dravevio.elembarazo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.appcompat.app.AppCompatActivity;

import com.dravevio.elembarazo.R;

public class ActivitySplash extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Runs 3000 ms in total; the 1000 ms ticks do nothing, so only onFinish matters.
        new CountDownTimer(3000, 1000) {
            public void onTick(long millisUntilFinished) {
            }
            public void onFinish() {
                Intent intent = new Intent(getBaseContext(), ConsentActivity.class);
                startActivity(intent);
                // Finishing removes the splash from the back stack, so Back from the next screen
                // does not return here.
                finish();
            }
        }.start();
    }
}
