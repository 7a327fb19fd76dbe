package com.meltenix.spotvideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meltenix.spotvideos.activities.MainActivity;
import com.meltenix.spotvideos.activities.SplashActivity;
import com.meltenix.spotvideos.activities.ViewSpotVideosActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

/** The splash, the web start page, and its app-scheme link to MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashShowsVersionThenOpensStartPageAfter800ms() {
        // The launch intent comes from the package manager, which proves the manifest's launcher
        // entry is the splash.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.meltenix.spotvideos");
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        ShadowChoreographer.setPaused(true); // no frames, so only the 800 ms delay moves the clock
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        assertEquals("Version: 1.0", ((TextView) splash.findViewById(R.id.txtAppVersion)).getText().toString());
        assertFalse(splash.getSupportActionBar().isShowing());

        // At 790 ms nothing has started yet. Ten more milliseconds reach 800 ms, where the start
        // fires, which pins the delay to its exact boundary.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(790));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ViewSpotVideosActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Progress only reaches 100 after frames run again, so the bar's fill is driven by frames
        // rather than by the delay.
        ShadowChoreographer.setPaused(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(100, ((ProgressBar) splash.findViewById(R.id.splashProgress)).getProgress());
    }

    @Test
    public void startPageKeepsWebLinksAndHandsAppLinksToMainActivity() {
        ViewSpotVideosActivity page = Robolectric.setupActivity(ViewSpotVideosActivity.class);
        WebView webView = page.findViewById(R.id.viewSpotVideos);
        assertEquals("https://landing.example/start.html", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        WebViewClient client = shadowOf(webView).getWebViewClient();

        // false means the WebView loads the link itself: no activity is started and the page stays
        // open.
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://landing.example/more.html"));
        assertNull(shadowOf(page).getNextStartedActivity());
        assertFalse(page.isFinishing());

        // true means the app handles the link itself. The intent carries only the URI, so
        // resolveActivity confirms an intent filter maps the spotvideos scheme to MainActivity.
        assertTrue(client.shouldOverrideUrlLoading(webView, "spotvideos://videos"));
        Intent view = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("spotvideos://videos"), view.getData());
        assertEquals(MainActivity.class.getName(),
                page.getPackageManager().resolveActivity(view, 0).activityInfo.name);
        assertTrue(page.isFinishing());
    }
}
