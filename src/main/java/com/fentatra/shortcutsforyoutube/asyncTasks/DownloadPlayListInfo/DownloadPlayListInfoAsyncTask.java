/*
 * Fetches one playlist's details off the main thread and hands them to a delegate. doInBackground
 * builds an API proxy from the request's app name and looks the playlist up by ID; onPostExecute
 * passes that result unchanged to the delegate on the UI thread.
 */
package com.fentatra.shortcutsforyoutube.asyncTasks.DownloadPlayListInfo;

import android.os.AsyncTask;

import com.google.api.services.youtube.model.Playlist;
import com.fentatra.shortcutsforyoutube.managers.YouTubeApiProxy;

public class DownloadPlayListInfoAsyncTask extends AsyncTask<DownloadPlayListInfoRequest, Void, Playlist> {
    private IDownloadPlayListInfoDelegate delegate;

    public DownloadPlayListInfoAsyncTask(IDownloadPlayListInfoDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    protected Playlist doInBackground(DownloadPlayListInfoRequest... downloadPlayListInfoRequests) {

        // Only the first request is read; further arguments are ignored.
        DownloadPlayListInfoRequest request = downloadPlayListInfoRequests[0];
        YouTubeApiProxy youTubeApiProxy = new YouTubeApiProxy(request.appName);

        Playlist playListInfo = youTubeApiProxy.getPlayListInfoByID(request.playlistID);
        return playListInfo;
    }

    @Override
    protected void onPostExecute(Playlist result) {
        delegate.process(result);
    }

}
