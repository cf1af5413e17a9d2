package com.fentatra.shortcutsforyoutube.delegates;

import com.fentatra.shortcutsforyoutube.cbo.YouTubeShortcut;

/**
 * Rozhranie ktore sluzi pre navratovu hodnotu pri nacitani nazvu a thumbnailu
 * Vracia objekt YouTubeShortcut
 */

public interface IFetchThumbnailAndNameDelegate {

    /**
     * Called with the shortcut once its name and thumbnail URL are fetched.
     */
    void process(YouTubeShortcut youTubeShortcut);
}
