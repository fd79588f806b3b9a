package com.linecorp.lorlevik.webview.bridge.eventhandler;

import java.util.HashMap;
import java.util.Map;

/**
 * File types the page names in compress.excludedFileTypes: these are sent without compression.
 */
public enum ExclusionFileType {
    ANIMATED_GIF("animatedGif");

    /** Types by their value in the page's parameters. */
    public static final Map<String, ExclusionFileType> BY_NAME = new HashMap<>();

    static {
        for (ExclusionFileType type : values()) {
            BY_NAME.put(type.value, type);
        }
    }

    public final String value;

    ExclusionFileType(String value) {
        this.value = value;
    }
}
