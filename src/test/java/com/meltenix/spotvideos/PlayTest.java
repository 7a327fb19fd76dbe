/*
 * Checks that SpotVideoPlayActivity turns a "Content" page URL into a playable stream. play writes
 * a player config listing one progressive stream per quality under /video/<id>/config and opens
 * the activity with the matching page URL. playing waits until the VideoView gets a URI and checks
 * that it was started. The tests cover choosing the stream and the error path when there is no
 * stream or no config.
 */
package com.meltenix.spotvideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.VideoView;

import com.meltenix.spotvideos.activities.SpotVideoPlayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

/** Playing a card's video, resolved through the player config. */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    private SpotVideoPlayActivity play(String id, String... qualities) {
        StringBuilder streams = new StringBuilder();
        for (String quality : qualities) {
            streams.append(streams.length() == 0 ? "" : ",").append("{\"quality\":\"").append(quality)
                    .append("\",\"url\":\"http://127.0.0.1/").append(quality).append(".mp4\"}");
        }
        // The id ties this config path to the page URL built in open.
        TestSupport.ROUTES.put("/video/" + id + "/config", "{\"request\":{\"files\":{\"progressive\":[" + streams + "]}}}");
        return open(id);
    }

    private static SpotVideoPlayActivity open(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpotVideoPlayActivity.class)
                .putExtra("Content", "https://vimeo.com/" + id);
        // The activity reads Content from its launch intent, so the intent is passed to
        // buildActivity, and setup runs it through create, start and resume.
        return Robolectric.buildActivity(SpotVideoPlayActivity.class, intent).setup().get();
    }

    private static String playing(SpotVideoPlayActivity activity) throws Exception {
        ShadowVideoView video = shadowOf((VideoView) activity.findViewById(R.id.spotVideoPlay));
        // The URI arrives only after the config has been fetched. Requiring START also confirms
        // playback was started, not just that the URI was set.
        assertTrue(TestSupport.waitFor(() -> video.getVideoURIString() != null));
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        return video.getVideoURIString();
    }

    @Test
    public void plays1080StreamElseTheLastListed() throws Exception {
        // 1080p wins even when listed in the middle. Without it, 720p is both the last and the
        // highest listed here, so this case does not tell those two rules apart.
        assertEquals("http://127.0.0.1/1080p.mp4", playing(play("101", "360p", "1080p", "720p")));
        assertEquals("http://127.0.0.1/720p.mp4", playing(play("102", "360p", "720p")));
    }

    @Test
    public void noStreamsOrFailedExtractionShowsErrorAndFinishes() throws Exception {
        // Video 103 has an empty progressive list, and 104 has no config at all.
        for (SpotVideoPlayActivity activity : new SpotVideoPlayActivity[] {play("103"), open("104")}) {
            assertTrue(TestSupport.waitFor(activity::isFinishing));
            assertEquals(activity.getString(R.string.errorOccurred), ShadowToast.getTextOfLatestToast());
        }
        // Exactly two toasts were shown, one for each failing activity.
        assertEquals(2, ShadowToast.shownToastCount());
    }
}
