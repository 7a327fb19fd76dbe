package uk.breedrapps.vimeoextractor;

/**
 * Replacement for the vimeoextractor library, which no registry here serves: the callback of
 * VimeoExtractor.fetchVideoWithURL, called off the main thread.
 */
public interface OnVimeoExtractionListener {

    void onSuccess(VimeoVideo video);

    void onFailure(Throwable throwable);
}
