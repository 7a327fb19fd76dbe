/*
 * Checks MainActivity's video grid in rvSpotVideos. The first test puts a three-video Sports feed
 * into TestSupport.ROUTES before building the activity. It then waits for three cards, checks the
 * titles in feed order, and clicks a card to check the player intent. The second test removes the
 * active network and expects the no-connection layout in place of the grid. The third puts no feed
 * and expects an empty grid with the progress dialog gone.
 */
package com.meltenix.spotvideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltenix.spotvideos.activities.MainActivity;
import com.meltenix.spotvideos.activities.SpotVideoPlayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The category grid, filled from the category's feed. */
@RunWith(RobolectricTestRunner.class)
public class GridTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    @Test
    public void gridIsFilledFromFeedAndCardOpensPlayer() throws Exception {
        // The feed must be in place before setupActivity, since the activity opens on Sports and
        // loads this path while it is being built. The middle entry has no Thumbnail key, so the
        // test also covers a card without one.
        TestSupport.ROUTES.put("/JsonFiles/SpotVideo/Sports.json", "{\"Videos\":["
                + "{\"Title\":\"Surf\",\"Thumbnail\":\"http://127.0.0.1:1/surf.png\",\"Content\":\"https://vimeo.com/11\"},"
                + "{\"Title\":\"Ski\",\"Content\":\"https://vimeo.com/22\"},"
                + "{\"Title\":\"Golf\",\"Thumbnail\":\"http://127.0.0.1:1/golf.png\",\"Content\":\"https://vimeo.com/33\"}]}");
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        RecyclerView grid = activity.findViewById(R.id.rvSpotVideos);
        // waitFor's result is asserted, so if three cards never appear the test fails instead of
        // reading missing children.
        assertTrue(TestSupport.waitFor(() -> grid.getChildCount() == 3));

        View noThumbnail = grid.getChildAt(1);
        assertEquals("Surf", ((TextView) grid.getChildAt(0).findViewById(R.id.txtSpotVideosTitle)).getText().toString());
        assertEquals("Ski", ((TextView) noThumbnail.findViewById(R.id.txtSpotVideosTitle)).getText().toString());
        assertEquals("Golf", ((TextView) grid.getChildAt(2).findViewById(R.id.txtSpotVideosTitle)).getText().toString());

        // The click goes to layoutSpotVideosDetails inside the card, not the card's root view.
        noThumbnail.findViewById(R.id.layoutSpotVideosDetails).performClick();
        // Robolectric records the started intent here rather than launching the player.
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(SpotVideoPlayActivity.class.getName(), play.getComponent().getClassName());
        // Clicking index 1 yields Ski's Content, which shows the click maps to its own feed item.
        assertEquals("https://vimeo.com/22", play.getStringExtra("Content"));
    }

    @Test
    public void offlineShowsNoConnectionInsteadOfGrid() {
        // Setting no active network before the activity is built means its connectivity check
        // during creation already sees the device as offline.
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutNoConnection).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rvSpotVideos).getVisibility());
    }

    @Test
    public void failedFeedLeavesEmptyGridAndDismissesProgress() throws Exception {
        // No Sports feed is put into ROUTES in this test, so the feed load takes its failure path.
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        RecyclerView grid = activity.findViewById(R.id.rvSpotVideos);
        // The dialog is taken right after setup, while it is still the latest dialog, so it can be
        // checked once loading ends.
        Dialog progress = ShadowDialog.getLatestDialog();
        // The adapter appearing is the sign that loading ended. After that the list must be empty
        // and the dialog no longer showing.
        assertTrue(TestSupport.waitFor(() -> grid.getAdapter() != null));
        assertEquals(0, grid.getAdapter().getItemCount());
        assertFalse(progress.isShowing());
    }
}
