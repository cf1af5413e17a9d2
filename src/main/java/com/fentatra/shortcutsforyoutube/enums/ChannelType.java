package com.fentatra.shortcutsforyoutube.enums;

/**
 * Rozdelenie kanalov podla typu identifikatora v URL
 */

public enum ChannelType {
    //Channel s cislom generovanym Google-om
    ID,
    //Channel s textovym nazvom
    USER_NAME
}
