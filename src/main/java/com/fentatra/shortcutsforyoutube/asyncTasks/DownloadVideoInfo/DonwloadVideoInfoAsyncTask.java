/*
 * Fetches one video's details off the main thread and hands them to a delegate. doInBackground
 * builds an API proxy from the request's app name and looks the video up by ID; onPostExecute
 * passes that result unchanged to the delegate on the UI thread.
 */
package com.fentatra.shortcutsforyoutube.asyncTasks.DownloadVideoInfo;

import android.os.AsyncTask;

import com.google.api.services.youtube.model.Video;
import com.fentatra.shortcutsforyoutube.managers.YouTubeApiProxy;

public class DonwloadVideoInfoAsyncTask extends AsyncTask<DownloadVideoInfoRequest, Void, Video> {
    private IDownloadVideoInfoDelegate delegate;

    public DonwloadVideoInfoAsyncTask(IDownloadVideoInfoDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    protected Video doInBackground(DownloadVideoInfoRequest... downloadVideoInfoRequests) {

        // Only the first request is read; further arguments are ignored.
        DownloadVideoInfoRequest request = downloadVideoInfoRequests[0];
        YouTubeApiProxy youTubeApiProxy = new YouTubeApiProxy(request.appName);

        Video videoInfo = youTubeApiProxy.getVideoInfoByID(request.videoID);
        return videoInfo;
    }

    @Override
    protected void onPostExecute(Video result) {
        delegate.process(result);
    }

}
