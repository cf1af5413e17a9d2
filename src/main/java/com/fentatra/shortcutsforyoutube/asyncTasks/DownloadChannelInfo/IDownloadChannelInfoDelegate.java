/*
 * Callback that receives the downloaded channel on the UI thread.
 */
package com.fentatra.shortcutsforyoutube.asyncTasks.DownloadChannelInfo;

import com.google.api.services.youtube.model.Channel;

public interface IDownloadChannelInfoDelegate {
    void process(Channel channel);
}
