/*
 * Callback that receives the downloaded video on the UI thread.
 */
package com.fentatra.shortcutsforyoutube.asyncTasks.DownloadVideoInfo;

import com.google.api.services.youtube.model.Video;

public interface IDownloadVideoInfoDelegate {
    void process(Video video);
}
