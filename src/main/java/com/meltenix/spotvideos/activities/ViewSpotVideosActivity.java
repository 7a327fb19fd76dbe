/*
 * Shows a fixed landing page in a JavaScript-enabled WebView with the Adjust web bridge attached.
 * Any link containing the app's own scheme is handed to an ACTION_VIEW intent and the activity
 * finishes; every other link loads inside the WebView because shouldOverrideUrlLoading returns
 * false for it.
 */
package com.meltenix.spotvideos.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.adjust.sdk.webbridge.AdjustBridge;
import com.meltenix.spotvideos.R;

public class ViewSpotVideosActivity extends AppCompatActivity {
    WebView viewSpotVideos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_spot_videos);

        viewSpotVideos=findViewById(R.id.viewSpotVideos);
        // Attaches the Adjust bridge to this WebView so page scripts can reach the SDK; it is
        // registered again after the clients are set.
        AdjustBridge.registerAndGetInstance(getApplication(), viewSpotVideos);
        // Page scripts, including the bridge's, only run with JavaScript enabled.
        viewSpotVideos.getSettings().setJavaScriptEnabled(true);
        // A plain WebChromeClient lets the page use browser callbacks such as JavaScript alerts.
        viewSpotVideos.setWebChromeClient(new WebChromeClient());

        viewSpotVideos.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Uses contains rather than startsWith, so the scheme string anywhere in the URL
                // matches, for example inside a query parameter.
                if (url.contains(getResources().getString(R.string.app_scheme) + "://")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    // Finishing after the hand-off drops the web page from the back stack.
                    finish();

                    return true;
                } else
                    return false;


            }

        });
        AdjustBridge.registerAndGetInstance(getApplication(), viewSpotVideos);

        try {
            // loadUrl is asynchronous, so page load errors reach the WebViewClient rather than
            // this catch.
            viewSpotVideos.loadUrl("https://landing.example/start.html");

        } catch(Exception exp) {
            exp.printStackTrace(); }

    }
}
