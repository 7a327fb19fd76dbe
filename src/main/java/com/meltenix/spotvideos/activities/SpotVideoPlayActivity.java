/*
 * Plays a single Vimeo video: the page URL arrives in the "Content" extra, VimeoExtractor resolves
 * it to stream URLs, and one stream is played in a VideoView with media controls. Extraction
 * results are posted to the UI thread with runOnUiThread before any view or toast is touched. When
 * no stream is found or extraction fails, an error toast is shown and the activity finishes.
 */
package com.meltenix.spotvideos.activities;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.meltenix.spotvideos.R;

import java.util.Map;

import uk.breedrapps.vimeoextractor.OnVimeoExtractionListener;
import uk.breedrapps.vimeoextractor.VimeoExtractor;
import uk.breedrapps.vimeoextractor.VimeoVideo;

public class SpotVideoPlayActivity extends AppCompatActivity {
    String videoUrl=null;
    String videoHDUrl=null;
    VideoView spotVideoPlay=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spot_video_play);

        // An empty string skips extraction entirely and leaves an empty player on screen.
        videoUrl=getIntent().getStringExtra("Content");

        spotVideoPlay =findViewById(R.id.spotVideoPlay);
        spotVideoPlay.setMediaController(new MediaController(this));

        if(!videoUrl.isEmpty()){
            VimeoExtractor.getInstance().fetchVideoWithURL(videoUrl, null,new OnVimeoExtractionListener() {

                @Override
                public void onSuccess(final VimeoVideo video) {

                    // prefer the 1080 stream, otherwise take the last one listed
                    for (Map.Entry<String, String> entry : video.getStreams().entrySet()) {
                        // Each entry overwrites the pick, so without a "1080" key the winner
                        // depends on the map's iteration order; with keys 360 and 720, the 720 URL
                        // is used only if the map yields it last.
                        videoHDUrl=entry.getValue();
                        if(entry.getKey().equals("1080")) {
                            videoHDUrl = entry.getValue();
                            break;
                        }
                    }

                    // Null only when the stream map is empty or the chosen value is null.
                    if(videoHDUrl!=null) {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                // set video
                                spotVideoPlay.setVideoURI(Uri.parse(videoHDUrl));
                                // Focus lets the attached MediaController respond to input on the
                                // video.
                                spotVideoPlay.requestFocus();
                                spotVideoPlay.start(); // start a video

                            }
                        });
                    }else{
                        runOnUiThread(new Runnable() {
                            public void run() {
                                Toast.makeText(SpotVideoPlayActivity.this, getString(R.string.errorOccurred), Toast.LENGTH_LONG).show();
                                finish();
                            }
                        });

                    }

                }

                @Override
                public void onFailure(Throwable throwable) {
                    // A failed extraction shows the same error as no streams and closes the player.
                    throwable.printStackTrace();
                    runOnUiThread(new Runnable() {
                        public void run() {
                            Toast.makeText(SpotVideoPlayActivity.this, getString(R.string.errorOccurred), Toast.LENGTH_LONG).show();
                            finish();
                        }
                    });
                }

            });
        }
    }


    /**
     * Adds nothing to the default back handling, which finishes the activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


}
