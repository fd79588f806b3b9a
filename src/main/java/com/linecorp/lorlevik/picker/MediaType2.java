/*
 * Sorts a media type into image, video or other, each carrying a name used for matching and a file
 * extension; the companion lookup falls back to OTHER.
 */
package com.linecorp.lorlevik.picker;

import java.util.LinkedHashMap;
import kotlin.jvm.internal.Intrinsics;

public enum MediaType2 {
    IMAGE("image", ".jpg"),
    VIDEO("video", ".mp4"),
    OTHER("", "");
    
    public static final Companion Companion = new Companion(null);
    private final String extension;
    private final String name;

    public static final class Companion {
        private Companion() {
        }

        public final MediaType2 fromMediaType(m.a0 mediaType) {
            Intrinsics.checkNotNullParameter(mediaType, "mediaType");
            MediaType2[] values = MediaType2.values();
            // The name-to-constant map is rebuilt from values() on every call, in declaration
            // order.
            LinkedHashMap linkedHashMap = new LinkedHashMap(k.j0.d.c(k.a0.a0.c(values.length), 16));
            for (MediaType2 value : values) {
                linkedHashMap.put(value.getName(), value);
            }
            // Lookup uses the string from mediaType.g(): "video" gives VIDEO, and any string other
            // than "image" or "video" ends at OTHER.
            MediaType2 match = (MediaType2) linkedHashMap.get(mediaType.g());
            return match != null ? match : MediaType2.OTHER;
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }

    private MediaType2(String name, String extension) {
        this.name = name;
        this.extension = extension;
    }

    public final String getExtension() {
        return this.extension;
    }

    public final String getName() {
        return this.name;
    }
}
