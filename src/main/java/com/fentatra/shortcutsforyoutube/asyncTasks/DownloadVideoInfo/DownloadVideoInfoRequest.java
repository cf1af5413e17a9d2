/*
 * Carries the app name and video ID, read as package-private fields by the video task.
 */
package com.fentatra.shortcutsforyoutube.asyncTasks.DownloadVideoInfo;

public class DownloadVideoInfoRequest {
    String appName;
    String videoID;

    public DownloadVideoInfoRequest(String appName, String videoID) {
        this.appName = appName;
        this.videoID = videoID;
    }
}
