package com.fentatra.shortcutsforyoutube.cbo;

import com.fentatra.shortcutsforyoutube.enums.ChannelType;

/**
 * Holds the channel identifier from the URL; channelType tells whether channelID is a generated ID
 * or a user name.
 */
public class ChannelInfo {

    //ID kanala alebo jeho textovy nazov, podla channelType
    public String channelID;
    //Typ identifikatora kanala
    public ChannelType channelType;
}
