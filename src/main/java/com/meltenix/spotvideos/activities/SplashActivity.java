/*
 * Shows a full-screen splash with a progress bar and a version label, then opens
 * ViewSpotVideosActivity after timer milliseconds and finishes itself. The single timer field sets
 * both the animation length and the delay before the next screen opens.
 */
package com.meltenix.spotvideos.activities;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.meltenix.spotvideos.R;

public class SplashActivity extends AppCompatActivity {
    ProgressBar splashProgress;
    TextView txtAppVersion;
    /**
     * Milliseconds; both the handler delay and the progress animation read it.
     */
    int timer = 800;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The window feature must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_splash);
        getSupportActionBar().hide();

        splashProgress = findViewById(R.id.splashProgress);

        progressView();
        appVersion();

        // The no-argument Handler posts to the looper of the calling thread, here the main thread,
        // so the Runnable can start an activity.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run(){
                Intent intent = new Intent(SplashActivity.this, ViewSpotVideosActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

                // Finishing removes the splash from the back stack, so Back from the next screen
                // does not return here.
                finish();
            }
        }, timer);
    }


    public void appVersion() {
        try {

            txtAppVersion = findViewById(R.id.txtAppVersion);
            txtAppVersion.setText("Version: 1.0");

        } catch (Exception exp) {
            exp.printStackTrace();
        }

    }



    private void progressView() {
        // Set Progress_layout Bar
        ObjectAnimator anim = ObjectAnimator.ofInt(splashProgress, "progress", 100);
        // Lasts as long as timer, so the bar reaches 100 just as the next screen opens.
        anim.setDuration(timer);
        anim.start();
    }
}
