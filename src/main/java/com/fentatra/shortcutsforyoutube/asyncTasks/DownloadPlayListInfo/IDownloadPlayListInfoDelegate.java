/*
 * Callback that receives the downloaded playlist on the UI thread.
 */
package com.fentatra.shortcutsforyoutube.asyncTasks.DownloadPlayListInfo;

import com.google.api.services.youtube.model.Playlist;

public interface IDownloadPlayListInfoDelegate {
    void process(Playlist playlist);
}
