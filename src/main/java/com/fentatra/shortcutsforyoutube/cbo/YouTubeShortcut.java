package com.fentatra.shortcutsforyoutube.cbo;

import android.graphics.Bitmap;

/**
 * Trieda reprezentujuca shortcut na YouTube video, playlist alebo kanal
 */

public class YouTubeShortcut {

    //URL z ktoreho sa shortcut vytvara
    private String url;
    //Nazov z YouTube
    private String name;
    /**
     * This is where the thumbnail is fetched from, and the thumbnail field holds the cropped
     * result.
     */
    private String thumbnailURL;
    //Orezany obrazok ikony
    private Bitmap thumbnail;

    /**
     * Only the URL is set here. The name, thumbnail URL and thumbnail stay null until their
     * setters run.
     */
    public YouTubeShortcut(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThumbnailURL() {
        return thumbnailURL;
    }

    public void setThumbnailURL(String thumbnailURL) {
        this.thumbnailURL = thumbnailURL;
    }

    public Bitmap getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(Bitmap thumbnail) {
        this.thumbnail = thumbnail;
    }
}
