/*
 * Checks MainActivity's category drawer under Robolectric. Each test gets a started test server
 * and a fresh activity. Helpers open the drawer, click a row and step the drawer's slide, then
 * read the action-bar title, the category argument of the shown fragment and a row's text colour.
 * The first test checks that row 3 switches the category and that row 0 does not. The second
 * checks that home opens the drawer and that back closes it before back can finish the activity.
 */
package com.meltenix.spotvideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.meltenix.spotvideos.activities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.time.Duration;

/** The drawer of categories in MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    /**
     * Rebuilt in setUp before every test, so no drawer state carries from one test to the next.
     */
    private MainActivity activity;
    private ListView drawer;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        activity = Robolectric.setupActivity(MainActivity.class);
        drawer = activity.findViewById(R.id.lvDrawerMenu);
    }

    /** Steps the drawer's slide as frames would, since Robolectric draws none. */
    private void settleDrawer() {
        // Forty steps of 16 ms give 640 ms of simulated time. Each step runs due looper work and
        // then computeScroll, which moves DrawerLayout's pending settle forward the way a drawn
        // frame would.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            activity.layoutDrawerMenu.computeScroll();
        }
    }

    /** Opens the drawer and clicks a row, as a tap on it would, then lets the drawer close. */
    private void chooseRow(int position) {
        // Passing false opens the drawer without animation, so it is fully open before the click
        // lands.
        activity.layoutDrawerMenu.openDrawer(drawer, false);
        // A null view with the position used as both position and id reaches the list's item-click
        // listener just as a tap would. settleDrawer then plays out the close that the click
        // starts.
        drawer.performItemClick(null, position, position);
        settleDrawer();
    }

    private String title() {
        // The title lives in the action bar's custom view, which must be a TextView or the cast
        // throws.
        return ((TextView) activity.getSupportActionBar().getCustomView()).getText().toString();
    }

    private int categoryShown() {
        // Reads the int stored under the R.string.drawerMenuCat key in the arguments of the
        // fragment now in frameSpotVideo. It throws if no fragment or no arguments are present.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.frameSpotVideo);
        return fragment.getArguments().getInt(activity.getString(R.string.drawerMenuCat));
    }

    private int rowColour(int position) {
        // getView with a null convertView inflates a fresh row, so the colour reflects the
        // adapter's current selection rather than a recycled on-screen view.
        TextView row = activity.drawerMenuAdapter.getView(position, null, drawer).findViewById(R.id.txtDrawerMenu);
        return row.getCurrentTextColor();
    }

    @Test
    public void opensOnSportsAndDrawerClickSwapsCategory() {
        int primary = ContextCompat.getColor(activity, R.color.colorPrimary);
        int normal = ContextCompat.getColor(activity, R.color.defaultMenuColor);
        // There are six rows, and row 1 (Sports) starts selected. The selected row uses
        // colorPrimary and the others use defaultMenuColor.
        assertEquals(6, drawer.getCount());
        assertEquals("Sports", title());
        assertEquals(1, categoryShown());
        assertEquals(primary, rowColour(1));
        assertEquals(normal, rowColour(3));

        chooseRow(3);
        assertFalse(activity.layoutDrawerMenu.isDrawerOpen(drawer));
        assertEquals("Nature", title());
        assertEquals(3, categoryShown());
        assertEquals(primary, rowColour(3));
        assertEquals(normal, rowColour(1));

        // Choosing row 0 leaves the title, the category and, by implication, the fragment
        // unchanged.
        chooseRow(0);
        assertEquals("Nature", title());
        assertEquals(3, categoryShown());
    }

    @Test
    public void homeTogglesDrawerAndBackClosesItFirst() {
        // A true return means the home item was handled. The drawer only reads as open after
        // settleDrawer finishes the slide.
        assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        settleDrawer();
        assertTrue(activity.layoutDrawerMenu.isDrawerOpen(drawer));
        // While the drawer is open, the title shows the app name in place of the category.
        assertEquals("SpotVideos", title());

        // The first back is used up by the open drawer. It closes the drawer, does not finish the
        // activity, and restores the category title.
        activity.onBackPressed();
        settleDrawer();
        assertFalse(activity.layoutDrawerMenu.isDrawerOpen(drawer));
        assertFalse(activity.isFinishing());
        assertEquals("Sports", title());

        // With the drawer already closed, the next back finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
