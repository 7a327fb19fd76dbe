// Replacement for the vimeoextractor library, which no registry here serves (see README).
package uk.breedrapps.vimeoextractor;

import java.util.Map;

/**
 * The streams of one video, quality ("1080") to URL, in the order the player config lists them.
 */
public class VimeoVideo {

    private final Map<String, String> streams;

    VimeoVideo(Map<String, String> streams) {
        this.streams = streams;
    }

    public Map<String, String> getStreams() {
        return streams;
    }
}
