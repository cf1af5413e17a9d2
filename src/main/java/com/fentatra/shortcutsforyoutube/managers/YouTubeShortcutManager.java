/*
 * Turns a shared YouTube URL into a YouTubeShortcut filled with the item's name and thumbnail URL.
 * initializeShortcut classifies the URL as playlist, channel or video, pulls the ID out of it and
 * starts a download task for that kind of item. The shortcut is returned with only its URL set,
 * and the task's callback later fills in the name and thumbnail URL and hands the shortcut to the
 * caller's delegate. When a lookup yields null, the delegate is never called, so the caller gets
 * no callback at all.
 */
package com.fentatra.shortcutsforyoutube.managers;

import com.google.api.services.youtube.model.Channel;
import com.google.api.services.youtube.model.Playlist;
import com.google.api.services.youtube.model.ThumbnailDetails;
import com.google.api.services.youtube.model.Video;
import com.fentatra.shortcutsforyoutube.asyncTasks.DownloadChannelInfo.DonwloadChannelInfoAsyncTask;
import com.fentatra.shortcutsforyoutube.asyncTasks.DownloadChannelInfo.DownloadChanelInfoRequest;
import com.fentatra.shortcutsforyoutube.asyncTasks.DownloadChannelInfo.IDownloadChannelInfoDelegate;
import com.fentatra.shortcutsforyoutube.asyncTasks.DownloadPlayListInfo.DownloadPlayListInfoAsyncTask;
import com.fentatra.shortcutsforyoutube.asyncTasks.DownloadPlayListInfo.DownloadPlayListInfoRequest;
import com.fentatra.shortcutsforyoutube.asyncTasks.DownloadPlayListInfo.IDownloadPlayListInfoDelegate;
import com.fentatra.shortcutsforyoutube.asyncTasks.DownloadVideoInfo.DonwloadVideoInfoAsyncTask;
import com.fentatra.shortcutsforyoutube.asyncTasks.DownloadVideoInfo.DownloadVideoInfoRequest;
import com.fentatra.shortcutsforyoutube.asyncTasks.DownloadVideoInfo.IDownloadVideoInfoDelegate;
import com.fentatra.shortcutsforyoutube.cbo.ChannelInfo;
import com.fentatra.shortcutsforyoutube.cbo.YouTubeShortcut;
import com.fentatra.shortcutsforyoutube.delegates.IFetchThumbnailAndNameDelegate;
import com.fentatra.shortcutsforyoutube.enums.ChannelType;
import com.fentatra.shortcutsforyoutube.enums.ShortcutType;
import com.fentatra.shortcutsforyoutube.tools.LogHelper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class YouTubeShortcutManager {

    /**
     * Handed to each download request along with the item ID.
     */
    private final String appName;

    public YouTubeShortcutManager(String appName) {

        this.appName = appName;
    }

    public YouTubeShortcut initializeShortcut(String URL, final IFetchThumbnailAndNameDelegate delegate) throws Exception {

        final YouTubeShortcut shortcut = new YouTubeShortcut(URL);
        // The type picks both the ID extractor and the task; extraction errors from the playlist
        // and channel paths propagate out of this method as Exception.
        ShortcutType type = getShortcutType(URL);
        switch (type){

            case PLAYLIST:
                fetchPlaylistInfo(shortcut, delegate);
            break;

            case VIDEO:
                fetchVideoInfo(shortcut, delegate);
                break;

            case CHANNEL:
                fetchChannelInfo(shortcut, delegate);
                break;

            default:
                throw new Exception("For this type of shurtcut is not implemented youtube API");
        }



        return shortcut;

    }

    private void fetchVideoInfo(final YouTubeShortcut shortcut, final IFetchThumbnailAndNameDelegate delegate) {

        // If the URL holds no recognisable video ID this is the literal "error", which is still
        // sent as the ID.
        String videoID = getVideoIDFromURL(shortcut.getUrl());
        DownloadVideoInfoRequest downloadRequest = new DownloadVideoInfoRequest(appName,videoID);
        DonwloadVideoInfoAsyncTask task = new DonwloadVideoInfoAsyncTask(new IDownloadVideoInfoDelegate() {
            @Override
            public void process(Video video) {
                // On null the failure is only logged and the delegate is not called, as in the
                // playlist and channel paths.
                if(video != null){
                    ThumbnailDetails thumbnail = video.getSnippet().getThumbnails();
                    String thumbnailURL = getThumbnailURL(thumbnail);
                    String name = video.getSnippet().getTitle();

                    shortcut.setThumbnailURL(thumbnailURL);
                    shortcut.setName(name);

                    delegate.process(shortcut);
                }
                else{
                    LogHelper.logD("Nepodarilo sa stiahnuť informácie o videu");
                }
            }});

        task.execute(downloadRequest);

    }

    private String getThumbnailURL(ThumbnailDetails thumbnail) {
        String thumbnailURL = null;

        try{
            // Prefers the high-resolution thumbnail and falls back to the default one; if the
            // details or the default entry are missing, the exception is logged and null is
            // returned, which is then still stored on the shortcut.
            if(thumbnail.getHigh() != null){
                thumbnailURL = thumbnail.getHigh().getUrl();
            }
            else{
                thumbnailURL = thumbnail.getDefault().getUrl();
            }
        }
        catch(Exception ex){
            LogHelper.logE("Unable to download thumbnail", ex);
        }
        return thumbnailURL;
    }

    private void fetchPlaylistInfo(final YouTubeShortcut shortcut, final IFetchThumbnailAndNameDelegate delegate) throws Exception {

        // Only reached for URLs containing "?list=", because getShortcutType routes nothing else
        // to the playlist case, so the marker is always found.
        String playlistID = getPlaylistIDFromURL(shortcut.getUrl());
        DownloadPlayListInfoRequest downloadRequest = new DownloadPlayListInfoRequest(appName, playlistID);
        DownloadPlayListInfoAsyncTask task = new DownloadPlayListInfoAsyncTask(new IDownloadPlayListInfoDelegate() {
            @Override
            public void process(Playlist playlist) {

                // A null playlist means the lookup failed; the delegate is then never called.
                if(playlist == null){
                    LogHelper.logD("Nepodarilo sa stiahnuť informácie o playliste");
                    return;
                }
                ThumbnailDetails thumbnail = playlist.getSnippet().getThumbnails();
                String thumbnailURL = getThumbnailURL(thumbnail);
                String name = playlist.getSnippet().getTitle();

                shortcut.setThumbnailURL(thumbnailURL);
                shortcut.setName(name);

                delegate.process(shortcut);
            }});

        task.execute(downloadRequest);

    }

    private void fetchChannelInfo(final YouTubeShortcut shortcut, final IFetchThumbnailAndNameDelegate delegate) throws Exception {

        ChannelInfo channelInfo = getChannelInfoFromURL(shortcut.getUrl());
        DownloadChanelInfoRequest downloadRequest = new DownloadChanelInfoRequest(appName, channelInfo);
        DonwloadChannelInfoAsyncTask task = new DonwloadChannelInfoAsyncTask(new IDownloadChannelInfoDelegate() {
            @Override
            public void process(Channel channel) {

                // A null channel means the lookup failed; the delegate is then never called.
                if(channel == null){
                    LogHelper.logD("Nepodarilo sa stiahnuť informácie o kanali");
                    return;
                }
                ThumbnailDetails thumbnail = channel.getSnippet().getThumbnails();
                String thumbnailURL = getThumbnailURL(thumbnail);
                String name = channel.getSnippet().getTitle();

                shortcut.setThumbnailURL(thumbnailURL);
                shortcut.setName(name);



                delegate.process(shortcut);
            }});

        task.execute(downloadRequest);

    }




    private String getPlaylistIDFromURL(String url) throws Exception {
        try{
            String playListMark = "?list=";
            int listposition = url.indexOf(playListMark);
            // The ID ends at the next parameter or fragment, as in "?list=ID&si=...".
            String result = url.substring(listposition + playListMark.length()).split("[&#]")[0];
            return result;

        }
        catch (Exception ex){
            throw new Exception("An error occured in searching for PlayList ID in URL " + url, ex);
        }
    }

    /**
     * "/channel/" wins when a URL holds both markers, since it is checked last. For "/c/" URLs
     * neither marker matches, the type stays unset and the mark is empty, so the whole URL up to
     * its query becomes the ID.
     */
    private ChannelInfo getChannelInfoFromURL(String url) throws Exception {
        ChannelInfo channel = new ChannelInfo();
        String channelMark = "";
        if(url.contains("/user/")){
            channel.channelType = ChannelType.USER_NAME;
            channelMark = "user/";
        }
        if(url.contains("/channel/")){
            channel.channelType = ChannelType.ID;
            channelMark = "channel/";
        }
        try{

            int channelPosition = url.indexOf(channelMark);
            String result = url.substring(channelPosition + channelMark.length()).split("[?&#]")[0];
            channel.channelID = result;
            return channel;

        }
        catch (Exception ex){
            throw new Exception("An error occured in searching for channel ID in URL " + url, ex);
        }
    }

    private String getVideoIDFromURL(String youTubeUrl) {
        String pattern = "(?<=youtu.be/|watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*";
        Pattern compiledPattern = Pattern.compile(pattern);
        Matcher matcher = compiledPattern.matcher(youTubeUrl);

        if(matcher.find()){
            return matcher.group();
        }
        else{

            return "error";
        }
    }

    private ShortcutType getShortcutType(String url) {
        // Checked first, so any URL carrying "?list=" is a playlist even with a channel path;
        // "watch?v=abc&list=PL1" has "&list=" instead and stays a video.
        if(url.contains("?list=")){
            return ShortcutType.PLAYLIST;
        }
        else if(url.contains("/channel/") || url.contains("/c/") ||url.contains("/user/")){
            return ShortcutType.CHANNEL;
        }
        else{
            // Everything else, including URLs from other sites, is treated as a video and left to
            // getVideoIDFromURL.
            return ShortcutType.VIDEO;
        }
    }
}
