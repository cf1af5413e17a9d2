/*
 * Carries the app name and playlist ID, read as package-private fields by the playlist task.
 */
package com.fentatra.shortcutsforyoutube.asyncTasks.DownloadPlayListInfo;

public class DownloadPlayListInfoRequest {
    String appName;
    String playlistID;

    public DownloadPlayListInfoRequest(String appName, String playlistID) {
        this.appName = appName;
        this.playlistID = playlistID;
    }
}
