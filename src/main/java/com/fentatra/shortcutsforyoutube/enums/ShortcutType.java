package com.fentatra.shortcutsforyoutube.enums;

/**
 * Enum obsahujúci typy shortcutov
 */

public enum ShortcutType {

    //YouTube video
    VIDEO,
    //YouTube playlist
    PLAYLIST,
    //YouTube Channel
    CHANNEL
}
