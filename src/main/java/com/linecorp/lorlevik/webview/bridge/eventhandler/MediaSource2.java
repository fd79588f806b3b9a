/*
 * Names five media sources a bridge request may ask for, each paired with the permission it needs.
 * CAMERA needs the camera permission, and the other four share READ_STORAGE. A static initializer
 * fills a value-keyed map once, when the class loads. Companion.fromValue looks names up in that
 * map and gives null rather than a default when nothing matches.
 */
package com.linecorp.lorlevik.webview.bridge.eventhandler;

import app.util.MapsKt;

import java.util.LinkedHashMap;
import java.util.Map;

import app.permission.PermissionType2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import xm.RangesKt;

public enum MediaSource2 {
    CAMERA("CAMERA", PermissionType2.CAMERA),
    IMAGE("IMAGE", PermissionType2.READ_STORAGE),
    VIDEO("VIDEO", PermissionType2.READ_STORAGE),
    MEDIA("MEDIA", PermissionType2.READ_STORAGE),
    FILE("FILE", PermissionType2.READ_STORAGE);

    private final String value;
    private final PermissionType2 permission;

    private static final Map<String, MediaSource2> byValue;

    MediaSource2(String value, PermissionType2 permission) {
        this.value = value;
        this.permission = permission;
    }

    public final String getValue() {
        return this.value;
    }

    public final PermissionType2 getPermission() {
        return this.permission;
    }

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @Nullable
        public final MediaSource2 fromValue(@NotNull String name) {
            Intrinsics.checkNotNullParameter(name, "name");
            // This is an exact key lookup, so "VIDEO" yields VIDEO while "video" or "AUDIO" yields
            // null, which callers must handle.
            return MediaSource2.getByValue().get(name);
        }
    }

    @NotNull
    public static final Companion Companion = new Companion(null);

    // Lookup table from value to source.
    static {
        MediaSource2[] sources = values();
        // The capacity comes from the constant count run through mapCapacity, with 16 as the
        // floor.
        int capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(sources.length), 16);

        Map<String, MediaSource2> map = new LinkedHashMap<>(capacity);
        for (MediaSource2 item : sources) {
            // Keys must stay distinct, because a repeated value would overwrite the earlier
            // constant. The LinkedHashMap also keeps declaration order.
            map.put(item.getValue(), item);
        }
        byValue = map;
    }
    @NotNull
    public static Map<String, MediaSource2> getByValue(){ return byValue; }
}
