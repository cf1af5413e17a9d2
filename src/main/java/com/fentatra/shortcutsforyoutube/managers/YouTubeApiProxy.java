/*
 * Wraps the YouTube Data API client and fetches the snippet of one video, playlist or channel by
 * ID. The constructor builds one client that the three lookups share, with the API key attached to
 * each request. Each lookup sends a list request for the "snippet" part, turns any exception into
 * a log line, and returns the first item or null, so callers see null both for a failed call and
 * for no match.
 */
package com.fentatra.shortcutsforyoutube.managers;

import android.util.Log;

import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.api.services.youtube.YouTube;
import com.google.api.services.youtube.YouTubeRequestInitializer;
import com.google.api.services.youtube.model.Channel;
import com.google.api.services.youtube.model.ChannelListResponse;
import com.google.api.services.youtube.model.Playlist;
import com.google.api.services.youtube.model.PlaylistListResponse;
import com.google.api.services.youtube.model.Video;
import com.google.api.services.youtube.model.VideoListResponse;
import com.fentatra.shortcutsforyoutube.cbo.ChannelInfo;
import com.fentatra.shortcutsforyoutube.enums.ChannelType;
import com.fentatra.shortcutsforyoutube.tools.LogHelper;

import java.io.IOException;

public class YouTubeApiProxy {

    private YouTube youtube;
    private String apiKey = "YOUR_YOUTUBE_API_KEY";

    public YouTubeApiProxy(String appName) {
        try {
            // The HTTP initializer does nothing; the key goes on each request through the
            // YouTubeRequestInitializer instead. The root URL can be overridden with the
            // youtube.api.root system property, and the library default is used otherwise.
            youtube = new YouTube.Builder(new NetHttpTransport(), new JacksonFactory(), new HttpRequestInitializer() {
                @Override
                public void initialize(HttpRequest hr) throws IOException {
                }
            }).setRootUrl(System.getProperty("youtube.api.root", YouTube.DEFAULT_ROOT_URL))
                    .setYouTubeRequestInitializer(new YouTubeRequestInitializer(apiKey)).setApplicationName(appName)
                    .build();
        } catch (Exception ex) {
            // If building fails, youtube stays null and each lookup then throws inside its own
            // try, so it logs and returns null.
            Log.d("YTS", "Error by inicializing YouTube API", ex);
        }
    }

    public Video getVideoInfoByID(String videoID) {
        VideoListResponse responseByAPI = null;
        try {
            YouTube.Videos.List vidoListRequest = youtube.videos().list("snippet");
            vidoListRequest.setId(videoID);

            responseByAPI = vidoListRequest.execute();
            
        } catch (Exception ex) {
            Log.d("YTS", "Could not call YouTubeAPI : ", ex);
        }

        if (responseByAPI == null || responseByAPI.getItems().isEmpty()) {
            Log.d("YTS", "Reseponse from YT API is empty");
            return null;
        }
        return responseByAPI.getItems().get(0);
    }

    public Playlist getPlayListInfoByID(String plalistID) {

        PlaylistListResponse responseByAPI = null;
        try {

            YouTube.Playlists.List playlistRequest = youtube.playlists()
                    .list("snippet");

            playlistRequest.setId(plalistID);


            responseByAPI = playlistRequest.execute();

        } catch (Exception ex) {
            Log.d("YTS", "Could not call YouTubeAPI : ", ex);
        }


        // As in the video and channel lookups, a failed request and an empty item list both map
        // to a null result.
        if (responseByAPI == null || responseByAPI.getItems().isEmpty()) {
            Log.d("YTS", "Reseponse from YT API is empty for playlist");
            LogHelper.logE("Unable to fetch playlist info for playlistID = " + plalistID);
            return null;
        }


        return responseByAPI.getItems().get(0);
    }

    public Channel getChannelInfoByID(ChannelInfo channelInfo) {
        ChannelListResponse responseByAPI = null;
        try {

            YouTube.Channels.List channelListRequest = youtube.channels().list("snippet");

            // A type that is neither ID nor USER_NAME sets no filter, and the request is sent
            // without one.
            if (channelInfo.channelType == ChannelType.ID) {
                channelListRequest.setId(channelInfo.channelID);
            } else if (channelInfo.channelType == ChannelType.USER_NAME) {
                // Names taken from "/user/" URLs are looked up by username rather than by channel
                // ID.
                channelListRequest.setForUsername(channelInfo.channelID);
            }

            responseByAPI = channelListRequest.execute();

        } catch (Exception ex) {
            Log.d("YTS", "Could not call YouTubeAPI : ", ex);
        }

        // An answer that matches no channel, such as an unknown legacy username, has no items.
        if (responseByAPI == null || responseByAPI.getItems() == null || responseByAPI.getItems().isEmpty()) {
            Log.d("YTS", "Reseponse from YT API is empty for channel");
            return null;
        }
        return responseByAPI.getItems().get(0);
    }

}
