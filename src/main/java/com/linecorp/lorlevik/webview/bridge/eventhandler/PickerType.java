package com.linecorp.lorlevik.webview.bridge.eventhandler;

import java.util.HashMap;
import java.util.Map;

/**
 * The picker the page asks for in showPicker's "type". The order is the one
 * CameraCaptureListener's ordinal switch relies on.
 */
public enum PickerType {
    CAMERA("camera"),
    IMAGE("image"),
    VIDEO("video"),
    MEDIA("media"),
    FILE("file");

    public static final Companion Companion = new Companion();
    /** Picker types by their value in the page's parameters. */
    public static final Map<String, PickerType> byName = new HashMap<>();

    static {
        for (PickerType type : values()) {
            byName.put(type.value, type);
        }
    }

    public final String value;

    PickerType(String value) {
        this.value = value;
    }

    public static final class Companion {
    }
}
