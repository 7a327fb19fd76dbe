// Replacement for the vimeoextractor library, which no registry here serves (see README).
package uk.breedrapps.vimeoextractor;

/**
 * The callback of VimeoExtractor.fetchVideoWithURL, called off the main thread.
 */
public interface OnVimeoExtractionListener {

    void onSuccess(VimeoVideo video);

    void onFailure(Throwable throwable);
}
