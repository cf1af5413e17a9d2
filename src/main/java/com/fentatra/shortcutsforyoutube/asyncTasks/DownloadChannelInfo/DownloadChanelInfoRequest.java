/*
 * Bundles the app name used to build the API proxy with the channel to look up; the channel task
 * reads both fields directly.
 */
package com.fentatra.shortcutsforyoutube.asyncTasks.DownloadChannelInfo;

import com.fentatra.shortcutsforyoutube.cbo.ChannelInfo;

public class DownloadChanelInfoRequest {
    String appName;
    ChannelInfo channelInfo;

    public DownloadChanelInfoRequest(String appName, ChannelInfo channelInfo) {
        this.appName = appName;
        this.channelInfo = channelInfo;
    }
}
