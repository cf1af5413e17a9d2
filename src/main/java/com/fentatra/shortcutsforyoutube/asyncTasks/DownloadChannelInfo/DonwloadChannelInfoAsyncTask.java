/*
 * Fetches one channel's details off the main thread and hands them to a delegate. doInBackground
 * builds an API proxy from the request's app name and looks the channel up; onPostExecute then
 * passes that result unchanged to the delegate on the UI thread.
 */
package com.fentatra.shortcutsforyoutube.asyncTasks.DownloadChannelInfo;

import android.os.AsyncTask;

import com.google.api.services.youtube.model.Channel;
import com.fentatra.shortcutsforyoutube.managers.YouTubeApiProxy;

public class DonwloadChannelInfoAsyncTask extends AsyncTask<DownloadChanelInfoRequest, Void, Channel> {
    private IDownloadChannelInfoDelegate delegate;

    public DonwloadChannelInfoAsyncTask(IDownloadChannelInfoDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    protected Channel doInBackground(DownloadChanelInfoRequest... downloadChanelInfoRequests) {

        // Only the first request is read; further arguments are ignored.
        DownloadChanelInfoRequest request = downloadChanelInfoRequests[0];
        YouTubeApiProxy youTubeApiProxy = new YouTubeApiProxy(request.appName);

        Channel channelInfo = youTubeApiProxy.getChannelInfoByID(request.channelInfo);
        return channelInfo;
    }

    @Override
    protected void onPostExecute(Channel result) {
        delegate.process(result);
    }

}
